/*
 * Fragment counterpart of BaseActivity. onCreate builds the navigation delegate, and
 * onActivityCreated runs four setup hooks, with no content-view or intent step. Dialog calls
 * forward to the host, which must be a BaseActivity for the casts to work. They are skipped when
 * the fragment is detached or the host is destroyed. isHide follows resume, pause and hide
 * changes, and each resume resets the message notifier.
 */
package com.cytenor.bedrock.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.framework.BundleGroupDelegate;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseFragment extends SwipeBackFragment implements BaseView {

    protected abstract void setupPresenter();

    protected abstract void setupView();

    protected abstract void setupClick();

    protected abstract void setupData();

    /**
     * This is created in onCreate, so the switch methods work only after that callback.
     */
    private BundleGroupDelegate mBundleGroupDelegate;
    /**
     * 当前页面是否隐藏
     */
    private boolean isHide = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundleGroupDelegate = new BundleGroupDelegate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These hooks run once the host activity's onCreate has finished.
        setupPresenter();
        setupView();
        setupClick();
        setupData();
    }

    public void switchToActivity(String actionName, Intent intent) {
        String targetClazz = mBundleGroupDelegate.getActivity(actionName);
        if (!RxDataTool.isNullString(targetClazz)) {
            if (intent == null) {
                intent = new Intent();
            }
            // getActivity must be non-null here, because the host's base context sets the target
            // class.
            intent.setClassName(getActivity().getBaseContext(), targetClazz);
            startActivity(intent);
        }
    }

    public void switchToActivityForResult(String actionName, Intent intent, int requestCode) {
        String targetClazz = mBundleGroupDelegate.getActivity(actionName);
        if (!RxDataTool.isNullString(targetClazz)) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.setClassName(getActivity().getBaseContext(), targetClazz);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onResume() {
        // The notifier is reset before the page counts as visible and before the superclass resume
        // runs.
        MessageEventHelper.getInstance().getrNotifier().reset();
        isHide = false;
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isHide = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        isHide = true;
        super.onPause();
    }

    @Override
    public void showErrorToast(String info) {
        RxToast.error(info);
    }

    @Override
    public void showProgressDialog() {
        // A detached fragment or a destroyed host makes this a silent no-op.
        if (getActivity() == null || ((BaseActivity) getActivity()).isDestroyed() == true) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    public void showProgressDialog(String message) {
        if (getActivity() == null || ((BaseActivity) getActivity()).isDestroyed() == true) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog(message);
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null || ((BaseActivity) getActivity()).isDestroyed() == true) {
            return;
        }
        ((BaseActivity) getActivity()).hideProgressDialog();
    }

    @Override
    public void onFail() {
        hideProgressDialog();
    }

    @Override
    public void onFinish() {
        hideProgressDialog();
    }
}
