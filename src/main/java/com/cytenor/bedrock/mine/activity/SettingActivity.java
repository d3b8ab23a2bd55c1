/*
 * Drives the user's settings screen. It reads boolean flags from SharedPreferencesHelper to label
 * each row, lets single-choice dialogs rewrite those flags, and reports and clears cached files.
 * It also handles signing out and closing the app. setupView collects the row views, setupClick
 * routes taps on seven of them to onClick, and setupData fills in the labels and the cache size.
 * Each preference dialog saves the chosen value and then calls the matching label method, so the
 * row text tracks the stored flag. Signing out starts in LogoutPresenter, and the session is only
 * cleared when the LogoutView callback logoutSuccess runs loginOut.
 */
package com.cytenor.bedrock.mine.activity;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.DataCleanManager;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.main.presenter.LogoutPresenter;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.mine.view.LogoutView;
import com.tencent.TIMManager;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener, LogoutView{
    public static final String TAG = SettingActivity.class.getSimpleName();

    private RelativeLayout rlt_setting_message;//通知显示设置
    private RelativeLayout m_BlackContacts_rlt;
    private RelativeLayout m_about_us_rlt;
    private RelativeLayout mSendMemoRemind;
    private RelativeLayout mShowBlackBroadImage;
    private RelativeLayout rlt_preview_show_text;
    private TextView download_file_tip;
    private TextView mQuitText;
    private TextView send_memo_remind_tip;
    private TextView black_broad_show_image_tip;
    private TextView preview_show_text_tip;
    private RelativeLayout clean_cache_rlt;
    private TextView clean_cache_text;
    public static DownloadManager manager;
    public static long refernece;
    private AlertDialog dialog;
    /**
     * Index preselected by selectMessageType. It lives only in this instance, so it falls back to
     * 0, the first option, whenever the activity is recreated.
     */
    int selectItem=0;
    private LogoutPresenter logoutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void setupPresenter() {
        logoutPresenter = new LogoutPresenter(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        rlt_setting_message = (RelativeLayout) findViewById(R.id.rlt_setting_message);
        download_file_tip = (TextView)findViewById(R.id.download_file_tip);
        mQuitText = (TextView)findViewById(R.id.setting_btn_quit);
        m_BlackContacts_rlt = (RelativeLayout)findViewById(R.id.m_BlackContacts_rlt);
        // When user.isOuter() is true the blacklist row is hidden. Every other row stays visible.
        if (GlobalData.getInstace().user.isOuter())
        {
            m_BlackContacts_rlt.setVisibility(View.GONE);
        }
        m_about_us_rlt = (RelativeLayout)findViewById(R.id.m_about_us_rlt);
        mShowBlackBroadImage = (RelativeLayout)findViewById(R.id.rlt_setting_black_broad_show_image);
        black_broad_show_image_tip = (TextView)findViewById(R.id.black_broad_show_image_tip);
        mSendMemoRemind = (RelativeLayout)findViewById(R.id.rlt_setting_send_memo_remind);
        send_memo_remind_tip = (TextView)findViewById(R.id.send_memo_remind_tip);
        preview_show_text_tip = (TextView) findViewById(R.id.preview_show_text_tip);
        rlt_preview_show_text = (RelativeLayout) findViewById(R.id.rlt_preview_show_text);
        clean_cache_rlt = (RelativeLayout)findViewById(R.id.rlt_clean_cache);
        clean_cache_text = (TextView) findViewById(R.id.clean_cache_text);
    }

    @Override
    protected void setupClick() {
        // Only these seven rows go through onClick. onBlackContacts and onGsmSetting are separate
        // public handlers that each take a View.
        m_about_us_rlt.setOnClickListener(this);
        rlt_setting_message.setOnClickListener(this);
        mSendMemoRemind.setOnClickListener(this);
        mShowBlackBroadImage.setOnClickListener(this);
        mQuitText.setOnClickListener(this);
        rlt_preview_show_text.setOnClickListener(this);
        clean_cache_rlt.setOnClickListener(this);
    }

    @Override
    protected void setupData() {
        // Relies on the views found in setupView. Each label method reads its flag with a default
        // of true, so a flag that was never saved shows the enabled wording.
        showCache();
        setGsm_tip();
        setSendmemoremindtip();
        setBlackbroadshowimage();
        setPreview_show_text();
    }

    /**
     * The size is recomputed on every call. cleanCache's confirm button calls this again, so the
     * label reflects the folders after cleaning.
     */
    private void showCache()
    {
        String cache = getAppCache();
        clean_cache_text.setText(cache);
    }

    /**
     * Reads "send_memo_remind", the same key sendMemoRemind writes. The two key strings must stay
     * identical or the label and the dialog drift apart.
     */
    public void setSendmemoremindtip()
    {
        Boolean is_show_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("send_memo_remind", true);
        if (is_show_tip == true)
            send_memo_remind_tip.setText("提醒");
        else
            send_memo_remind_tip.setText("不提醒");

    }

    /**
     * Reads "is_show_image", the key showBlackBroadImage writes. An unset key shows R.string.show.
     */
    public void setBlackbroadshowimage(){
        Boolean is_show_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("is_show_image", true);
        if (is_show_tip == true)
            black_broad_show_image_tip.setText(R.string.show);
        else
            black_broad_show_image_tip.setText(R.string.no_show);

    }

    /**
     * Reads "gsm_tip", the key onGsmSetting writes. True picks the literal label and false picks
     * R.string.gsm_no_tip.
     */
    public void setGsm_tip(){
        Boolean gsm_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("gsm_tip", true);
        if (gsm_tip ==true)
            download_file_tip.setText("提示");
        else
            download_file_tip.setText(R.string.gsm_no_tip);
    }

    /**
     * Reads "preview_show_text", the key previewShowText writes.
     */
    public void setPreview_show_text(){
        Boolean preview_show_text = (Boolean) SharedPreferencesHelper.getInstance().getData("preview_show_text", true);
        if (preview_show_text ==true)
            preview_show_text_tip.setText(R.string.show);
        else
            preview_show_text_tip.setText(R.string.no_show);
    }


    @Override
    public void back(View view) {
        finish();
    }

    public void onBlackContacts(View view) {
        Intent intent = new Intent(this, BlackContactsListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.m_about_us_rlt:
                switchToActivity("20", null);
                break;
            case R.id.rlt_clean_cache:
                cleanCache();
                break;
            case R.id.rlt_preview_show_text:
                previewShowText();
                break;
            case R.id.rlt_setting_black_broad_show_image:
                showBlackBroadImage();
                break;
            case R.id.rlt_setting_message:
                selectMessageType();
                break;
            case R.id.rlt_setting_send_memo_remind:
                sendMemoRemind();/*记事发布提醒*/
                break;
            case R.id.setting_btn_quit:
                // Builds a two-item sheet. The first item leads to onQuitAccount and the second to
                // closeApp, and each of those shows its own confirmation dialog before acting.
                ActionSheetDialog dialog = new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem(getString(R.string.quit_account), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                onQuitAccount();
                            }
                        })
                        .addSheetItem(getString(R.string.close_app), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                closeApp();
                            }
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                dialog.show();
                break;
        }
    }

    private void selectMessageType() {
        // Cases 0 to 2 all fall through to default, so any choice stores its index in selectItem,
        // toasts that index and dismisses. Nothing is written to preferences. For example, picking
        // the second option sets selectItem to 1, so the next opening preselects it.
        AlertDialog selectDialog = new AlertDialog.Builder(this).setSingleChoiceItems(new String[]{"全部", "与我相关", "不通知"}, selectItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which)
                {
                    case 0:

                    case 1:

                    case 2:

                    default:
                        selectItem=which;
                        Toast.makeText(SettingActivity.this,which+"",Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                }
            }
        })
                .setCancelable(true)
                .create();
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.show();
    }

    private void cleanCache() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.is_clean_cache)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the photo folder and the current user's file folder under
                        // external storage. These are the same two paths that getAppCache measures
                        // alongside the external cache dir.
                        DataCleanManager.cleanApplicationData(SettingActivity.this, Environment.getExternalStorageDirectory().getPath()+ "/anterroom/photo",
                                Environment.getExternalStorageDirectory().getPath()+ "/anterroom/file/"+GlobalData.getInstace().user.getId());
                        showCache();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The button colors are set only after show(), because AlertDialog creates its buttons
        // when it is shown and getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.font_black));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blue));

    }

    /**
     * Adds up the sizes of the external cache dir, the photo folder and the user's file folder,
     * then formats the total with DataCleanManager.getFormatSize. If any step throws, the
     * exception is printed and whatever was summed so far is formatted, which is 0 if the first
     * call fails.
     */
    private String getAppCache() {
        long cacheSize = 0;
        try
        {
            File imgCacheDir = new File(Environment.getExternalStorageDirectory().getPath()+ "/anterroom/photo");
            File fileCacheDir = new File(Environment.getExternalStorageDirectory().getPath()+ "/anterroom/file/"+GlobalData.getInstace().user.getId());
            File systemCacheDir = getApplicationContext().getExternalCacheDir();
            cacheSize = DataCleanManager.getFolderSize(systemCacheDir);
            cacheSize+= DataCleanManager.getFolderSize(imgCacheDir);
            cacheSize += DataCleanManager.getFolderSize(fileCacheDir);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return DataCleanManager.getFormatSize(cacheSize);
    }
    /**
     * 预览显示文字内容
     */
    private void previewShowText(){
        // Maps the stored flag to the preselected row. True or unset gives row 0, which shows
        // text, and false gives row 1.
        Boolean send_memo_remind = (Boolean) SharedPreferencesHelper.getInstance().getData("preview_show_text", true);
        int selectItem = 0;
        if(false == send_memo_remind)
        {
            selectItem = 1;
        }
        AlertDialog settingdialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(new String[]{getString(R.string.show), getString(R.string.no_show)}, selectItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Case 1 falls through to default, which only breaks, so the outcome is
                        // the same as a break after the save.
                        switch (which) {
                            case 0:
                                SharedPreferencesHelper.getInstance().saveData("preview_show_text", true);
                                break;
                            case 1:
                                SharedPreferencesHelper.getInstance().saveData("preview_show_text", false);
                            default:
                                break;
                        }
                        // Refreshes the row label from the value just saved, before the dialog is
                        // dismissed.
                        setPreview_show_text();
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        settingdialog.setCanceledOnTouchOutside(true);
        settingdialog.show();
    }

    private void sendMemoRemind() {
        Boolean send_memo_remind = (Boolean) SharedPreferencesHelper.getInstance().getData("send_memo_remind", true);
        int selectItem = 0;
        // Same mapping as the preview dialog: a stored false preselects the second option and
        // anything else the first.
        if(false == send_memo_remind)
        {
            selectItem = 1;
        }
        AlertDialog settingdialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(new String[]{"提醒", "不提醒"}, selectItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                SharedPreferencesHelper.getInstance().saveData("send_memo_remind", true);
                                break;
                            case 1:
                                SharedPreferencesHelper.getInstance().saveData("send_memo_remind", false);
                            default:
                                break;
                        }
                        // Keeps the label in step with the "send_memo_remind" value written just
                        // above.
                        setSendmemoremindtip();
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        settingdialog.setCanceledOnTouchOutside(true);
        settingdialog.show();
    }

    /**
     * 预览显示黑板报图片设置
     */
    private void showBlackBroadImage() {
        Boolean is_show_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("is_show_image", true);
        int selectItem = 0;
        // Unset or true preselects R.string.show, and false preselects R.string.no_show.
        if(false == is_show_tip)
        {
            selectItem = 1;
        }
        AlertDialog settingdialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(new String[]{getString(R.string.show), getString(R.string.no_show)}, selectItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                SharedPreferencesHelper.getInstance().saveData("is_show_image", true);
                                break;
                            case 1:
                                SharedPreferencesHelper.getInstance().saveData("is_show_image", false);
                            default:
                                break;
                        }
                        // Relabels the black-board image row from the freshly saved
                        // "is_show_image" flag.
                        setBlackbroadshowimage();
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        settingdialog.setCanceledOnTouchOutside(true);
        settingdialog.show();
    }

    private void closeApp() {
        // 退出app
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.whether_close_app)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On SDK levels above 7 the home screen is brought forward first, then
                        // this process is killed and System.exit is called. Otherwise
                        // ActivityManager.restartPackage is asked to stop the package.
                        if (Build.VERSION.SDK_INT > 7)
                        {
                            Intent i=new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                            android.os.Process.killProcess(android.os.Process.myPid()); //获取PID
                            System.exit(0);   //常规java、c#的标准退出法
                        } else {
                            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                            manager.restartPackage(getPackageName());
                        }
                    }
                })
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void onQuitAccount() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.warm_tips))
                .setMessage(R.string.whether_quit_account)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // This only starts the logout request. Global state and the chat session
                        // are cleared later, in loginOut, which runs from the LogoutView callback
                        // logoutSuccess.
                        logoutPresenter.userLogout();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create();
        dialog.show();
    }

    private void loginOut() {
        // Clears the global user data and signs out of TIMManager before navigating, so the next
        // screen starts with no session.
        GlobalData.getInstace().resetUserLogInfo();
        TIMManager.getInstance().logout();

        Intent intent = new Intent();
        // The flags and the "loginout" extra go to switchToActivity with code "01". When they are
        // applied to the start, CLEAR_TASK removes every activity in the task, so back cannot
        // return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("loginout", true);
        switchToActivity("01", intent);
    }

    /**
     * Works like the other preference dialogs. A stored false preselects the second option, and a
     * tap saves "gsm_tip", refreshes the label through setGsm_tip and dismisses.
     */
    public void onGsmSetting(View view) {
        Boolean gsm_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("gsm_tip", true);
        int selectItem = 0;
        if(!gsm_tip)
        {
            selectItem = 1;
        }
        AlertDialog settingdialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(new String[]{"提示", getString(R.string.gsm_no_tip)}, selectItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                SharedPreferencesHelper.getInstance().saveData("gsm_tip", true);
                                break;
                            case 1:
                                SharedPreferencesHelper.getInstance().saveData("gsm_tip", false);
                            default:
                                break;
                        }
                        setGsm_tip();
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        settingdialog.setCanceledOnTouchOutside(true);
        settingdialog.show();
    }

    @Override
    public void logoutSuccess() {
        loginOut();
    }
}
