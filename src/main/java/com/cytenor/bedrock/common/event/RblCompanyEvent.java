/*
 * Tells observers that company data should be reloaded. getMyCompany sends an empty condition
 * object to CorporationModelImpl, and a successful reply calls refresh. refresh sends an
 * RBLCompanyOption with optType REFRESH. The company list itself is never passed on, so observers
 * must fetch what they need themselves.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.company.listener.GetCorporationByConditionListener;
import com.cytenor.bedrock.company.model.CorporationModel;
import com.cytenor.bedrock.company.model.CorporationModelImpl;

import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONObject;

public class RblCompanyEvent extends Observable {

    private static volatile RblCompanyEvent instance;
    private CorporationModel corporationModel;

    private RblCompanyEvent(){
        corporationModel = new CorporationModelImpl();
    }

    public static RblCompanyEvent getInstance(){
        if (instance == null){
            synchronized (RblCompanyEvent.class){
                if (instance == null)
                    instance = new RblCompanyEvent();
            }
        }
        return  instance;
    }

    public final static int REFRESH = 1;
    public final static int DELETE = 2;

    public void refresh(){
        // peerId stays "" because a company refresh names no single target.
        RBLCompanyOption rblCompanyOption = new RBLCompanyOption();
        rblCompanyOption.optType = REFRESH;
        setChanged();
        notifyObservers(rblCompanyOption);
    }

    public void getMyCompany(){
        JSONObject params = new JSONObject();
        // Only the success callback leads to a notification; the error and fail paths stay silent.
        corporationModel.getCorporationByCondition(params, new GetCorporationByConditionListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorInfo) {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void getCorporationByConditionSuccess(ArrayList<CompanyInfo> datas) {
                // The returned list is discarded; observers get only the REFRESH signal.
                refresh();
            }
        });
    }

    /**
     * The payload: optType is always REFRESH when sent from this class, and peerId is left empty.
     */
    public class RBLCompanyOption{
        public String peerId = "";
        public int optType;
    }
}
