/*
 * Binds five views of a CompanyStructureActivity to its fields when constructed, looking each one
 * up in the source view tree by resource id as a required view of the stated type. unbind later
 * nulls those same fields and then drops its own reference. Calls must come in that order, and
 * unbind can run only once.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyStructureActivity_ViewBinding<T extends CompanyStructureActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled. Null means the bindings were already cleared,
   * which unbind checks for.
   */
  protected T target;

  @UiThread
  public CompanyStructureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.companyStructureRv = Utils.findRequiredViewAsType(source, R.id.company_structure_rv, "field 'companyStructureRv'", RecyclerView.class);
    target.companyStructureIndexBar = Utils.findRequiredViewAsType(source, R.id.company_structure_indexBar, "field 'companyStructureIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.companyStructureRefresh = Utils.findRequiredViewAsType(source, R.id.company_structure_refresh, "field 'companyStructureRefresh'", SmartRefreshLayout.class);
    target.mCompanyStructureTt = Utils.findRequiredViewAsType(source, R.id.m_company_structure_tt, "field 'mCompanyStructureTt'", TemplateTitle.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of quietly nulling fields on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.companyStructureRv = null;
    target.companyStructureIndexBar = null;
    target.tvSideBarHint = null;
    target.companyStructureRefresh = null;
    target.mCompanyStructureTt = null;

    // Clearing the reference last lets the guard above detect any repeated call.
    this.target = null;
  }
}
