/*
 * One no-argument BaseListener callback signalling that a project group was deleted.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface DeleteProjectGroupListener extends BaseListener{
    void DeleteProjectGroupSuccess();
}
