/*
 * BaseListener callbacks for the user's project to-do list: one delivers the list as NewMsgInfo
 * entries, the other reports that memo notices were cleared.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.NewMsgInfo;

import java.util.ArrayList;

public interface GetMyProjectToDoListListener extends BaseListener {
    void getMyProjectToDoListSuccess(ArrayList<NewMsgInfo> projectToDoList);
    void clearMyProjectMemoNoticeSuccess();
}
