/*
 * No-argument BaseListener callback signalling that a project was modified.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface ModifyProjectListener extends BaseListener{
    void modifyProjectSuccess();
}
