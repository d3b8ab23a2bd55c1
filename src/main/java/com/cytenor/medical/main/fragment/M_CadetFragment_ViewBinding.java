/*
 * Connects the four view fields of M_CadetFragment to views in an inflated layout, and later
 * clears them. The constructor looks up each field by id in source, and unbind sets every field
 * and target to null, so each binding can be released once.
 */
package com.cytenor.medical.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.LineGridView;
import com.cytenor.medical.R;

public class M_CadetFragment_ViewBinding<T extends M_CadetFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_CadetFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.mTt = Utils.findRequiredViewAsType(source, R.id.m_tt, "field 'mTt'", TemplateTitle.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.mSquareGv = Utils.findRequiredViewAsType(source, R.id.m_square_gv, "field 'mSquareGv'", LineGridView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTt = null;
    target.mHeadIv = null;
    target.mSquareGv = null;
    target.ivBg = null;

    this.target = null;
  }
}
