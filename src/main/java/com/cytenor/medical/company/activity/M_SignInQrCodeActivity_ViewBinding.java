/*
 * Fills the seven view fields of the QR code screen from its root view and sets them back to null
 * in unbind. The constructor must get the root of a layout that holds all seven ids with the
 * expected view types. Activity code must not use these fields after unbind.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.medical.R;

/**
 * Binds the QR code card: title bar, head, code image and its description. Each lookup throws if
 * the layout lacks the id or the view has another type.
 */
public class M_SignInQrCodeActivity_ViewBinding<T extends M_SignInQrCodeActivity> implements Unbinder {
  /**
   * Null once unbound; unbind checks this before clearing.
   */
  protected T target;

  @UiThread
  public M_SignInQrCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.detailTop = Utils.findRequiredViewAsType(source, R.id.detail_top, "field 'detailTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'tvTopDesc'", TextView.class);
    // The head view must be a CircleImageView; a plain ImageView under this id fails the type
    // check.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.mQrcodeDescTv = Utils.findRequiredViewAsType(source, R.id.m_qrcode_desc_tv, "field 'mQrcodeDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailTop = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvTopDesc = null;
    target.iv = null;
    target.imgQrcode = null;
    target.mQrcodeDescTv = null;

    this.target = null;
  }
}
