/*
 * Asks the login model for cities and hot cities, registering itself as the CityListener, and
 * tells the view once the city list arrives.
 */
package com.cytenor.bedrock.mine.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.ProvinceInfo;
import com.cytenor.bedrock.main.listener.CityListener;
import com.cytenor.bedrock.main.model.LoginModel;
import com.cytenor.bedrock.main.model.LoginModelImpl;
import com.cytenor.bedrock.mine.view.GetCitiesView;

import java.util.ArrayList;

public class GetCitiesPresenter extends BasePresenter implements CityListener {
    private LoginModel loginModel;
    private GetCitiesView getCitiesView;
    public GetCitiesPresenter(GetCitiesView getCitiesView) {
        super(getCitiesView);
        this.getCitiesView = getCitiesView;
        loginModel = new LoginModelImpl();
    }

    /**
     * The result does not come back as a return value; the model delivers it through
     * onGetCityListListener below.
     */
    public void getCitiesAndHotCities(){
        loginModel.getCitiesAndHotCities(this);
    }

    @Override
    public void onGetCityListListener(ArrayList<ProvinceInfo> provinceInfos) {
        getCitiesView.getCityListSuccess();
    }
}
