/*
 * Screen that resets an account password with an SMS verification code and then signs the user
 * straight in. Clicks on the send-code and finish buttons record the chosen action in actionName.
 * If Constant.USER_SERVICE_PATH is still empty, the service URL is fetched first and
 * onGetServiceUrlSuccess replays that action. A successful reset runs through a chain of presenter
 * callbacks: resetPasswordOnSuccess logs in with the new password, loginByAccountOnSuccess stores
 * the credentials and requests the company list, and getCorporationListOnSuccess opens screen "04"
 * in a cleared task. The phone, area code, password and code are read from the form at submit time
 * and reused by those later callbacks, while a text watcher and the country picker result keep the
 * area-code box prefixed with "+" and its country label in step.
 */
package com.cytenor.bedrock.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Acts as the view for three presenters, so the results of the requests made below come back
 * through the callback methods implemented in this class.
 */
public class ResetPasswordActivity extends BaseActivity implements LoginView,GetServiceUrlView,GetCorporationListView {
    @BindView(R.id.m_title_text)
    TextView mTitleText;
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
    @BindView(R.id.m_verify_btn)
    TimeButton mVerifyBtn;
    @BindView(R.id.m_login_new_password)
    ClearWriteEditText mLoginNewPassword;
    @BindView(R.id.m_register_button)
    Button mRegisterButton;
    @BindView(R.id.m_agreement_text)
    TextView mAgreementText;
    @BindView(R.id.m_agreement_llt)
    LinearLayout mAgreementLlt;
    /**
     * Last values read from the form; resetPassword and getVerifyCode overwrite them, and the
     * success callbacks send whatever they hold at that moment, so a callback reuses the inputs of
     * the most recent submit rather than the current text.
     */
    private String mobilePhone = "";
    private String areaCode = "";
    private String newPassword = "";
    private String verifyCode = "";

    private LoginPresenter loginPresenter;
    private GetServiceUrlPresenter getServiceUrlPresenter;
    private GetCorporationListPresenter getCorporationListPresenter;
    /**
     * Remembers which button started a request so onGetServiceUrlSuccess can resume it; it stays
     * empty until the first click, and any other value makes that callback send nothing.
     */
    private String actionName = "";

    /**
     * Request code for the country picker started in onViewClicked and matched in
     * onActivityResult.
     */
    private static final int SELECT_COUNTRY_CODE = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates activity_register and binds the annotated fields; setupView then retitles the
     * screen, relabels the button and hides the agreement row so the layout serves as a reset
     * form.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        loginPresenter = new LoginPresenter(this);
        getServiceUrlPresenter = new GetServiceUrlPresenter(this);
        getCorporationListPresenter = new GetCorporationListPresenter(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        mTitleText.setText(getString(R.string.forget_password));
        mRegisterButton.setText(getString(R.string.finish));
        mAgreementLlt.setVisibility(View.GONE);
        // Sets the button's two labels and a length of 60; the countdown itself starts only when
        // createVerifyCodeOnSuccess calls beginTime.
        mVerifyBtn.setTextAfter(getString(R.string.get_again)).setTextBefore(getString(R.string.get_verify_code))
                .setLenght(60L);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // getSimCountryIso returns a lower-case ISO code, so it is upper-cased before comparing
        // with getCountryCode; the first match wins, and with no match the code box and label keep
        // their layout defaults.
        String countryId = telephonyManager.getSimCountryIso().toUpperCase();
        // Preselect the country matching the SIM card
        for (CountryCodeInfo countryCodeInfo : GlobalData.getInstace().countryCodeInfos) {
            if (countryId.equals(countryCodeInfo.getCountryCode())) {
                mCountryCodeNameText.setText(countryCodeInfo.getCountryName());
                mLoginCountryCodeEt.setText("+" + countryCodeInfo.getAreaCode());
                break;
            }
        }
        mLoginMobilePhoneEt.requestFocus();
    }

    @Override
    protected void setupClick() {
        // Keeps the "+" prefix and shows the country name for the typed area code
        mLoginCountryCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Clearing the box puts back a lone "+" with the cursor after it; that setText
            // re-enters this watcher, and the label set here afterwards is the one that stays
            // shown.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0) {
                    mLoginCountryCodeEt.setText(("+"));
                    mCountryCodeNameText.setText(R.string.from_list_select);
                    mLoginCountryCodeEt.setSelection(1);
                } else {
                    // Typing "86" without the plus looks up area code 86, then rewrites the text
                    // to "+86" with the cursor at 3; the nested call sees the leading "+" and does
                    // not rewrite again, which keeps the watcher from looping.
                    String areaCode = mLoginCountryCodeEt.getText().toString();
                    if (areaCode.length() > 0) {
                        areaCode = areaCode.replace("+", "");
                        String countryName = "";
                        for (CountryCodeInfo countryCodeInfo : GlobalData.getInstace().countryCodeInfos) {
                            if (areaCode.equals(countryCodeInfo.getAreaCode())) {
                                countryName = countryCodeInfo.getCountryName();
                                mCountryCodeNameText.setText(countryCodeInfo.getCountryName());
                                break;
                            }
                        }
                        // With no matching area code countryName stays empty, so the label reports
                        // the code as invalid instead of keeping the previous country.
                        if (countryName.length() == 0) {
                            mCountryCodeNameText.setText(R.string.country_code_invalid);
                        }
                        if (!mLoginCountryCodeEt.getText().toString().startsWith("+")) {
                            mLoginCountryCodeEt.setText("+" + areaCode);
                            mLoginCountryCodeEt.setSelection(areaCode.length() + 1);
                        }
                        mLoginCountryCodeEt.requestFocus();
                    }
                }
            }
        });

    }

    @Override
    protected void setupData() {

    }

    /**
     * m_agreement_text is bound to this handler but has no case, so its clicks do nothing; its row
     * is hidden in setupView.
     */
    @OnClick({R.id.m_llt_select_country_code, R.id.m_verify_btn, R.id.m_register_button, R.id.m_agreement_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_llt_select_country_code:
                // Opens the screen keyed "05" for a result; the picked code comes back in
                // onActivityResult under SELECT_COUNTRY_CODE.
                switchToActivityForResult("05", null, SELECT_COUNTRY_CODE);
                break;
            case R.id.m_register_button:
                // Set before the URL check so that, when the service URL must be fetched first,
                // onGetServiceUrlSuccess knows to call resetPassword.
                actionName = "resetPassword";
                if (RUtils.isEmpty(Constant.USER_SERVICE_PATH)){
                    getServiceUrlPresenter.getServiceUrl();
                }else {
                    resetPassword();
                }

                break;
            case R.id.m_verify_btn:
                actionName = "getVerifyCode";
                if (RUtils.isEmpty(Constant.USER_SERVICE_PATH)){
                    getServiceUrlPresenter.getServiceUrl();
                }else {
                    getVerifyCode();
                }
                break;
        }
    }
    /**
     * Checks the network, area code and phone before asking the server to send a code; each failed
     * check shows a toast and returns without sending a request. The phone is checked with
     * RUtils.isMobile here, while resetPassword uses RxRegTool.isMobileSimple.
     */
    public void getVerifyCode() {
        if (!RxNetTool.isConnected(this)) {
            RxToast.error(getString(R.string.notify_no_network));
            return;
        } else {
            // Removes every "+" from the box, so "+44" becomes "44" and a box holding only "+"
            // gives an empty code for the check below.
            areaCode = mLoginCountryCodeEt.getText().toString().trim().replace("+", "");
            if (RUtils.isEmpty(areaCode)) {
                RxToast.error(this, getString(R.string.please_select_country), Toast.LENGTH_SHORT).show();
                return;
            }
            mobilePhone = mLoginMobilePhoneEt.getText().toString().trim();
            if (!RUtils.isMobile(mobilePhone)) {
                RxToast.error(this, getString(R.string.please_input_confirm_phone_number), Toast.LENGTH_SHORT, true).show();
                return;
            }

            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put("AreaCode", areaCode);
                dataObject.put("MobilePhone", mobilePhone);
                dataObject.put("CodeType", 2);
                dataObject.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
                dataObject.put("ProductCode", "1001");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The resend countdown starts only from createVerifyCodeOnSuccess, after the server
            // has accepted this request.
            loginPresenter.createVerifyCode(dataObject);

        }
    }

    /**
     * Reads all four inputs, then checks them in a fixed order and shows only the first failure:
     * network, area code, empty phone, phone format, empty code, password length.
     */
    private void resetPassword() {

        if (!RxNetTool.isConnected(this)) {
            RxToast.error(this, getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        mobilePhone = mLoginMobilePhoneEt.getText().toString().trim();
        newPassword = mLoginNewPassword.getText().toString().trim();
        verifyCode = mLoginVerifyCodeEt.getText().toString().trim();
        areaCode = mLoginCountryCodeEt.getText().toString().trim().replace("+", "");
        if (RUtils.isEmpty(areaCode)) {
            RxToast.error(this, getString(R.string.please_select_country), Toast.LENGTH_SHORT).show();
            return;
        }

        if (mobilePhone.isEmpty()) {
            RxToast.error(this, getString(R.string.phone_not_empty), Toast.LENGTH_SHORT).show();
        } else if (!RxRegTool.isMobileSimple(mobilePhone)) {
            RxToast.error(this, getString(R.string.please_input_confirm_phone_number), Toast.LENGTH_SHORT, true).show();
        } else if (verifyCode.isEmpty()) {
            RxToast.error(this, getString(R.string.code_not_empty), Toast.LENGTH_SHORT, true).show();
        } else if (newPassword.length() < 6) {
            RxToast.error(this, getString(R.string.length_six_to_twenty), Toast.LENGTH_SHORT, true).show();
        } else {
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put("Password", newPassword);
                dataObject.put("AreaCode", areaCode);
                dataObject.put("VerifyCode", verifyCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The phone is passed as its own argument and the other fields go in the JSON body; on
            // success resetPasswordOnSuccess runs.
            loginPresenter.resetPassword(mobilePhone, dataObject);
        }
    }

    @Override
    public void registerOnSuccess() {

    }

    /**
     * Reached after resetPasswordOnSuccess signs in. Saves the credentials from the last submit to
     * shared preferences and marks the user as logged in before fetching companies, whose result
     * closes this screen.
     */
    @Override
    public void loginByAccountOnSuccess() {
        RxSPTool.putString(this, "MobilePhone", mobilePhone);
        RxSPTool.putString(this, "Password", newPassword);
        RxSPTool.putString(this, "AreaCode", areaCode);
        UserProfileManager.getInstance().saveData("isLogin", true);
        getCorporationListPresenter.getCorporationList(new JSONObject());
    }

    @Override
    public void resetPasswordOnSuccess() {
        RxToast.success(this, "修改成功", Toast.LENGTH_SHORT, true).show();
        // Login payload for the new password; the area code and phone come from the fields stored
        // by resetPassword, so they must still hold the reset's values when this callback runs.
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("DeviceType", 2);
            dataObject.put("AppKind", 1);
            dataObject.put("AreaCode", areaCode);
            dataObject.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
            dataObject.put("Version", 60);
            dataObject.put("ProductCode", "1001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loginPresenter.loginByAccount(mobilePhone,newPassword,dataObject);
    }

    @Override
    public void createVerifyCodeOnSuccess() {
        mVerifyBtn.beginTime();
    }

    /**
     * Sends the same reset request as resetPassword, built from the stored fields, so it depends
     * on resetPassword having filled them earlier.
     */
    @Override
    public void checkVerifyCodeOnSuccess() {
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("Password", newPassword);
            dataObject.put("AreaCode", areaCode);
            dataObject.put("VerifyCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loginPresenter.resetPassword(mobilePhone,dataObject);
    }

    /**
     * Handles only a RESULT_OK reply to SELECT_COUNTRY_CODE; the picked code arrives in the
     * "country_code" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_COUNTRY_CODE:
                    String countryCode = data.getStringExtra("country_code");
                    // This local areaCode shadows the field, which is not updated here; the field
                    // is read from the box again at submit time.
                    String areaCode = "+" + countryCode;
                    // setText also fires the watcher from setupClick, which looks up the label as
                    // well; the lookup below then sets the same label again.
                    mLoginCountryCodeEt.setText(areaCode);
                    mLoginCountryCodeEt.setSelection(areaCode.length());
                    if (areaCode.length() > 0) {
                        areaCode = areaCode.replace("+", "");
                        String countryName = "";
                        for (CountryCodeInfo countryCodeInfo : GlobalData.getInstace().countryCodeInfos) {
                            if (areaCode.equals(countryCodeInfo.getAreaCode())) {
                                countryName = countryCodeInfo.getCountryName();
                                mCountryCodeNameText.setText(countryCodeInfo.getCountryName());
                                break;
                            }
                        }
                        if (countryName.length() == 0) {
                            mCountryCodeNameText.setText(R.string.country_code_invalid);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Resumes the pending action once the service URL is known; if actionName holds neither value,
     * nothing is sent.
     */
    @Override
    public void onGetServiceUrlSuccess() {
        if (actionName.equals("resetPassword")){
            resetPassword();
        }else if (actionName.equals("getVerifyCode")){
            getVerifyCode();
        }

    }

    @Override
    public void getCorporationListOnSuccess(ArrayList<CompanyInfo> companyList) {
        // NEW_TASK together with CLEAR_TASK removes this screen and everything beneath it, so back
        // does not return to the reset form; the company list itself is not used here.
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        switchToActivity("04", intent);
    }
}
