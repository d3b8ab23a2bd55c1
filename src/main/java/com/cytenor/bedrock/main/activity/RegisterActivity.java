/*
 * Drives phone-number sign-up: it collects country code, phone, SMS code and password, checks
 * them, and hands JSON requests to LoginPresenter. Each button first makes sure
 * Constant.USER_SERVICE_PATH is known, fetching it when empty and then replaying the pending
 * action named in actionName. A successful registration logs in with the same phone and password.
 * A successful login saves the credentials and fetches the corporation list, which in turn opens
 * the next screen on a cleared task. The fields areaCode, mobilePhone and newPassword carry the
 * input from the click handlers into these later callbacks.
 */
package com.cytenor.bedrock.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.CountryCodeInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.UserProfileManager;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetCorporationListPresenter;
import com.cytenor.bedrock.company.view.GetCorporationListView;
import com.cytenor.bedrock.main.presenter.GetServiceUrlPresenter;
import com.cytenor.bedrock.main.presenter.LoginPresenter;
import com.cytenor.bedrock.main.view.GetServiceUrlView;
import com.cytenor.bedrock.main.view.LoginView;
import com.cytenor.bedrock.main.widget.ClearWriteEditText;
import com.cytenor.bedrock.main.widget.TimeButton;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements LoginView , GetServiceUrlView , GetCorporationListView {

    @BindView(R.id.m_agreement_text)
    TextView mAgreementText;
    @BindView(R.id.m_verify_btn)
    TimeButton mVerifyBtn;

    /**
     * All three presenters report back to this activity through the LoginView, GetServiceUrlView
     * and GetCorporationListView callbacks below.
     */
    private LoginPresenter loginPresenter;
    private GetServiceUrlPresenter getServiceUrlPresenter;
    private GetCorporationListPresenter getCorporationListPresenter;

    /**
     * Written only by startRegister and getVerifyCode, then read by registerOnSuccess and
     * loginByAccountOnSuccess, so those callbacks use whatever the last click captured.
     */
    private String areaCode = "";
    private String mobilePhone = "";
    private String newPassword = "";
    /**
     * Holds "startRegister" or "getVerifyCode" while the service URL is being fetched, so
     * onGetServiceUrlSuccess knows which action to resume.
     */
    private String actionName = "";

    /**
     * Request code that links selectCountryCode to the matching branch in onActivityResult.
     */
    private static final int SELECT_COUNTRY_CODE = 100;

    @BindView(R.id.m_country_code_name_text)
    TextView mCountryCodeNameText;
    @BindView(R.id.m_llt_select_country_code)
    LinearLayout mLltSelectCountryCode;
    @BindView(R.id.m_login_country_code_et)
    EditText mLoginCountryCodeEt;
    @BindView(R.id.m_login_mobile_phone_et)
    ClearWriteEditText mLoginMobilePhoneEt;
    @BindView(R.id.m_login_verify_code_et)
    ClearWriteEditText mLoginVerifyCodeEt;
    @BindView(R.id.m_login_new_password)
    ClearWriteEditText mLoginNewPassword;
    @BindView(R.id.m_register_button)
    Button mRegisterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every @BindView field stays null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupPresenter() {
        this.loginPresenter = new LoginPresenter(this);
        this.getServiceUrlPresenter = new GetServiceUrlPresenter(this);
        this.getCorporationListPresenter = new GetCorporationListPresenter(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        // Configures the verify button's labels and passes 60 to setLenght; onCreate here is
        // paired with onDestroy in this activity's onDestroy.
        mVerifyBtn.setTag(TAG);
        mVerifyBtn.onCreate();
        mVerifyBtn.setTextAfter(getString(R.string.get_again)).setTextBefore(getString(R.string.get_verify_code)).setLenght(60L);

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Uppercased SIM country ISO is matched against each CountryCodeInfo.getCountryCode; the
        // first match fills the name label and the "+code" field, and with no match both keep
        // their layout values.
        String countryId = telephonyManager.getSimCountryIso().toUpperCase();
        for (CountryCodeInfo provinceInfo:GlobalData.getInstace().countryCodeInfos)
        {
            if (countryId.equals(provinceInfo.getCountryCode()))
            {
                mCountryCodeNameText.setText(provinceInfo.getCountryName());
                mLoginCountryCodeEt.setText("+" + provinceInfo.getAreaCode());
                break;
            }
        }

        mLoginMobilePhoneEt.requestFocus();
    }

    @Override
    protected void setupClick() {
        // Keeps the code field prefixed with "+" and the country label in step with whatever the
        // user types.
        mLoginCountryCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().length() == 0)
                {
                    // Setting "+" runs this watcher again at once; that nested pass finds no
                    // country for the bare "+", but the label set on the next line is the one left
                    // showing.
                    mLoginCountryCodeEt.setText("+");
                    mCountryCodeNameText.setText(R.string.from_list_select);
                    mLoginCountryCodeEt.setSelection(1);
                }
                else
                {
                    // A local variable that shadows the field, so typing here never changes the
                    // areaCode sent in requests.
                    String areaCode = mLoginCountryCodeEt.getText().toString();

                    if (areaCode.length() > 0)
                    {
                        areaCode = areaCode.replace("+","");
                        String country_name = "";
                        for (CountryCodeInfo provinceInfo:GlobalData.getInstace().countryCodeInfos)
                        {
                            if (areaCode.equals(provinceInfo.getAreaCode()))
                            {
                                country_name = provinceInfo.getCountryName();
                                mCountryCodeNameText.setText(provinceInfo.getCountryName());
                                break;
                            }
                        }

                        // No entry matched the typed digits, for example "999", so the label
                        // reports an invalid code instead of keeping an old country name.
                        if (country_name.length() == 0)
                            mCountryCodeNameText.setText(R.string.country_code_invalid);

                        if (!mLoginCountryCodeEt.getText().toString().startsWith("+"))
                        {
                            mLoginCountryCodeEt.setText("+" + areaCode);
                            // Typing "86" becomes "+86" and the cursor goes to index 3 (2 digits +
                            // 1); this setText re-enters the watcher, which now sees the "+" and
                            // stops.
                            mLoginCountryCodeEt.setSelection(areaCode.length() + 1);
                        }

                        mLoginCountryCodeEt.requestFocus();
                    }
                }
            }
        });
    }

    @OnClick({R.id.m_agreement_text, R.id.m_llt_select_country_code, R.id.m_register_button, R.id.m_verify_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_agreement_text:
                // Opens the terms page in WebActivity with productCode 1001 appended as a query
                // parameter.
                String url = Constant.TERMS_SERVICE_URL + "?productCode=1001";
                Intent intent = new Intent(this, WebActivity.class);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                intent.putExtra("sample", true);
                startActivity(intent);
                break;
            case R.id.m_llt_select_country_code:
                selectCountryCode();
                break;
            case R.id.m_register_button:
                // Records the action before a possible URL fetch, because the fetch answers
                // asynchronously through onGetServiceUrlSuccess.
                actionName = "startRegister";
                if (RUtils.isEmpty(Constant.USER_SERVICE_PATH))
                    getServiceUrlPresenter.getServiceUrl();
                else
                    startRegister();
                break;
            case R.id.m_verify_btn:
                actionName = "getVerifyCode";
                if (RUtils.isEmpty(Constant.USER_SERVICE_PATH))
                    getServiceUrlPresenter.getServiceUrl();
                else
                    getVerifyCode();
                break;
        }
    }

    /**
     * Validates in order: network, country code, phone present and well formed, SMS code present,
     * password length; the first failure shows a toast and stops. Only when all pass is the
     * register request sent, carrying the code typed by the user.
     */
    private void startRegister()
    {
        if (!RxNetTool.isConnected(getBaseContext())) {
            RxToast.error(this, getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
        } else {
            areaCode = mLoginCountryCodeEt.getText().toString().trim();
            areaCode = areaCode.replace("+","");

            if (RUtils.isEmpty(areaCode)) {
                RxToast.error(this, getString(R.string.please_select_country), Toast.LENGTH_SHORT).show();
            } else {
                mobilePhone = mLoginMobilePhoneEt.getText().toString().trim();
                String verifyCode = mLoginVerifyCodeEt.getText().toString().trim();

                if (mobilePhone.isEmpty()) {
                    RxToast.error(this, getString(R.string.phone_not_empty), Toast.LENGTH_SHORT).show();

                } else if (!RxRegTool.isMobileSimple(mobilePhone)) {
                    RxToast.error(this, getString(R.string.please_input_confirm_phone_number), Toast.LENGTH_SHORT, true).show();
                } else if (verifyCode.isEmpty()) {
                    RxToast.error(this, getString(R.string.code_not_empty), Toast.LENGTH_SHORT, true).show();
                } else {
                    newPassword = mLoginNewPassword.getText().toString().trim();

                    // Rejects passwords shorter than 6 characters; "12345" fails, "123456" passes.
                    if (newPassword.length() < 6)
                    {
                        RxToast.error(this, getString(R.string.length_six_to_twenty), Toast.LENGTH_SHORT, true).show();
                    }else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Password", newPassword);
                            jsonObject.put("DeviceType", 2);
                            jsonObject.put("AppKind", 1);
                            jsonObject.put("AreaCode", areaCode);
                            jsonObject.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
                            jsonObject.put("ProductCode", "1001");
                            jsonObject.put("NickName", "");
                            jsonObject.put("VerifyCode", verifyCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The phone number goes as a separate argument rather than inside the JSON
                        // body.
                        loginPresenter.registerUser(mobilePhone, jsonObject);
                    }

                }
            }
        }
    }

    private void selectCountryCode()
    {
        // The result arrives in onActivityResult under SELECT_COUNTRY_CODE.
        switchToActivityForResult("05" ,null , SELECT_COUNTRY_CODE);
    }

    /**
     * Also reached from onGetServiceUrlSuccess; it needs only network, a country code and a phone
     * number that RUtils.isMobile accepts.
     */
    public void getVerifyCode() {

        if (!RxNetTool.isConnected(this)) {
            RxToast.error(getString(R.string.notify_no_network));
        }else {

            areaCode = mLoginCountryCodeEt.getText().toString().trim();
            areaCode = areaCode.replace("+","");

            if (RUtils.isEmpty(areaCode)) {
                RxToast.error(this, getString(R.string.please_select_country), Toast.LENGTH_SHORT).show();
            }else {
                // 获取手机号
                mobilePhone = mLoginMobilePhoneEt.getText().toString().trim();
                if (RUtils.isMobile(mobilePhone)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("AreaCode", areaCode);
                        jsonObject.put("MobilePhone", mobilePhone);
                        jsonObject.put("CodeType", 1);
                        jsonObject.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
                        jsonObject.put("ProductCode", "1001");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // On success createVerifyCodeOnSuccess starts the button countdown, so the
                    // timer begins only after the server accepts the request.
                    loginPresenter.createVerifyCode(jsonObject);
                } else {
                    RxToast.error(this, getString(R.string.phone_number_not_correct), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Logs in straight away with the phone, password and area code captured by startRegister, so
     * those fields must still hold the registration input.
     */
    @Override
    public void registerOnSuccess() {
        //注册后自动登陆
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DeviceType",2);
            jsonObject.put("AppKind",1);
            jsonObject.put("AreaCode" , areaCode);
            jsonObject.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
            jsonObject.put("Version" , 60);
            jsonObject.put("ProductCode" , "1001");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        loginPresenter.loginByAccount(mobilePhone, newPassword, jsonObject);
    }

    @Override
    public void loginByAccountOnSuccess() {
        // Stores phone, password and area code with RxSPTool and marks the profile as logged in;
        // the corporation list result then triggers navigation.
        getCorporationListPresenter.getCorporationList(new JSONObject());
        RxSPTool.putString(this, "MobilePhone", mobilePhone);
        RxSPTool.putString(this, "Password", newPassword);
        RxSPTool.putString(this, "AreaCode" , areaCode);

        UserProfileManager.getInstance().saveData("isLogin" , true);
    }

    @Override
    public void resetPasswordOnSuccess() {

    }

    @Override
    public void createVerifyCodeOnSuccess() {
        // Countdown starts only once the code request succeeds, so a failed request leaves the
        // button ready to press again.
        mVerifyBtn.beginTime();
    }

    /**
     * Sends a register request with the stored password and phone, the area code fixed to "86" and
     * an empty VerifyCode.
     */
    @Override
    public void checkVerifyCodeOnSuccess() {
        //注册账号
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Password", newPassword);
            jsonObject.put("DeviceType", 2);
            jsonObject.put("AppKind", 1);
            jsonObject.put("AreaCode", "86");
            jsonObject.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
            jsonObject.put("ProductCode" , "1001");
            jsonObject.put("VerifyCode" , "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loginPresenter.registerUser(mobilePhone, jsonObject);
    }

    @Override
    protected void onDestroy() {
        // Releases the verify button before the activity is torn down, pairing with the onCreate
        // call in setupView.
        mVerifyBtn.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case SELECT_COUNTRY_CODE:
                    // The returned code gets a "+" prefix, so the length check below always
                    // passes; setText also fires the text watcher, which repeats the same country
                    // lookup.
                    String area_code = data.getStringExtra("country_code");
                    area_code = "+" + area_code;
                    mLoginCountryCodeEt.setText(area_code);
                    mLoginCountryCodeEt.setSelection(area_code.length());
                    if (area_code.length() > 0)
                    {
                        area_code = area_code.replace("+","");
                        String country_name = "";
                        for (CountryCodeInfo provinceInfo:GlobalData.getInstace().countryCodeInfos)
                        {
                            if (area_code.equals(provinceInfo.getAreaCode()))
                            {
                                country_name = provinceInfo.getCountryName();
                                mCountryCodeNameText.setText(provinceInfo.getCountryName());
                                break;
                            }
                        }

                        if (country_name.length() == 0)
                            mCountryCodeNameText.setText(R.string.country_code_invalid);

                    }
                    break;
            }
        }
    }

    @Override
    public void onGetServiceUrlSuccess() {
        // Replays whichever action was waiting on the URL; any other actionName value does
        // nothing.
        if (actionName.equals("startRegister"))
            startRegister();
        else if (actionName.equals("getVerifyCode"))
            getVerifyCode();
    }

    @Override
    public void getCorporationListOnSuccess(ArrayList<CompanyInfo> companyInfoList) {

        // NEW_TASK with CLEAR_TASK clears the back stack, so Back cannot return to registration
        // after login; the company list itself is not used here.
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        switchToActivity("04", intent);
    }



}
