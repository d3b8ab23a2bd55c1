/*
 * Connects the login screens to the backend user, verification-code, city, area-code and
 * product-version services, turning each service callback into calls on the listener that was
 * passed in. Account login runs in two stages. First the service response is parsed into a
 * UserInfo stored in GlobalData and the password is saved. Then the IM SDK login runs with that
 * user's ID and signature, and on success it starts the AV SDK before reporting success. Province
 * and country-code results are cached as raw JSON in SharedPreferences and parsed into GlobalData
 * lists. The instance field loginCount is shared across IM login attempts to bound retries.
 */
package com.cytenor.bedrock.main.model;

import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.avcontroller.QavsdkControl;
import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.CountryCodeInfo;
import com.cytenor.bedrock.common.data.ProvinceInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.VersionInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.UserProfileManager;
import com.cytenor.bedrock.common.service.RCityService;
import com.cytenor.bedrock.common.service.RInternationalAreaCodeService;
import com.cytenor.bedrock.common.service.RProductService;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.user.RUserService;
import com.cytenor.bedrock.common.service.user.RVerifyCodeService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.main.listener.CityListener;
import com.cytenor.bedrock.main.listener.LoginListener;
import com.cytenor.bedrock.main.listener.OnCheckVersionListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.vondear.rxtools.RxLogTool;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl implements LoginModel {

    public static final String TAG = LoginModelImpl.class.getSimpleName();

    /**
     * Counts consecutive IM login attempts for this instance. It is incremented on each attempt
     * and reset to 0 on success or once retries are exhausted, so a later login starts counting
     * from zero again.
     */
    public int loginCount = 0;

    /**
     * Registers a user and reports registerSuccess after onFinish. The service's own onFinish is
     * empty, so both the success and error branches call loginListener.onFinish themselves. If
     * building the request throws, the exception is only printed and the listener receives no
     * callback at all.
     */
    @Override
    public void registerUser(String user, JSONObject row, final LoginListener loginListener) {
        try {
            RUserService.getInstance().registerUser(user, row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    loginListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    RxLogTool.e("结果", data);
                    loginListener.onFinish();
                    loginListener.registerSuccess();
                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) {
                    loginListener.onError(msg);
                    loginListener.onFinish();

                }

                @Override
                public void onFinish() {
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * Logs in with account and password. A successful response does not yet report success to the
     * listener; success is reported only after the follow-up IM login in loginToIMServer succeeds.
     */
    @Override
    public void loginByAccount(String user, final String password, JSONObject row, final LoginListener loginListener) {
        try {
            RUserService.getInstance().loginByAccount(user, password, row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    loginListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    RxLogTool.e("登录成功");
                    Gson gson = new Gson();
                    // The response body is expected to be a single UserInfo JSON object. It
                    // replaces any previously stored user in GlobalData.
                    UserInfo userInfo = gson.fromJson(data, UserInfo.class);
                    GlobalData.getInstace().user = userInfo;
                    // Only when the user has a corporation ID is the company list reset to exactly
                    // one CompanyInfo carrying that ID. Otherwise companyInfos keeps whatever it
                    // held before.
                    if (!RUtils.isEmpty(userInfo.getCorporationId())) {
                        CompanyInfo companyInfo = new CompanyInfo();
                        companyInfo.setId(userInfo.getCorporationId());
                        GlobalData.getInstace().companyInfos.clear();
                        GlobalData.getInstace().companyInfos.add(companyInfo);
                    }
                    // The plain password passed by the caller is stored under the key "Password"
                    // once the account login succeeds.
                    SharedPreferencesHelper.getInstance().saveData("Password", password);
                    // Reads the IM ID and signature back from the UserInfo just stored in
                    // GlobalData, so the assignment above must come first.
                    loginToIMServer(GlobalData.getInstace().user.getTXUserId(), GlobalData.getInstace().user.getSIG(), loginListener);
                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) {
                    // Failures are reported as onError followed by onFail; onFinish arrives
                    // separately through the service's onFinish.
                    loginListener.onError(msg);
                    loginListener.onFail();
                }

                @Override
                public void onFinish() {
                    loginListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Resets a password. Success and error each make one listener call, and onFinish is left to
     * the service's onFinish callback. Nothing is stored locally.
     */
    @Override
    public void resetPassword(String user, JSONObject row, final LoginListener loginListener) {
        try {
            RUserService.getInstance().resetPassword(user, row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    loginListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    RxLogTool.e("修改成功", data);
                    loginListener.resetPasswordSuccess();
                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) {
                    loginListener.onError(msg);
                }

                @Override
                public void onFinish() {
                    loginListener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches provinces with their cities. The listener's onGetCityListListener fires only when
     * parsing yields at least one province.
     */
    @Override
    public void getCitiesAndHotCities(final CityListener listener) {
        try {
            RCityService.getInstance().getCityByCondiiton(new ServiceCallback() {
                @Override
                public void onServiceStart() {
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    // The raw JSON is cached before parsing, so it is stored even if it yields an
                    // empty list.
                    SharedPreferencesHelper.getInstance().saveData("local_provinceInfos", data);
                    ArrayList<ProvinceInfo> provinceInfos = getProvince(data);
                    // An empty or unparsable result produces no listener call at all. getProvince
                    // has still cleared GlobalData.provinceInfos by then.
                    if (provinceInfos != null && provinceInfos.size() > 0) {
                       listener.onGetCityListListener(provinceInfos);
                    }

                }
                @Override
                public void onServiceError(String methodName, int errCode, String msg) {
                    listener.onError(msg);
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads international area codes into GlobalData.countryCodeInfos and caches the raw JSON
     * under "localcountryCodeInfos". The listener is called only on error; success is visible only
     * through GlobalData.
     */
    @Override
    public void getInternationalAreaCodeByConditions(final LoginListener listener) {
        try {
            RInternationalAreaCodeService.getInstance().getInternationalAreaCodeByCondition(new ServiceCallback() {
                @Override
                public void onServiceStart() {
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    SharedPreferencesHelper.getInstance().saveData("localcountryCodeInfos", data);
                    getCountryInfos(data);
                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) {
                    listener.onError(msg);
                }

                @Override
                public void onFinish() {
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a verification code. It reports createVerifyCodeSuccess on success and onError on
     * failure, with onFinish coming from the service's onFinish.
     */
    @Override
    public void createVerifyCode(JSONObject row, final LoginListener onLoginListener) {
        try {
            RVerifyCodeService.getIntstance().createVerifyCode(row, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    onLoginListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    RxLogTool.e("获取成功" + data);
                    onLoginListener.createVerifyCodeSuccess();
                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) {
                    onLoginListener.onError(msg);
                }

                @Override
                public void onFinish() {
                    onLoginListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates a verification code against the given condition, using the same callback pattern
     * as createVerifyCode but reporting checkVerifyCodeSuccess.
     */
    @Override
    public void checkVerifyCode(JSONObject condition, final LoginListener onLoginListener) {
        try {
            RVerifyCodeService.getIntstance().checkVerifyCode(condition, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    onLoginListener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) {
                    RxLogTool.e("校验成功：" + data);
                    onLoginListener.checkVerifyCodeSuccess();
                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) {
                    onLoginListener.onError(msg);
                }

                @Override
                public void onFinish() {
                    onLoginListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the push token and a device number to the user-profile service. All four callbacks are
     * empty, so the outcome is ignored and onLoginListener is never called.
     */
    @Override
    public void setAndroidPushToken(String iOSDeviceToken, final LoginListener onLoginListener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AndroidDeviceToken", iOSDeviceToken);
            // The device number is the Android ID with Build.SERIAL appended directly, with no
            // separator between them.
            String m_szDevIDShort = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            m_szDevIDShort += Build.SERIAL;
            jsonObject.put("DeviceNumber", m_szDevIDShort);
            RUserService.getInstance().modifyUserInfo(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {

                }

                @Override
                public void onMainSuccess(int code, String data) {

                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) {

                }

                @Override
                public void onFinish() {

                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the user out on the server.
     */
    @Override
    public void userLogout(final BaseListener onLoginListener) {
        try {
            RUserService.getInstance().userLogout(new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    onLoginListener.onStart();

                }

                @Override
                public void onMainSuccess(int code, String data) {
                    onLoginListener.onSuccess();
                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) {
                    // After an error the listener still receives onSuccess, right after onError. A
                    // caller that proceeds on onSuccess therefore continues its logout flow
                    // whatever the server answered.
                    onLoginListener.onError(msg);
                    onLoginListener.onSuccess();

                }

                @Override
                public void onFinish() {
                    onLoginListener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the latest product version and always ends in exactly one onCheckVersionSuccess
     * call: real values on success, or 0 with nulls when the list is empty or the request fails.
     */
    @Override
    public void getLatestProductVersion(final OnCheckVersionListener listener) {
        try {
            RProductService.getInstance().getLatestProductVersion(new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String data) throws JSONException {
                    Gson gson = new Gson();
                    // The response is parsed as a list, and only its first entry is used.
                    List<VersionInfo> versionInfos = gson.fromJson(data, new TypeToken<ArrayList<VersionInfo>>() {
                    }.getType());
                    if (versionInfos == null || versionInfos.size() == 0) {
                        // When the list is empty or null, the arguments are 0 and three nulls.
                        // These are the same values the error branch sends, so the listener sees
                        // no difference between the two cases.
                        listener.onCheckVersionSuccess(0, null, null, null);

                    } else {
                        VersionInfo versionInfo = versionInfos.get(0);
                        listener.onCheckVersionSuccess(versionInfo.getIsForceUpdate(), versionInfo.getFileDownloadUrl(), versionInfo.getProductVersion(), versionInfo.getUpdateLog());
                    }
                    listener.onSuccess();
                }

                @Override
                public void onServiceError(String methodName, int errCode, String msg) throws JSONException {
                    listener.onError(msg);
                    // On failure, onError is followed by the same 0-and-nulls version result, so a
                    // listener waiting for that callback still gets one.
                    listener.onCheckVersionSuccess(0, null, null, null);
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


    /**
     * 登录IM服务
     */
    public void loginToIMServer(final String identifier, final String usersig, final BaseListener onLoginListener) {
        // Each call, including the retries below, increments loginCount before the SDK login.
        // Starting from 0: the first attempt makes it 1, the first error retries at 2, the second
        // error retries at 3, and the third error sees 3 > 2, resets it to 0 and reports failure.
        // That is three attempts in total.
        loginCount++;
        TIMUser TIMUser = new TIMUser();
        TIMUser.setAccountType(String.valueOf(2511));
        TIMUser.setAppIdAt3rd(String.valueOf(1400004963));
        TIMUser.setIdentifier(identifier);
        // The same numeric app ID is used here and in startAVSDK, and the account type matches the
        // string passed there.
        TIMManager.getInstance().login(1400004963, TIMUser, usersig, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Retries call this method again with the same identifier and signature. Only the
                // final failure reaches the listener, as a localized message followed by onFinish.
                if (loginCount > 2) {
                    loginCount = 0;
                    onLoginListener.onError(MyApplication.getInstance().getString(R.string.login_failed_try_agin));
                    onLoginListener.onFinish();
                } else {
                    loginToIMServer(identifier, usersig, onLoginListener);
                }
            }

            @Override
            public void onSuccess() {
                // Sets the logged-in flag and saves the user profile before the AV SDK starts and
                // before the listener hears of success.
                GlobalData.getInstace().isLogined = true;
                UserProfileManager.getInstance().saveUserInfo2Profile();
                startAVSDK();
                ((LoginListener)onLoginListener).loginByAccountSuccess();
                // Resetting after a success means the next login gets its full three attempts.
                loginCount = 0;
            }
        });
    }

    /**
     * Sets up the AV SDK with the app ID, account type, and the current user's IM ID and signature
     * from GlobalData, then starts its context. On the login path, GlobalData.user has already
     * been set by loginByAccount.
     */
    private void startAVSDK() {
        QavsdkControl.getInstance().setAvConfig(1400004963, "2511",
                GlobalData.getInstace().user.getTXUserId(),
                GlobalData.getInstace().user.getSIG()
        );

        // 启动Context来完成SDK 相关组建的创建。
        QavsdkControl.getInstance().startContext();
    }

    /**
     * Parses a JSON array of provinces and replaces the contents of GlobalData.provinceInfos with
     * it. A null parse result becomes an empty list, so the global list is cleared rather than
     * left unchanged.
     */
    public static ArrayList<ProvinceInfo> getProvince(String jsonTokenDatas) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ProvinceInfo>>(){}.getType();
        ArrayList<ProvinceInfo> provinceinfos = gson.fromJson(jsonTokenDatas,type);
        if (provinceinfos == null) {
            provinceinfos = new ArrayList<>();
        }
        for (int i = 0; i < provinceinfos.size(); i++) {
            // Copies each province's rows into cityInfos. Provinces whose rows are null keep their
            // existing cityInfos.
            if (provinceinfos.get(i).getRows() != null) {
                provinceinfos.get(i).cityInfos = provinceinfos.get(i).getRows();
            }
        }
        // The global list is cleared and refilled in place rather than reassigned, so anything
        // already holding a reference to it sees the new contents.
        GlobalData.getInstace().provinceInfos.clear();
        GlobalData.getInstace().provinceInfos.addAll(provinceinfos);
        return provinceinfos;
    }

    /**
     * Parses a JSON array of country codes into GlobalData.countryCodeInfos, clearing and
     * refilling it in place. A null parse result leaves the global list empty.
     */
    public static void getCountryInfos(String jsonTokenDatas) {
        Gson gson = new Gson();

        Type type = new TypeToken<ArrayList<CountryCodeInfo>>(){}.getType();
        ArrayList<CountryCodeInfo> countryCodeInfos = gson.fromJson(jsonTokenDatas,type);
        if (countryCodeInfos == null) {
            countryCodeInfos = new ArrayList<>();
        }

        GlobalData.getInstace().countryCodeInfos.clear();
        GlobalData.getInstace().countryCodeInfos.addAll(countryCodeInfos);
    }

}
