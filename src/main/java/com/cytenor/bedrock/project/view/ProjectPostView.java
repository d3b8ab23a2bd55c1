/*
 * View callbacks for project posts: one returns the created ProjectPostInfo, the other confirms
 * deletion.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;

public interface ProjectPostView extends BaseView
{
    void createPostSuccess(ProjectPostInfo projectPostInfo);
    void deleteProjectPostSuccess();
}
