/*
 * Callback passed to GroupModel.modifyGroup, receiving a GroupInfo for the modified group.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.GroupInfo;

public interface OnModifyGroupListener extends BaseListener {
    void onModifyGroupListener(GroupInfo groupInfo);
}
