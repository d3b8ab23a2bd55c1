/*
 * Callback telling a view that removing group members succeeded.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface RemoveMembersView extends BaseView {
    void onRemoveMembersSuccess();
}
