/*
 * Adapts the employee and user-query services to the listener callbacks of EmployeeModel. Each
 * method passes its arguments to a service singleton along with an anonymous ServiceCallback, and
 * that callback turns the service's start, success, error and finish events into calls on the
 * caller's listener. Success responses arrive as JSON text, and one shared Gson instance turns
 * them into EmployeeInfo lists or a UserQueryInfo; modifyEmployeeInfo alone ignores the response
 * body. A JSONException or UnsupportedEncodingException thrown while issuing a request is only
 * printed, so the listener hears nothing of it.
 */
package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.company.UserQueryInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.common.RUserQueryService;
import com.cytenor.bedrock.common.service.organizationstructure.REmployeeService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.listener.GetEmployeeByConditionListener;
import com.cytenor.bedrock.company.listener.GetEmployeeInfoListener;
import com.cytenor.bedrock.company.listener.ModifyEmployeeInfoListener;
import com.cytenor.bedrock.company.listener.UserQueryListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeModelImpl implements EmployeeModel {
    /**
     * Gson instances are thread-safe, so the callbacks of overlapping requests can share this one.
     */
    private Gson mGson = new Gson();
    @Override
    public void getEmployeeByCondition(String projectId, JSONObject conditionJsonObject, final GetEmployeeByConditionListener getEmployeeByConditionListener) {
        try {
            REmployeeService.getInstance().getEmployeeByCondition(projectId, conditionJsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getEmployeeByConditionListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) {
                    ArrayList<EmployeeInfo> employeeInfoArrayList = null;
                    RUtils.JSON_TYPE json_type = RUtils.getJSONType(response);

                    // The response comes in two shapes, chosen by RUtils.getJSONType: an object
                    // wrapping the rows with a total, or anything else, which is parsed whole as a
                    // bare array of rows.
                    if (json_type == RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The anonymous TypeToken subclass keeps the generic element type that
                            // ArrayList.class would lose to erasure, so Gson builds EmployeeInfo
                            // objects rather than maps. The Rows value is read out as text and
                            // parsed a second time as the list.
                            employeeInfoArrayList = mGson.fromJson(jsonObject.getString("Rows"),new TypeToken<ArrayList<EmployeeInfo>>(){}.getType());
                            // For example, a response whose Rows holds two entries and whose
                            // SumTotal is 37 yields a two-element list and the count 37, passed
                            // together to the two-argument success callback.
                            int SumTotal = jsonObject.getInt("SumTotal");
                            getEmployeeByConditionListener.getEmployeeByConditionSuccess(employeeInfoArrayList,SumTotal);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        employeeInfoArrayList = mGson.fromJson(response,new TypeToken<ArrayList<EmployeeInfo>>(){}.getType());
                        // The bare-array shape carries no total, so the one-argument success
                        // overload is used.
                        getEmployeeByConditionListener.getEmployeeByConditionSuccess(employeeInfoArrayList);
                    }


                }

                @Override
                public void onServiceError(String serviceMethod, int STateCode, String error) {
                    getEmployeeByConditionListener.onError(error);
                }

                @Override
                public void onFinish() {
                    getEmployeeByConditionListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getEmployeeInfoByCondition(JSONObject conditionJsonObject, final GetEmployeeByConditionListener getEmployeeByConditionListener) {
        try {
            REmployeeService.getInstance().getEmployeeInfoByCondition( conditionJsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    getEmployeeByConditionListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) {


                    // This query always expects a bare JSON array and reports through the
                    // one-argument success overload, without a total.
                    ArrayList<EmployeeInfo> employeeInfoArrayList = mGson.fromJson(response,new TypeToken<ArrayList<EmployeeInfo>>(){}.getType());
                    getEmployeeByConditionListener.getEmployeeByConditionSuccess(employeeInfoArrayList);
                }

                @Override
                public void onServiceError(String serviceMethod, int STateCode, String error) {
                    getEmployeeByConditionListener.onError(error);
                }

                @Override
                public void onFinish() {
                    getEmployeeByConditionListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getEmployeeInfo(String corporationId, String EmployeeId, final GetEmployeeInfoListener getEmployeeInfoListener) {
        try {
            REmployeeService.getInstance().getEmployeeInfo(corporationId, EmployeeId, new ServiceCallback() {
                // This is left empty, so the listener of getEmployeeInfo never gets an onStart
                // call.
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    ArrayList<EmployeeInfo> employeeInfoArrayList = mGson.fromJson(response,new TypeToken<ArrayList<EmployeeInfo>>(){}.getType());
                    // Only the first row is passed on, and a missing or null first element
                    // produces no success callback.
                    EmployeeInfo employeeInfo = (employeeInfoArrayList == null || employeeInfoArrayList.isEmpty()) ? null : employeeInfoArrayList.get(0);

                    if (employeeInfo != null){
                        getEmployeeInfoListener.getEmployeeInfoSuccess(employeeInfo);
                    }
                }

                @Override
                public void onServiceError(String serviceMethod, int STateCode, String error) {
                    getEmployeeInfoListener.onError(error);
                }

                @Override
                public void onFinish() {
                    getEmployeeInfoListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void modifyEmployeeInfo(String corporationId, String employeeId, JSONObject employeeObject, final ModifyEmployeeInfoListener modifyEmployeeInfoListener) {
        try {
            REmployeeService.getInstance().modifyEmployee(corporationId, employeeId, employeeObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    modifyEmployeeInfoListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) {
                    // The response body is ignored, and the success call carries no data.
                    modifyEmployeeInfoListener.modifyEmployeeInfoSuccess();
                }

                @Override
                public void onServiceError(String serviceMethod, int STateCode, String error) {
                    modifyEmployeeInfoListener.onError(error);
                }

                @Override
                public void onFinish() {
                    modifyEmployeeInfoListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfo(JSONObject conditionJsonObject, final UserQueryListener userQueryListener) {
        try {
            RUserQueryService.getInstance().getUserInfo(conditionJsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    userQueryListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // The whole response maps onto a single UserQueryInfo object, not a list.
                    UserQueryInfo userQueryInfo = mGson.fromJson(response, UserQueryInfo.class);
                    userQueryListener.onUserQueryListener(userQueryInfo);
                }

                @Override
                public void onServiceError(String serviceMethod, int STateCode, String error) {
                    userQueryListener.onError(error);
                    // After onError the listener also receives a null result, so its
                    // onUserQueryListener must accept null.
                    userQueryListener.onUserQueryListener(null);
                }

                @Override
                public void onFinish() {
                    userQueryListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
