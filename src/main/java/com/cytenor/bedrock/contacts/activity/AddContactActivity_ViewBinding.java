/*
 * Connects AddContactActivity's annotated fields to the views in its layout and routes taps on
 * three of them to onViewClicked. The constructor looks up each view, casts it to the field's type
 * and keeps the clickable ones so their listeners can be removed later. unbind reverses this and
 * may be called only once per instance.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class AddContactActivity_ViewBinding<T extends AddContactActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is the check that rejects a second unbind.
   */
  protected T target;

  /**
   * Each clickable view is kept here, separate from the target's field, so unbind can detach its
   * listener after the field has been cleared.
   */
  private View flSearchView;

  private View mLltPhoneContactView;

  private View mLltSweepView;

  @UiThread
  public AddContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception if the id is absent from the layout; the string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    flSearchView = view;
    // The debouncing listener drops taps that arrive in quick succession. All three listeners call
    // the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneContactIv = Utils.findRequiredViewAsType(source, R.id.phone_contact_iv, "field 'phoneContactIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_llt_phone_contact, "field 'mLltPhoneContact' and method 'onViewClicked'");
    target.mLltPhoneContact = Utils.castView(view, R.id.m_llt_phone_contact, "field 'mLltPhoneContact'", RelativeLayout.class);
    mLltPhoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sweepIv = Utils.findRequiredViewAsType(source, R.id.sweep_iv, "field 'sweepIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_llt_sweep, "field 'mLltSweep' and method 'onViewClicked'");
    target.mLltSweep = Utils.castView(view, R.id.m_llt_sweep, "field 'mLltSweep'", RelativeLayout.class);
    mLltSweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.flSearch = null;
    target.phoneContactIv = null;
    target.mLltPhoneContact = null;
    target.sweepIv = null;
    target.mLltSweep = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity
    // after unbinding.
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    mLltPhoneContactView.setOnClickListener(null);
    mLltPhoneContactView = null;
    mLltSweepView.setOnClickListener(null);
    mLltSweepView = null;

    this.target = null;
  }
}
