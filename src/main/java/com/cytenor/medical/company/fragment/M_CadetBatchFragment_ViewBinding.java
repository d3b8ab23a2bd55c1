/*
 * Attaches the views of an M_CadetBatchFragment layout to the fragment's fields for ButterKnife,
 * and clears them again. The constructor fills the list, refresh layout and empty-text fields from
 * the given root view. unbind sets those fields back to null and drops the target, so it can be
 * called only once.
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

public class M_CadetBatchFragment_ViewBinding<T extends M_CadetBatchFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public M_CadetBatchFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type, so the
        // layout must hold all three views.
        target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
        target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
        target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProjectListRv = null;
        target.mProjectListSrfl = null;
        target.noDataTipsTv = null;

        this.target = null;
    }
}
