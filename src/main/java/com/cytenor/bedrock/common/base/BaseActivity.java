/*
 * Base screen for the app's activities. onCreate records the activity as the application's current
 * one and styles the status bar. It then calls the six abstract setup hooks in a fixed order, so
 * the layout exists before views are found and the presenter exists before data loads. Its
 * BaseView side shows a loading tip dialog, and navigation resolves an action name to a class
 * through BundleGroupDelegate. Resume and pause track whether the screen is in front, and resume
 * hides the soft keyboard.
 */
package com.cytenor.bedrock.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.framework.BundleGroupDelegate;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.main.widget.RBLUITipDialog;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.view.RxToast;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends SwipeBackActivity implements BaseView {

    /**
     * getClass() gives the concrete subclass, so each screen logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();

    public ImmersionBar mImmersionBar;
    /**
     * This is computed once, when the class loads, from the external storage path plus the
     * configured photo folder.
     */
    public static String PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath() + "/" + Constant.MEDICAL_PHOTO_PATH;

    /**
     * isDestroyed reads this only below API 17, where Activity.isDestroyed does not exist.
     */
    private boolean mIsDestoryed = false;
    private RBLUITipDialog rbluiTipDialog;
    /**
     * This stops the no-argument showProgressDialog from stacking dialogs until hideProgressDialog
     * clears it.
     */
    private boolean isShowLoadingDialog = false;
    private static boolean isMiUi = false;
    protected abstract void setContentView();

    protected abstract void setupIntent();

    protected abstract void setupPresenter();

    protected abstract void setupView();

    protected abstract void setupClick();

    protected abstract void setupData();

    public void showTitle() {}

    public void hideTitle() {}

    private boolean isFront = false;

    private BundleGroupDelegate mBundleGroupDelegate = new BundleGroupDelegate();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume sets this again, so it follows the most recently created or resumed screen.
        MyApplication.getInstance().currentActivity = this;
        // This must exist before setStatusBar, which subclasses may override and which uses it.
        mImmersionBar = ImmersionBar.with(this);
        setStatusBar();
        // The order is fixed: content view, intent, presenter, view, click handlers, then data.
        setContentView();
        setupIntent();
        setupPresenter();
        setupView();
        setupClick();
        setupData();
    }

    /**
     * The status bar is white with dark icons, and keyboardEnable lets ImmersionBar adjust the
     * layout for the soft keyboard.
     */
    public void setStatusBar(){
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.bg_common_white)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * The public void (View) signature lets a layout's onClick attribute call this. The keyboard
     * is hidden before finishing.
     */
    public void back(View view){
        RxKeyboardTool.hideSoftInput(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestoryed = true;
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }


    /**
     * When the delegate returns a null or empty class name, nothing starts. A null intent is
     * replaced with a new one; a passed intent has its target class overwritten.
     */
    public void switchToActivity(String actionName, Intent intent) {
        String targetClazz = mBundleGroupDelegate.getActivity(actionName);
        if (!RxDataTool.isNullString(targetClazz)) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClassName(getBaseContext(), targetClazz);
            startActivity(intent);
        }
    }

    public void switchToActivityForResult(String actionName, Intent intent, int requestCode) {
        String targetClazz = mBundleGroupDelegate.getActivity(actionName);
        if (!RxDataTool.isNullString(targetClazz)) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClassName(getBaseContext(), targetClazz);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        RxKeyboardTool.hideSoftInput(this);
        MyApplication.getInstance().currentActivity = this;
        // This runs after the RxKeyboardTool call, so the window-token hide also covers the
        // focused view.
        hideMsgInputKeyboard();
    }

    @Override
    protected void onPause() {
        isFront = false;
        super.onPause();
    }

    /**
     * Returns null when there is no "Params" extra, and throws JSONException when the string is
     * not valid JSON.
     */
    public JSONObject getExtra() throws JSONException {
        JSONObject object = null;
        if (getIntent().hasExtra("Params")) {
            object = new JSONObject(getIntent().getStringExtra("Params"));
        }
        return object;
    }

    @Override
    public void showErrorToast(String info) {
        RxToast.error(info);
    }

    @Override
    public void showProgressDialog() {
        // Only the first call before a hide builds a dialog; later calls just keep the flag set.
        if (isShowLoadingDialog == false) {
            rbluiTipDialog = new RBLUITipDialog.Builder(this)
                    .setIconType(RBLUITipDialog.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
            rbluiTipDialog.show();
        }
        isShowLoadingDialog = true;
    }

    /**
     * Unlike the no-argument form, this neither checks nor sets isShowLoadingDialog. It replaces
     * any showing dialog with one carrying the new message.
     */
    public void showProgressDialog(String message) {
            if (rbluiTipDialog != null && rbluiTipDialog.isShowing()) {
                rbluiTipDialog.dismiss();
            }
            rbluiTipDialog = new RBLUITipDialog.Builder(this)
                    .setIconType(RBLUITipDialog.ICON_TYPE_LOADING)
                    .setTipWord(message)
                    .create();
            rbluiTipDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Once destroyed, neither the dialog nor the flag is touched.
        if (isDestroyed() == false) {
            if (rbluiTipDialog != null && rbluiTipDialog.isShowing()) {
                rbluiTipDialog.dismiss();
            }
            isShowLoadingDialog = false;
        }
    }

    @Override
    public void onFail() {
        hideProgressDialog();
    }

    @Override
    public void onFinish() {
        hideProgressDialog();
    }

    public void hideMsgInputKeyboard() {
        int status = getWindow().getAttributes().softInputMode;
        // The token comes from the focused view, so nothing happens without focus or when the
        // window already requests a hidden keyboard.
        if (status != LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean isDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return mIsDestoryed;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This marks the screen as in front as soon as a result arrives, before onResume runs.
        isFront = true;
        super.onActivityResult(requestCode, resultCode, data);
    }

}
