/*
 * No-argument BaseListener callback signalling that a project group was modified.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface ModifyProjectGroupListener extends BaseListener{
    void modifyProjectGroupSuccess();
}
