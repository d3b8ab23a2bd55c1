/*
 * Binds the views of M_EmployeeCadeterSimpleInfoActivity from a source view into the activity's
 * fields and routes clicks on five of them to its onViewClicked. The constructor fills the fields
 * and attaches the listeners. unbind reverses this: it nulls each field, detaches the listeners
 * through its own saved view references, and finally drops target, so a second unbind throws.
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

public class M_EmployeeCadeterSimpleInfoActivity_ViewBinding<T extends M_EmployeeCadeterSimpleInfoActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks this first and throws IllegalStateException on a repeat call.
   */
  protected T target;

  /**
   * The five clickable views are kept here as well as in target's fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View starIvView;
  private View employeePhoneTvView;
  private View baseEmployeeInfoRltView;
  private View workEmployeeInfoRltView;
  private View sendMessageButtonView;

  @UiThread
  public M_EmployeeCadeterSimpleInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException with the quoted
    // description when the id is missing from source, and a view of the wrong class fails the
    // cast, so a layout mismatch surfaces at bind time rather than at first use.
    target.mSimpleEmployeeTt = Utils.findRequiredViewAsType(source, R.id.m_simple_employee_tt, "field 'mSimpleEmployeeTt'", TemplateTitle.class);
    target.mGaryView = Utils.findRequiredView(source, R.id.m_gary_view, "field 'mGaryView'");
    // Each clickable view is found once as a plain View and then cast for the field, so the same
    // object serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.m_star_iv, "field 'mStarIv' and method 'onViewClicked'");
    target.mStarIv = Utils.castView(view, R.id.m_star_iv, "field 'mStarIv'", ImageView.class);
    starIvView = view;
    // DebouncingOnClickListener ignores further taps on bound views until the main thread has
    // processed the current one, so a fast double tap gives a single onViewClicked call.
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
    // Same find, cast, save and listen steps as the star view; each click target passes the tapped
    // view itself, whose id onViewClicked switches on.
    view = Utils.findRequiredView(source, R.id.m_employee_phone_tv, "field 'mEmployeePhoneTv' and method 'onViewClicked'");
    target.mEmployeePhoneTv = Utils.castView(view, R.id.m_employee_phone_tv, "field 'mEmployeePhoneTv'", TextView.class);
    employeePhoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_base_employee_info_rlt, "field 'mBaseEmployeeInfoRlt' and method 'onViewClicked'");
    target.mBaseEmployeeInfoRlt = Utils.castView(view, R.id.m_base_employee_info_rlt, "field 'mBaseEmployeeInfoRlt'", RelativeLayout.class);
    baseEmployeeInfoRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_work_employee_info_rlt, "field 'mWorkEmployeeInfoRlt' and method 'onViewClicked'");
    target.mWorkEmployeeInfoRlt = Utils.castView(view, R.id.m_work_employee_info_rlt, "field 'mWorkEmployeeInfoRlt'", RelativeLayout.class);
    workEmployeeInfoRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_send_message_button, "field 'mSendMessageButton' and method 'onViewClicked'");
    target.mSendMessageButton = Utils.castView(view, R.id.m_send_message_button, "field 'mSendMessageButton'", Button.class);
    sendMessageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener, so it needs no saved reference.
    target.mWhiteView = Utils.findRequiredView(source, R.id.m_white_view, "field 'mWhiteView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copied to a local so the null check and the nulling below work on one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is cleared so the activity no longer holds the views.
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

    // Listeners are removed through the saved references, since the target fields are already null
    // at this point.
    starIvView.setOnClickListener(null);
    starIvView = null;
    employeePhoneTvView.setOnClickListener(null);
    employeePhoneTvView = null;
    baseEmployeeInfoRltView.setOnClickListener(null);
    baseEmployeeInfoRltView = null;
    workEmployeeInfoRltView.setOnClickListener(null);
    workEmployeeInfoRltView = null;
    sendMessageButtonView.setOnClickListener(null);
    sendMessageButtonView = null;

    // Cleared last; the next unbind call fails the check above.
    this.target = null;
  }
}
