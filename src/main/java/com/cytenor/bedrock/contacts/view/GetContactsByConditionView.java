/*
 * Callback giving a view the friend list returned by a condition-based contacts query.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.FriendInfo;

import java.util.ArrayList;

public interface GetContactsByConditionView extends BaseView {
    void getContactsByConditionOnSuccess(ArrayList<FriendInfo> friendInfos);
}
