/*
 * Connects a CommonSelectActivity to its layout by finding each view in source by resource id and
 * storing it in the activity's fields. It also gives four of those views click listeners that all
 * call the activity's onViewClicked with the tapped view. The constructor must run first, after
 * the layout is inflated. unbind then reverses every step and may run only once. Each clickable
 * view is also kept in a field of this object so that unbind can detach its listener.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

/**
 * T is the concrete activity type. Its fields are assigned directly, so they must be visible to
 * this package.
 */
public class CommonSelectActivity_ViewBinding<T extends CommonSelectActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value here is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here because the target's fields are set to null in unbind, but the
   * listeners still have to be removed from the views themselves.
   */
  private View btnConfirmView;

  private View mSelectFromFriendRltView;

  private View mSearchLltView;

  private View mSelectFromCompanyRltView;

  @UiThread
  public CommonSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonSelectTitleText = Utils.findRequiredViewAsType(source, R.id.common_select_title_text, "field 'commonSelectTitleText'", TextView.class);
    View view;
    // The description names both the field and the method. If the id is missing, the ButterKnife
    // error then reports both bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // castView checks that the view found above is a Button before it is assigned, so a layout
    // with a different widget type fails here rather than later.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap triggers onViewClicked only
    // once. All four clickable views share the one handler, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonSelectHorizontalLlt = Utils.findRequiredViewAsType(source, R.id.common_select_horizontal_llt, "field 'commonSelectHorizontalLlt'", LinearLayout.class);
    target.linearLayoutMenu = Utils.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'", LinearLayout.class);
    target.horizonScrolMenu = Utils.findRequiredViewAsType(source, R.id.horizonScrolMenu, "field 'horizonScrolMenu'", HorizontalScrollView.class);
    target.headerNameRv = Utils.findRequiredViewAsType(source, R.id.header_name_rv, "field 'headerNameRv'", RecyclerView.class);
    target.shareWhereSearchLlt = Utils.findRequiredViewAsType(source, R.id.share_where_search_llt, "field 'shareWhereSearchLlt'", RelativeLayout.class);
    // viewLine and viewLine1 are bound as plain View, so no type check is applied to them.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.selectCommonContainer = Utils.findRequiredViewAsType(source, R.id.select_common_container, "field 'selectCommonContainer'", FrameLayout.class);
    // Same pattern as the confirm button: find the view, cast it, remember it for unbind, then
    // attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.m_select_from_friend_rlt, "field 'mSelectFromFriendRlt' and method 'onViewClicked'");
    target.mSelectFromFriendRlt = Utils.castView(view, R.id.m_select_from_friend_rlt, "field 'mSelectFromFriendRlt'", RelativeLayout.class);
    mSelectFromFriendRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_search_llt, "field 'mSearchLlt' and method 'onViewClicked'");
    target.mSearchLlt = Utils.castView(view, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
    mSearchLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_select_from_company_rlt, "field 'mSelectFromCompanyRlt' and method 'onViewClicked'");
    target.mSelectFromCompanyRlt = Utils.castView(view, R.id.m_select_from_company_rlt, "field 'mSelectFromCompanyRlt'", RelativeLayout.class);
    mSelectFromCompanyRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allTopViewLlt = Utils.findRequiredViewAsType(source, R.id.all_top_view_llt, "field 'allTopViewLlt'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.commonSelectTitleRlt = Utils.findRequiredViewAsType(source, R.id.common_select_title_rlt, "field 'commonSelectTitleRlt'", RelativeLayout.class);
    target.mSelectFromCompanyTv = Utils.findRequiredViewAsType(source, R.id.m_select_from_company_tv, "field 'mSelectFromCompanyTv'", TextView.class);
    target.mSelectFromDutyRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_duty_rlt, "field 'mSelectFromDutyRlt'", RelativeLayout.class);
    target.mSelectFromGradeRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_grade_rlt, "field 'mSelectFromGradeRlt'", RelativeLayout.class);
    target.mSelectFromEntryTimeRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_entry_time_rlt, "field 'mSelectFromEntryTimeRlt'", RelativeLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the guard and the field clearing all use one value, even though
    // this.target is cleared last.
    T target = this.target;
    // A second call to unbind fails here, because the last step below sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared, so the activity holds no view references
    // after unbind.
    target.commonSelectTitleText = null;
    target.btnConfirm = null;
    target.commonSelectHorizontalLlt = null;
    target.linearLayoutMenu = null;
    target.horizonScrolMenu = null;
    target.headerNameRv = null;
    target.shareWhereSearchLlt = null;
    target.viewLine = null;
    target.selectCommonContainer = null;
    target.mSelectFromFriendRlt = null;
    target.mSearchLlt = null;
    target.noDataTips = null;
    target.mSelectFromCompanyRlt = null;
    target.allTopViewLlt = null;
    target.ivBack = null;
    target.commonSelectTitleRlt = null;
    target.mSelectFromCompanyTv = null;
    target.mSelectFromDutyRlt = null;
    target.mSelectFromGradeRlt = null;
    target.mSelectFromEntryTimeRlt = null;
    target.viewLine1 = null;

    // The listeners are removed from the views before the references are dropped. Otherwise a
    // later click on a view that is still attached would call into the unbound activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    mSelectFromFriendRltView.setOnClickListener(null);
    mSelectFromFriendRltView = null;
    mSearchLltView.setOnClickListener(null);
    mSearchLltView = null;
    mSelectFromCompanyRltView.setOnClickListener(null);
    mSelectFromCompanyRltView = null;

    // Done last, so the guard above only trips after a full, successful unbind.
    this.target = null;
  }
}
