/*
 * Binds the search fragment's four views and routes clicks on the cancel text to its onViewClicked
 * method. The cancel view is also kept in mCancelTextView, so unbind can detach its listener as
 * well as clear the fragment's fields. A second unbind throws.
 */
package com.cytenor.bedrock.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class CompanySelectUserSearchFragment_ViewBinding<T extends CompanySelectUserSearchFragment> implements Unbinder {
  protected T target;

  private View mCancelTextView;

  @UiThread
  public CompanySelectUserSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_cancel_text, "field 'mCancelText' and method 'onViewClicked'");
    target.mCancelText = Utils.castView(view, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    mCancelTextView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCompanySearchRv = Utils.findRequiredViewAsType(source, R.id.m_company_search_rv, "field 'mCompanySearchRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mCancelText = null;
    target.mCompanySearchRv = null;
    target.noDataTipsTv = null;

    // Removing the listener releases the anonymous listener's reference to target.
    mCancelTextView.setOnClickListener(null);
    mCancelTextView = null;
  }
}
