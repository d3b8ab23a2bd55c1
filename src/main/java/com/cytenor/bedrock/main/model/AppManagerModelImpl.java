/*
 * Carries out the app menu calls by handing each request to a singleton service object and turning
 * its ServiceCallback events into listener calls. The permission lookup parses the JSON reply with
 * Gson into one of two list types and sends it to the matching GetHomeAppsListener method. Saving
 * a menu forwards the service events to the listener. JSON and encoding exceptions thrown while
 * issuing a request are printed and never reach the listener.
 */
package com.cytenor.bedrock.main.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.AppGroupInfo;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.appmanager.RAppPermissionService;
import com.cytenor.bedrock.common.service.appmanager.RAppService;
import com.cytenor.bedrock.main.listener.GetHomeAppsListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppManagerModelImpl implements AppManagerModel {
    @Override
    public void getMenuPermissionByCorporationId(String corporationId, final JSONObject otherCondition, final GetHomeAppsListener listener) {
        try {
            // Only the success reply and the error reach the listener here. Start and finish are
            // dropped.
            RAppPermissionService.getInstance().getMenuPermissionByCorporationId(corporationId, otherCondition, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int status, String content) throws JSONException {

                    // Only the presence of the GroupByGroupName key picks the result shape,
                    // whatever its value. With the key, content is read as a list of AppGroupInfo
                    // and sent to onGetHomeAppGroupsListener. Without it, content is read as a
                    // list of HomeAppInfo and sent to onGetHomeAppsListener. otherCondition must
                    // therefore be non-null here.
                    if (otherCondition.has("GroupByGroupName")) {
                        ArrayList<AppGroupInfo> homeApps = new Gson().fromJson(content, new TypeToken<ArrayList<AppGroupInfo>>() {
                        }.getType());
                        listener.onGetHomeAppGroupsListener(homeApps);
                    } else {
                        ArrayList<HomeAppInfo> homeApps = new Gson().fromJson(content, new TypeToken<ArrayList<HomeAppInfo>>() {
                        }.getType());
                        listener.onGetHomeAppsListener(homeApps);
                    }
                }

                @Override
                public void onServiceError(String methodName, int status, String text) {
                    listener.onError(text);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (JSONException e) {
            // When issuing the request throws, the exception is only printed, so the listener gets
            // no error call.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveMyMenu(JSONObject userMyApps, final BaseListener listener) {
        try {
            // Unlike the permission lookup, all four service events (start, success, error and
            // finish) are passed straight to the listener. On success the reply content is
            // ignored.
            RAppService.getInstance().saveMyMenu(userMyApps, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int status, String content) throws JSONException {
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String methodName, int status, String text) {
                    listener.onError(text);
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
