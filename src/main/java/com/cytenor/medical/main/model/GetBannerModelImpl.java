/*
 * Passes a banner query, as a JSON object, to the banner service and hands its answer back through
 * the listener: the success text is parsed by Gson into a list of HomeBannerInfo, and an error
 * passes on only its message text. The call returns at once; results come later through the
 * callback.
 */
package com.cytenor.medical.main.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.HomeBannerInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RCorporationBannerService;
import com.cytenor.medical.main.listener.GetBannerListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards the banner request to RCorporationBannerService and relays the ServiceCallback
 * lifecycle (start, success, error, finish) to the listener.
 */
public class GetBannerModelImpl implements GetBannerModel {
    @Override
    public void getCorporationBannerByCondition(JSONObject jsonObject, final GetBannerListener getBannerListener) {
        try {
            RCorporationBannerService.getInstance().getCorporationBannerByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getBannerListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String info) throws JSONException {
                    // The answer is a JSON array of banners.
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // so Gson builds HomeBannerInfo objects rather than generic maps.
                    ArrayList<HomeBannerInfo> homeBannerInfos = gson.fromJson(
                            info, new TypeToken<ArrayList<HomeBannerInfo>>() {
                            }.getType());
                    getBannerListener.getBannerSuccess(homeBannerInfos);
                }

                @Override
                public void onServiceError(String method, int code, String info) throws JSONException {
                    getBannerListener.onError(info);
                }

                @Override
                public void onFinish() {
                    getBannerListener.onFinish();
                }
            });
        } catch (JSONException e) {
            // A failure while the request is built is only printed; the listener hears nothing
            // from this catch.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
