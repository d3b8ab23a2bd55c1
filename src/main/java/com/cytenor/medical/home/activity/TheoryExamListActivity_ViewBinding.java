/*
 * Binds TheoryExamListActivity's RecyclerView and SmartRefreshLayout fields by id from the source
 * view. findRequiredViewAsType reports an error naming the field if a view is missing. unbind sets
 * those fields and the target to null, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TheoryExamListActivity_ViewBinding<T extends TheoryExamListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TheoryExamListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.theoryExamRv = Utils.findRequiredViewAsType(source, R.id.theory_exam_rv, "field 'theoryExamRv'", RecyclerView.class);
        target.mCheckCreditListSrfl = Utils.findRequiredViewAsType(source, R.id.m_check_credit_list_srfl, "field 'mCheckCreditListSrfl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.theoryExamRv = null;
        target.mCheckCreditListSrfl = null;

        this.target = null;
    }
}
