package com.cytenor.bedrock.chat.avcontroller;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tencent.av.sdk.AVCallback;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;

/**
 * Holds the app's one audio/video SDK context. The application makes it (initQavsdk), login sets
 * the account and starts the context, logout stops it; live rooms are entered through
 * getAVContext.
 */
public class QavsdkControl {
    private static final String TAG = "QavsdkControl";

    private static QavsdkControl instance;

    private Context mContext;
    private AVContext mAVContext;
    private AVRoomMulti mAvRoomMulti;
    /**
     * The view the live screen shows the room's video in.
     */
    private View mAvView;

    private int mAppId;
    private String mAccountType;
    private String mIdentifier;
    private String mUserSig;

    private QavsdkControl(Context context) {
        mContext = context;
    }

    public static void initQavsdk(Context context) {
        if (instance == null) {
            instance = new QavsdkControl(context.getApplicationContext());
        } else {
            instance.mContext = context.getApplicationContext();
        }
    }

    /**
     * Never null: before initQavsdk the control exists without a context and startContext does
     * nothing, so logout can always stop it.
     */
    public static QavsdkControl getInstance() {
        if (instance == null) {
            instance = new QavsdkControl(null);
        }
        return instance;
    }

    public void setAvConfig(int appId, String accountType, String identifier, String userSig) {
        mAppId = appId;
        mAccountType = accountType;
        mIdentifier = identifier;
        mUserSig = userSig;
    }

    /**
     * Creates and starts the SDK context for the account set by setAvConfig; a context already
     * there is kept.
     */
    public void startContext() {
        if (mContext == null || mAVContext != null) {
            return;
        }
        AVContext.StartParam param = new AVContext.StartParam();
        param.sdkAppId = mAppId;
        param.accountType = mAccountType;
        param.appIdAt3rd = String.valueOf(mAppId);
        param.identifier = mIdentifier;
        param.userSig = mUserSig;
        mAVContext = AVContext.createInstance(mContext);
        mAVContext.start(param, new AVCallback() {
            @Override
            public void onComplete(int result, String errorInfo) {
                if (result != 0) {
                    Log.e(TAG, "start context failed: " + result + " " + errorInfo);
                    stopContext();
                }
            }
        });
    }

    public void stopContext() {
        if (mAVContext != null) {
            mAVContext.stop();
            mAVContext.destroy();
            mAVContext = null;
        }
        mAvRoomMulti = null;
        mAvView = null;
    }

    public AVContext getAVContext() {
        return mAVContext;
    }

    public void setAvRoomMulti(AVRoomMulti avRoomMulti) {
        mAvRoomMulti = avRoomMulti;
    }

    public void initAvUILayer(Context context, View avView) {
        mAvView = avView;
    }
}
