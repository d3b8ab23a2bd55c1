/*
 * Three callbacks that parallel the TraineeMemberListener results in M_TraineeModelImpl: a member
 * list, one member record, and a data-less notice that a change succeeded.
 */
package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;

import java.util.List;

/**
 * Success callbacks for listing, loading and changing trainee members.
 */
public interface GetTraineeMemberView extends BaseView {
    void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> m_traineeMemberInfos);

    void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo m_traineeMemberInfo);

    void onModifyTraineeMemberInfoSuccess();
}
