/*
 * Copies five views from an inflated layout into fields of an M_CadeterManagerActivity, then
 * clears them again. The constructor looks up each view by id under the source view and casts it
 * to its field's type. It throws if any id is missing. unbind nulls those fields and then drops
 * the target reference, so each binding can be cleared only once.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.LineGridView;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_CadeterManagerActivity_ViewBinding<T extends M_CadeterManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_CadeterManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTt = Utils.findRequiredViewAsType(source, R.id.m_tt, "field 'mTt'", TemplateTitle.class);
    target.mSquareGv = Utils.findRequiredViewAsType(source, R.id.m_square_gv, "field 'mSquareGv'", LineGridView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // If unbind has already run, target is null here, so a second call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTt = null;
    target.mSquareGv = null;
    target.mTitleTv = null;
    target.mInfoSrfl = null;
    target.ivBg = null;

    // This must come after the field resets, because those resets use the local copy of this
    // reference.
    this.target = null;
  }
}
