/*
 * One no-argument BaseListener callback signalling that a project was deleted.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface DeleteProjectListener extends BaseListener{
    void DeleteProjectSuccess();
}
