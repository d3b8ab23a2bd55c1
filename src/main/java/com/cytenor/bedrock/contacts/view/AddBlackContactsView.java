/*
 * Callbacks telling a view that blacklisting or removing contacts succeeded.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface AddBlackContactsView extends BaseView {
    void addBlackContactsOnSuccess();
    void removeContactsOnSuccess();
}
