package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.CheckManageInfo;

/**
 * Success callbacks for one leave apply: detail, delete, agree and reject.
 */
public interface GetLeaveApplyInfoView extends BaseView {
    void getLeaveApplyInfoOnSuccess(CheckManageInfo checkManageInfo);

    void deleteLeaveApplyOnSuccess();

    void agreeLeaveApplyOnSuccess();

    void rejectLeaveApplyOnSuccess();
}
