package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title bar, the project list and its refresh layout of ProjectPickerActivity.
 */
public class ProjectPickerActivity_ViewBinding<T extends ProjectPickerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectPickerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.projectPickerTop = Utils.findRequiredViewAsType(source, R.id.project_picker_top, "field 'projectPickerTop'", RelativeLayout.class);
    target.rvProjectPicker = Utils.findRequiredViewAsType(source, R.id.rv_project_picker, "field 'rvProjectPicker'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.projectPickerTop = null;
    target.rvProjectPicker = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.btnSave = null;

    this.target = null;
  }
}
