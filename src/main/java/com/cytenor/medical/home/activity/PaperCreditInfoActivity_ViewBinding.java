/*
 * Butter Knife view binding for PaperCreditInfoActivity. The constructor looks up each annotated
 * view by id in the source view and assigns it to the matching activity field. unbind clears those
 * fields and the target, so any further unbind call fails.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.medical.R;

public class PaperCreditInfoActivity_ViewBinding<T extends PaperCreditInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public PaperCreditInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, carrying the quoted field description,
    // when the id is missing from the layout or the view is not of the given type.
    target.mCheckManageTt = Utils.findRequiredViewAsType(source, R.id.m_check_manage_tt, "field 'mCheckManageTt'", TemplateTitle.class);
    target.researchTitleTv = Utils.findRequiredViewAsType(source, R.id.research_title_tv, "field 'researchTitleTv'", TextView.class);
    target.researchAuthorTv = Utils.findRequiredViewAsType(source, R.id.research_author_tv, "field 'researchAuthorTv'", TextView.class);
    target.mPeriodicalTv = Utils.findRequiredViewAsType(source, R.id.m_periodical_tv, "field 'mPeriodicalTv'", TextView.class);
    target.mPeriodicalNameTv = Utils.findRequiredViewAsType(source, R.id.m_periodical_name_tv, "field 'mPeriodicalNameTv'", TextView.class);
    target.mYearTv = Utils.findRequiredViewAsType(source, R.id.m_year_tv, "field 'mYearTv'", TextView.class);
    target.mRollTv = Utils.findRequiredViewAsType(source, R.id.m_roll_tv, "field 'mRollTv'", TextView.class);
    target.mStartPageTv = Utils.findRequiredViewAsType(source, R.id.m_start_page_tv, "field 'mStartPageTv'", TextView.class);
    target.mEndPageTv = Utils.findRequiredViewAsType(source, R.id.m_end_page_tv, "field 'mEndPageTv'", TextView.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    target.memoContentTv = Utils.findRequiredViewAsType(source, R.id.memo_content_tv, "field 'memoContentTv'", TextView.class);
    target.lvMemoFiles = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lvMemoFiles'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected instead of silently clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to the views after unbinding.
    target.mCheckManageTt = null;
    target.researchTitleTv = null;
    target.researchAuthorTv = null;
    target.mPeriodicalTv = null;
    target.mPeriodicalNameTv = null;
    target.mYearTv = null;
    target.mRollTv = null;
    target.mStartPageTv = null;
    target.mEndPageTv = null;
    target.mCreditTv = null;
    target.memoContentTv = null;
    target.lvMemoFiles = null;

    // Clearing the target last marks this binding as used up.
    this.target = null;
  }
}
