/*
 * Connects the fragment's view fields to views found by id in the inflated layout and routes
 * clicks on the year and month rows to onViewClicked. The constructor throws if a required view is
 * missing or of the wrong type; unbind reverses every step and may run only once.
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

public class M_ClinicalAssessListFragment_ViewBinding<T extends M_ClinicalAssessListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the year row's click listener.
   */
  private View view2131297647;

  /**
   * Kept so unbind can detach the month row's click listener.
   */
  private View view2131297644;

  @UiThread
  public M_ClinicalAssessListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
    target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mTrainSelectYearTv = Utils.findRequiredViewAsType(source, R.id.m_train_select_year_tv, "field 'mTrainSelectYearTv'", TextView.class);
    // findRequiredView throws with the quoted field and method names if the layout lacks this id;
    // the view is cast to RelativeLayout for the field and also kept as a plain View for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.m_train_select_year_rlt, "field 'mTrainSelectYearRlt' and method 'onViewClicked'");
    target.mTrainSelectYearRlt = Utils.castView(view, R.id.m_train_select_year_rlt, "field 'mTrainSelectYearRlt'", RelativeLayout.class);
    view2131297647 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so a double tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTrainSelectDateTv = Utils.findRequiredViewAsType(source, R.id.m_train_select_date_tv, "field 'mTrainSelectDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_train_select_date_rlt, "field 'mTrainSelectDateRlt' and method 'onViewClicked'");
    target.mTrainSelectDateRlt = Utils.castView(view, R.id.m_train_select_date_rlt, "field 'mTrainSelectDateRlt'", RelativeLayout.class);
    view2131297644 = view;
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
    // target is null only after an earlier unbind, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the fragment from holding views of a destroyed layout.
    target.mProjectListRv = null;
    target.mProjectListSrfl = null;
    target.noDataTipsTv = null;
    target.gifview = null;
    target.mTrainSelectYearTv = null;
    target.mTrainSelectYearRlt = null;
    target.mTrainSelectDateTv = null;
    target.mTrainSelectDateRlt = null;
    target.mTrainSelectLlt = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // fragment as target.
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    this.target = null;
  }
}
