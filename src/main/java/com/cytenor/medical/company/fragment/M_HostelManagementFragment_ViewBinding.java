/*
 * Finds the list, the no-data text view and the refresh layout by id and stores them in the hostel
 * fragment's fields; unbind sets them back to null.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_HostelManagementFragment_ViewBinding<T extends M_HostelManagementFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of the wrong type throws, and the message
     * names the field.
     */
    @UiThread
    public M_HostelManagementFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv,
                "field 'mProjectListRv'", RecyclerView.class);
        target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv,
                "field 'noDataTipsTv'", TextView.class);
        target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl,
                "field 'mProjectListSrfl'", SmartRefreshLayout.class);
    }

    /**
     * Nulls the three view fields and the target, so a second call throws instead of clearing
     * twice.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProjectListRv = null;
        target.noDataTipsTv = null;
        target.mProjectListSrfl = null;

        this.target = null;
    }
}
