/*
 * Connects EditPaperActivity's annotated fields to views found by id under the given root view and
 * makes eight rows clickable, each routed to the same onViewClicked method through a debouncing
 * listener. Each clickable row is also stored in a private field so unbind can detach its listener
 * after clearing the activity's fields. The title, credit and memo ids are the same ones the
 * credit screen binds, so the paper layout must define them as well.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;
import com.cytenor.medical.R;

public class EditPaperActivity_ViewBinding<T extends EditPaperActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  /**
   * One reference per clickable row, set in the constructor and read only by unbind, which calls
   * setOnClickListener on all eight.
   */
  private View mPeriodicalLltView;
  private View mPeriodicalNameLltView;
  private View mPeriodicalAuthorLltView;
  private View mYearLltView;
  private View mRollLltView;
  private View mStartPageLltView;
  private View mEndPageLltView;
  private View mCreditLltView;
  @UiThread
  public EditPaperActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if its id is absent; the message string names the field, so a
    // layout mismatch points straight at it.
    target.editCreditTt = Utils.findRequiredViewAsType(source, R.id.edit_credit_tt, "field 'editCreditTt'", TemplateTitle.class);
    target.mPeriodicalTv = Utils.findRequiredViewAsType(source, R.id.m_periodical_tv, "field 'mPeriodicalTv'", TextView.class);
    View view;
    // The row is fetched as a plain view and then cast because the untyped view is needed for the
    // listener as well as for the typed field.
    view = Utils.findRequiredView(source, R.id.m_periodical_llt, "field 'mPeriodicalLlt' and method 'onViewClicked'");
    target.mPeriodicalLlt = Utils.castView(view, R.id.m_periodical_llt, "field 'mPeriodicalLlt'", LinearLayout.class);
    mPeriodicalLltView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on a row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the clicked view itself, so onViewClicked has to tell the eight rows
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.mPeriodicalNameTv = Utils.findRequiredViewAsType(source, R.id.m_periodical_name_tv, "field 'mPeriodicalNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_periodical_name_llt, "field 'mPeriodicalNameLlt' and method 'onViewClicked'");
    target.mPeriodicalNameLlt = Utils.castView(view, R.id.m_periodical_name_llt, "field 'mPeriodicalNameLlt'", LinearLayout.class);
    mPeriodicalNameLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title field is an EditText with no click handling; it is bound only as a field.
    target.mPeriodicalTitleEt = Utils.findRequiredViewAsType(source, R.id.m_periodical_title_et, "field 'mPeriodicalTitleEt'", EditText.class);
    target.mPeriodicalAuthorTv = Utils.findRequiredViewAsType(source, R.id.m_periodical_author_tv, "field 'mPeriodicalAuthorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_periodical_author_llt, "field 'mPeriodicalAuthorLlt' and method 'onViewClicked'");
    target.mPeriodicalAuthorLlt = Utils.castView(view, R.id.m_periodical_author_llt, "field 'mPeriodicalAuthorLlt'", LinearLayout.class);
    mPeriodicalAuthorLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The year, roll, start page and end page rows follow the same pattern: the text view is bound
    // first, then the clickable row with its listener.
    target.mYearTv = Utils.findRequiredViewAsType(source, R.id.m_year_tv, "field 'mYearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_year_llt, "field 'mYearLlt' and method 'onViewClicked'");
    target.mYearLlt = Utils.castView(view, R.id.m_year_llt, "field 'mYearLlt'", LinearLayout.class);
    mYearLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRollTv = Utils.findRequiredViewAsType(source, R.id.m_roll_tv, "field 'mRollTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_roll_llt, "field 'mRollLlt' and method 'onViewClicked'");
    target.mRollLlt = Utils.castView(view, R.id.m_roll_llt, "field 'mRollLlt'", LinearLayout.class);
    mRollLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStartPageTv = Utils.findRequiredViewAsType(source, R.id.m_start_page_tv, "field 'mStartPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_start_page_llt, "field 'mStartPageLlt' and method 'onViewClicked'");
    target.mStartPageLlt = Utils.castView(view, R.id.m_start_page_llt, "field 'mStartPageLlt'", LinearLayout.class);
    mStartPageLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEndPageTv = Utils.findRequiredViewAsType(source, R.id.m_end_page_tv, "field 'mEndPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_end_page_llt, "field 'mEndPageLlt' and method 'onViewClicked'");
    target.mEndPageLlt = Utils.castView(view, R.id.m_end_page_llt, "field 'mEndPageLlt'", LinearLayout.class);
    mEndPageLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The credit text and row reuse the credit screen's ids.
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_credit_llt, "field 'mCreditLlt' and method 'onViewClicked'");
    target.mCreditLlt = Utils.castView(view, R.id.m_credit_llt, "field 'mCreditLlt'", LinearLayout.class);
    mCreditLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the superclass unbind runs, and that local is used to
    // clear every field below.
    T target = this.target;
    super.unbind();

    // Clearing the fields drops the activity's references to the views.
    target.editCreditTt = null;
    target.mPeriodicalTv = null;
    target.mPeriodicalLlt = null;
    target.mPeriodicalNameTv = null;
    target.mPeriodicalNameLlt = null;
    target.mPeriodicalTitleEt = null;
    target.mPeriodicalAuthorTv = null;
    target.mPeriodicalAuthorLlt = null;
    target.mYearTv = null;
    target.mYearLlt = null;
    target.mRollTv = null;
    target.mRollLlt = null;
    target.mStartPageTv = null;
    target.mStartPageLlt = null;
    target.mEndPageTv = null;
    target.mEndPageLlt = null;
    target.mCreditTv = null;
    target.mCreditLlt = null;
    target.etMemoContent = null;

    // Each row's listener is removed before its stored reference is cleared, so the row view stops
    // calling into the activity.
    mPeriodicalLltView.setOnClickListener(null);
    mPeriodicalLltView = null;
    mPeriodicalNameLltView.setOnClickListener(null);
    mPeriodicalNameLltView = null;
    mPeriodicalAuthorLltView.setOnClickListener(null);
    mPeriodicalAuthorLltView = null;
    mYearLltView.setOnClickListener(null);
    mYearLltView = null;
    mRollLltView.setOnClickListener(null);
    mRollLltView = null;
    mStartPageLltView.setOnClickListener(null);
    mStartPageLltView = null;
    mEndPageLltView.setOnClickListener(null);
    mEndPageLltView = null;
    mCreditLltView.setOnClickListener(null);
    mCreditLltView = null;
  }
}
