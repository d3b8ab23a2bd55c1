/*
 * Checks whether a newer app version is published, shows an update dialog and downloads the new
 * APK through the system DownloadManager, then opens the installer when the download-complete
 * broadcast arrives. getLatestProductVersion hands this presenter to the login model as listener,
 * which answers through onCheckVersionSuccess or onError. setActivity must be called before a
 * result arrives, because the version lookup, the dialog and the download all use that activity.
 * Apart from the early return for a destroyed activity, each path ends by calling the
 * CheckVersionNextGo callback, if one is set, either at once or when a dialog button is pressed.
 * The static manager and refernece fields carry the download from updateVersion to
 * DownloadCompleteReceiver.
 */
package com.cytenor.bedrock.main.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.listener.OnCheckVersionListener;
import com.cytenor.bedrock.main.model.LoginModel;
import com.cytenor.bedrock.main.model.LoginModelImpl;
import com.cytenor.bedrock.main.widget.NewVersonDialog;
import com.vondear.rxtools.RxAppTool;
import com.vondear.rxtools.RxFileTool;
import com.vondear.rxtools.view.RxToast;

import java.io.File;

public class CkeckVersionPresenter extends BasePresenter implements OnCheckVersionListener {
   private LoginModel loginModel = new LoginModelImpl();
   /**
    * Optional continuation callback; every use is null-checked, so when it is unset nothing is
    * notified.
    */
   private CheckVersionNextGo checkVersionNextGo;

    public CheckVersionNextGo getCheckVersionNextGo() {
        return checkVersionNextGo;
    }

    public void setCheckVersionNextGo(CheckVersionNextGo checkVersionNextGo) {
        this.checkVersionNextGo = checkVersionNextGo;
    }

    public CkeckVersionPresenter(BaseView baseView) {
        super(baseView);
    }

    /**
     * Asynchronous: the result comes back later through onCheckVersionSuccess or onError on this
     * presenter.
     */
    public void getLatestProductVersion() {
        loginModel.getLatestProductVersion(this);
    }

    @Override
    public void onError(String errorInfo) {
        super.onError(errorInfo);
        // A failed check does not block the caller; the flow continues as if no update were
        // needed, without the no-update toast.
        if(checkVersionNextGo!=null)
            checkVersionNextGo.onCheckVersionNextGo();
    }

    /**
     * Kept as a field so the button listeners can dismiss it; each shown update replaces it with a
     * new dialog.
     */
    private Dialog dialog;
    private BaseActivity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckVersionSuccess(int IsForceUpdate,final String apkurl, final String newVersion, String update_introduction) {
        // The result can arrive after the activity is gone, and inflating or showing a dialog then
        // is avoided; this return skips the CheckVersionNextGo callback.
        if (activity.isDestroyed()) {
            return;
        }
        if(newVersion != null){
            String current_version = RxAppTool.getAppInfo(activity).getVersionName();
            String[] current_versioncodes = current_version.split("\\.");
            String[] newVersions = newVersion.split("\\.");
            String endVeriosn = null;
            if(newVersions.length > 2) {
                endVeriosn = newVersions[2];
            }
            Boolean update = false;
            // Three-part names are compared numerically part by part, e.g. current 1.2.3 against
            // new 1.3.0 gives an equal major and 2 < 3, so update; current 1.10.0 against 1.9.9
            // gives 10 > 9, so no update. Every part must parse as an integer and the current name
            // needs three parts, or parseInt or the array index throws.
            if(newVersions.length == 3) {
                if (Integer.parseInt(current_versioncodes[0]) < Integer.parseInt(newVersions[0])){
                    update = true;
                }else if(Integer.parseInt(current_versioncodes[0]) == Integer.parseInt(newVersions[0])){
                    if(Integer.parseInt(current_versioncodes[1]) < Integer.parseInt(newVersions[1])){
                        update = true;
                    }else if(Integer.parseInt(current_versioncodes[1]) == Integer.parseInt(newVersions[1])){
                        if(Integer.parseInt(current_versioncodes[2]) < Integer.parseInt(newVersions[2])){
                            update = true;
                        }
                    }
                }
            }

            if(newVersions.length == 4) {
                if(Integer.parseInt(newVersions[3])>RxAppTool.getAppInfo(activity).getVersionCode()) {
                    update = true;
                }
            }

           if(update) {
               View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_version, null);
               ImageButton imgBtn_close = view.findViewById(R.id.close);
               TextView tv_current_version = view.findViewById(R.id.current_version);
               TextView tv_new_version = view.findViewById(R.id.new_version);
               TextView tv_update_introduction = view.findViewById(R.id.update_introduction);
               Button m_update_button = view.findViewById(R.id.m_update_button);

               tv_current_version.setText("当前：" + current_version);
               tv_new_version.setText("V" + newVersion);
               tv_update_introduction.setText(update_introduction);//从网络请求获取

               // Neither back nor a tap outside closes it, so the user has to use one of the
               // dialog's buttons.
               dialog = new NewVersonDialog(activity);
               dialog.setContentView(view);
               dialog.setCancelable(false);//设置回退键无效
               dialog.setCanceledOnTouchOutside(false);//设置触碰屏幕外无效
               dialog.show();

               m_update_button.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // The download starts only for a non-empty URL, but the callback and
                       // dismissal happen either way.
                       if (apkurl != null && apkurl.length() > 0) {
                           updateVersion(newVersion, apkurl);
                       }
                       if(checkVersionNextGo != null)
                           checkVersionNextGo.onCheckVersionNextGo();
                       dialog.dismiss();
                   }
               });
               // A value of exactly 1 hides the close button, leaving the update button as the
               // only way out; any other value lets the user close and continue without
               // downloading.
               if(IsForceUpdate == 1) {
                   imgBtn_close.setVisibility(View.GONE);
               } else {
                   imgBtn_close.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           dialog.dismiss();
                           if(checkVersionNextGo != null)
                               checkVersionNextGo.onCheckVersionNextGo();
                       }
                   });
               }


           } else {
               // Already up to date: continue the flow and let the caller show the no-update
               // message.
               if(checkVersionNextGo != null) {
                   checkVersionNextGo.onCheckVersionNextGo();
                   checkVersionNextGo.showNONeedUpdateToast();
               }
           }
        } else{
            // No version was returned, so the flow continues without a toast.
            if(checkVersionNextGo != null)
                checkVersionNextGo.onCheckVersionNextGo();
        }
    }

    public void updateVersion(String newVersion, String downurl) {
        String[] appnames = downurl.split("/");
        String appName = "he1ju_V" + newVersion + ".apk";
        for (String string : appnames) {
            if (string.contains("apk")) {
                appName = string;
                break;
            }
        }

        downurl = downurl.replace(appName, Uri.encode(appName));

        // Stored statically so the receiver can later resolve the finished download.
        manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(downurl));
        // Only Wi-Fi is allowed, so on mobile data the download waits until Wi-Fi is available.
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI); // 设置允许使用的网络类型，这里只允许wifi
        down.setShowRunningNotification(true);
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        down.setDescription(activity.getString(R.string.new_version_downloading)); // 设置下载中通知栏提示的介绍
        //设置文件类型，可以在下载结束后自动打开该文件
        down.allowScanningByMediaScanner();
        down.setMimeType("application/vnd.android.package-archive");
        down.setVisibleInDownloadsUi(true);
        // Without mounted external storage nothing is enqueued and refernece keeps its earlier
        // value.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        appName); //存储在外储下载目录下
                refernece = manager.enqueue(down);
            } catch (Exception e) {
                e.printStackTrace();
                RxToast.showToast(activity.getString(R.string.open_permission_storage));
                int hasStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {//未授权，进行授权
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }

        }
        Log.i("refernece", "" +refernece);
    }

    /**
     * Only one download is tracked; each enqueue overwrites the id.
     */
    public static DownloadManager manager;
    public static long refernece;

    /**
     * Reacts to download-complete broadcasts; a missing id extra yields -1, which matches no
     * enqueued download.
     */
    public static class DownloadCompleteReceiver extends BroadcastReceiver {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context context, Intent intent) {
            /**
             * get the id of the finished download; if it is the id of our download,
             * then install it
             **/
            long myDwonloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.i("myDwonloadID", "" + myDwonloadID);

            // Downloads other than the last one enqueued here are ignored.
            if (refernece == myDwonloadID) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                Uri downloadFileUri = manager.getUriForDownloadedFile(refernece);
                if (downloadFileUri != null) {
                    // The content URI is turned into a file path and then into a shareable file
                    // URI. FLAG_GRANT_READ_URI_PERMISSION lets the installer read it, and
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // Activity.
                    install.setDataAndType(RxFileTool.getUriForFile(MyApplication.getInstance(),new File(RUtils.getPath(context, downloadFileUri))), "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(install);
                } else {
                    // A null URI means the download did not produce a file to install.
                    Toast.makeText(context, R.string.no_download_file, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Lets the caller continue its own flow after the check and show its own no-update message.
     */
    public interface CheckVersionNextGo{
        void onCheckVersionNextGo();
        void showNONeedUpdateToast();
    }
}
