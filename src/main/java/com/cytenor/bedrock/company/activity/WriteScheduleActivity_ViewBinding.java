/*
 * Binds the schedule screen's three labels and three clickable rows to the activity's fields after
 * the base bindings. Clicks on each row reach onViewClicked through a debouncing listener. The row
 * views are kept so unbind can detach those listeners: unbind runs the base unbind, nulls the
 * activity fields, then clears the stored views.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class WriteScheduleActivity_ViewBinding<T extends WriteScheduleActivity> extends BaseEditCompanyMemoActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the click listeners from these rows.
   */
  private View selectTimeRltView;
  private View remindMinuteRltView;
  private View joinUsersRltView;

  @UiThread
  public WriteScheduleActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Required lookups throw if the layout lacks the id, naming the quoted field in the message.
    target.mScheduleSelectTimeTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_select_time_tv, "field 'mScheduleSelectTimeTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.m_schedule_select_time_rlt, "field 'mScheduleSelectTimeRlt' and method 'onViewClicked'");
    target.mScheduleSelectTimeRlt = Utils.castView(view, R.id.m_schedule_select_time_rlt, "field 'mScheduleSelectTimeRlt'", RelativeLayout.class);
    selectTimeRltView = view;
    // Debouncing drops rapid repeat taps, so a quick burst opens the date dialog or picker only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScheduleRemindMinuteTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_remind_minute_tv, "field 'mScheduleRemindMinuteTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_schedule_remind_minute_rlt, "field 'mScheduleRemindMinuteRlt' and method 'onViewClicked'");
    target.mScheduleRemindMinuteRlt = Utils.castView(view, R.id.m_schedule_remind_minute_rlt, "field 'mScheduleRemindMinuteRlt'", RelativeLayout.class);
    remindMinuteRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScheduleJoinUsersTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_join_users_tv, "field 'mScheduleJoinUsersTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_schedule_join_users_rlt, "field 'mScheduleJoinUsersRlt' and method 'onViewClicked'");
    target.mScheduleJoinUsersRlt = Utils.castView(view, R.id.m_schedule_join_users_rlt, "field 'mScheduleJoinUsersRlt'", RelativeLayout.class);
    joinUsersRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read first because super.unbind clears the shared target reference.
    T target = this.target;

    super.unbind();
    target.mScheduleSelectTimeTv = null;
    target.mScheduleSelectTimeRlt = null;
    target.mScheduleRemindMinuteTv = null;
    target.mScheduleRemindMinuteRlt = null;
    target.mScheduleJoinUsersTv = null;
    target.mScheduleJoinUsersRlt = null;

    // Listeners are detached so the rows no longer reach the activity through the anonymous
    // listeners.
    selectTimeRltView.setOnClickListener(null);
    selectTimeRltView = null;
    remindMinuteRltView.setOnClickListener(null);
    remindMinuteRltView = null;
    joinUsersRltView.setOnClickListener(null);
    joinUsersRltView = null;
  }
}
