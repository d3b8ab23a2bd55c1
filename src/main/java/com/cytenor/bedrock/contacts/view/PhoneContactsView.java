/*
 * Callback telling a view that loading phone contacts succeeded, with no data passed.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface PhoneContactsView extends BaseView {
    void getPhoneContactsOnSuccess();
}
