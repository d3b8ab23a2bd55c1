/*
 * Callbacks giving a view either one user's info or the list of users matched by a condition
 * query.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.UserInfo;

import java.util.ArrayList;

public interface GetUserInfoView extends BaseView {
    void getUserInfoOnSuccess(UserInfo userInfo);
    void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos);

}
