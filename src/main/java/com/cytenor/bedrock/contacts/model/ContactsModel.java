/*
 * Contact operations: fetch the contacts that match a JSON condition, and update one contact by id
 * with a JSON row, each reporting through its own listener.
 */
package com.cytenor.bedrock.contacts.model;

import com.cytenor.bedrock.contacts.listener.GetContactsByConditionListener;
import com.cytenor.bedrock.contacts.listener.ModifyContactsListener;

import org.json.JSONObject;

public interface ContactsModel {
    void getContactsByCondition(JSONObject condition,GetContactsByConditionListener listener);
    void modifyContacts(String contactsId,JSONObject row,ModifyContactsListener listener);
}
