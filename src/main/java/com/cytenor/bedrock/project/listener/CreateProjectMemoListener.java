/*
 * Two no-argument BaseListener callbacks, one for creating and one for modifying a project memo.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface CreateProjectMemoListener extends BaseListener {
    void onCreateProjectMemoListener();
    void onModifyProjectMemoListener();
}
