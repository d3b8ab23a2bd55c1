/*
 * Callbacks for friend verification requests, one each for sending, fetching, accepting, deleting
 * and modifying a request; only the fetch carries data, the parsed request list.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.NewVerifyMsgInfo;

import java.util.ArrayList;

public interface MessageListener extends BaseListener {
    void sendVerifyApplySuccess();//发送验证申请成功
    void getVerifyApplyByConditionSuccess(ArrayList<NewVerifyMsgInfo> result);//获取验证消息成功
    void receiveVerifyApplySuccess();//已通过好友申请
    void deleteVerifyApplySuccess();//删除验证消息成功
    void onModifyVerifyApplyListener();
}
