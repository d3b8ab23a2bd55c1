/*
 * Fetches the school list through RCollegeService, parses the JSON array reply into M_SchoolInfo
 * objects with Gson, and passes start, success, error text and finish straight to the listener.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.M_SchoolInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RCollegeService;
import com.cytenor.medical.company.listener.GetSchoolListListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class M_SchoolModelImpl implements M_SchoolModel {

    @Override
    public void getSchoolList(JSONObject jsonObject, final GetSchoolListListener listener) {
        try {
            // If issuing the request throws JSONException or UnsupportedEncodingException, the
            // stack trace is printed and the listener hears nothing, not even onFinish.
            RCollegeService.getInstance().getSchoolList(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    Gson gson = new Gson();
                    // The reply is parsed directly as a JSON array with no special-case value,
                    // unlike the hostel room query, and Gson returns null for a null data string.
                    ArrayList<M_SchoolInfo> schoolInfos = gson.fromJson(data, new TypeToken<ArrayList<M_SchoolInfo>>(){}.getType());
                    listener.getSchoolListSuccess(schoolInfos);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    listener.onError(errStr);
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
