/*
 * Sends BaseService requests as HTTP POSTs through EasyHttp and turns the server's reply into
 * calls on a ServiceCallback. Each execute rebuilds the service path and picks a bearer token. It
 * sets the client's base URL to the scheme, host and port of the full URL, then posts the
 * remainder as the path, with either a JSON body or form params. Replies are read as an envelope
 * with Code, Data and Error. Code 0 passes Data, or its Rows, to onMainSuccess; other codes and
 * HTTP failures go to onServiceError with the method name.
 */
package com.cytenor.bedrock.common.service;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxLogTool;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.PostRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class BaseServiceHelper {
    /**
     * Made on the first getInstance call; the helper keeps no per-request state, since each call
     * lives in locals and its own callback.
     */
    public static BaseServiceHelper intance;

    public static BaseServiceHelper getInstance() {
        if (intance == null) {
            intance = new BaseServiceHelper();
        }
        return intance;
    }

    public void execute(BaseService service, String method, JSONObject param, final ServiceCallback mCallback) throws UnsupportedEncodingException {
        // The path is rebuilt before every call, from the network that setup(network) kept or else
        // from the service's class name.
        service.setmServerHost();
        // Example: a service path ending in CityService/ plus method getCityByCondiiton gives a
        // URL ending in CityService/getCityByCondiiton.
        final String url = service.mServerHost + method;
        // Kept for the success log, which prints the request body next to the result.
        final JSONObject paramData = param;

        final CallBack callBack = new CallBack<String>() {
            @Override
            public void onStart() {
                mCallback.onServiceStart();
            }

            @Override
            public void onCompleted() {
                mCallback.onFinish();
            }

            @Override
            public void onError(ApiException e) {
                // An HttpException carries the server's reply, so its error body is read and
                // decoded. Any other cause is logged with the URL and reported with a fixed
                // network-failure message and code -1.
                if (e.getCause() instanceof HttpException) {
                    HttpException httpException = (HttpException) e.getCause();
                    try {
                        String sJson = httpException.response().errorBody().string();
                        // A body that is not JSON goes to the callback as it is, with code -1.
                        if (RUtils.getJSONType(sJson) == RUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                            mCallback.onServiceError(method,-1,sJson);
                        } else {
                            JSONObject json = new JSONObject(sJson);
                            if (json.has("Error")) {
                                String ErrorMessage = json.getString("Error");
                                // getInt throws JSONException when Code is absent; the catch below
                                // only prints it.
                                int code = json.getInt("Code");
                                // Codes 1106 and 1107 replace the server's text with a fixed user
                                // message; the code itself is still passed on.
                                if (code == 1106 || code == 1107)
                                {
                                    ErrorMessage = "信息出现异常或已经被删除！";
                                }
                                mCallback.onServiceError(method, code, ErrorMessage);
                            }else {
                                mCallback.onServiceError(method, -1, sJson);
                            }
                        }
                    }catch (IOException e1) {
                        e1.printStackTrace();
                    }catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    RxLogTool.e("超时url"," " + url);
                    try {
                        mCallback.onServiceError(method, -1, "网络连接失败");
                    }catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // Runs after every branch above, including the caught exceptions.
                mCallback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                // The log tag is the class name of the activity MyApplication holds as current.
                RxLogTool.i(MyApplication.getInstance().currentActivity.getClass().getSimpleName(), "url=" + url + ",--RequestBody:" + paramData.toString() + "\n--result:" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    // A reply without Code throws JSONException and ends in the catch below as a
                    // network-failure error.
                    int code = json.getInt("Code");
                    if (code == 0) {
                        // Data is optional on this path: without it, an empty string reaches
                        // onMainSuccess.
                        String dataValue = "";
                        if (json.has("Data")) {
                            dataValue = json.getString("Data");
                        }
                        RUtils.JSON_TYPE jsonType = RUtils.getJSONType(dataValue);
                        if (jsonType == RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
                            JSONObject jData = new JSONObject(dataValue);
                            // Paged results are unwrapped to their rows unless the object is an entity or a summary
                            if (jData.has("Rows") && !jData.has("Id") && !jData.has("Bucket") && !jData.has("SumTotal")) {
                                dataValue = jData.getString("Rows");
                            }
                        }
                        // The first argument is 0 on every success.
                        mCallback.onMainSuccess(0,dataValue);

                    } else {
                        String ErrorMessage = json.getString("Error");
                        if (code == 1106 || code == 1107)
                        {
                            ErrorMessage = "信息出现异常或已经被删除！";
                        }
                        mCallback.onServiceError(method, code, ErrorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        // Any reply that cannot be parsed is reported with code -1 and the fixed
                        // network-failure message.
                        mCallback.onServiceError(method, -1, "网络连接失败");
                    }catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        };
        // The first company's token, when it is not empty, takes the place of the user's token.
        String token = GlobalData.getInstace().getToken();
        ArrayList<CompanyInfo> companyInfos = GlobalData.getInstace().companyInfos;
        if (companyInfos != null && companyInfos.size() > 0 && !RxDataTool.isNullString(companyInfos.get(0).getToken())) {
            token = companyInfos.get(0).getToken();
        }
        if (!TextUtils.isEmpty(token)) {
            // The header is added as a common header on the shared client, so later requests carry
            // it too. With no token nothing is added here, and a header set by an earlier call is
            // not touched.
            EasyHttp.getInstance().addCommonHeaders(new HttpHeaders("Authorization","Bearer " + token));
        }
        RxLogTool.i("用户UserId:"," " + GlobalData.getInstace().getUserId());
        // Retries are turned off on the shared client, so this setting also holds for requests
        // made afterwards.
        EasyHttp.getInstance().setRetryCount(0);
        // The base URL and the post path are both cut from the same full URL, so base plus path
        // gives the URL back.
        EasyHttp.getInstance().setBaseUrl(getBaseUrl(RUtils.filerEmpty(url)));
        PostRequest postRequest = EasyHttp.post(getPostUrl(RUtils.filerEmpty(url))).upJson(paramData.toString());
        postRequest.execute(new CallBackProxy<ApiResult<String>, String>(callBack) {
        });
    }

    public String getBaseUrl(String serverPath) {
        String baseurl;
        Uri uri = Uri.parse(serverPath);
        String host = uri.getHost();
        int port = uri.getPort();
        String scheme = uri.getScheme();
        baseurl = scheme + "://" + host;
        if ((port > 0) ) {
            baseurl = scheme + "://" + host + ":" + port;
        }
        Log.d("baseUrl","host " + host +  "port " + port +  "scheme " +scheme + "baseurl" +  baseurl);
        return baseurl;
    }

    public String getPostUrl(String serverPath) {
        String baseurl = getBaseUrl(serverPath);
        Log.d("baseUrl",baseurl);

        serverPath = serverPath.replace(baseurl,"");
        return serverPath;

    }

    /**
     * Form-params counterpart of the JSON execute, with the same path, token and base-URL steps.
     * It differs in reply handling: codes from an error body are always -1 and there is no
     * 1106/1107 message. Data is required, Rows is unwrapped whenever present, parse failures pass
     * the exception's own message, and the retry count is left as it stands.
     */
    public void execute(BaseService service, String method, HttpParams params, final ServiceCallback mCallback) throws UnsupportedEncodingException {
        service.setmServerHost();
        final String url = service.mServerHost + method;

        final CallBack callBack = new CallBack<String>() {
            @Override
            public void onStart() {
                mCallback.onServiceStart();
            }

            @Override
            public void onCompleted() {
                mCallback.onFinish();
            }

            @Override
            public void onError(ApiException e) {
                if (e.getCause() instanceof HttpException) {
                    HttpException httpException = (HttpException) e.getCause();
                    try {
                        String sJson = httpException.response().errorBody().string();
                        if (RUtils.getJSONType(sJson) == RUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                            mCallback.onServiceError(method,-1,sJson);
                        } else {
                            JSONObject json = new JSONObject(sJson);
                            if (json.has("Error")) {
                                String ErrorMessage = json.getString("Error");
                                mCallback.onServiceError(method, -1, ErrorMessage);
                            }else {
                                mCallback.onServiceError(method, -1, sJson);
                            }
                        }
                    }catch (IOException e1) {
                        e1.printStackTrace();
                    }catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    try {
                        mCallback.onServiceError(method, -1, "网络连接失败");
                    }catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }
                mCallback.onFinish();
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int code = json.getInt("Code");
                    if (code == 0) {
                        // getString throws when Data is absent; the catch below then reports the
                        // exception message with code -1.
                        String dataValue = json.getString("Data");
                        RUtils.JSON_TYPE jsonType = RUtils.getJSONType(dataValue);
                        if (jsonType == RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
                            JSONObject jData = new JSONObject(dataValue);
                            // Unwrapped even when the object also has Id, Bucket or SumTotal.
                            if (jData.has("Rows")) {
                                dataValue = jData.getString("Rows");
                            }
                        }
                        mCallback.onMainSuccess(0,dataValue);

                    } else {
                        String ErrorMessage = json.getString("Error");
                        mCallback.onServiceError(method, code, ErrorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        mCallback.onServiceError(method, -1, e.getMessage());
                    }catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        };
        String token = GlobalData.getInstace().getToken();
        ArrayList<CompanyInfo> companyInfos = GlobalData.getInstace().companyInfos;
        if (companyInfos != null && companyInfos.size() > 0 && !RxDataTool.isNullString(companyInfos.get(0).getToken())) {
            token = companyInfos.get(0).getToken();
        }
        if (!TextUtils.isEmpty(token)) {
            EasyHttp.getInstance().addCommonHeaders(new HttpHeaders("Authorization","Bearer " + token));
        }
        EasyHttp.getInstance().setBaseUrl(getBaseUrl(RUtils.filerEmpty(url)));
        // params() sends the HttpParams as form fields rather than a JSON body.
        PostRequest postRequest = EasyHttp.post(getPostUrl(RUtils.filerEmpty(url))).params(params);
        postRequest.execute(new CallBackProxy<ApiResult<String>, String>(callBack) {
        });
    }
}
