/*
 * Binds the activity's recycler view and refresh layout fields to the views with matching ids
 * under the source view, and sets both back to null on unbind.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreditCheckListActivity_ViewBinding<T extends CreditCheckListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditCheckListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.creditCheckRv = Utils.findRequiredViewAsType(source, R.id.credit_check_rv, "field 'creditCheckRv'", RecyclerView.class);
    target.mCheckCreditListSrfl = Utils.findRequiredViewAsType(source, R.id.m_check_credit_list_srfl, "field 'mCheckCreditListSrfl'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.creditCheckRv = null;
    target.mCheckCreditListSrfl = null;

    this.target = null;
  }
}
