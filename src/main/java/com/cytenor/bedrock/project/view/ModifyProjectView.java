/*
 * View callback signalling that modifying a project succeeded.
 */
package com.cytenor.bedrock.project.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ModifyProjectView extends BaseView
{
    void modifyProjectOnSuccess();
}
