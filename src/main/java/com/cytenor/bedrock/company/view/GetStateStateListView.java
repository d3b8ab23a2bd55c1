/*
 * Receives a loaded list of ProjectSignUserInfo entries through one success callback.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;

import java.util.ArrayList;

public interface GetStateStateListView extends BaseView{
    void getStateStateListOnSuccess(ArrayList<ProjectSignUserInfo> mDatas);
}
