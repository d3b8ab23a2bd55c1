/*
 * Fetches a list of schools matching a JSON condition from the school model and gives that list to
 * the view. The presenter passes itself as the listener, so the model's result arrives in
 * getSchoolListSuccess, which forwards it unchanged to the view set in the constructor.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_SchoolInfo;
import com.cytenor.medical.company.listener.GetSchoolListListener;
import com.cytenor.medical.company.model.M_SchoolModel;
import com.cytenor.medical.company.model.M_SchoolModelImpl;
import com.cytenor.medical.company.view.GetSchoolListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class SchoolPresenter extends BasePresenter implements GetSchoolListListener {
    private GetSchoolListView getSchoolListView;
    private M_SchoolModel mSchoolModel;

    public SchoolPresenter(GetSchoolListView view) {
        super(view);
        getSchoolListView = view;
        mSchoolModel = new M_SchoolModelImpl();
    }

    public void getSchoolList(JSONObject condition) {
        mSchoolModel.getSchoolList(condition, this);
    }

    @Override
    public void getSchoolListSuccess(ArrayList<M_SchoolInfo> data) {
        getSchoolListView.getSchoolListOnSuccess(data);
    }
}
