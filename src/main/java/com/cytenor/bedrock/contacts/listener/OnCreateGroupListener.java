/*
 * Callback passed to GroupModel.createGroup, receiving the resulting group as a GroupInfo.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.GroupInfo;

public interface OnCreateGroupListener extends BaseListener {
    void onCreateGroupListener(GroupInfo group);
}
