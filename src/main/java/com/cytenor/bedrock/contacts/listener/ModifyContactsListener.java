/*
 * Signals a successful contact update; ContactsModelImpl.modifyContacts calls it with no payload.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface ModifyContactsListener extends BaseListener {
    void modifyContactsSuccess();
}
