/*
 * Binds the views of a form layout with type, name, start-time and end-time rows, memo text and a
 * save button into the target activity's fields, and sends every click on those rows and the
 * button to the target's single onViewClicked method. The constructor calls the base binding
 * first, then finds each required view by id in source, casts it and stores it on the target. For
 * each clickable view it also keeps its own reference, so that unbind can detach the listener
 * after the target fields are already cleared. Call unbind once, after the constructor has run.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;
import com.cytenor.medical.R;

public class M_EditCheckManageActivity_ViewBinding<T extends M_EditCheckManageActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  /**
   * These five views get click listeners in the constructor; unbind reads them to detach those
   * listeners because the matching target fields are nulled before that step.
   */
  private View mSelectLeaveTypeView;
  private View mNameView;
  private View mStartTimeView;
  private View mEndTimeView;
  private View btnSaveView;

  @UiThread
  public M_EditCheckManageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Utils.findRequiredViewAsType fails with the quoted description in its message if source
    // lacks the id or the view has another type, so a layout change surfaces here.
    target.mLeaveTypeTv = Utils.findRequiredViewAsType(source, R.id.m_leave_type_tv, "field 'mLeaveTypeTv'", TextView.class);
    View view;
    // One lookup feeds both the cast into the target field and the listener, so the field and the
    // clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.m_select_leave_type_rlt, "field 'mSelectLeaveTypeRlt' and method 'onViewClicked'");
    target.mSelectLeaveTypeRlt = Utils.castView(view, R.id.m_select_leave_type_rlt, "field 'mSelectLeaveTypeRlt'", RelativeLayout.class);
    mSelectLeaveTypeView = view;
    // ButterKnife's debouncing listener drops a second click that arrives while one is still being
    // handled; all four listeners call the same target method, which must tell the rows apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_name_rlt, "field 'mNameRlt' and method 'onViewClicked'");
    target.mNameRlt = Utils.castView(view, R.id.m_name_rlt, "field 'mNameRlt'", RelativeLayout.class);
    mNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.m_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_start_time_rlt, "field 'mStartTimeRlt' and method 'onViewClicked'");
    target.mStartTimeRlt = Utils.castView(view, R.id.m_start_time_rlt, "field 'mStartTimeRlt'", RelativeLayout.class);
    mStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.m_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_end_time_rlt, "field 'mEndTimeRlt' and method 'onViewClicked'");
    target.mEndTimeRlt = Utils.castView(view, R.id.m_end_time_rlt, "field 'mEndTimeRlt'", RelativeLayout.class);
    mEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStartTimeDesc = Utils.findRequiredViewAsType(source, R.id.m_start_time_desc, "field 'mStartTimeDesc'", TextView.class);
    target.mEndTimeDesc = Utils.findRequiredViewAsType(source, R.id.m_end_time_desc, "field 'mEndTimeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    target.mNameArrow = Utils.findRequiredViewAsType(source, R.id.m_name_arrow, "field 'mNameArrow'", ImageView.class);
    target.mDayNumberTv = Utils.findRequiredViewAsType(source, R.id.m_day_number_tv, "field 'mDayNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the base unbind runs, and all the cleanup below goes
    // through that local.
    T target = this.target;

    super.unbind();

    // Nulling each field stops the activity holding views after unbinding.
    target.mLeaveTypeTv = null;
    target.mSelectLeaveTypeRlt = null;
    target.etMemoContent = null;
    target.mNameTv = null;
    target.mNameRlt = null;
    target.mStartTimeTv = null;
    target.mStartTimeRlt = null;
    target.mEndTimeTv = null;
    target.mEndTimeRlt = null;
    target.mStartTimeDesc = null;
    target.mEndTimeDesc = null;
    target.btnSave = null;
    target.tvEditTitle = null;
    target.mNameArrow = null;
    target.mDayNumberTv = null;

    // Removing the listeners drops the anonymous listeners, which capture target; a second unbind
    // would dereference these now-null fields.
    mSelectLeaveTypeView.setOnClickListener(null);
    mSelectLeaveTypeView = null;
    mNameView.setOnClickListener(null);
    mNameView = null;
    mStartTimeView.setOnClickListener(null);
    mStartTimeView = null;
    mEndTimeView.setOnClickListener(null);
    mEndTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
