/*
 * Fetches a company's banners. getBannerByCondition builds the query and hands it to a
 * GetBannerModelImpl with this presenter as the listener. getBannerSuccess then passes the result
 * on to the view given in the constructor.
 */
package com.cytenor.medical.main.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.HomeBannerInfo;
import com.cytenor.medical.main.listener.GetBannerListener;
import com.cytenor.medical.main.model.GetBannerModel;
import com.cytenor.medical.main.model.GetBannerModelImpl;
import com.cytenor.medical.main.view.GetBannerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBannerPresenter extends BasePresenter implements GetBannerListener {

    private GetBannerModel getBannerModel;
    private GetBannerView getBannerView;

    public GetBannerPresenter(GetBannerView baseView) {
        super(baseView);
        this.getBannerModel = new GetBannerModelImpl();
        this.getBannerView = baseView;
    }

    public void getBannerByCondition(String companyId){
        JSONObject jsonObject = new JSONObject();
        try {
            // If companyId is null, org.json's put removes the key instead of storing it, so the
            // query goes out without CorporationId.
            jsonObject.put("CorporationId", companyId);
            jsonObject.put("State", 2);

        } catch (JSONException e) {
            // A JSON error is only printed, and the request below still runs with whatever keys
            // were added.
            e.printStackTrace();
        }
        // The banners come back through getBannerSuccess on this presenter, not as a return value.
        getBannerModel.getCorporationBannerByCondition(jsonObject, this);
    }
    @Override
    public void getBannerSuccess(ArrayList<HomeBannerInfo> homeBannerInfos) {
        getBannerView.getBannerOnSuccess(homeBannerInfos);
    }

}
