/*
 * Connects the score-list activity's annotated view fields to the views in its layout and clears
 * them again on unbind. The constructor looks up each required id in the source view, and unbind
 * nulls every field and then the target reference.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_AssessScoreListActivity_ViewBinding<T extends M_AssessScoreListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_AssessScoreListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.mAssessScoreRv = Utils.findRequiredViewAsType(source, R.id.m_assess_score_rv, "field 'mAssessScoreRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.m_index_bar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarInt = Utils.findRequiredViewAsType(source, R.id.m_tv_side_bar_int, "field 'mTvSideBarInt'", TextView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mAssessScoreListSrfl = Utils.findRequiredViewAsType(source, R.id.m_assess_score_list_srfl, "field 'mAssessScoreListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAssessScoreRv = null;
    target.mIndexBar = null;
    target.mTvSideBarInt = null;
    target.noDataTipsTv = null;
    target.mAssessScoreListSrfl = null;

    this.target = null;
  }
}
