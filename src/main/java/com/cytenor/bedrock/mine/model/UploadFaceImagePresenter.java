/*
 * Uploads a face image through an UploadFileModelImpl and hands the resulting AvatarInfo to the
 * UploadFaceImageView. The presenter passes itself to the model as the listener, so the result
 * comes back through uploadFileSuccess. Only the success callback is overridden in this class.
 */
package com.cytenor.bedrock.mine.model;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.AvatarInfo;
import com.cytenor.bedrock.mine.listener.UploadFaceImageListener;
import com.cytenor.bedrock.mine.view.UploadFaceImageView;
import com.cytenor.bedrock.project.model.UploadFileModel;
import com.cytenor.bedrock.project.model.UploadFileModelImpl;

public class UploadFaceImagePresenter extends BasePresenter implements UploadFaceImageListener {

    private UploadFileModel uploadFileModel;
    private UploadFaceImageView uploadFileView;

    public UploadFaceImagePresenter(UploadFaceImageView uploadFileView) {
        super(uploadFileView);
        this.uploadFileView = uploadFileView;
        this.uploadFileModel = new UploadFileModelImpl();
    }

    /**
     * The file string is passed to the model unchanged; no result is returned here, and success
     * arrives later through uploadFileSuccess on this presenter.
     */
    public void uploadFile(final String file){
        uploadFileModel.uploadFaceImage(file, this);
    }

    @Override
    public void uploadFileSuccess(AvatarInfo imageId) {
        uploadFileView.uploadFileOnSuccess(imageId);
    }
}
