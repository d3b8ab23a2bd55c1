/*
 * Binds and releases MyDepartmentActivity's two view fields. The constructor looks up the title
 * bar and the fragment container in the given source view and fails if either is missing or of the
 * wrong type. unbind nulls both fields and the target.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

/**
 * 我的科室
 */
public class MyDepartmentActivity_ViewBinding<T extends MyDepartmentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyDepartmentActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mMyDepartmentsTt = Utils.findRequiredViewAsType(source, R.id.m_my_departments_tt, "field 'mMyDepartmentsTt'", TemplateTitle.class);
        target.mMyDepartmentsContainerFl = Utils.findRequiredViewAsType(source, R.id.m_my_departments_container_fl, "field 'mMyDepartmentsContainerFl'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMyDepartmentsTt = null;
        target.mMyDepartmentsContainerFl = null;

        this.target = null;
    }
}
