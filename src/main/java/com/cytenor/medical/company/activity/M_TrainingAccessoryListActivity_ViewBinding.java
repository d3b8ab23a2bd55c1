/*
 * Looks up the training-accessory list screen's views in a source view and stores them in the
 * activity's fields, then clears those fields in unbind. The binding keeps the activity until
 * unbind, which may run only once.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.medical.R;

/**
 * Binds the title bar and the file list. Each lookup throws if the layout lacks the id or the
 * view has another type.
 */
public class M_TrainingAccessoryListActivity_ViewBinding<T extends M_TrainingAccessoryListActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks bindings that are already cleared.
   */
  protected T target;

  @UiThread
  public M_TrainingAccessoryListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the named type; the quoted field name
    // goes into the error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.friendTop = Utils.findRequiredViewAsType(source, R.id.friend_top, "field 'friendTop'", RelativeLayout.class);
    target.lvMemoFiles = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lvMemoFiles'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity with no references to these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.btnMore = null;
    target.friendTop = null;
    target.lvMemoFiles = null;

    this.target = null;
  }
}
