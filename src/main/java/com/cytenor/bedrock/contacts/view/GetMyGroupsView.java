/*
 * Callback giving a view the list of group infos once the group listing succeeds.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.GroupInfo;

import java.util.ArrayList;

public interface GetMyGroupsView extends BaseView {
    void onGetMyGroupsSuccess(ArrayList<GroupInfo> groupInfos);
}
