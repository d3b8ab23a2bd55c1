/*
 * Shows an about screen: the app's version name and code fill two text views, and taps on four
 * rows open the terms page or the about page in WebActivity, ask CkeckVersionPresenter for the
 * latest version, or show a follow dialog and pass the name shown in mAppWxNameTv to
 * RUtils.copyText. setupPresenter builds the presenter with this activity as both its activity and
 * its CheckVersionNextGo callback, so a "no update needed" reply arrives in showNONeedUpdateToast.
 * appWxName is read once from the layout text in setupView and is reused by both the dialog
 * message and the copy.
 */
package com.cytenor.bedrock.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.presenter.CkeckVersionPresenter;
import com.vondear.rxtools.RxAppTool;
import com.vondear.rxtools.view.RxToast;

public class AboutUsActivity extends BaseActivity implements CkeckVersionPresenter.CheckVersionNextGo{

    @BindView(R.id.m_app_wx_name_tv)
    TextView mAppWxNameTv;
    @BindView(R.id.m_terms_service_rlt)
    RelativeLayout mTermsServiceRlt;
    @BindView(R.id.m_setting_about_us_rlt)
    RelativeLayout mSettingAboutUsRlt;
    @BindView(R.id.m_setting_follow_us_rlt)
    RelativeLayout mSettingFollowUsRlt;
    @BindView(R.id.m_setting_build_code_tv)
    TextView mSettingBuildCodeTv;
    @BindView(R.id.m_setting_service_code_tv)
    TextView mSettingServiceCodeTv;
    @BindView(R.id.m_check_update_rlt)
    RelativeLayout mCheckUpdateRlt;

    /**
     * Empty until setupView reads the trimmed layout text; the follow row uses whatever value it
     * holds at tap time.
     */
    private String appWxName="";
    private CkeckVersionPresenter ckeckVersionPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView so that the @BindView fields and the @OnClick handler
        // refer to views in this layout; before this the fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        // The presenter receives this activity twice, once as its activity and once as the
        // callback that receives version results such as showNONeedUpdateToast.
        ckeckVersionPresenter = new CkeckVersionPresenter(this);
        ckeckVersionPresenter.setActivity(this);
        ckeckVersionPresenter.setCheckVersionNextGo(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        appWxName = mAppWxNameTv.getText().toString().trim();
        // getAppInfo may return null, and then both version text views keep their layout text. For
        // example, version name 1.2.0 and code 12 are displayed as V1.2.0 and 12.
        RxAppTool.AppInfo appInfo = RxAppTool.getAppInfo(this);
        if (appInfo!=null){
            mSettingServiceCodeTv.setText("V"+appInfo.getVersionName());
            mSettingBuildCodeTv.setText(appInfo.getVersionCode()+"");
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    private void showGoWX(){

        String follow_message = getString(R.string.follow_message);
        // The string resource is a format pattern, and appWxName fills its placeholder. For
        // example, a pattern holding one %s and the name abc give that message with abc in its
        // place.
        follow_message = String.format(follow_message,appWxName);
        AlertDialog alertDialog1 =  new AlertDialog.Builder(this)
                .setTitle(getString(R.string.warm_tips))
                .setMessage(follow_message)
                .setNegativeButton(R.string.cancel,null)
                .setPositiveButton(R.string.go_wx, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Launch the WeChat main screen directly
                        try {
                            // The intent targets one fixed component by package and class name as
                            // a launcher entry, and NEW_TASK starts it in its own task. If no such
                            // activity exists, startActivity throws ActivityNotFoundException and
                            // the error toast below is shown instead.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            RxToast.error(AboutUsActivity.this,getString(R.string.no_wx_tip),Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog1.setCanceledOnTouchOutside(true);
        alertDialog1.show();
        // Button colours are set after show(), because the dialog's buttons are only set up once
        // it has been shown.
        alertDialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_black));
        alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void onCheckVersionNextGo() {

    }

    @Override
    public void showNONeedUpdateToast() {
        // The presenter calls this when the check finds that no newer version is needed.
        RxToast.showToast(getString(R.string.latest_version_tip));
    }

    @OnClick({R.id.m_terms_service_rlt, R.id.m_setting_about_us_rlt, R.id.m_setting_follow_us_rlt,R.id.m_check_update_rlt})
    public void onViewClicked(View view) {
        String url;
        Intent intent;
        Uri uri;
        switch (view.getId()) {
            case R.id.m_terms_service_rlt:
               // Both web rows append the same productCode query parameter to a base URL from
               // Constant, pass the result as the intent data, and set the boolean extra sample
               // for WebActivity.
               url = Constant.TERMS_SERVICE_URL+"?productCode=1001";
                intent = new Intent(this,WebActivity.class);
                uri = Uri.parse(url);
                intent.setData(uri);
                intent.putExtra("sample",true);
                startActivity(intent);
                break;
            case R.id.m_check_update_rlt:
                // The result comes back later through the CheckVersionNextGo callbacks registered
                // in setupPresenter, not as a return value.
                ckeckVersionPresenter.getLatestProductVersion();
                break;
            case R.id.m_setting_about_us_rlt:
                url = Constant.SETTING_ABOUT_US_URL+"?productCode=1001";
                intent = new Intent(this,WebActivity.class);
                uri = Uri.parse(url);
                intent.setData(uri);
                intent.putExtra("sample",true);
                startActivity(intent);
                break;
            case R.id.m_setting_follow_us_rlt:
                // The dialog is shown first and the copy runs straight after it, so the name is
                // copied whether or not the user confirms.
                showGoWX();
                RUtils.copyText(this,appWxName);
                break;
        }
    }
}
