/*
 * Receives the contacts from a condition query; ContactsModelImpl calls it only when the parsed
 * list is non-null.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.FriendInfo;

import java.util.ArrayList;

public interface GetContactsByConditionListener extends BaseListener {
    void getContactsByConditionSuccess(ArrayList<FriendInfo> result);
}
