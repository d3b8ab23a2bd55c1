/*
 * Callback telling a view that deleting a group succeeded.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface DeleteGroupView extends BaseView {
    void deleteGroupSuccess();
}
