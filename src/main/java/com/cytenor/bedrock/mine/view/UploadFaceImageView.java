/*
 * Callback that receives the uploaded avatar's info after a face-image upload succeeds.
 */
package com.cytenor.bedrock.mine.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.AvatarInfo;

public interface UploadFaceImageView extends BaseView {
    void uploadFileOnSuccess(AvatarInfo avatarInfo);
}
