/*
 * Connects CommonSearchActivity's annotated fields to the views in its layout and sends clicks on
 * the cancel text to onViewClicked. The constructor looks up each required view by id and stores
 * it on the target. unbind reverses this by clearing those fields and the click listener.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class CommonSearchActivity_ViewBinding<T extends CommonSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener that was set on this view.
   */
  private View mCancelTextView;

  @UiThread
  public CommonSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    // A required lookup throws, naming the quoted field and method, when the id is missing from
    // the source view.
    view = Utils.findRequiredView(source, R.id.m_cancel_text, "field 'mCancelText' and method 'onViewClicked'");
    target.mCancelText = Utils.castView(view, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    mCancelTextView = view;
    // The debouncing listener drops clicks that arrive before the last one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchContainerFl = Utils.findRequiredViewAsType(source, R.id.m_search_container_fl, "field 'mSearchContainerFl'", FrameLayout.class);
    target.mNoUserTipText = Utils.findRequiredViewAsType(source, R.id.m_no_user_tip_text, "field 'mNoUserTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: the first call nulls target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mCancelText = null;
    target.mSearchContainerFl = null;
    target.mNoUserTipText = null;

    mCancelTextView.setOnClickListener(null);
    mCancelTextView = null;
  }
}
