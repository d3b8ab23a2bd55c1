/*
 * Drives the login screen. On setup it fills the phone and password fields from values saved by an
 * earlier successful login and picks a dialing code from the SIM country. A text watcher and the
 * country picker result keep the country name label matched to the code field. Tapping login first
 * asks GetServiceUrlPresenter for the service address, and only its success callback runs goMain,
 * which checks the input, builds the request JSON and calls LoginPresenter. A login success starts
 * the company list and role dictionary requests and saves the credentials. The company list
 * success then switches screens and finishes this activity. setupView calls loginPresenter, so it
 * relies on setupPresenter having run first.
 */
package com.cytenor.bedrock.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.UserProfileManager;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetCorporationListPresenter;
import com.cytenor.bedrock.company.view.GetCorporationListView;
import com.cytenor.bedrock.main.presenter.GetServiceUrlPresenter;
import com.cytenor.bedrock.main.presenter.LoginPresenter;
import com.cytenor.bedrock.main.view.GetServiceUrlView;
import com.cytenor.bedrock.main.view.LoginView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.main.widget.ClearWriteEditText;
import com.cytenor.bedrock.mine.presenter.GetRoleDictionaryPresenter;
import com.cytenor.bedrock.mine.view.GetRoleDictionaryView;
import com.cytenor.medical.company.presenter.M_GetDictionaryPresenter;
import com.cytenor.medical.company.view.GetDictionarySuccessView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements GetServiceUrlView, LoginView, GetCorporationListView, GetRoleDictionaryView, GetDictionarySuccessView {
    /**
     * Request code sent with the country picker switch and matched in onActivityResult to
     * recognise that result.
     */
    private static final int SELECT_COUNTRY_CODE = 100;

    @BindView(R.id.m_country_code_name_text)
    TextView mCountryCodeNameText;
    @BindView(R.id.m_llt_select_country_code)
    LinearLayout lltSelectCountryCode;
    @BindView(R.id.m_login_country_code_et)
    EditText mLoginCountryCodeEt;
    @BindView(R.id.m_login_mobile_phone_et)
    ClearWriteEditText mLoginMobilePhoneEt;
    @BindView(R.id.m_login_password_et)
    ClearWriteEditText mLoginPasswordEt;
    @BindView(R.id.m_login_button)
    Button mLoginButton;
    @BindView(R.id.input)
    LinearLayout input;
    @BindView(R.id.m_login_register_text)
    TextView mLoginRegisterText;
    @BindView(R.id.m_login_forget_password_text)
    TextView mLoginForgetPasswordText;
    @BindView(R.id.m_more_menu_btn)
    Button mMoreMeanBtn;
    @BindView(R.id.m_head_iv)
    CircleImageView mHeadIv;

    /**
     * Each presenter is built with this activity as its view, so its results come back through the
     * matching callback methods of this class.
     */
    GetServiceUrlPresenter getServiceUrlPresenter;
    private LoginPresenter loginPresenter;
    private GetCorporationListPresenter getCorporationListPresenter;
    private GetRoleDictionaryPresenter getRoleDictionaryPresenter;   // 获定所有的角色的字典
    private M_GetDictionaryPresenter m_getDictionaryPresenter;

    /**
     * Values from the last login attempt. goMain fills them from the fields, and
     * loginByAccountOnSuccess saves those same values. setupView also preloads mobilePhone and
     * newPassword from saved preferences.
     */
    private String areaCode = "";
    private String mobilePhone = "";
    private String newPassword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 申请权限
        int hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {//判断是否有权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mMoreMeanBtn.setVisibility(View.GONE);
    }

    @Override
    protected void setupPresenter() {
        getServiceUrlPresenter = new GetServiceUrlPresenter(this);
        getCorporationListPresenter = new GetCorporationListPresenter(this);
        getRoleDictionaryPresenter = new GetRoleDictionaryPresenter(this);
        m_getDictionaryPresenter = new M_GetDictionaryPresenter(this);

        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void setStatusBar() {
        mImmersionBar.init();
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {

        // The medical variant shows the launcher icon as the head image and hides the register
        // link, so goRegister cannot be reached there.
        if (RUtils.isMedicalApp()){
            mHeadIv.setImageResource(R.mipmap.ic_launcher);
            mLoginRegisterText.setVisibility(View.GONE);
        }

        loginPresenter.getInternationalAreaCodeByConditions();

        // Fields are prefilled only when a phone number was saved by loginByAccountOnSuccess. On a
        // first start, the fields and the country code are left as the layout defines them.
        String phone = RxSPTool.getString(this, "MobilePhone");
        if (!RxDataTool.isNullString(phone)) {
            mobilePhone = phone;
            mobilePhone = RxSPTool.getString(this, "MobilePhone");
            newPassword = RxSPTool.getString(this, "Password");

            if (!RxDataTool.isNullString(mobilePhone)) {
                mLoginMobilePhoneEt.setText(mobilePhone);
                mLoginMobilePhoneEt.setSelection(mobilePhone.length());
            }

            if (!RxDataTool.isNullString(newPassword)) {
                mLoginPasswordEt.setText(newPassword);
                mLoginPasswordEt.setSelection(newPassword.length());
            }

            //根据手机本地的国家,显示区域码
            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM country ISO code is upper-cased (for example "cn" becomes "CN") and compared
            // with each entry's country code. The first match sets the name label and writes "+"
            // plus its area code into the field. With no match, both are left unchanged.
            String countryId = tm.getSimCountryIso().toUpperCase();
            for (CountryCodeInfo provinceInfo : GlobalData.getInstace().countryCodeInfos) {
                if (countryId.equals(provinceInfo.getCountryCode())) {
                    mCountryCodeNameText.setText(provinceInfo.getCountryName());
                    mLoginCountryCodeEt.setText("+" + provinceInfo.getAreaCode());
                    break;
                }
            }
            mLoginMobilePhoneEt.requestFocus();
        }
    }

    @Override
    protected void setupClick() {

        //根据输入的区域码显示国家名称
        mLoginCountryCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit and also inside its own setText calls, which re-enter it. When
            // the field is cleared, setText("+") first runs a nested pass for "+", which finds no
            // code and shows the invalid text. The outer pass then sets from_list_select, so that
            // label is what remains.
            @Override
            public void afterTextChanged(Editable editable) {

                //初始化状态
                if (editable.toString().length() == 0) {
                    mLoginCountryCodeEt.setText("+");
                    mCountryCodeNameText.setText(R.string.from_list_select);
                    //设置编辑框的光标位置
                    mLoginCountryCodeEt.setSelection(1);
                }
                else {
                    String countryCode = mLoginCountryCodeEt.getText().toString();
                    if (countryCode.length() > 0) {
                        // All "+" signs are removed, not only a leading one, so "+4+4" is looked
                        // up as "44".
                        countryCode = countryCode.replace("+", "");

                        String countryName = "";
                        //获取国家名称
                        for (CountryCodeInfo provinceInfo : GlobalData.getInstace().countryCodeInfos) {
                            if (countryCode.equals(provinceInfo.getAreaCode())) {
                                countryName = provinceInfo.getCountryName();
                                mCountryCodeNameText.setText(provinceInfo.getCountryName());
                                break;
                            }
                        }
                        if (countryName.length() == 0) {
                            mCountryCodeNameText.setText(R.string.country_code_invalid);
                        }
                        //检查是否含有+
                        if (!mLoginCountryCodeEt.getText().toString().startsWith("+")) {
                            // This setText re-enters the watcher with the prefixed text, which
                            // passes the startsWith check and ends the recursion. Example: typing
                            // "44" gives "+44" with the cursor at 3, the digits plus one for the
                            // "+".
                            mLoginCountryCodeEt.setText("+" + countryCode);
                            //设置编辑框的光标位置
                            mLoginCountryCodeEt.setSelection(countryCode.length() + 1);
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

    @OnClick({R.id.m_llt_select_country_code, R.id.m_login_button, R.id.m_login_register_text,
            R.id.m_login_forget_password_text, R.id.m_more_menu_btn})
    public void onViewClicked(View view) {
        // Clicks arrive here from the binding class for the five listed views. Login goes through
        // the service URL request rather than calling goMain directly.
        switch (view.getId()) {
            case R.id.m_llt_select_country_code:
                selectCountry();
                break;
            case R.id.m_login_button:
                getServiceUrlPresenter.getServiceUrl();
                break;
            case R.id.m_login_forget_password_text:
                resetPassword();
                mLoginPasswordEt.setText("");
                break;

            case R.id.m_login_register_text:
                goRegister();
                break;
            case R.id.m_more_menu_btn:
                onMoreMenu();
                break;
        }
    }

    /**
     * 选择更多菜单
     */
    public void onMoreMenu() {
        new ActionSheetDialog(this).builder()
                .setTitle(getString(R.string.more_options));
    }

    /**
     * Select country code
     */
    private void selectCountry() {

        // Opens the picker under key "05". Its chosen code comes back in onActivityResult under
        // SELECT_COUNTRY_CODE.
        switchToActivityForResult("05", null, SELECT_COUNTRY_CODE);
    }

    private void goMain() {

        // Checks run in order, and the first failure shows one toast and stops: no network, then
        // an empty area code, then an empty phone. The password is not checked and may be sent
        // empty.
        if (!RxNetTool.isConnected(getBaseContext())) {
            RxToast.error(LoginActivity.this, getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
        } else {

            // Example: " +86 " is trimmed to "+86", and removing the plus gives "86".
            areaCode = mLoginCountryCodeEt.getText().toString().trim().replace("+", "");
            if (RUtils.isEmpty(areaCode)) {
                // No request is sent on this branch. The next goMain reads the field again and
                // overwrites this value.
                areaCode = "86";
                RxToast.error(LoginActivity.this, getString(R.string.please_select_country), Toast.LENGTH_SHORT).show();
            } else {
                mobilePhone = mLoginMobilePhoneEt.getText().toString().trim();
                if (mobilePhone.isEmpty()) {
                    RxToast.error(LoginActivity.this, getString(R.string.phone_or_account_not_empty), Toast.LENGTH_SHORT).show();
                } else {
                    newPassword = mLoginPasswordEt.getText().toString().trim();

                    // Fixed request metadata sent along with the credentials. A JSONException is
                    // only printed, and the login still goes ahead with whatever keys were put.
                    JSONObject loginJson = new JSONObject();
                    try {
                        loginJson.put("DeviceType", 2);
                        loginJson.put("AppKind", 1);
                        loginJson.put("AreaCode", this.areaCode);
                        loginJson.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
                        loginJson.put("Version", 60);
                        loginJson.put("ProductCode", "1001");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loginPresenter.loginByAccount(mobilePhone, newPassword, loginJson);
                }
            }

        }
    }

    private void resetPassword() {
        switchToActivity("03", null);
    }

    private void goRegister() {
        switchToActivity("02", null);
    }

    @Override
    public void onGetServiceUrlSuccess() {
        // The only caller of goMain, so input is checked only after the service URL request has
        // succeeded.
        goMain();

    }

    @Override
    public void registerOnSuccess() {

    }

    @Override
    public void loginByAccountOnSuccess() {
        // Both requests start without waiting for each other. Only the company list result moves
        // the flow on; the role dictionary result reaches an empty callback.
        getCorporationListPresenter.getCorporationList(new JSONObject());
        getRoleDictionaryPresenter.getDictionaryByCondition();

        // The submitted phone, password and area code are saved under these keys. setupView reads
        // back MobilePhone and Password on a later start.
        RxSPTool.putString(LoginActivity.this, "MobilePhone", mobilePhone);
        RxSPTool.putString(LoginActivity.this, "Password", newPassword);
        RxSPTool.putString(LoginActivity.this, "AreaCode", areaCode);

        UserProfileManager.getInstance().saveData("isLogin", true);

    }

    @Override
    public void resetPasswordOnSuccess() {

    }

    @Override
    public void createVerifyCodeOnSuccess() {

    }

    @Override
    public void checkVerifyCodeOnSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result is handled, so a cancelled picker leaves the field unchanged.
        if (resultCode == RESULT_OK) {


            switch (requestCode) {
                case SELECT_COUNTRY_CODE:

                    String selectCountryCode = data.getStringExtra("country_code");

                    selectCountryCode = "+" + selectCountryCode;
                    // Setting the field also fires the text watcher, which already updates the
                    // label. The lookup below repeats that search with the same result, for
                    // example "+44" is looked up as "44".
                    mLoginCountryCodeEt.setText(selectCountryCode);

                    //设置编辑框的光标位置
                    mLoginCountryCodeEt.setSelection(selectCountryCode.length());
                    //根据区号获取国家名字
                    if (selectCountryCode.length() > 0) {
                        selectCountryCode = selectCountryCode.replace("+", "");

                        String countryName = "";
                        //获取国家名称
                        for (CountryCodeInfo provinceInfo : GlobalData.getInstace().countryCodeInfos) {
                            if (selectCountryCode.equals(provinceInfo.getAreaCode())) {
                                countryName = provinceInfo.getCountryName();
                                mCountryCodeNameText.setText(provinceInfo.getCountryName());
                                break;
                            }
                        }
                        //如果国家名为空
                        if (countryName.length() == 0) {
                            mCountryCodeNameText.setText(R.string.country_code_invalid);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void getCorporationListOnSuccess(ArrayList<CompanyInfo> companyInfos) {
        // The company list itself is not used. Any success opens screen "04", and finish removes
        // the login screen from the back stack.
        switchToActivity("04", null);
        finish();
    }

    @Override
    public void getRoleDictionarySuccess(ArrayList<Dictionary> dataList) {

    }

    @Override
    public void onGetDictionarySuccess() {

    }
}
