/*
 * Puts the add-clinical-assessment screen's views into fields of the target activity and sends
 * clicks on three of them to its onViewClicked(View). The constructor looks up each view by id in
 * source and casts it to the field's type. It also keeps its own reference to each of the three
 * clickable views, so unbind can still detach their listeners after the activity's fields are
 * cleared. unbind nulls the fields, removes the listeners and then drops target, so a second call
 * throws.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_AddClinicalAssessActivity_ViewBinding<T extends M_AddClinicalAssessActivity> implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This is the same view as target.mUserLlt, held here because unbind nulls the activity field
   * before it removes this view's listener.
   */
  private View mUserLltView;

  private View mProjectLltView;

  private View mImmediatelySignUpBtnView;

  @UiThread
  public M_AddClinicalAssessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mUserDesc = Utils.findRequiredViewAsType(source, R.id.m_user_desc, "field 'mUserDesc'", TextView.class);
    target.mUserTv = Utils.findRequiredViewAsType(source, R.id.m_user_tv, "field 'mUserTv'", TextView.class);
    target.mUserArrow = Utils.findRequiredViewAsType(source, R.id.m_user_arrow, "field 'mUserArrow'", ImageView.class);
    // A single lookup serves both the field and the click listener. The description names both
    // uses, so a missing id reports the field and the method together.
    View view = Utils.findRequiredView(source, R.id.m_user_llt, "field 'mUserLlt' and method 'onViewClicked'");
    target.mUserLlt = Utils.castView(view, R.id.m_user_llt, "field 'mUserLlt'", LinearLayout.class);
    mUserLltView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so quick double taps reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call this same method and pass the tapped view as p0. The activity
        // has to tell the three sources apart from that view.
        target.onViewClicked(p0);
      }
    });
    target.mProjectDesc = Utils.findRequiredViewAsType(source, R.id.m_project_desc, "field 'mProjectDesc'", TextView.class);
    target.mProjectTv = Utils.findRequiredViewAsType(source, R.id.m_project_tv, "field 'mProjectTv'", TextView.class);
    target.mProjectArrow = Utils.findRequiredViewAsType(source, R.id.m_project_arrow, "field 'mProjectArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_project_llt, "field 'mProjectLlt' and method 'onViewClicked'");
    target.mProjectLlt = Utils.castView(view, R.id.m_project_llt, "field 'mProjectLlt'", LinearLayout.class);
    mProjectLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.editClinicalTt = Utils.findRequiredViewAsType(source, R.id.edit_clinical_tt, "field 'editClinicalTt'", TemplateTitle.class);
    view = Utils.findRequiredView(source, R.id.m_immediately_sign_up_btn, "field 'mImmediatelySignUpBtn' and method 'onViewClicked'");
    target.mImmediatelySignUpBtn = Utils.castView(view, R.id.m_immediately_sign_up_btn, "field 'mImmediatelySignUpBtn'", TextView.class);
    mImmediatelySignUpBtnView = view;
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
    // A second call fails at this point instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserDesc = null;
    target.mUserTv = null;
    target.mUserArrow = null;
    target.mUserLlt = null;
    target.mProjectDesc = null;
    target.mProjectTv = null;
    target.mProjectArrow = null;
    target.mProjectLlt = null;
    target.scrollView = null;
    target.editClinicalTt = null;
    target.mImmediatelySignUpBtn = null;

    // Each listener is detached through the locally held reference. Without this step, a view that
    // outlives the binding would keep calling into the activity.
    mUserLltView.setOnClickListener(null);
    mUserLltView = null;
    mProjectLltView.setOnClickListener(null);
    mProjectLltView = null;
    mImmediatelySignUpBtnView.setOnClickListener(null);
    mImmediatelySignUpBtnView = null;

    // target is cleared last, after every field and listener, so a later unbind hits the guard
    // above.
    this.target = null;
  }
}
