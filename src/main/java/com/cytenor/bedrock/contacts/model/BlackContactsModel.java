/*
 * Blacklist and contact-removal operations driven by a JSON condition, a JSON row or an id.
 * Fetching and unblacklisting report through one listener type, while blacklisting and deleting a
 * contact report through RemoveContactsListener.
 */
package com.cytenor.bedrock.contacts.model;

import com.cytenor.bedrock.contacts.listener.GetBlackContactsByConditionListener;
import com.cytenor.bedrock.contacts.listener.RemoveContactsListener;

import org.json.JSONObject;

public interface BlackContactsModel {

    void getBlackContactsByCondition(JSONObject condition, GetBlackContactsByConditionListener listener);
    void addBlackContacts(JSONObject addBlackContactJSON, RemoveContactsListener listener);//加入黑名单
    void removeBlackContacts(String blackContactId, GetBlackContactsByConditionListener listener);//移除黑名单
    void removeContacts(String blackContactId, RemoveContactsListener listener);//移除联系人

}
