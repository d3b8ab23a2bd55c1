/*
 * Singleton client for account, login and profile operations on the user service, addressed by
 * BaseUserService under the "UserService/" suffix. Each request method builds a JSONObject from
 * its arguments under fixed keys and passes it, with an operation name equal to the method name,
 * to the inherited execute along with the caller's callback. registerUser and loginByAccount also
 * stamp a Version string, built from the app's version name and code via RxAppTool and
 * MyApplication's context, into the caller's row before sending.
 */
package com.cytenor.bedrock.common.service.user;

import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.vondear.rxtools.RxAppTool;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RUserService extends BaseUserService {
    private static RUserService sInstance;

    /**
     * Creates the single instance on the first call and hands back that same object afterwards.
     */
    public static RUserService getInstance() {
        if (sInstance == null){
            sInstance = new RUserService();
        }
        return sInstance;
    }

    public void registerUser(String mobilePhone, JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {

        JSONObject jsonObject = new JSONObject();
        // Joins version name and code with a dot; for example, name 1.2.0 and code 5 give 1.2.0.5.
        String version = RxAppTool.getAppVersionName(MyApplication.getContext()) + "."
                        +RxAppTool.getAppVersionCode( MyApplication.getContext());
        // Writes into the caller's own row object, so the caller sees the added Version key
        // afterwards; row must not be null or this line throws NullPointerException.
        row.put("Version",version);
        jsonObject.put("mobilePhone", mobilePhone);
        jsonObject.put("row", row);

        execute("registerUser", jsonObject, callback);
    }

    public void loginByMobile(String mobilePhone, String mobileSig, JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobilePhone",mobilePhone);
            jsonObject.put("mobileSig",mobileSig);
            // Extra login fields travel under params rather than row, unlike registerUser, and no
            // Version is added here.
            jsonObject.put("params",row);

            execute("loginByMobile",jsonObject, callback);

    }

    public void loginByAccount(String account ,String password,JSONObject row,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {

        JSONObject jsonObject = new JSONObject();
        String version = RxAppTool.getAppVersionName(MyApplication.getContext()) + "."
                + RxAppTool.getAppVersionCode( MyApplication.getContext());
        // Same in-place Version stamp as registerUser, but the row is then sent inside params.
        row.put("Version",version);
        jsonObject.put("account",account);
        jsonObject.put("password",password);
        jsonObject.put("params",row);

        execute("loginByAccount",jsonObject, callback);

    }

    /**
     * Identifies the account by mobilePhone and passes the remaining fields as params.
     */
    public void resetPassword( String mobilePhone , JSONObject row ,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobilePhone",mobilePhone);
        jsonObject.put("params",row);

        execute("resetPassword",jsonObject, callback);
    }

    public void modifyPassword( String oldPassword , String newPassword,JSONObject row,ServiceCallback callback) throws JSONException , UnsupportedEncodingException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobilePhone",oldPassword);
        jsonObject.put("password",newPassword);
        jsonObject.put("params",row);

        execute("modifyPassword",jsonObject, callback);
    }

    public void getUserInfo( String Id,ServiceCallback callback) throws JSONException , UnsupportedEncodingException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",Id);

        execute("getUserInfo",jsonObject, callback);
    }


    /**
     * Sends token and useId explicitly alongside the condition; no other method in this class puts
     * a token in its payload.
     */
    public void getUserByCondition( String token , String useId ,JSONObject condition,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token",token);
        jsonObject.put("useId",useId);
        jsonObject.put("condition",condition);
        execute("getUserByCondition",jsonObject, callback);
    }

    public void modifyUserInfo(JSONObject row,ServiceCallback callback) throws JSONException ,  UnsupportedEncodingException{
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("row",row);

        execute("modifyUserInfo",jsonObject, callback);
    }

    public void getUserInfoByMobilePhone(JSONObject entities,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("entities",entities);
        execute("getUserInfoByMobilePhone",jsonObject, callback);
    }

    public void setAndroidPushToken(String pushToken, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pushToken", pushToken);
        execute("setAndroidPushToken",jsonObject, callback);
    }

    /**
     * Sends an empty JSONObject, so only the operation name and the callback vary for this call.
     */
    public void userLogout(ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        execute("userLogout",new JSONObject(), callback);
    }

    public void getTempToken(JSONObject params, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("params", params);

        execute("getTempToken",jsonObject, callback);
    }
}
