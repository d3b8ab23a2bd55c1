/*
 * Callbacks for deleting a contact and for adding one to the blacklist; BlackContactsModel reports
 * both through it.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface RemoveContactsListener extends BaseListener{

    void removeContactsSuccess();
    void addBlackContactsSuccess();//加入黑名单

}
