/*
 * No-argument BaseListener callback for a completed project group info request; it passes no data.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface GetProjectGroupInfoListener extends BaseListener{
    void getProjectGroupInfoSuccess();
}
