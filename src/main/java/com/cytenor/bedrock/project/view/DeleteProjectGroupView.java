/*
 * View callback signalling that a project group was deleted successfully.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface DeleteProjectGroupView extends BaseView
{
    void DeleteProjectGroupSuccess();
}
