/*
 * Looks up server files through the training management model and passes the found files to the
 * view. A lookup can use either a free query condition or a source type with a source id. Both
 * lookups end in the same callback, onGetFilesListener, so the view cannot tell from the callback
 * which lookup produced the list.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.medical.company.listener.GetFilesListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.GetServerFileView;

import java.util.List;

import org.json.JSONObject;

public class GetServerFilePresenter extends BasePresenter implements GetFilesListener {
    private M_TrainManagementModel m_trainManagementModel;
    private GetServerFileView getServerFileView;

    public GetServerFilePresenter(GetServerFileView baseView) {
        super(baseView);
        m_trainManagementModel=new M_TrainManagementModelImpl();
        this.getServerFileView=baseView;
    }

    public void getServerFileByCondition(JSONObject condition){
        m_trainManagementModel.getServerFileByCondition(condition,this);
    }

    /**
     * sourceType and sourceId are passed through as given, and this presenter sets no defaults for
     * them.
     */
    public void getServerFileBySource(int sourceType,String sourceId){
        m_trainManagementModel.getServerFileBySource(sourceType,sourceId,this);
    }

    @Override
    public void onGetFilesListener(List<ProjectFileInfo> projectFileInfos) {
        getServerFileView.onGetFileSuccess(projectFileInfos);
    }
}
