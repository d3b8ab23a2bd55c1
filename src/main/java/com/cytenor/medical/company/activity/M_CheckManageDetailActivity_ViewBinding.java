/*
 * Extends the base memo-screen binding to bind a detail screen's text fields, file list, bottom
 * menu and title bar. It also wires three clickable views: the reject button, the pass button and
 * the check-record row. All three send their clicks to the single target.onViewClicked, which
 * receives the clicked view. Those three views are kept in fields so that unbind can detach their
 * listeners after the field resets.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;
import com.cytenor.medical.R;

public class M_CheckManageDetailActivity_ViewBinding<T extends M_CheckManageDetailActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  private View rejectBtnView;
  private View passBtnView;
  private View checkRecordRltView;

  @UiThread
  public M_CheckManageDetailActivity_ViewBinding(final T target, View source) {
    // The superclass binds its own views first, using the same source view.
    super(target, source);

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mLeaveTypeTv = Utils.findRequiredViewAsType(source, R.id.m_leave_type_tv, "field 'mLeaveTypeTv'", TextView.class);
    target.mStartDateTv = Utils.findRequiredViewAsType(source, R.id.m_start_date_tv, "field 'mStartDateTv'", TextView.class);
    target.mEndDateTv = Utils.findRequiredViewAsType(source, R.id.m_end_date_tv, "field 'mEndDateTv'", TextView.class);
    target.memoContentTv = Utils.findRequiredViewAsType(source, R.id.memo_content_tv, "field 'memoContentTv'", TextView.class);
    target.lvMemoFiles = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lvMemoFiles'", MyListView.class);
    View view;
    // A plain findRequiredView followed by castView keeps the untyped view for the listener and
    // the stored field. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.m_reject_btn, "field 'mRejectBtn' and method 'onViewClicked'");
    target.mRejectBtn = Utils.castView(view, R.id.m_reject_btn, "field 'mRejectBtn'", TextView.class);
    rejectBtnView = view;
    // DebouncingOnClickListener ignores repeat clicks until it is re-enabled on the main thread,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_pass_btn, "field 'mPassBtn' and method 'onViewClicked'");
    target.mPassBtn = Utils.castView(view, R.id.m_pass_btn, "field 'mPassBtn'", TextView.class);
    passBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomMenuLlt = Utils.findRequiredViewAsType(source, R.id.bottom_menu_llt, "field 'bottomMenuLlt'", LinearLayout.class);
    target.mCheckManageTt = Utils.findRequiredViewAsType(source, R.id.m_check_manage_tt, "field 'mCheckManageTt'", TemplateTitle.class);
    target.rejectReasonTv = Utils.findRequiredViewAsType(source, R.id.reject_reason_tv, "field 'rejectReasonTv'", TextView.class);
    // The check-record row is a RelativeLayout, not a button, but it is wired the same way as the
    // two buttons.
    view = Utils.findRequiredView(source, R.id.m_check_record_rlt, "field 'mCheckRecordRlt' and method 'onViewClicked'");
    target.mCheckRecordRlt = Utils.castView(view, R.id.m_check_record_rlt, "field 'mCheckRecordRlt'", RelativeLayout.class);
    checkRecordRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDayNumberTv = Utils.findRequiredViewAsType(source, R.id.m_day_number_tv, "field 'mDayNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind, so the resets below still reach the activity even if
    // the base unbind clears the shared field.
    T target = this.target;
    super.unbind();

    target.mNameTv = null;
    target.mLeaveTypeTv = null;
    target.mStartDateTv = null;
    target.mEndDateTv = null;
    target.memoContentTv = null;
    target.lvMemoFiles = null;
    target.mRejectBtn = null;
    target.mPassBtn = null;
    target.bottomMenuLlt = null;
    target.mCheckManageTt = null;
    target.rejectReasonTv = null;
    target.mCheckRecordRlt = null;
    target.mDayNumberTv = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners that capture target.
    rejectBtnView.setOnClickListener(null);
    rejectBtnView = null;
    passBtnView.setOnClickListener(null);
    passBtnView = null;
    checkRecordRltView.setOnClickListener(null);
    checkRecordRltView = null;
  }
}
