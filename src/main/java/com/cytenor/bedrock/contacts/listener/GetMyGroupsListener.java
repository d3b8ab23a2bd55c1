/*
 * Receives a list of groups; both group-query methods of GroupModel report through it.
 */
package com.cytenor.bedrock.contacts.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.GroupInfo;

import java.util.ArrayList;

public interface GetMyGroupsListener extends BaseListener {
    void onGetMyGroupsListener(ArrayList<GroupInfo> groupInfoList);

}
