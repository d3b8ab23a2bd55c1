/*
 * User-lookup operations: one user by id, users by a condition with an explicit token and user id,
 * and matching a list of phone contacts to registered users.
 */
package com.cytenor.bedrock.contacts.model;

import com.cytenor.bedrock.common.data.PhoneContact;
import com.cytenor.bedrock.contacts.listener.GetUserInfoListener;
import com.cytenor.bedrock.contacts.listener.OnGetPhoneContactsListener;

import java.util.List;

import org.json.JSONObject;

public interface GetUserInfoModel {
    void getUserInfo(String id, GetUserInfoListener listener);
    void getUserByCondition(String token,String userId,JSONObject condition,GetUserInfoListener listener);
    void getUserInfoByMobilePhone(List<PhoneContact> phoneContacts, OnGetPhoneContactsListener listener);
}
