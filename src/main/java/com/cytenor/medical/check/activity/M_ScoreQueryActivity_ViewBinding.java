/*
 * Connects the score-query activity's fields to its layout views and routes clicks on the year and
 * month rows to onViewClicked. The constructor finds each required view, casts the two clickable
 * rows to RelativeLayout and keeps them in its own fields. unbind needs those fields to detach the
 * click listeners after it has nulled the activity's fields.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_ScoreQueryActivity_ViewBinding<T extends M_ScoreQueryActivity> implements Unbinder {
  protected T target;

  /**
   * This view is kept only so that unbind can remove the listener set in the constructor.
   */
  private View selectYearRltView;

  private View selectDateRltView;

  @UiThread
  public M_ScoreQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSelectYearTv = Utils.findRequiredViewAsType(source, R.id.m_select_year_tv, "field 'mSelectYearTv'", TextView.class);
    View view;
    // The error message names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.m_select_year_rlt, "field 'mSelectYearRlt' and method 'onViewClicked'");
    target.mSelectYearRlt = Utils.castView(view, R.id.m_select_year_rlt, "field 'mSelectYearRlt'", RelativeLayout.class);
    selectYearRltView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes while it is still
    // disabled from the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSelectDateTv = Utils.findRequiredViewAsType(source, R.id.m_select_date_tv, "field 'mSelectDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_select_date_rlt, "field 'mSelectDateRlt' and method 'onViewClicked'");
    target.mSelectDateRlt = Utils.castView(view, R.id.m_select_date_rlt, "field 'mSelectDateRlt'", RelativeLayout.class);
    selectDateRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mScoreQueryRv = Utils.findRequiredViewAsType(source, R.id.m_score_query_rv, "field 'mScoreQueryRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mTrainSrfl = Utils.findRequiredViewAsType(source, R.id.m_train_srfl, "field 'mTrainSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectYearTv = null;
    target.mSelectYearRlt = null;
    target.mSelectDateTv = null;
    target.mSelectDateRlt = null;
    target.mScoreQueryRv = null;
    target.noDataTipsTv = null;
    target.mTrainSrfl = null;

    // The listeners are detached so that the row views no longer hold the anonymous classes that
    // reference the activity.
    selectYearRltView.setOnClickListener(null);
    selectYearRltView = null;
    selectDateRltView.setOnClickListener(null);
    selectDateRltView = null;

    this.target = null;
  }
}
