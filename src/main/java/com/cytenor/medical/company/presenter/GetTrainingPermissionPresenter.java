/*
 * Requests training permission entries for a condition from a training-management model and passes
 * the returned Dictionary list to the view. Control returns through the listener override, which
 * the model can call because the presenter hands itself over with each request.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.medical.company.listener.GetTrainingPermissionListener;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;
import com.cytenor.medical.company.view.GetTrainingPermissionView;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取培训权限
 */
public class GetTrainingPermissionPresenter extends BasePresenter implements GetTrainingPermissionListener{
    private M_TrainManagementModel m_trainManagementModel;
    /**
     * Kept with its specific type so the permission result can be delivered; the same object is
     * also given to the superclass.
     */
    private GetTrainingPermissionView getTrainingPermissionView;
    public GetTrainingPermissionPresenter(GetTrainingPermissionView baseView) {
        super(baseView);
        m_trainManagementModel = new M_TrainManagementModelImpl();
        getTrainingPermissionView = baseView;
    }
    public void getTrainingPermission(JSONObject condition){
        m_trainManagementModel.getTrainingPermission(condition,this);
    }
    @Override
    public void onGetTrainingPermissionListener(List<Dictionary> dictionaries) {
        getTrainingPermissionView.onGetTrainingPermissionSuccess(dictionaries);
    }
}
