/*
 * View callback that receives the list of message apply entries once they are fetched.
 */
package com.cytenor.bedrock.chat.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.MessageApplyInfo;

import java.util.List;

public interface LiveMessageView extends BaseView {

    void onGetMessageApplySuccess(List<MessageApplyInfo> applyInfoList);
}
