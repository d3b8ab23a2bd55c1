/*
 * Handles a click on a group item and returns a boolean to its caller; unlike the others it does
 * not extend BaseListener.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.data.GroupInfo;

public interface OnGroupClickListener {
    public boolean onGroupClickListener(GroupInfo item);
}
