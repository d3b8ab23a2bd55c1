/*
 * Fills MyHeadImgActivity's two @BindView fields from the source view; findRequiredViewAsType
 * fails when a view is missing or has the wrong type. unbind nulls both fields and clears target,
 * so the activity must not use them afterwards.
 */
package com.cytenor.bedrock.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

public class MyHeadImgActivity_ViewBinding<T extends MyHeadImgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyHeadImgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyHeadImgTt = Utils.findRequiredViewAsType(source, R.id.m_my_head_img_tt, "field 'mMyHeadImgTt'", TemplateTitle.class);
    target.mMyHeadImage = Utils.findRequiredViewAsType(source, R.id.m_my_head_image, "field 'mMyHeadImage'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyHeadImgTt = null;
    target.mMyHeadImage = null;

    this.target = null;
  }
}
