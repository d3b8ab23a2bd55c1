/*
 * Binds the notice editor's two text views and two clickable rows onto the target activity. Each
 * row's view is looked up once and used both for the field and for a click listener that forwards
 * to target.onViewClicked. Clicks pass through ButterKnife's DebouncingOnClickListener, which
 * drops a click that comes right after another one. On unbind the fields are cleared and both
 * listeners are detached.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class WriteNoticeActivity_ViewBinding<T extends WriteNoticeActivity> extends BaseEditCompanyMemoActivity_ViewBinding<T> {
  /**
   * The raw row views are kept so that unbind can remove their click listeners.
   */
  private View mNoticeReleaseRangeRltView;

  private View mNoticeSelectSignersRltView;

  @UiThread
  public WriteNoticeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mNoticeReleaseRangeTv = Utils.findRequiredViewAsType(source, R.id.m_notice_release_range_tv, "field 'mNoticeReleaseRangeTv'", TextView.class);
    // The message names both the field and the method, because this one lookup feeds the field and
    // the click handler; castView then checks that the view is a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.m_notice_release_range_rlt, "field 'mNoticeReleaseRangeRlt' and method 'onViewClicked'");
    target.mNoticeReleaseRangeRlt = Utils.castView(view, R.id.m_notice_release_range_rlt, "field 'mNoticeReleaseRangeRlt'", RelativeLayout.class);
    mNoticeReleaseRangeRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoticeSigners = Utils.findRequiredViewAsType(source, R.id.m_notice_signers, "field 'mNoticeSigners'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_notice_select_signers_rlt, "field 'mNoticeSelectSignersRlt' and method 'onViewClicked'");
    target.mNoticeSelectSignersRlt = Utils.castView(view, R.id.m_notice_select_signers_rlt, "field 'mNoticeSelectSignersRlt'", RelativeLayout.class);
    mNoticeSelectSignersRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the fields can still be cleared after the parent's unbind
    // has run.
    T target = this.target;
    super.unbind();

    target.mNoticeReleaseRangeTv = null;
    target.mNoticeReleaseRangeRlt = null;
    target.mNoticeSigners = null;
    target.mNoticeSelectSignersRlt = null;

    // Removing the listeners stops the rows from calling back into an activity that is no longer
    // bound.
    mNoticeReleaseRangeRltView.setOnClickListener(null);
    mNoticeReleaseRangeRltView = null;
    mNoticeSelectSignersRltView.setOnClickListener(null);
    mNoticeSelectSignersRltView = null;
  }
}
