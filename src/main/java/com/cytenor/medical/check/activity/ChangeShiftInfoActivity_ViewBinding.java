/*
 * Connects ChangeShiftInfoActivity's annotated fields to views under the given root and routes
 * clicks on four of them to onViewClicked. The constructor looks up each view by id and fails at
 * once if a view is absent or of the wrong type. It keeps the four clickable views in fields so
 * that unbind can later detach their listeners. Clicks pass through DebouncingOnClickListener,
 * which ignores further clicks until the main thread has handled the current one. unbind clears
 * every field and listener and can be called only once.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class ChangeShiftInfoActivity_ViewBinding<T extends ChangeShiftInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131297015;

  private View view2131297467;

  private View view2131297409;

  private View view2131296382;

  @UiThread
  public ChangeShiftInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the view is
    // missing or has another type; the quoted text is used only for that message.
    target.mCheckManageTt = Utils.findRequiredViewAsType(source, R.id.m_check_manage_tt, "field 'mCheckManageTt'", TemplateTitle.class);
    target.rejectReasonTv = Utils.findRequiredViewAsType(source, R.id.reject_reason_tv, "field 'rejectReasonTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mShiftDateTv = Utils.findRequiredViewAsType(source, R.id.m_shift_date_tv, "field 'mShiftDateTv'", TextView.class);
    target.mShiftClassTv = Utils.findRequiredViewAsType(source, R.id.m_shift_class_tv, "field 'mShiftClassTv'", TextView.class);
    target.mByShiftMemberTv = Utils.findRequiredViewAsType(source, R.id.m_by_shift_member_tv, "field 'mByShiftMemberTv'", TextView.class);
    target.mByShiftClassTv = Utils.findRequiredViewAsType(source, R.id.m_by_shift_class_tv, "field 'mByShiftClassTv'", TextView.class);
    // Views that also carry a click handler are found first and cast afterwards, so the same View
    // object receives the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.m_check_record_rlt, "field 'mCheckRecordRlt' and method 'onViewClicked'");
    target.mCheckRecordRlt = Utils.castView(view, R.id.m_check_record_rlt, "field 'mCheckRecordRlt'", RelativeLayout.class);
    view2131297015 = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_reject_btn, "field 'mRejectBtn' and method 'onViewClicked'");
    target.mRejectBtn = Utils.castView(view, R.id.m_reject_btn, "field 'mRejectBtn'", TextView.class);
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_pass_btn, "field 'mPassBtn' and method 'onViewClicked'");
    target.mPassBtn = Utils.castView(view, R.id.m_pass_btn, "field 'mPassBtn'", TextView.class);
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomMenuLlt = Utils.findRequiredViewAsType(source, R.id.bottom_menu_llt, "field 'bottomMenuLlt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_modify_tv, "field 'bottomModifyTv' and method 'onViewClicked'");
    target.bottomModifyTv = Utils.castView(view, R.id.bottom_modify_tv, "field 'bottomModifyTv'", TextView.class);
    view2131296382 = view;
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
    // A second call finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckManageTt = null;
    target.rejectReasonTv = null;
    target.mNameTv = null;
    target.mShiftDateTv = null;
    target.mShiftClassTv = null;
    target.mByShiftMemberTv = null;
    target.mByShiftClassTv = null;
    target.mCheckRecordRlt = null;
    target.mRejectBtn = null;
    target.mPassBtn = null;
    target.bottomMenuLlt = null;
    target.bottomModifyTv = null;

    // Listeners are removed because each one captures target, so the views would otherwise keep a
    // reference to the activity.
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;

    // Clearing target last marks these bindings as released.
    this.target = null;
  }
}
