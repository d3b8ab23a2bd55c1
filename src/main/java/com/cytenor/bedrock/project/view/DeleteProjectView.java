/*
 * View callback signalling that deleting a project succeeded.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface DeleteProjectView  extends BaseView
{
    void deleteProjectOnSuccess();
}
