/*
 * Binds the views of a member-selection screen to fields of the target activity and wires four of
 * them to the activity's click handler. The constructor looks up each view by id under source,
 * casts it to the field's type, and stores it on the target. For the confirm button and the
 * friend, search and company rows it also keeps the view in its own field and sets a debouncing
 * listener that forwards to target.onViewClicked. unbind nulls the target's fields, detaches those
 * four listeners through the saved views, and then drops target. It must follow construction and
 * can run only once.
 */
package com.cytenor.medical.company.activity;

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

import com.cytenor.medical.R;

public class M_SelectRepairMemberActivity_ViewBinding<T extends M_SelectRepairMemberActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one view that received a click listener, so unbind can still
   * reach it after the target's own fields are nulled.
   */
  private View view2131296401;

  private View view2131297568;

  private View view2131297552;

  private View view2131297563;

  /**
   * Target is final because the anonymous listeners below capture it. A missing id or a view of
   * the wrong class makes the lookup throw, naming the field in the message.
   */
  @UiThread
  public M_SelectRepairMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commonSelectTitleText = Utils.findRequiredViewAsType(source, R.id.common_select_title_text, "field 'commonSelectTitleText'", TextView.class);
    // The description names both the field and the handler, so a lookup failure shows which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // castView checks that the view already found really is a Button before it is stored.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296401 = view;
    // The debouncing listener drops quick repeat clicks, so a double tap on confirm reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the clicked view, so onViewClicked has to
        // tell the sources apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.commonSelectHorizontalLlt = Utils.findRequiredViewAsType(source, R.id.common_select_horizontal_llt, "field 'commonSelectHorizontalLlt'", LinearLayout.class);
    target.linearLayoutMenu = Utils.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'", LinearLayout.class);
    target.horizonScrolMenu = Utils.findRequiredViewAsType(source, R.id.horizonScrolMenu, "field 'horizonScrolMenu'", HorizontalScrollView.class);
    target.headerNameRv = Utils.findRequiredViewAsType(source, R.id.header_name_rv, "field 'headerNameRv'", RecyclerView.class);
    target.shareWhereSearchLlt = Utils.findRequiredViewAsType(source, R.id.share_where_search_llt, "field 'shareWhereSearchLlt'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.selectCommonContainer = Utils.findRequiredViewAsType(source, R.id.select_common_container, "field 'selectCommonContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.m_select_from_friend_rlt, "field 'mSelectFromFriendRlt' and method 'onViewClicked'");
    target.mSelectFromFriendRlt = Utils.castView(view, R.id.m_select_from_friend_rlt, "field 'mSelectFromFriendRlt'", RelativeLayout.class);
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_search_llt, "field 'mSearchLlt' and method 'onViewClicked'");
    target.mSearchLlt = Utils.castView(view, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_select_from_company_rlt, "field 'mSelectFromCompanyRlt' and method 'onViewClicked'");
    target.mSelectFromCompanyRlt = Utils.castView(view, R.id.m_select_from_company_rlt, "field 'mSelectFromCompanyRlt'", RelativeLayout.class);
    view2131297563 = view;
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
    // The duty, grade and entry-time rows are only stored; unlike the friend and company rows,
    // they get no listener here.
    target.mSelectFromDutyRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_duty_rlt, "field 'mSelectFromDutyRlt'", RelativeLayout.class);
    target.mSelectFromGradeRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_grade_rlt, "field 'mSelectFromGradeRlt'", RelativeLayout.class);
    target.mSelectFromEntryTimeRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_entry_time_rlt, "field 'mSelectFromEntryTimeRlt'", RelativeLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // The target fields were nulled above, so the listeners are removed through the saved views.
    // Otherwise each view would keep its anonymous listener, and with it the activity, reachable.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131297563.setOnClickListener(null);
    view2131297563 = null;

    // Cleared last so that the check at the start of unbind rejects any later call.
    this.target = null;
  }
}
