/*
 * Sets up app-wide services when the app starts and keeps a few global handles. onCreate starts
 * the utility, HTTP, fragment, push, preference and gallery libraries in order, stores the static
 * instance and base context, and makes itself the handler for uncaught exceptions. The IM and
 * audio/video SDKs start only in the main process. On a crash it shows a toast, logs out of IM,
 * starts the launch activity and kills the process. getResources pins the font scale to the
 * default, and getProxy hands out one lazily built video cache proxy.
 */
package com.cytenor.bedrock.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.cytenor.bedrock.chat.avcontroller.QavsdkControl;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.loader.GlideImageLoader;
import com.cytenor.bedrock.common.loader.GlidePauseOnScrollListener;
import com.cytenor.bedrock.common.util.SDKHelper;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.tencent.TIMBaseApplication;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.vondear.rxtools.RxLogTool;
import com.vondear.rxtools.RxProcessTool;
import com.vondear.rxtools.RxTool;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.yokeyword.fragmentation.Fragmentation;

public class MyApplication extends TIMBaseApplication implements Thread.UncaughtExceptionHandler {

    private static final String TAG = MyApplication.class.getSimpleName();
    /**
     * Both statics stay null until onCreate assigns them, so getInstance and getContext can't be
     * used before then, for example from attachBaseContext.
     */
    private static MyApplication instance;
    private static Context context;
    public Handler globalHandler = null;
    public static Map<String,Map> verifyTimeMaps = new HashMap<>();
    private HttpProxyCacheServer proxy;   //视频播放  代理缓存
    private SDKHelper helper = new SDKHelper();

    public static ArrayList<Activity> activityList = new ArrayList<>();
    public static MyApplication getInstance() {
        return instance;
    }
    public static Context getContext() {
        return context;
    }

    /**
     * The first call builds the proxy and stores it on the application, and later calls return
     * that same object. Because of the cast, the given context must belong to this app.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
         MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    ImageLoader imageLoader;

    /**
     * Null until some screen assigns it. LiveApplyActivity's presenter callbacks run on the
     * activity stored here and finish it.
     */
    public BaseActivity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();

        RxTool.init(this);

        RxLogTool.init(this);

        EasyHttp.init(this);
        EasyHttp.getInstance().debug(RxProcessTool.getForegroundProcessName(this));

        Fragmentation.builder()
                // 显示悬浮球 ; 其他Mode:SHAKE: 摇一摇唤出   NONE：隐藏
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .install();

        // From here on, an exception left uncaught on any thread goes to uncaughtException below
        // instead of the platform default.
        Thread.setDefaultUncaughtExceptionHandler(this);

        instance = this;
        context = getBaseContext();
        globalHandler = new Handler();

        // This must come after instance is set, because setupSDK passes getInstance() to the
        // helper.
        setupSDK();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());

        SharedPreferencesHelper.init(instance);
        imageLoader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        CoreConfig coreConfig = new CoreConfig.Builder(instance, imageLoader, ThemeConfig.ANTEROOM)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false)
                .build();
        GalleryFinal.init(coreConfig);

        MessageEventHelper.getInstance().reset();
        // onCreate runs once in each process of the app, so this check limits the IM and
        // audio/video SDKs to the main process.
        if (MsfSdkUtils.isMainProcess(this)) {
                //im sdk 初始化
            TIMManager.getInstance().init(this);

            QavsdkControl.initQavsdk(this);

            //非魅族、小米、华为机型设置离线推送回调
            String vendor = Build.MANUFACTURER;
            // Lowercasing with Locale.ENGLISH keeps the match independent of the device language.
            // Devices from the three named makers get no offline push listener; all others get an
            // empty one.
            if (!vendor.toLowerCase(Locale.ENGLISH).contains("meizu")
                    && !vendor.toLowerCase(Locale.ENGLISH).contains("xiaomi")
                    && !vendor.toLowerCase(Locale.ENGLISH).contains("huawei")) {
                TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                     public void handleNotification(TIMOfflinePushNotification notification) {
                     }
                });
            }
        }
    }

    private void setupSDK() {
        helper.init(MyApplication.getInstance());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in secondary dex files load when onCreate
        // first uses them.
        MultiDex.install(this);
    }

    public void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * 新建
    */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    /**崩溃的时候调用的方法*/
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //捕获异常，启动新的Activity
        // The toast gets a looper thread of its own, as the crashed thread may have none.
        new Thread() {
            @Override
            public void run() {
                // The new thread has no looper, and a Toast needs one. loop() then keeps the
                // thread serving the toast until the process is killed below.
                Looper.prepare();
                Toast.makeText(getApplicationContext(), "很抱歉，程序异常，请重新登录！", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        // Logout and relaunch are issued first, because exit kills the process as soon as
        // startActivity returns.
        TIMManager.getInstance().logout();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        MyApplication.getInstance().exit();
    }

    /**
     * 系统配置改变时回调
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Calling getResources here resets a non-default font scale before the superclass handles
        // the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 这里保证了app字体标准不受系统字体大小影响
     * 避免了系统调整字体大小对app字体效果的影响
     * @return Resource
     */
    @Override
    public Resources getResources() {
        Resources res =  super.getResources();
        // Any scale other than exactly 1.0 is undone. With a system setting of 1.3, the resources
        // are updated with a default Configuration whose fontScale is 1, so text keeps its
        // standard size.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    PauseOnScrollListener pauseOnScrollListener = null;
}
