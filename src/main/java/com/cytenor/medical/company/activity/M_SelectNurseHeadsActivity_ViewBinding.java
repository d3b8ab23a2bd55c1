/*
 * Looks up the thirteen views the picker activity needs from a root view and stores them in its
 * package-visible fields, and clears the same thirteen fields in unbind. The constructor must get
 * the root of the inflated picker layout, since any missing id makes it fail at once. After unbind
 * every bound field is null, so activity code that runs later must not touch them.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the picker's title, list, refresh layout, search bar and avatar strip. Each lookup throws if
 * the layout lacks the id or the view has another type.
 */
public class M_SelectNurseHeadsActivity_ViewBinding<T extends M_SelectNurseHeadsActivity> implements Unbinder {
  /**
   * Held until unbind; a null here marks a binding that is already cleared.
   */
  protected T target;

  @UiThread
  public M_SelectNurseHeadsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the lookup fails.
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
    target.mSelectMangerTt = Utils.findRequiredViewAsType(source, R.id.m_select_manger_tt, "field 'mSelectMangerTt'", TemplateTitle.class);
    target.shareWhereSearchLlt = Utils.findRequiredViewAsType(source, R.id.share_where_search_llt, "field 'shareWhereSearchLlt'", RelativeLayout.class);
    target.mSelectUserRv = Utils.findRequiredViewAsType(source, R.id.m_select_user_rv, "field 'mSelectUserRv'", RecyclerView.class);
    target.mDockPointSrfl = Utils.findRequiredViewAsType(source, R.id.m_dock_point_srfl, "field 'mDockPointSrfl'", SmartRefreshLayout.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.horizonScrolMenu = Utils.findRequiredViewAsType(source, R.id.horizonScrolMenu, "field 'horizonScrolMenu'", HorizontalScrollView.class);
    // viewLine is stored as a plain View, so only its presence is checked, not its type.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.linearLayoutMenu = Utils.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    target.mEtSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_et_search_llt, "field 'mEtSearchLlt'", LinearLayout.class);
    target.mSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noDataTips = null;
    target.mSelectMangerTt = null;
    target.shareWhereSearchLlt = null;
    target.mSelectUserRv = null;
    target.mDockPointSrfl = null;
    target.gifview = null;
    target.horizonScrolMenu = null;
    target.viewLine = null;
    target.linearLayoutMenu = null;
    target.mSearchEt = null;
    target.mCancelText = null;
    target.mEtSearchLlt = null;
    target.mSearchLlt = null;

    // Drops the reference so that this binding no longer holds the activity.
    this.target = null;
  }
}
