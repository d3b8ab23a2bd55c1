/*
 * Assigns BlackContactsListActivity's three views from a root view by id and expected type, and
 * clears them again in unbind. No click listeners are installed, so unbind only nulls the fields
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.cytenor.bedrock.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackContactsListActivity_ViewBinding<T extends BlackContactsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BlackContactsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the view is present and that it has the given class. The quoted
    // text names the field in the thrown error.
    target.mBlackContactsListTt = Utils.findRequiredViewAsType(source, R.id.m_black_contacts_list_tt, "field 'mBlackContactsListTt'", TemplateTitle.class);
    target.mBlackContactsListRv = Utils.findRequiredViewAsType(source, R.id.m_black_contacts_list_rv, "field 'mBlackContactsListRv'", RecyclerView.class);
    target.mBlackContactsListSrfl = Utils.findRequiredViewAsType(source, R.id.m_black_contacts_list_srfl, "field 'mBlackContactsListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBlackContactsListTt = null;
    target.mBlackContactsListRv = null;
    target.mBlackContactsListSrfl = null;

    this.target = null;
  }
}
