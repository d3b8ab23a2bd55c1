/*
 * Connects M_TrainSignInResultActivity's four view fields to the views in its layout, and releases
 * them again. The constructor looks each view up by id under source and assigns it to the target's
 * field. The lookup throws if a view is missing or of another type. unbind clears those fields and
 * drops the target.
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
import com.cytenor.medical.R;

public class M_TrainSignInResultActivity_ViewBinding<T extends M_TrainSignInResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_TrainSignInResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWorkRecordTt = Utils.findRequiredViewAsType(source, R.id.m_work_record_tt, "field 'mWorkRecordTt'", TemplateTitle.class);
    target.mTrainSignInResultIv = Utils.findRequiredViewAsType(source, R.id.m_train_sign_in_result_iv, "field 'mTrainSignInResultIv'", ImageView.class);
    target.mTrainSignInResultDescTv = Utils.findRequiredViewAsType(source, R.id.m_train_sign_in_result_desc_tv, "field 'mTrainSignInResultDescTv'", TextView.class);
    target.mTrainSignInResultTv = Utils.findRequiredViewAsType(source, R.id.m_train_sign_in_result_tv, "field 'mTrainSignInResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWorkRecordTt = null;
    target.mTrainSignInResultIv = null;
    target.mTrainSignInResultDescTv = null;
    target.mTrainSignInResultTv = null;

    this.target = null;
  }
}
