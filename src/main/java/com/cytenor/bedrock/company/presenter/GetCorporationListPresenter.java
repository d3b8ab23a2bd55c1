/*
 * Fetches a list of corporations matching a JSON condition and hands it to a list view.
 * getCorporationList passes the condition and this presenter to a CorporationModelImpl created in
 * the constructor. The model reports back through getCorporationByConditionSuccess, which forwards
 * the list to the view given at construction.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.company.listener.GetCorporationByConditionListener;
import com.cytenor.bedrock.company.model.CorporationModel;
import com.cytenor.bedrock.company.model.CorporationModelImpl;
import com.cytenor.bedrock.company.view.GetCorporationListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetCorporationListPresenter extends BasePresenter implements GetCorporationByConditionListener
{
    private GetCorporationListView getCorporationListView;
    private CorporationModel corporationModel;

    public GetCorporationListPresenter(GetCorporationListView getCorporationListView){
        super(getCorporationListView);
        this.getCorporationListView = getCorporationListView;
        corporationModel = new CorporationModelImpl();
    }

    public void getCorporationList(JSONObject jsonObject)
    {
        corporationModel.getCorporationByCondition(jsonObject, this);
    }

    @Override
    public void getCorporationByConditionSuccess(ArrayList<CompanyInfo> companyInfos)
    {
        // The list is passed through as received, with no filtering or copying in this class.
        getCorporationListView.getCorporationListOnSuccess(companyInfos);
    }
}
