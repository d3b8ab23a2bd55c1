/*
 * View callbacks for the user's project to-do list: one receives the NewMsgInfo items, the other
 * confirms that memo notices were cleared.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.NewMsgInfo;

import java.util.ArrayList;

public interface GetMyProjectToDoListView extends BaseView
{
    void getMyProjectToDoListOnSuccess(ArrayList<NewMsgInfo> GetMyProjectToDo);
    void clearMyProjectMemoNoticeOnSuccess();
}
