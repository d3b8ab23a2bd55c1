/*
 * One search across several categories of directory data, reporting a single combined result to a
 * SearchContactsListener.
 */
package com.cytenor.bedrock.contacts.model;

import com.cytenor.bedrock.contacts.listener.SearchContactsListener;

import org.json.JSONObject;

public interface ContactsQueryModel {// 按条件查询联系人
    void searchContacts(JSONObject condition, SearchContactsListener listener);

}
