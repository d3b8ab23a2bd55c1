/*
 * Callback telling a view that modifying a contact succeeded.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ModifyContactsView extends BaseView {
    void modifyContactsOnSuccess();
}
