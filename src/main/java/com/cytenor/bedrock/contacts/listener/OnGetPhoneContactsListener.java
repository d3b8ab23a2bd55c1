/*
 * Signals that phone-contact matching is done; results stay in the caller's list rather than being
 * passed.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface OnGetPhoneContactsListener extends BaseListener {
    void onGetPhoneContactsListener();
}
