/*
 * Binds the views of NewMsgListActivity's layout to its annotated fields. The constructor finds
 * each view by id in source and assigns it. ButterKnife's findRequiredViewAsType throws if a view
 * is missing or has the wrong type, naming the field in the message. unbind nulls those fields and
 * then drops the target.
 */
package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The generic T lets this binding also serve subclasses of the activity.
 */
public class NewMsgListActivity_ViewBinding<T extends NewMsgListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewMsgListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNewMsgListRv = Utils.findRequiredViewAsType(source, R.id.m_new_msg_list_rv, "field 'mNewMsgListRv'", RecyclerView.class);
    target.mNewMsgListSrlt = Utils.findRequiredViewAsType(source, R.id.m_new_msg_list_srlt, "field 'mNewMsgListSrlt'", SmartRefreshLayout.class);
    target.mNewMsgListTt = Utils.findRequiredViewAsType(source, R.id.m_new_msg_list_tt, "field 'mNewMsgListTt'", TemplateTitle.class);
    target.noDataTipTv = Utils.findRequiredViewAsType(source, R.id.no_data_tip_tv, "field 'noDataTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewMsgListRv = null;
    target.mNewMsgListSrlt = null;
    target.mNewMsgListTt = null;
    target.noDataTipTv = null;

    // Clearing target last is what makes a repeated unbind detectable by the check above.
    this.target = null;
  }
}
