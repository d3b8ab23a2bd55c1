/*
 * Looks up thirteen views of the assess-members screen by id and stores each one in the matching
 * field of the target activity, cast to the field's type. Unlike the clinical-assessment binding,
 * it attaches no click listeners, so unbind only has to null those fields and then drop target.
 * Because target is null after the first unbind, a second call throws IllegalStateException.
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

public class M_AssessMembersActivity_ViewBinding<T extends M_AssessMembersActivity> implements Unbinder {
  /**
   * The bound activity, which stays set until unbind. Its being null is the marker that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread. The lookups happen in order, and each required id must exist in source,
   * because a failed lookup throws and leaves the fields after it unset.
   */
  @UiThread
  public M_AssessMembersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSelectMangerTt = Utils.findRequiredViewAsType(source, R.id.m_select_manger_tt, "field 'mSelectMangerTt'", TemplateTitle.class);
    target.mSelectUserRv = Utils.findRequiredViewAsType(source, R.id.m_select_user_rv, "field 'mSelectUserRv'", RecyclerView.class);
    target.linearLayoutMenu = Utils.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'", LinearLayout.class);
    target.horizonScrolMenu = Utils.findRequiredViewAsType(source, R.id.horizonScrolMenu, "field 'horizonScrolMenu'", HorizontalScrollView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
    // viewLine is taken as a plain View, so no cast check is applied to it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.shareWhereSearchLlt = Utils.findRequiredViewAsType(source, R.id.share_where_search_llt, "field 'shareWhereSearchLlt'", RelativeLayout.class);
    target.mSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    target.mEtSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_et_search_llt, "field 'mEtSearchLlt'", LinearLayout.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mDockPointSrfl = Utils.findRequiredViewAsType(source, R.id.m_dock_point_srfl, "field 'mDockPointSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These lines clear exactly the fields the constructor set. A field added there must also be
    // nulled here, or the activity keeps a reference to a detached view.
    target.mSelectMangerTt = null;
    target.mSelectUserRv = null;
    target.linearLayoutMenu = null;
    target.horizonScrolMenu = null;
    target.noDataTips = null;
    target.viewLine = null;
    target.shareWhereSearchLlt = null;
    target.mSearchLlt = null;
    target.mSearchEt = null;
    target.mCancelText = null;
    target.mEtSearchLlt = null;
    target.gifview = null;
    target.mDockPointSrfl = null;

    // target is dropped only after all thirteen fields are cleared.
    this.target = null;
  }
}
