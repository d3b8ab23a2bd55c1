/*
 * Attaches the eight views of the application list layout to an M_CadetDepartmentApplyFragment and
 * clears them on unbind. These are the search bar and its input, cancel text and input row, plus
 * the GIF view, list, refresh layout and empty-list text. Each lookup throws if its id is missing
 * from the source view or the view has another type, so the layout must contain all eight. unbind
 * nulls every field it set and then the target, which makes a second call throw
 * IllegalStateException. The header views are inflated separately by the fragment, not bound here.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_CadetDepartmentApplyFragment_ViewBinding<T extends M_CadetDepartmentApplyFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public M_CadetDepartmentApplyFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
        target.mCancelText = Utils.findRequiredViewAsType(source, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
        target.mEtSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_et_search_llt, "field 'mEtSearchLlt'", LinearLayout.class);
        target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
        target.mTrainRv = Utils.findRequiredViewAsType(source, R.id.m_train_rv, "field 'mTrainRv'", RecyclerView.class);
        target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
        target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchLlt = null;
        target.mSearchEt = null;
        target.mCancelText = null;
        target.mEtSearchLlt = null;
        target.gifview = null;
        target.mTrainRv = null;
        target.mInfoSrfl = null;
        target.noDataTipsTv = null;

        this.target = null;
    }
}
