/*
 * Fetches companies through RCorporationService and turns the JSON replies into CompanyInfo
 * objects with one Gson instance, passing results and errors to the caller's listener. The
 * filtered list request also refreshes the process-wide GlobalData company list, so other code
 * reading it sees the latest non-empty result. If building a request throws, the trace is only
 * printed and the listener gets no call at all.
 */
package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RCorporationService;
import com.cytenor.bedrock.company.listener.GetCorporationByConditionListener;
import com.cytenor.bedrock.company.listener.GetCorporationInfoListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CorporationModelImpl implements CorporationModel {
    /**
     * Created once in the constructor and reused by every callback; a Gson instance can be shared
     * across threads.
     */
    private Gson mGson;

    public CorporationModelImpl() {
        mGson = new Gson();
    }

    @Override
    public void getCorporationByCondition(JSONObject condition, final GetCorporationByConditionListener listener) {
        try {
            RCorporationService.getInstance().getMyCorporationByCondition(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    ArrayList<CompanyInfo> companyInfos = mGson.fromJson(content, new TypeToken<ArrayList<CompanyInfo>>() {
                    }.getType());
                    // GlobalData's list is created if it is absent, and its contents are replaced
                    // only by a non-empty result. An empty or null reply leaves the previous
                    // companies in place, while the listener still receives whatever was parsed,
                    // which may be null.
                    if (GlobalData.getInstace().companyInfos == null) {
                        GlobalData.getInstace().companyInfos = new ArrayList<>();
                    }
                    if (GlobalData.getInstace().companyInfos != null && companyInfos != null && companyInfos.size()>0) {
                        GlobalData.getInstace().companyInfos.clear();
                        GlobalData.getInstace().companyInfos.addAll(companyInfos);
                    }
                    listener.getCorporationByConditionSuccess(companyInfos);
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    listener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * onFinish is forwarded here, so for this request the listener receives both onStart and
     * onFinish.
     */
    @Override
    public void getCorporationInfo(String corporationId, final GetCorporationInfoListener listener) {
        try {
            RCorporationService.getInstance().getCorporationInfo(corporationId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int errorCode, String content) {
                    // The reply is parsed as a single object. Gson returns null for empty content,
                    // and that null is passed on to the listener.
                    CompanyInfo companyInfo = mGson.fromJson(content, CompanyInfo.class);
                    listener.getCorporationInfoSuccess(companyInfo);
                }

                @Override
                public void onServiceError(String service, int errorCode, String errorMessage) {
                    listener.onError(errorMessage);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
