/*
 * Connects the five view fields of SearchContactsFragment to views in its inflated layout and
 * clears them again. The constructor looks up each view by id with its expected type, so a missing
 * id or a wrong type fails at bind time and names the field. unbind sets every field and the
 * target to null.
 */
package com.cytenor.bedrock.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class SearchContactsFragment_ViewBinding<T extends SearchContactsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchContactsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.searchContactRv = Utils.findRequiredViewAsType(source, R.id.search_contact_rv, "field 'searchContactRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.searchRangeFl = Utils.findRequiredViewAsType(source, R.id.search_range_fl, "field 'searchRangeFl'", FrameLayout.class);
    target.searchContactLlt = Utils.findRequiredViewAsType(source, R.id.search_contact_llt, "field 'searchContactLlt'", LinearLayout.class);
    target.mDepartmentTv = Utils.findRequiredViewAsType(source, R.id.m_department_tv, "field 'mDepartmentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchContactRv = null;
    target.noDataTipsTv = null;
    target.searchRangeFl = null;
    target.searchContactLlt = null;
    target.mDepartmentTv = null;

    this.target = null;
  }
}
