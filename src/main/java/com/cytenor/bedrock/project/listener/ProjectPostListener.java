/*
 * BaseListener callbacks for project posts: one receives the created ProjectPostInfo, the other
 * signals a deletion with no data.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;

public interface ProjectPostListener extends BaseListener{
    void createPostListener(ProjectPostInfo postInfo);
    void deleteProjectPostListener();
}
