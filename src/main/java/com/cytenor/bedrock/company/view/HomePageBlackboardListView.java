/*
 * Home page callbacks: one delivers the blackboard items, the other the blackboard permission as a
 * plain string.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.BlackboardInfo;

import java.util.ArrayList;

public interface HomePageBlackboardListView extends BaseView{
    void getBlackboardListOnSuccess(ArrayList<BlackboardInfo> list);
    void getBlackboardPermissionOnSuccess(String permission);
}
