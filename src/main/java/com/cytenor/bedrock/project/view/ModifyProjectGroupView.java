/*
 * View callback signalling that a project group was modified successfully.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ModifyProjectGroupView extends BaseView
{
    void modifyProjectGroupSuccess();
}
