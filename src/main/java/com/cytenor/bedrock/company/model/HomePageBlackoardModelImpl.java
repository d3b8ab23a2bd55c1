/*
 * Bridges RBlackboardService to GetBlackboardListListener. Each method starts a service request
 * with an anonymous ServiceCallback whose start, error and finish events pass straight to the
 * listener. The list query turns the JSON array response into BlackboardInfo objects and copies
 * each one's attachment rows into its fileInfos field before delivering the list. The permission
 * query hands over the raw response text unparsed. JSON or encoding exceptions thrown while
 * starting a request are only printed.
 */
package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.BlackboardInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.homepage.RBlackboardService;
import com.cytenor.bedrock.company.listener.GetBlackboardListListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageBlackoardModelImpl implements HomePageBlackboardModel {

    private Gson mGson = new Gson();

    @Override
    public void getBlackboardByCondition(JSONObject conditionJsonObject, final GetBlackboardListListener getBlackboardListListener) {
        try {
            RBlackboardService.getInstance().getBlackboardByCondition(conditionJsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getBlackboardListListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // The TypeToken keeps the BlackboardInfo element type, so Gson builds typed
                    // objects rather than maps.
                    ArrayList<BlackboardInfo> blackboardlList = mGson.fromJson(response,new TypeToken<ArrayList<BlackboardInfo>>(){}.getType());
                    // Entries whose attachment list is null keep their fileInfos untouched. The
                    // rest get that list's rows through a raw ArrayList cast, which the compiler
                    // does not check against the field's element type.
                    for (BlackboardInfo blackboardInfo : blackboardlList){
                        if (blackboardInfo.getAttachFileList() != null)
                            blackboardInfo.fileInfos = (ArrayList) blackboardInfo.getAttachFileList().getRows();
                    }
                    getBlackboardListListener.getBlackboardListSuccess(blackboardlList);
                }

                @Override
                public void onServiceError(String serviceMethod, int STateCode, String error) {
                    getBlackboardListListener.onError(error);
                }

                @Override
                public void onFinish() {
                    getBlackboardListListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBlackboardPermission(final GetBlackboardListListener getBlackboardListListener) {
        try {
            RBlackboardService.getInstance().getBlackboardPermission(new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getBlackboardListListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // No parsing happens here, so interpreting the permission text is left to the
                    // listener.
                    getBlackboardListListener.getBlackboardPermissionSuccess(response);
                }

                @Override
                public void onServiceError(String serviceMethod, int STateCode, String error) {
                    getBlackboardListListener.onError(error);
                }

                @Override
                public void onFinish() {
                    getBlackboardListListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
