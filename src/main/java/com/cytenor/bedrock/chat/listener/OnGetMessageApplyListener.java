/*
 * Delivers a list of MessageApplyInfo records, added to the base listener's start, error and
 * finish callbacks.
 */
package com.cytenor.bedrock.chat.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.MessageApplyInfo;

import java.util.List;

public interface OnGetMessageApplyListener extends BaseListener {
    void onGetMessageApplyListener(List<MessageApplyInfo> messageApplyInfos);
}
