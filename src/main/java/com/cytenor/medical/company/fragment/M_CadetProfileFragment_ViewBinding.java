/*
 * Connects M_CadetProfileFragment's tab strip and content frame to the inflated layout, and clears
 * both references on unbind; no click listeners are set here.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class M_CadetProfileFragment_ViewBinding<T extends M_CadetProfileFragment> implements Unbinder {
    protected T target;


    @UiThread
    public M_CadetProfileFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required, so a missing id or a different view type throws here.
        target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
        target.mProfileFl = Utils.findRequiredViewAsType(source, R.id.m_profile_fl, "field 'mProfileFl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tableLayout = null;
        target.mProfileFl = null;

        this.target = null;
    }
}
