/*
 * Connects the six view fields of M_EnrolStudentsFragment to views in an inflated layout, and
 * later releases them. The constructor looks up each field by id in source and checks its type.
 * unbind sets every field and the target to null, so the fragment no longer holds the views. Each
 * binding can be unbound only once.
 */
package com.cytenor.medical.main.fragment;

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

import pl.droidsonroids.gif.GifImageView;

public class M_EnrolStudentsFragment_ViewBinding<T extends M_EnrolStudentsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_EnrolStudentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw with the quoted field name, so the
    // layout must contain all six views.
    target.mTt = Utils.findRequiredViewAsType(source, R.id.m_tt, "field 'mTt'", TemplateTitle.class);
    target.mSquareGv = Utils.findRequiredViewAsType(source, R.id.m_square_gv, "field 'mSquareGv'", LineGridView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a fragment already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTt = null;
    target.mSquareGv = null;
    target.gifview = null;
    target.mTitleTv = null;
    target.mInfoSrfl = null;
    target.ivBg = null;

    this.target = null;
  }
}
