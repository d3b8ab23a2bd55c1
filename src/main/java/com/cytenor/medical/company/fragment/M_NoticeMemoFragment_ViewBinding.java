/*
 * Fills the three view fields of M_NoticeMemoFragment from an inflated layout and clears them
 * again. The constructor looks up each id under source and casts it to the field's type. unbind
 * sets the fields and the stored target to null, so a second call finds no target and throws.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_NoticeMemoFragment_ViewBinding<T extends M_NoticeMemoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_NoticeMemoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or has
    // another type.
    target.lvModules = Utils.findRequiredViewAsType(source, R.id.lv_modules, "field 'lvModules'", RecyclerView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mDockPointSrfl = Utils.findRequiredViewAsType(source, R.id.m_dock_point_srfl, "field 'mDockPointSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvModules = null;
    target.gifview = null;
    target.mDockPointSrfl = null;

    this.target = null;
  }
}
