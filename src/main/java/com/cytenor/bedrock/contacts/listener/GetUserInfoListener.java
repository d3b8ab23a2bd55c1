/*
 * User-lookup callbacks: GetUserInfoModelImpl passes the first parsed user from an id lookup, or
 * the whole list from a condition search.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.UserInfo;

import java.util.ArrayList;

public interface GetUserInfoListener extends BaseListener {

    void getUserInfoSuccess(UserInfo userInfo);

    void getUserByConditionSuccess(ArrayList<UserInfo> resultList);

}
