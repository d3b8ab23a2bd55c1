/*
 * Fetches a company's info by id through CorporationModel, with this presenter as the listener. It
 * hands the resulting CompanyInfo to the view when the model calls getCorporationInfoSuccess.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.company.listener.GetCorporationInfoListener;
import com.cytenor.bedrock.company.model.CorporationModel;
import com.cytenor.bedrock.company.model.CorporationModelImpl;
import com.cytenor.bedrock.company.view.GetCorporationInfoView;

public class GetCorporationInfoPresenter extends BasePresenter implements GetCorporationInfoListener {
    /**
     * The field has the same name as its type. Where the name is used as a call target, Java
     * resolves it to this field, so the view method is called on the instance passed to the
     * constructor.
     */
    private GetCorporationInfoView GetCorporationInfoView;
    private CorporationModel corporationModel;

    public GetCorporationInfoPresenter(GetCorporationInfoView getCorporationInfoView) {
        super(getCorporationInfoView);
        this.GetCorporationInfoView = getCorporationInfoView;
        corporationModel = new CorporationModelImpl();
    }

    public void getCorporationInfo(String id){
        corporationModel.getCorporationInfo(id,this);
    }

    @Override
    public void getCorporationInfoSuccess(CompanyInfo companyInfo) {
        GetCorporationInfoView.getCorporationInfoOnSuccess(companyInfo);
    }
}
