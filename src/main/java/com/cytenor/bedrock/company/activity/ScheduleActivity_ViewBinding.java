/*
 * Binds the schedule screen's views onto a ScheduleActivity instance through ButterKnife and
 * routes clicks on the add button, the user and date selector rows and the today button to the
 * activity's onViewClicked. The constructor looks up each view by resource id, assigns it to the
 * activity's field and attaches a click listener to the four clickable ones. unbind reverses all
 * of this. It may run only once per binding, because it clears the stored target and then refuses
 * a second call.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

public class ScheduleActivity_ViewBinding<T extends ScheduleActivity> implements Unbinder {
  protected T target;

  /**
   * A separate reference to each clickable view is kept here because unbind nulls the activity's
   * own fields first and still needs these views to detach their listeners.
   */
  private View mAddScheduleIvView;

  private View mScheduleSelectUserRltView;

  private View mScheduleSelectDateRltView;

  private View mScheduleTodayIvView;

  @UiThread
  public ScheduleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, and the
    // description string is used in that error message, so a renamed or missing layout id fails at
    // bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.m_add_schedule_iv, "field 'mAddScheduleIv' and method 'onViewClicked'");
    // castView checks the found view's type and throws if it is not an ImageView, so a wrong
    // widget type in the layout surfaces here.
    target.mAddScheduleIv = Utils.castView(view, R.id.m_add_schedule_iv, "field 'mAddScheduleIv'", ImageView.class);
    mAddScheduleIvView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has finished, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click handler use findRequiredViewAsType, which does the lookup and the
    // type check in one call and keeps no extra view reference.
    target.mScheduleTt = Utils.findRequiredViewAsType(source, R.id.m_schedule_tt, "field 'mScheduleTt'", TemplateTitle.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mScheduleRv = Utils.findRequiredViewAsType(source, R.id.m_schedule_rv, "field 'mScheduleRv'", RecyclerView.class);
    target.mScheduleSelectUserTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_select_user_tv, "field 'mScheduleSelectUserTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_schedule_select_user_rlt, "field 'mScheduleSelectUserRlt' and method 'onViewClicked'");
    target.mScheduleSelectUserRlt = Utils.castView(view, R.id.m_schedule_select_user_rlt, "field 'mScheduleSelectUserRlt'", RelativeLayout.class);
    mScheduleSelectUserRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScheduleSelectDateTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_select_date_tv, "field 'mScheduleSelectDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_schedule_select_date_rlt, "field 'mScheduleSelectDateRlt' and method 'onViewClicked'");
    target.mScheduleSelectDateRlt = Utils.castView(view, R.id.m_schedule_select_date_rlt, "field 'mScheduleSelectDateRlt'", RelativeLayout.class);
    mScheduleSelectDateRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_schedule_today_iv, "field 'mScheduleTodayIv' and method 'onViewClicked'");
    target.mScheduleTodayIv = Utils.castView(view, R.id.m_schedule_today_iv, "field 'mScheduleTodayIv'", ImageView.class);
    mScheduleTodayIvView = view;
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
    // A second unbind on the same binding lands here, because the line at the end of this method
    // clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the activity's view fields lets the view hierarchy be released even if the activity
    // object itself lives on.
    target.mAddScheduleIv = null;
    target.mScheduleTt = null;
    target.mCalendarView = null;
    target.mScheduleRv = null;
    target.mScheduleSelectUserTv = null;
    target.mScheduleSelectUserRlt = null;
    target.mScheduleSelectDateTv = null;
    target.mScheduleSelectDateRlt = null;
    target.mScheduleTodayIv = null;

    // Each anonymous listener captures the target, so removing it keeps the view from holding the
    // activity reachable after unbinding.
    mAddScheduleIvView.setOnClickListener(null);
    mAddScheduleIvView = null;
    mScheduleSelectUserRltView.setOnClickListener(null);
    mScheduleSelectUserRltView = null;
    mScheduleSelectDateRltView.setOnClickListener(null);
    mScheduleSelectDateRltView = null;
    mScheduleTodayIvView.setOnClickListener(null);
    mScheduleTodayIvView = null;

    this.target = null;
  }
}
