/*
 * Links M_TrainSignUpListActivity's eleven view fields to the views of its layout. Clicks on the
 * date and year selectors are routed to the activity's onViewClicked. The constructor resolves
 * each view by id under source, attaches a debounced click listener to each of the two selectors,
 * and keeps those two views so unbind can detach the listeners later. unbind works once; it nulls
 * every field, removes both listeners and drops the target.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_TrainSignUpListActivity_ViewBinding<T extends M_TrainSignUpListActivity> implements Unbinder {
  protected T target;

  /**
   * These two selector views are held only so that unbind can remove the click listeners the
   * constructor sets on them.
   */
  private View viewSelectYearRlt;

  private View viewSelectDateRlt;

  @UiThread
  public M_TrainSignUpListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWorkRecordTt = Utils.findRequiredViewAsType(source, R.id.m_work_record_tt, "field 'mWorkRecordTt'", TemplateTitle.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mTrainSelectDateTv = Utils.findRequiredViewAsType(source, R.id.m_train_select_date_tv, "field 'mTrainSelectDateTv'", TextView.class);
    // The selector is fetched as a plain View first, so the same object can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.m_train_select_date_rlt, "field 'mTrainSelectDateRlt' and method 'onViewClicked'");
    target.mTrainSelectDateRlt = Utils.castView(view, R.id.m_train_select_date_rlt, "field 'mTrainSelectDateRlt'", RelativeLayout.class);
    viewSelectDateRlt = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted re-enable
    // runs, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both selectors call the same onViewClicked and pass the clicked view, so the activity
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTrainSelectLlt = Utils.findRequiredViewAsType(source, R.id.m_train_select_llt, "field 'mTrainSelectLlt'", LinearLayout.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mTrainSrfl = Utils.findRequiredViewAsType(source, R.id.m_train_srfl, "field 'mTrainSrfl'", SmartRefreshLayout.class);
    target.mTrainRv = Utils.findRequiredViewAsType(source, R.id.m_train_rv, "field 'mTrainRv'", RecyclerView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TabLayout.class);
    target.mTrainSelectYearTv = Utils.findRequiredViewAsType(source, R.id.m_train_select_year_tv, "field 'mTrainSelectYearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_train_select_year_rlt, "field 'mTrainSelectYearRlt' and method 'onViewClicked'");
    target.mTrainSelectYearRlt = Utils.castView(view, R.id.m_train_select_year_rlt, "field 'mTrainSelectYearRlt'", RelativeLayout.class);
    viewSelectYearRlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWorkRecordTt = null;
    target.gifview = null;
    target.mTrainSelectDateTv = null;
    target.mTrainSelectDateRlt = null;
    target.mTrainSelectLlt = null;
    target.noDataTipsTv = null;
    target.mTrainSrfl = null;
    target.mTrainRv = null;
    target.tableLayout = null;
    target.mTrainSelectYearTv = null;
    target.mTrainSelectYearRlt = null;

    // Clearing the listeners removes their captured reference to the target activity.
    viewSelectDateRlt.setOnClickListener(null);
    viewSelectDateRlt = null;
    viewSelectYearRlt.setOnClickListener(null);
    viewSelectYearRlt = null;

    this.target = null;
  }
}
