/*
 * Connects each of the fragment's bound fields to its view in the inflated layout. It also routes
 * clicks on the year and month rows to the fragment's onViewClicked. unbind undoes this: it nulls
 * the fields, detaches both click listeners and then refuses any further call.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_QualityAssessListFragment_ViewBinding<T extends M_QualityAssessListFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * own fields have been set to null.
   */
  private View mTrainSelectYearRltView;

  private View mTrainSelectDateRltView;

  @UiThread
  public M_QualityAssessListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in the error.
    target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
    target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mTrainSelectYearTv = Utils.findRequiredViewAsType(source, R.id.m_train_select_year_tv, "field 'mTrainSelectYearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_train_select_year_rlt, "field 'mTrainSelectYearRlt' and method 'onViewClicked'");
    target.mTrainSelectYearRlt = Utils.castView(view, R.id.m_train_select_year_rlt, "field 'mTrainSelectYearRlt'", RelativeLayout.class);
    mTrainSelectYearRltView = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to
    // onViewClicked, which tells the two rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTrainSelectDateTv = Utils.findRequiredViewAsType(source, R.id.m_train_select_date_tv, "field 'mTrainSelectDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_train_select_date_rlt, "field 'mTrainSelectDateRlt' and method 'onViewClicked'");
    target.mTrainSelectDateRlt = Utils.castView(view, R.id.m_train_select_date_rlt, "field 'mTrainSelectDateRlt'", RelativeLayout.class);
    mTrainSelectDateRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTrainSelectLlt = Utils.findRequiredViewAsType(source, R.id.m_train_select_llt, "field 'mTrainSelectLlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectListRv = null;
    target.mProjectListSrfl = null;
    target.noDataTipsTv = null;
    target.gifview = null;
    target.mTrainSelectYearTv = null;
    target.mTrainSelectYearRlt = null;
    target.mTrainSelectDateTv = null;
    target.mTrainSelectDateRlt = null;
    target.mTrainSelectLlt = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    mTrainSelectYearRltView.setOnClickListener(null);
    mTrainSelectYearRltView = null;
    mTrainSelectDateRltView.setOnClickListener(null);
    mTrainSelectDateRltView = null;

    this.target = null;
  }
}
