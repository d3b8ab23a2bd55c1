/*
 * Finds each view the list screen needs inside a root view and stores it in the matching field of
 * an M_CadeterListActivity, then clears those fields on unbind. The constructor does every lookup
 * at once and keeps the target. unbind nulls each field the constructor set, then its own target
 * reference. So each binding is used once: construct it, then unbind it at most one time.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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

public class M_CadeterListActivity_ViewBinding<T extends M_CadeterListActivity> implements Unbinder {
  /**
   * Holds the bound screen until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads the view tree under source.
   */
  @UiThread
  public M_CadeterListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is absent from source or the view is not of
    // the given class, and the quoted string names the field in that error.
    target.mSelectMangerTt = Utils.findRequiredViewAsType(source, R.id.m_select_manger_tt, "field 'mSelectMangerTt'", TemplateTitle.class);
    target.mSelectUserRv = Utils.findRequiredViewAsType(source, R.id.m_select_user_rv, "field 'mSelectUserRv'", RecyclerView.class);
    target.linearLayoutMenu = Utils.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'", LinearLayout.class);
    target.horizonScrolMenu = Utils.findRequiredViewAsType(source, R.id.horizonScrolMenu, "field 'horizonScrolMenu'", HorizontalScrollView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
    // No class is given here, so viewLine is stored as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.shareWhereSearchLlt = Utils.findRequiredViewAsType(source, R.id.share_where_search_llt, "field 'shareWhereSearchLlt'", RelativeLayout.class);
    target.mSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    target.mEtSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_et_search_llt, "field 'mEtSearchLlt'", LinearLayout.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mDockPointSrfl = Utils.findRequiredViewAsType(source, R.id.m_dock_point_srfl, "field 'mDockPointSrfl'", SmartRefreshLayout.class);
    target.commonSelectAllText = Utils.findRequiredViewAsType(source, R.id.common_select_all_text, "field 'commonSelectAllText'", TextView.class);
    target.commonSelectAllCheckbox = Utils.findRequiredViewAsType(source, R.id.common_select_all_checkbox, "field 'commonSelectAllCheckbox'", CheckBox.class);
    target.commonSelectAllRlt = Utils.findRequiredViewAsType(source, R.id.common_select_all_rlt, "field 'commonSelectAllRlt'", RelativeLayout.class);
    target.mSelectAllLlt = Utils.findRequiredViewAsType(source, R.id.m_select_all_llt, "field 'mSelectAllLlt'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.commonSelectAllText = null;
    target.commonSelectAllCheckbox = null;
    target.commonSelectAllRlt = null;
    target.mSelectAllLlt = null;

    // Dropping the reference means this binding no longer keeps the screen reachable.
    this.target = null;
  }
}
