/*
 * Connects M_MineFragment's fields to the views of its inflated layout and routes clicks to its
 * onViewClicked. The constructor finds each view by id, casts it to the field's type and stores it
 * on the target. Eight of these views also get a debouncing click listener, and those eight are
 * kept in private fields here. unbind clears all sixteen target fields, detaches and forgets the
 * eight listeners, then drops the target, so a second call throws.
 */
package com.cytenor.medical.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_MineFragment_ViewBinding<T extends M_MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These eight references are kept so that unbind can detach listeners after the target's own
   * fields have been nulled; each holds a view that is also stored in a target field.
   */
  private View headIconIvView;
  private View userMessageView;
  private View myCollectView;
  private View beginnerGuideView;
  private View mySettingView;
  private View baseEmployeeInfoView;
  private View workEmployeeInfoView;
  private View continueEducationInfoView;

  @UiThread
  public M_MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is missing from
    // the layout; castView checks that the view has the requested type before it is assigned.
    view = Utils.findRequiredView(source, R.id.m_head_icon_iv, "field 'mHeadIconIv' and method 'onViewClicked'");
    target.mHeadIconIv = Utils.castView(view, R.id.m_head_icon_iv, "field 'mHeadIconIv'", ImageView.class);
    headIconIvView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // Each listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single step by
    // findRequiredViewAsType.
    target.mNicknameText = Utils.findRequiredViewAsType(source, R.id.m_nickname_text, "field 'mNicknameText'", TextView.class);
    target.mAccountText = Utils.findRequiredViewAsType(source, R.id.m_account_text, "field 'mAccountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_llt_user_message, "field 'mLltUserMessage' and method 'onViewClicked'");
    target.mLltUserMessage = Utils.castView(view, R.id.m_llt_user_message, "field 'mLltUserMessage'", LinearLayout.class);
    userMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_llt_my_collect, "field 'mLltMyCollect' and method 'onViewClicked'");
    target.mLltMyCollect = Utils.castView(view, R.id.m_llt_my_collect, "field 'mLltMyCollect'", RelativeLayout.class);
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_llt_beginner_guide, "field 'mLltBeginnerGuide' and method 'onViewClicked'");
    target.mLltBeginnerGuide = Utils.castView(view, R.id.m_llt_beginner_guide, "field 'mLltBeginnerGuide'", RelativeLayout.class);
    beginnerGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_llt_my_setting, "field 'mLltMySetting' and method 'onViewClicked'");
    target.mLltMySetting = Utils.castView(view, R.id.m_llt_my_setting, "field 'mLltMySetting'", RelativeLayout.class);
    mySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and head container are bound for the fragment's use but get no listener
    // here.
    target.mMineFgSrlt = Utils.findRequiredViewAsType(source, R.id.m_mine_fg_srlt, "field 'mMineFgSrlt'", SmartRefreshLayout.class);
    target.mRltMineHead = Utils.findRequiredViewAsType(source, R.id.m_rlt_mine_head, "field 'mRltMineHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_base_employee_info_rlt, "field 'mBaseEmployeeInfoRlt' and method 'onViewClicked'");
    target.mBaseEmployeeInfoRlt = Utils.castView(view, R.id.m_base_employee_info_rlt, "field 'mBaseEmployeeInfoRlt'", RelativeLayout.class);
    baseEmployeeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_work_employee_info_rlt, "field 'mWorkEmployeeInfoRlt' and method 'onViewClicked'");
    target.mWorkEmployeeInfoRlt = Utils.castView(view, R.id.m_work_employee_info_rlt, "field 'mWorkEmployeeInfoRlt'", RelativeLayout.class);
    workEmployeeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCollectIconIv = Utils.findRequiredViewAsType(source, R.id.m_collect_icon_iv, "field 'mCollectIconIv'", ImageView.class);
    target.beginnerGuideIconIv = Utils.findRequiredViewAsType(source, R.id.beginner_guide_icon_iv, "field 'beginnerGuideIconIv'", ImageView.class);
    target.settingIconIv = Utils.findRequiredViewAsType(source, R.id.setting_icon_iv, "field 'settingIconIv'", ImageView.class);
    target.mWorkEmployeeInfoTv = Utils.findRequiredViewAsType(source, R.id.m_work_employee_info_tv, "field 'mWorkEmployeeInfoTv'", TextView.class);
    // Bound unconditionally, although setupView in the fragment may hide this view.
    view = Utils.findRequiredView(source, R.id.m_continue_education_info_rlt, "field 'mContinueEducationInfoRlt' and method 'onViewClicked'");
    target.mContinueEducationInfoRlt = Utils.castView(view, R.id.m_continue_education_info_rlt, "field 'mContinueEducationInfoRlt'", RelativeLayout.class);
    continueEducationInfoView = view;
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
    // Guards against a second unbind; M_MineFragment calls this from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to it.
    target.mHeadIconIv = null;
    target.mNicknameText = null;
    target.mAccountText = null;
    target.mLltUserMessage = null;
    target.mLltMyCollect = null;
    target.mLltBeginnerGuide = null;
    target.mLltMySetting = null;
    target.mMineFgSrlt = null;
    target.mRltMineHead = null;
    target.mBaseEmployeeInfoRlt = null;
    target.mWorkEmployeeInfoRlt = null;
    target.mCollectIconIv = null;
    target.beginnerGuideIconIv = null;
    target.settingIconIv = null;
    target.mWorkEmployeeInfoTv = null;
    target.mContinueEducationInfoRlt = null;

    // Removing each listener means the view no longer holds the listener, and through it the
    // captured target.
    headIconIvView.setOnClickListener(null);
    headIconIvView = null;
    userMessageView.setOnClickListener(null);
    userMessageView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    beginnerGuideView.setOnClickListener(null);
    beginnerGuideView = null;
    mySettingView.setOnClickListener(null);
    mySettingView = null;
    baseEmployeeInfoView.setOnClickListener(null);
    baseEmployeeInfoView = null;
    workEmployeeInfoView.setOnClickListener(null);
    workEmployeeInfoView = null;
    continueEducationInfoView.setOnClickListener(null);
    continueEducationInfoView = null;

    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
