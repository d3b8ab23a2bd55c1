/*
 * Forwards clinical assessment add and delete requests from a screen to the assessment model, then
 * relays the model's success callbacks back to that screen. Every model call passes this presenter
 * as the listener, so each request ends in one of the two overridden callbacks. Those callbacks
 * hand their results to the view unchanged.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.company.listener.AddClinicalAssessListener;
import com.cytenor.medical.company.model.M_AssessModel;
import com.cytenor.medical.company.model.M_AssessModelImpl;
import com.cytenor.medical.company.view.AddClinicalAssessView;

import java.util.List;

import org.json.JSONObject;

public class AddClinicalAssessPresenter extends BasePresenter implements AddClinicalAssessListener {
    private M_AssessModel m_assessModel;
    private AddClinicalAssessView addClinicalAssessView;

    public AddClinicalAssessPresenter(AddClinicalAssessView baseView) {
        super(baseView);
        m_assessModel=new M_AssessModelImpl();
        addClinicalAssessView=baseView;
    }

    /**
     * The row goes to the model exactly as the caller built it; this presenter adds no fields or
     * checks.
     */
    public void addClinicalAssess(JSONObject row){
       m_assessModel.addClinicalAssess(row,this);
    }

    public void deleteAssess(String assessId){
        m_assessModel.deleteAssess(assessId,this);
    }

    @Override
    public void onAddClinicalAssessListener(List<M_AssessInfo> m_assessInfos) {
        addClinicalAssessView.onAddClinicalAssessSuccess(m_assessInfos);
    }

    @Override
    public void onDeleteClinicalAssessListener() {
        addClinicalAssessView.onDeleteClinicalAssessSuccess();
    }
}
