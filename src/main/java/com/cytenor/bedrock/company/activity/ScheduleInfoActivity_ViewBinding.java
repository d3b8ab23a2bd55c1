/*
 * Extends the parent memo-info binding with the schedule screen's date, time, reminder,
 * participant and source views, and sends clicks on the reminder, participant and source rows to
 * ScheduleInfoActivity.onViewClicked. The parent constructor binds its own views first, and unbind
 * lets the parent clear its part before this class clears its own.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class ScheduleInfoActivity_ViewBinding<T extends ScheduleInfoActivity> extends BaseCompanyMemoInfoActivity_ViewBinding<T> {
  /**
   * Kept so unbind can still remove the click listener after the target's matching field has been
   * set to null.
   */
  private View mRemindTimeRltView;

  private View mJoinUserRltView;

  private View mComeFromRltView;

  @UiThread
  public ScheduleInfoActivity_ViewBinding(final T target, View source) {
    // The parent binding runs before this one, so the inherited views are set before the
    // schedule-specific ones are looked up.
    super(target, source);

    View view;
    target.mScheduleInfoRemindDateTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_info_remind_date_tv, "field 'mScheduleInfoRemindDateTv'", TextView.class);
    target.mScheduleInfoRemindTimeTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_info_remind_time_tv, "field 'mScheduleInfoRemindTimeTv'", TextView.class);
    target.mRemindTimeTv = Utils.findRequiredViewAsType(source, R.id.m_remind_time_tv, "field 'mRemindTimeTv'", TextView.class);
    // The lookup fails with IllegalStateException naming this field if the layout has no such id,
    // and castView fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.m_remind_time_rlt, "field 'mRemindTimeRlt' and method 'onViewClicked'");
    target.mRemindTimeRlt = Utils.castView(view, R.id.m_remind_time_rlt, "field 'mRemindTimeRlt'", RelativeLayout.class);
    mRemindTimeRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mJoinUserTv = Utils.findRequiredViewAsType(source, R.id.m_join_user_tv, "field 'mJoinUserTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_join_user_rlt, "field 'mJoinUserRlt' and method 'onViewClicked'");
    target.mJoinUserRlt = Utils.castView(view, R.id.m_join_user_rlt, "field 'mJoinUserRlt'", RelativeLayout.class);
    mJoinUserRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mComeFromTv = Utils.findRequiredViewAsType(source, R.id.m_come_from_tv, "field 'mComeFromTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_come_from_rlt, "field 'mComeFromRlt' and method 'onViewClicked'");
    target.mComeFromRlt = Utils.castView(view, R.id.m_come_from_rlt, "field 'mComeFromRlt'", RelativeLayout.class);
    mComeFromRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so this method still has the activity after the
    // parent has done its own clearing.
    T target = this.target;

    super.unbind();

    target.mScheduleInfoRemindDateTv = null;
    target.mScheduleInfoRemindTimeTv = null;
    target.mRemindTimeTv = null;
    target.mRemindTimeRlt = null;
    target.mJoinUserTv = null;
    target.mJoinUserRlt = null;
    target.mComeFromTv = null;
    target.mComeFromRlt = null;

    // The listeners capture the target, so they are detached here to let the activity be released
    // once the binding is gone.
    mRemindTimeRltView.setOnClickListener(null);
    mRemindTimeRltView = null;
    mJoinUserRltView.setOnClickListener(null);
    mJoinUserRltView = null;
    mComeFromRltView.setOnClickListener(null);
    mComeFromRltView = null;
  }
}
