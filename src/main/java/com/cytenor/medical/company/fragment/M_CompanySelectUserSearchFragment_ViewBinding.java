/*
 * Wires the fragment's four view fields to layout views by id and sends clicks on the cancel text
 * through a debouncing listener to onViewClicked. The ButterKnife.bind call in onCreateView
 * creates it, and onDestroyView calls unbind, which clears the fields and the listener.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class M_CompanySelectUserSearchFragment_ViewBinding<T extends M_CompanySelectUserSearchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the cancel view.
   */
  private View view2131296995;

  @UiThread
  public M_CompanySelectUserSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    // Throws if the id is missing from the layout; the message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.m_cancel_text, "field 'mCancelText' and method 'onViewClicked'");
    target.mCancelText = Utils.castView(view, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    view2131296995 = view;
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
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEt = null;
    target.mCancelText = null;
    target.mCompanySearchRv = null;
    target.noDataTipsTv = null;

    view2131296995.setOnClickListener(null);
    view2131296995 = null;

    this.target = null;
  }
}
