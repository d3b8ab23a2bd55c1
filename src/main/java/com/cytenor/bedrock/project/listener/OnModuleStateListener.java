/*
 * Callback receiving the NewsUpdateInfo whose module state was changed; it is not a BaseListener.
 */
package com.cytenor.bedrock.project.listener;

import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;

public interface OnModuleStateListener {
    void OnModuleStateModifyListener(NewsUpdateInfo newsUpdateInfo);
}
