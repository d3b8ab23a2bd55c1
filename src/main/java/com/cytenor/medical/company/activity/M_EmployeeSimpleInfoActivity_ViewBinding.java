/*
 * Wires the views of the employee-info layout into M_EmployeeSimpleInfoActivity's fields and
 * routes clicks on six of them to onViewClicked. The constructor looks each id up in the source
 * view and casts it to the field's type. For each clickable view it also installs a
 * DebouncingOnClickListener and keeps that view in a field of its own. unbind reverses the work:
 * it clears the activity's fields, detaches the six listeners and drops the kept views. unbind may
 * run only once per binding.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

/**
 * Generic over the activity type, so an instance of any subclass of the activity can be bound with
 * the same code.
 */
public class M_EmployeeSimpleInfoActivity_ViewBinding<T extends M_EmployeeSimpleInfoActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * One field per clickable view, kept so that unbind can remove that view's listener later.
   */
  private View view2131297601;

  private View view2131297214;

  private View view2131296976;

  private View view2131297677;

  private View view2131297576;

  private View view2131297037;

  @UiThread
  public M_EmployeeSimpleInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in the error message.
    target.mSimpleEmployeeTt = Utils.findRequiredViewAsType(source, R.id.m_simple_employee_tt, "field 'mSimpleEmployeeTt'", TemplateTitle.class);
    // A plain View field needs no cast, so findRequiredView is enough here.
    target.mGaryView = Utils.findRequiredView(source, R.id.m_gary_view, "field 'mGaryView'");
    // Clickable views are first found untyped, so the same view object can be cast into the field
    // and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.m_star_iv, "field 'mStarIv' and method 'onViewClicked'");
    target.mStarIv = Utils.castView(view, R.id.m_star_iv, "field 'mStarIv'", ImageView.class);
    view2131297601 = view;
    // The debouncing listener filters out rapid repeated clicks and forwards the rest through
    // doClick. onViewClicked then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmployeeHeadIv = Utils.findRequiredViewAsType(source, R.id.m_employee_head_iv, "field 'mEmployeeHeadIv'", CircleImageView.class);
    target.mEmployeeSexIv = Utils.findRequiredViewAsType(source, R.id.m_employee_sex_iv, "field 'mEmployeeSexIv'", ImageView.class);
    target.mEmployeeHeadFl = Utils.findRequiredViewAsType(source, R.id.m_employee_head_fl, "field 'mEmployeeHeadFl'", FrameLayout.class);
    target.mEmployeeRemarkNameTv = Utils.findRequiredViewAsType(source, R.id.m_employee_remark_name_tv, "field 'mEmployeeRemarkNameTv'", TextView.class);
    target.mEditRemarkNameIv = Utils.findRequiredViewAsType(source, R.id.m_edit_remark_name_iv, "field 'mEditRemarkNameIv'", ImageView.class);
    target.mEmployeeNameLlt = Utils.findRequiredViewAsType(source, R.id.m_employee_name_llt, "field 'mEmployeeNameLlt'", LinearLayout.class);
    target.mEmployeeDepartmentTv = Utils.findRequiredViewAsType(source, R.id.m_employee_department_tv, "field 'mEmployeeDepartmentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_employee_phone_tv, "field 'mEmployeePhoneTv' and method 'onViewClicked'");
    target.mEmployeePhoneTv = Utils.castView(view, R.id.m_employee_phone_tv, "field 'mEmployeePhoneTv'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_base_employee_info_rlt, "field 'mBaseEmployeeInfoRlt' and method 'onViewClicked'");
    target.mBaseEmployeeInfoRlt = Utils.castView(view, R.id.m_base_employee_info_rlt, "field 'mBaseEmployeeInfoRlt'", RelativeLayout.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_work_employee_info_rlt, "field 'mWorkEmployeeInfoRlt' and method 'onViewClicked'");
    target.mWorkEmployeeInfoRlt = Utils.castView(view, R.id.m_work_employee_info_rlt, "field 'mWorkEmployeeInfoRlt'", RelativeLayout.class);
    view2131297677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_send_message_button, "field 'mSendMessageButton' and method 'onViewClicked'");
    target.mSendMessageButton = Utils.castView(view, R.id.m_send_message_button, "field 'mSendMessageButton'", Button.class);
    view2131297576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWhiteView = Utils.findRequiredView(source, R.id.m_white_view, "field 'mWhiteView'");
    view = Utils.findRequiredView(source, R.id.m_continue_education_info_rlt, "field 'mContinueEducationInfoRlt' and method 'onViewClicked'");
    target.mContinueEducationInfoRlt = Utils.castView(view, R.id.m_continue_education_info_rlt, "field 'mContinueEducationInfoRlt'", RelativeLayout.class);
    view2131297037 = view;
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
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's fields no longer hold the views, and any later use of
    // them in the activity sees null.
    target.mSimpleEmployeeTt = null;
    target.mGaryView = null;
    target.mStarIv = null;
    target.mEmployeeHeadIv = null;
    target.mEmployeeSexIv = null;
    target.mEmployeeHeadFl = null;
    target.mEmployeeRemarkNameTv = null;
    target.mEditRemarkNameIv = null;
    target.mEmployeeNameLlt = null;
    target.mEmployeeDepartmentTv = null;
    target.mEmployeePhoneTv = null;
    target.mBaseEmployeeInfoRlt = null;
    target.mWorkEmployeeInfoRlt = null;
    target.mSendMessageButton = null;
    target.mWhiteView = null;
    target.mContinueEducationInfoRlt = null;

    // Each listener is detached before its view reference is dropped, so these views no longer
    // call back into the activity.
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297576.setOnClickListener(null);
    view2131297576 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
  }
}
