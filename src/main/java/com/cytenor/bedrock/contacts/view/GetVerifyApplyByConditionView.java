/*
 * Callbacks for verification applications: the list matched by a condition query, plus success
 * notices for receiving, deleting and modifying an application.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.NewVerifyMsgInfo;

import java.util.ArrayList;

public interface GetVerifyApplyByConditionView extends BaseView {
    void getVerifyApplyByConditionOnSuccess(ArrayList<NewVerifyMsgInfo> newVerifyMsgInfos);
    void receiveVerifyApplyOnSuccess();
    void deleteVerifyApplyOnSuccess();
    void onModifyVerifyApplySuccess();
}
