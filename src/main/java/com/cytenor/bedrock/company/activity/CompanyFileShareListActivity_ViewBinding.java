/*
 * Binds the views of a CompanyFileShareListActivity layout into the activity's fields and wires
 * the confirm button to the activity's onViewClicked handler. The constructor looks up each
 * required view by id and casts most of them to their field types. It also keeps the confirm
 * button in a field of its own, so that unbind can detach its listener. unbind nulls every bound
 * field, removes that click listener and drops the target, and it can succeed only once per
 * binding.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class CompanyFileShareListActivity_ViewBinding<T extends CompanyFileShareListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnConfirm because unbind still needs the button after the target's
   * fields are nulled, to remove its click listener.
   */
  private View viewBtnConfirm;

  @UiThread
  public CompanyFileShareListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.commonSelectTitleText = Utils.findRequiredViewAsType(source, R.id.common_select_title_text, "field 'commonSelectTitleText'", TextView.class);
    View view;
    // The view is fetched untyped first and only then cast, so one reference serves the field,
    // this binding's own copy and the listener registration below.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a quick
    // double tap on confirm does not reach the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view itself is handed on, so the activity's handler can tell by its id which
        // control fired.
        target.onViewClicked(clickedView);
      }
    });
    target.commonSelectHorizontalLlt = Utils.findRequiredViewAsType(source, R.id.common_select_horizontal_llt, "field 'commonSelectHorizontalLlt'", LinearLayout.class);
    target.linearLayoutMenu = Utils.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'", LinearLayout.class);
    target.horizonScrolMenu = Utils.findRequiredViewAsType(source, R.id.horizonScrolMenu, "field 'horizonScrolMenu'", HorizontalScrollView.class);
    target.headerNameRv = Utils.findRequiredViewAsType(source, R.id.header_name_rv, "field 'headerNameRv'", RecyclerView.class);
    target.shareWhereSearchLlt = Utils.findRequiredViewAsType(source, R.id.share_where_search_llt, "field 'shareWhereSearchLlt'", RelativeLayout.class);
    // These two are looked up without a type cast and stored as plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.selectCommonContainer = Utils.findRequiredViewAsType(source, R.id.select_common_container, "field 'selectCommonContainer'", FrameLayout.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
    target.mSelectFromFriendRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_friend_rlt, "field 'mSelectFromFriendRlt'", RelativeLayout.class);
    target.commonSelectTitleRlt = Utils.findRequiredViewAsType(source, R.id.common_select_title_rlt, "field 'commonSelectTitleRlt'", RelativeLayout.class);
    target.mSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
    target.mSelectFromCompanyRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_company_rlt, "field 'mSelectFromCompanyRlt'", RelativeLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.allTopViewLlt = Utils.findRequiredViewAsType(source, R.id.all_top_view_llt, "field 'allTopViewLlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the end of the first call set target to null.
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
    target.noDataTips = null;
    target.mSelectFromFriendRlt = null;
    target.commonSelectTitleRlt = null;
    target.mSearchLlt = null;
    target.mSelectFromCompanyRlt = null;
    target.viewLine1 = null;
    target.allTopViewLlt = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity once unbound.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    // Nulling target last arms the guard at the top of this method for any further call.
    this.target = null;
  }
}
