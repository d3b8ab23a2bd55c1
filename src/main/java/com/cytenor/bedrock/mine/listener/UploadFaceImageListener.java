/*
 * Callback that receives the AvatarInfo produced when a face image upload succeeds.
 */
package com.cytenor.bedrock.mine.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.AvatarInfo;

public interface UploadFaceImageListener extends BaseListener {
    void uploadFileSuccess(AvatarInfo imageId);
}
