/*
 * Looks up the rotation fragment's three views by id and assigns them to its fields, then clears
 * them again on unbind.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_DepartmentRotationFragment_ViewBinding<T extends M_DepartmentRotationFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of the wrong type throws, and the message
     * names the field.
     */
    @UiThread
    public M_DepartmentRotationFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTrainRv = Utils.findRequiredViewAsType(source, R.id.m_train_rv,
                "field 'mTrainRv'", RecyclerView.class);
        target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview,
                "field 'gifview'", GifImageView.class);
        target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl,
                "field 'mInfoSrfl'", SmartRefreshLayout.class);
    }

    /**
     * Nulls the view fields so the fragment drops its view references; a second call finds target
     * already null and throws.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTrainRv = null;
        target.gifview = null;
        target.mInfoSrfl = null;

        this.target = null;
    }
}
