/*
 * Callback giving a view the new group's info after creation succeeds.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.GroupInfo;

public interface CreateGroupView extends BaseView {
    void onCreateGroupSuccess(GroupInfo groupInfo);
}
