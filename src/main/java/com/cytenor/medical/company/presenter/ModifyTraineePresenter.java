/*
 * Sends changes to a trainee record to the trainee model and tells the view when they complete,
 * using the modify-project callbacks it implements. The presenter is the listener passed to
 * modifyTrainee, so modifyProjectSuccess is where the model's completion arrives.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.ModifyProjectListener;
import com.cytenor.bedrock.project.view.ModifyProjectView;
import com.cytenor.medical.company.model.M_TraineeModel;
import com.cytenor.medical.company.model.M_TraineeModelImpl;

import org.json.JSONObject;

public class ModifyTraineePresenter extends BasePresenter implements ModifyProjectListener {
    private M_TraineeModel m_traineeModel = new M_TraineeModelImpl();
    private ModifyProjectView modifyProjectView;

    public ModifyTraineePresenter(ModifyProjectView baseView) {
        super(baseView);
        this.modifyProjectView = baseView;
    }

    public void modifyTrainee(String traineeId, JSONObject data) {
        m_traineeModel.modifyTrainee(traineeId, data, this);
    }

    @Override
    public void modifyProjectSuccess() {
        // No data comes back; the view only learns that the change completed.
        modifyProjectView.modifyProjectOnSuccess();
    }
}
