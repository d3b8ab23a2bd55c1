/*
 * Ties ClipImageActivity's view fields to views found under a given root and sends clicks on the
 * cancel and select buttons to the same onViewClicked. The constructor does all lookups at once
 * and keeps the two clickable views so unbind() can drop their listeners. unbind() works once and
 * throws on any later call.
 */
package com.cytenor.bedrock.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.mine.widget.ClipViewLayout;

/**
 * Binds the clip view, the bottom bar and its two buttons, and routes clicks on the buttons to
 * onViewClicked. unbind() undoes both.
 */
public class ClipImageActivity_ViewBinding<T extends ClipImageActivity> implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the cancel button's listener.
   */
  private View view2131493074;

  private View view2131493075;

  @UiThread
  public ClipImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with this description in the message, when the layout lacks the id
    // or the view has another type.
    target.mHeadClipViewLayout = Utils.findRequiredViewAsType(source, R.id.m_head_clipViewLayout, "field 'mHeadClipViewLayout'", ClipViewLayout.class);
    view = Utils.findRequiredView(source, R.id.m_cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.m_cancel_btn, "field 'mCancelBtn'", TextView.class);
    view2131493074 = view;
    // The listener is debounced, so a fast double tap is handled once; onViewClicked must tell the
    // two buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_select_btn, "field 'mSelectBtn' and method 'onViewClicked'");
    target.mSelectBtn = Utils.castView(view, R.id.m_select_btn, "field 'mSelectBtn'", TextView.class);
    view2131493075 = view;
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
    // Throws on a second call, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadClipViewLayout = null;
    target.mCancelBtn = null;
    target.bottom = null;
    target.mSelectBtn = null;

    view2131493074.setOnClickListener(null);
    view2131493074 = null;
    view2131493075.setOnClickListener(null);
    view2131493075 = null;

    this.target = null;
  }
}
