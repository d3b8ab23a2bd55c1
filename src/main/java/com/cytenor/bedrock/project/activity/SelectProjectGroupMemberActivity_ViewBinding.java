package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title bar, the search box and the member list of SelectProjectGroupMemberActivity.
 */
public class SelectProjectGroupMemberActivity_ViewBinding<T extends SelectProjectGroupMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectProjectGroupMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.shareWhereRv = Utils.findRequiredViewAsType(source, R.id.share_where_rv, "field 'shareWhereRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.btnHideSearch = Utils.findRequiredViewAsType(source, R.id.btn_hide_search, "field 'btnHideSearch'", TextView.class);
    target.flShowSearch = Utils.findRequiredViewAsType(source, R.id.fl_show_search, "field 'flShowSearch'", FrameLayout.class);
    target.activityRlt = Utils.findRequiredViewAsType(source, R.id.activity_rlt, "field 'activityRlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnSave = null;
    target.shareWhereRv = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.top = null;
    target.flSearch = null;
    target.btnHideSearch = null;
    target.flShowSearch = null;
    target.activityRlt = null;

    this.target = null;
  }
}
