/*
 * Starts an upload of local files for a project module through UploadFileModelImpl. As the model's
 * UploadProjectFilesListener, it hands the resulting UploadFileInfo list to the view.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.UploadFileInfo;
import com.cytenor.bedrock.project.listener.UploadProjectFilesListener;
import com.cytenor.bedrock.project.model.UploadFileModel;
import com.cytenor.bedrock.project.model.UploadFileModelImpl;
import com.cytenor.bedrock.project.view.UploadProjectModuleFileView;

import java.util.List;

public class UploadProjectModuleFilePresenter extends BasePresenter implements UploadProjectFilesListener
{
    private UploadFileModel uploadFileModel;
    private UploadProjectModuleFileView uploadProjectModuleFileView;

    public UploadProjectModuleFilePresenter(UploadProjectModuleFileView baseView)
    {
        super(baseView);
        this.uploadProjectModuleFileView = baseView;
        uploadFileModel = new UploadFileModelImpl();
    }

    /**
     * Arguments reach the model unchanged. This presenter is registered as the listener, so the
     * result returns through uploadProjectFilesListener.
     */
    public void uploadProjectModuleFile(String sourceId, int sourceType, int provideId, List<String> filePaths)
    {
        uploadFileModel.uploadProjectModuleFile(sourceId, sourceType, provideId, filePaths, this);
    }

    /**
     * Relays the model's list reference to the view without filtering it.
     */
    @Override
    public void uploadProjectFilesListener(List<UploadFileInfo> projectFileInfos)
    {
        uploadProjectModuleFileView.uploadProjectFilesSuccess(projectFileInfos);
    }
}
