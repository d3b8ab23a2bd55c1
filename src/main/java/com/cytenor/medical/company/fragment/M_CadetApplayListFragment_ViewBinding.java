/*
 * Binds eight fields of M_CadetApplayListFragment by view id from the source view when
 * constructed, and unbind sets them back to null. Each lookup is required and checked against the
 * field's type, and the string names the field in the error raised when a view is missing or has
 * the wrong type.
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

public class M_CadetApplayListFragment_ViewBinding<T extends M_CadetApplayListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_CadetApplayListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Any missing id fails here at construction, so the fragment never runs with one of these
    // fields left null.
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
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchLlt = null;
    target.mSearchEt = null;
    target.mCancelText = null;
    target.mEtSearchLlt = null;
    target.gifview = null;
    target.mTrainRv = null;
    target.mInfoSrfl = null;
    target.noDataTipsTv = null;

    // Clearing target last makes any later unbind call fail with the check above.
    this.target = null;
  }
}
