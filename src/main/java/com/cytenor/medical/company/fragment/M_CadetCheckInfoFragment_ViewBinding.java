/*
 * Attaches the three views of the check-info layout (list, GIF view and refresh layout) to an
 * M_CadetCheckInfoFragment and clears them on unbind. Each lookup throws if its id is missing from
 * the source view or the view has another type. After unbind the target is null, so a second
 * unbind throws IllegalStateException.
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

public class M_CadetCheckInfoFragment_ViewBinding<T extends M_CadetCheckInfoFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public M_CadetCheckInfoFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mTrainRv = Utils.findRequiredViewAsType(source, R.id.m_train_rv, "field 'mTrainRv'", RecyclerView.class);
        target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
        target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTrainRv = null;
        target.gifview = null;
        target.mInfoSrfl = null;

        this.target = null;
    }
}
