/*
 * Drives server-side file records for a view. Four request methods (prepare a list, add, remove,
 * update) each forward to a ServerFileUploadModelImpl with this presenter as listener. Each of the
 * four listener callbacks reports success of the matching step to the view. The model is built by
 * the field initializer, so it exists before the constructor body runs.
 */
package com.cytenor.bedrock.common.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.PrepareEntity;
import com.cytenor.bedrock.common.listener.ServerFileUploadListener;
import com.cytenor.bedrock.common.model.ServerFileUploadModel;
import com.cytenor.bedrock.common.model.ServerFileUploadModelImpl;
import com.cytenor.bedrock.common.view.ServerFileUploadView;

import org.json.JSONObject;

public class ServerFileUploadPresenter extends BasePresenter implements ServerFileUploadListener{
    private ServerFileUploadView serverFileUploadView;
    private ServerFileUploadModel serverFileUploadModel = new ServerFileUploadModelImpl();

    public ServerFileUploadPresenter(ServerFileUploadView baseView) {
        super(baseView);
        this.serverFileUploadView = baseView;
    }

    /**
     * Only this step returns data: the model's PrepareEntity arrives later in
     * onGetPrepareEntityListener. sourceType and SourceIdNumber are passed through unchanged.
     */
    public void prepareUploadServerFileList(int sourceType,String SourceIdNumber,JSONObject entities) {
        serverFileUploadModel.prepareUploadServerFileList(sourceType,SourceIdNumber,entities,this);
    }

    public void addServerFile(JSONObject entities) {
        serverFileUploadModel.addServerFile(entities,this);
    }

    public void removeServerFile(String entityId) {
        serverFileUploadModel.removeServerFile(entityId,this);
    }

    public void updateServerFiles(JSONObject entities) {
        serverFileUploadModel.updateServerFiles(entities,this);
    }

    @Override
    public void onGetPrepareEntityListener(PrepareEntity prepareEntity) {
        serverFileUploadView.onGetPrepareEntitySuccess(prepareEntity);
    }

    /**
     * This callback and the two after it carry no data, so the view only learns that the step
     * finished.
     */
    @Override
    public void addServerFileListener() {
        serverFileUploadView.addServerFileSuccess();
    }

    @Override
    public void removeServerFileListener() {
        serverFileUploadView.removeServerFileSuccess();
    }

    @Override
    public void updateServerFilesListener() {
        serverFileUploadView.updateServerFilesSuccess();
    }
}
