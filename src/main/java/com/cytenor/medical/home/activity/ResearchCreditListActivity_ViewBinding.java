/*
 * Butter Knife binding for ResearchCreditListActivity: it finds the list, add button, empty tip
 * and refresh layout by id and assigns them to the activity's fields. It also routes clicks on the
 * add button to onViewClicked. unbind nulls the fields, detaches that listener, and clears the
 * target, so a second unbind throws.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResearchCreditListActivity_ViewBinding<T extends ResearchCreditListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the add button so that unbind can remove the click listener attached here.
   */
  private View view2131296966;

  @UiThread
  public ResearchCreditListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mResearchCreditRv = Utils.findRequiredViewAsType(source, R.id.m_research_credit_rv, "field 'mResearchCreditRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_add_research_iv, "field 'mAddResearchIv' and method 'onViewClicked'");
    target.mAddResearchIv = Utils.castView(view, R.id.m_add_research_iv, "field 'mAddResearchIv'", ImageView.class);
    view2131296966 = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after a previous one and
    // passes accepted clicks to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataTipTv = Utils.findRequiredViewAsType(source, R.id.no_data_tip_tv, "field 'noDataTipTv'", TextView.class);
    target.mResearchCreditListSrfl = Utils.findRequiredViewAsType(source, R.id.m_research_credit_list_srfl, "field 'mResearchCreditListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResearchCreditRv = null;
    target.mAddResearchIv = null;
    target.noDataTipTv = null;
    target.mResearchCreditListSrfl = null;

    // Detaching the listener stops the anonymous class, which captures the activity, from being
    // kept alive by the button.
    view2131296966.setOnClickListener(null);
    view2131296966 = null;

    this.target = null;
  }
}
