/*
 * Adds a contact through one of three entry points: a search tap, a phone-contacts tap, or a QR
 * scan whose entry row is hidden for now. A scanned text carrying a "key" query parameter is
 * handed to the QR-code presenter. A type-1 value that comes back is treated as a user id and
 * resolved to a UserInfo, first from GlobalData and otherwise through the user-info presenter.
 * Both paths then open the same screen with that UserInfo as an extra.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.GetQRCodePresenter;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetQRCodeView;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.activity.ActivityScanerCode;
import com.vondear.rxtools.interfaces.OnRxScanerListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * Description :添加联系人
 */

public class AddContactActivity extends BaseActivity implements OnRxScanerListener,GetQRCodeView,GetUserInfoView{
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.phone_contact_iv)
    ImageView phoneContactIv;
    @BindView(R.id.m_llt_phone_contact)
    RelativeLayout mLltPhoneContact;
    @BindView(R.id.sweep_iv)
    ImageView sweepIv;
    @BindView(R.id.m_llt_sweep)
    RelativeLayout mLltSweep;

    /**
     * Both presenters are built in setupPresenter with this activity as their view, so their
     * callbacks land in the methods below.
     */
    GetQRCodePresenter getQRCodePresenter;
    GetUserInfoPresenter getUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_contact);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getQRCodePresenter = new GetQRCodePresenter(this);
        getUserInfoPresenter = new GetUserInfoPresenter(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        // Only the row is hidden, so its click case in onViewClicked stays wired but cannot be
        // reached by the user.
        mLltSweep.setVisibility(View.GONE);//先不显示二维码
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }


    @Override
    public void onSuccess(String backString, Result result) {
        // Scan texts without "?key=" are dropped silently, and no error or toast is shown.
        if (result.getText().toString().contains("?key=")) {

            Map<String,String> map = RUtils.URLRequest(result.getText().toString()) ;

            // A missing or empty "key" entry also ends the flow here, so the presenter is only
            // called with a non-empty key.
            if (!RUtils.isEmpty(map.get("key")))
            {
                String key = map.get("key");
                getQRCodePresenter.GetQRCodeValue(key);
            }


        }
    }

    @Override
    public void onFail(String backString, String message) {

    }

    @OnClick({R.id.fl_search, R.id.m_llt_phone_contact, R.id.m_llt_sweep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:       // 搜索搜索

                switchToActivity("09",null);
                break;
            case R.id.m_llt_phone_contact:
                switchToActivity("43",null);
                break;
            case R.id.m_llt_sweep:
                // This activity is registered as the scan listener before the scanner screen
                // opens, which is how a result can reach onSuccess.
                ActivityScanerCode.setScanerListener(this);//注入扫描回调监听
                RxActivityTool.skipActivity(this, ScanActivity.class);
                break;
        }
    }

    @Override
    public void onGetKeySuccess(String key) {

    }

    @Override
    public void onGetValueSuccess(int type, String value) {
        // Only type 1 is handled, and its value is taken as a user id; other types are ignored.
        if (type == 1)
        {
            String userId = value;
            UserInfo userInfo = GlobalData.getInstace().getFriendById(userId);
            // The own-id check runs after the friend lookup, so scanning your own code always
            // shows the current user rather than a friend entry.
            if (GlobalData.getInstace().getUserId().equals(userId))
            {
                userInfo = GlobalData.getInstace().user;
            }

            if (userInfo == null)
            {
                // When neither the friend list nor the current user matches, the profile is
                // fetched, and navigation continues in getUserInfoOnSuccess.
                getUserInfoPresenter.getGetUserInfo(userId);
            }
            else {
                Intent intent = new Intent();
                intent.putExtra("UserInfo",userInfo);
                switchToActivity("10",intent);
            }
        }
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        // Same navigation as the cached branch of onGetValueSuccess, so both paths hand the next
        // screen a "UserInfo" extra.
        Intent intent = new Intent();
        intent.putExtra("UserInfo",userInfo);
        switchToActivity("10",intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfoArrayList) {

    }
}
