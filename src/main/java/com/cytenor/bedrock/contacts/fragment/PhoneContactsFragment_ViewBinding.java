/*
 * Connects PhoneContactsFragment's three view fields to views found by id in the inflated layout,
 * and later disconnects them. The constructor fails if a required view is missing or has the wrong
 * type. unbind nulls the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.cytenor.bedrock.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cytenor.bedrock.R;

public class PhoneContactsFragment_ViewBinding<T extends PhoneContactsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneContactsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneContactsRv = Utils.findRequiredViewAsType(source, R.id.phone_contacts_rv, "field 'phoneContactsRv'", RecyclerView.class);
    target.phoneContactsIndexBar = Utils.findRequiredViewAsType(source, R.id.phone_contacts_indexBar, "field 'phoneContactsIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneContactsRv = null;
    target.phoneContactsIndexBar = null;
    target.tvSideBarHint = null;

    // Clearing target marks the binding as used, so the check above catches a repeated unbind.
    this.target = null;
  }
}
