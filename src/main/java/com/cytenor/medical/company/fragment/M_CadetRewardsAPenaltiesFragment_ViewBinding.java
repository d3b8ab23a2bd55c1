/*
 * Connects M_CadetRewardsAPenaltiesFragment's annotated view fields to views in an inflated
 * layout, and clears them again on unbind.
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

public class M_CadetRewardsAPenaltiesFragment_ViewBinding<T extends M_CadetRewardsAPenaltiesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_CadetRewardsAPenaltiesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so the
    // layout must contain all eight views.
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    target.mEtSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_et_search_llt, "field 'mEtSearchLlt'", LinearLayout.class);
    target.mTrainRv = Utils.findRequiredViewAsType(source, R.id.m_train_rv, "field 'mTrainRv'", RecyclerView.class);
    target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
    target.mSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.noDataTipsTv = null;
    target.gifview = null;
    target.mSearchEt = null;
    target.mCancelText = null;
    target.mEtSearchLlt = null;
    target.mTrainRv = null;
    target.mInfoSrfl = null;
    target.mSearchLlt = null;

    this.target = null;
  }
}
