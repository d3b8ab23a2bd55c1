/*
 * Sets the activity's title and image fields from the inflated layout, failing if either id is
 * missing or has the wrong type, and sets them to null again on unbind.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_EmployeeHeadActivity_ViewBinding<T extends M_EmployeeHeadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_EmployeeHeadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyHeadImgTt = Utils.findRequiredViewAsType(source, R.id.m_my_head_img_tt, "field 'mMyHeadImgTt'", TemplateTitle.class);
    target.mMyHeadImage = Utils.findRequiredViewAsType(source, R.id.m_my_head_image, "field 'mMyHeadImage'", PhotoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyHeadImgTt = null;
    target.mMyHeadImage = null;

    this.target = null;
  }
}
