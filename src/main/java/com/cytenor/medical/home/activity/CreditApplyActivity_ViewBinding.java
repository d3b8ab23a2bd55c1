/*
 * Connects a CreditApplyActivity to the views of its inflated layout and routes their clicks back
 * to it. The constructor looks up each view by resource id in the given root and assigns it to a
 * field of the activity. For nine clickable rows and buttons it also installs a debouncing
 * listener that forwards to the activity's single onViewClicked method. Those nine views are kept
 * in this object's own fields so that unbind can later detach the listeners and drop every
 * reference. The constructor must run first, on the UI thread, and unbind may then run only once.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T so the same binding also serves subclasses of the activity; the direct field
 * writes require the activity's view fields to be accessible from this package.
 */
public class CreditApplyActivity_ViewBinding<T extends CreditApplyActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; it is set to null at the end of unbind, which is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * Each of the nine view fields holds one view that received a click listener, kept only so
   * unbind can remove that listener again; the numeric names are used as they stand.
   */
  private View view2131297048;

  private View view2131297405;

  private View view2131297303;

  private View view2131297670;

  private View view2131297256;

  private View view2131297476;

  private View view2131297467;

  private View view2131297409;

  private View view2131297617;

  /**
   * Takes the activity and the root view to search. Every lookup is required, so a layout missing
   * any of these ids, or holding one of a different class, fails here with an exception whose
   * message includes the quoted field or method description instead of leaving a null field.
   */
  @UiThread
  public CreditApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain field bindings like this one only assign; no listener is attached, so nothing about
    // them is stored in this object.
    target.mCreditApplyTt = Utils.findRequiredViewAsType(source, R.id.m_credit_apply_tt, "field 'mCreditApplyTt'", TemplateTitle.class);
    target.rejectReasonTv = Utils.findRequiredViewAsType(source, R.id.reject_reason_tv, "field 'rejectReasonTv'", TextView.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    target.mCreditArrow = Utils.findRequiredViewAsType(source, R.id.m_credit_arrow, "field 'mCreditArrow'", ImageView.class);
    // For a view that is both a field and a click source, the view is looked up once, cast into
    // the activity field, remembered in a binding field, and given a listener.
    view = Utils.findRequiredView(source, R.id.m_credit_llt, "field 'mCreditLlt' and method 'onViewClicked'");
    target.mCreditLlt = Utils.castView(view, R.id.m_credit_llt, "field 'mCreditLlt'", LinearLayout.class);
    view2131297048 = view;
    // Every listener calls the same onViewClicked with the clicked view; for example a tap on the
    // pass button arrives as onViewClicked(mPassBtn), so the activity must tell sources apart by
    // view id. The debouncing base class drops further clicks on any such listener until a
    // runnable it posts to the clicked view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOutsideCreditTv = Utils.findRequiredViewAsType(source, R.id.m_outside_credit_tv, "field 'mOutsideCreditTv'", TextView.class);
    target.mOutsideCreditArrow = Utils.findRequiredViewAsType(source, R.id.m_outside_credit_arrow, "field 'mOutsideCreditArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_outside_credit_llt, "field 'mOutsideCreditLlt' and method 'onViewClicked'");
    target.mOutsideCreditLlt = Utils.castView(view, R.id.m_outside_credit_llt, "field 'mOutsideCreditLlt'", LinearLayout.class);
    view2131297405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInsideCreditTv = Utils.findRequiredViewAsType(source, R.id.m_inside_credit_tv, "field 'mInsideCreditTv'", TextView.class);
    target.mInsideCreditArrow = Utils.findRequiredViewAsType(source, R.id.m_inside_credit_arrow, "field 'mInsideCreditArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_inside_credit_llt, "field 'mInsideCreditLlt' and method 'onViewClicked'");
    target.mInsideCreditLlt = Utils.castView(view, R.id.m_inside_credit_llt, "field 'mInsideCreditLlt'", LinearLayout.class);
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoCreditTv = Utils.findRequiredViewAsType(source, R.id.m_video_credit_tv, "field 'mVideoCreditTv'", TextView.class);
    target.mVideoCreditArrow = Utils.findRequiredViewAsType(source, R.id.m_video_credit_arrow, "field 'mVideoCreditArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_video_credit_llt, "field 'mVideoCreditLlt' and method 'onViewClicked'");
    target.mVideoCreditLlt = Utils.castView(view, R.id.m_video_credit_llt, "field 'mVideoCreditLlt'", LinearLayout.class);
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGradeCreditTv = Utils.findRequiredViewAsType(source, R.id.m_grade_credit_tv, "field 'mGradeCreditTv'", TextView.class);
    target.mGradeCreditArrow = Utils.findRequiredViewAsType(source, R.id.m_grade_credit_arrow, "field 'mGradeCreditArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_grade_credit_llt, "field 'mGradeCreditLlt' and method 'onViewClicked'");
    target.mGradeCreditLlt = Utils.castView(view, R.id.m_grade_credit_llt, "field 'mGradeCreditLlt'", LinearLayout.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mResearchCreditTv = Utils.findRequiredViewAsType(source, R.id.m_research_credit_tv, "field 'mResearchCreditTv'", TextView.class);
    target.mResearchCreditArrow = Utils.findRequiredViewAsType(source, R.id.m_research_credit_arrow, "field 'mResearchCreditArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_research_credit_llt, "field 'mResearchCreditLlt' and method 'onViewClicked'");
    target.mResearchCreditLlt = Utils.castView(view, R.id.m_research_credit_llt, "field 'mResearchCreditLlt'", LinearLayout.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.m_state_tv, "field 'mStateTv'", TextView.class);
    // The reject and pass buttons are bound as TextView, so the layout may use any TextView
    // subclass for them.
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
    target.mCreditApplySrfl = Utils.findRequiredViewAsType(source, R.id.m_credit_apply_srfl, "field 'mCreditApplySrfl'", SmartRefreshLayout.class);
    target.mStateArrow = Utils.findRequiredViewAsType(source, R.id.m_state_arrow, "field 'mStateArrow'", ImageView.class);
    // The state row has a listener but no activity field; this binding's field is its only
    // reference here, and unbind still clears its listener.
    view = Utils.findRequiredView(source, R.id.m_state_llt, "method 'onViewClicked'");
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super. A second call throws IllegalStateException
   * because target is already null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 26 view fields on the activity so it keeps no views from the old layout.
    target.mCreditApplyTt = null;
    target.rejectReasonTv = null;
    target.mCreditTv = null;
    target.mCreditArrow = null;
    target.mCreditLlt = null;
    target.mOutsideCreditTv = null;
    target.mOutsideCreditArrow = null;
    target.mOutsideCreditLlt = null;
    target.mInsideCreditTv = null;
    target.mInsideCreditArrow = null;
    target.mInsideCreditLlt = null;
    target.mVideoCreditTv = null;
    target.mVideoCreditArrow = null;
    target.mVideoCreditLlt = null;
    target.mGradeCreditTv = null;
    target.mGradeCreditArrow = null;
    target.mGradeCreditLlt = null;
    target.mResearchCreditTv = null;
    target.mResearchCreditArrow = null;
    target.mResearchCreditLlt = null;
    target.mStateTv = null;
    target.mRejectBtn = null;
    target.mPassBtn = null;
    target.bottomMenuLlt = null;
    target.mCreditApplySrfl = null;
    target.mStateArrow = null;

    // Each listener is cleared before its reference is dropped; the listeners capture the
    // activity, so leaving them in place would keep it reachable from the views.
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;

    // Cleared last so that the null check at the top detects any repeated call.
    this.target = null;
  }
}
