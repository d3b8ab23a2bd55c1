/*
 * Binds the five views of ReadStateCompanyStructureActivity's screen into the activity's fields,
 * and can clear them again. These are the list, the index bar with its hint text, the refresh
 * layout and the title. The constructor looks each one up by id in the source view and assigns it
 * to its field. unbind nulls the same fields and then drops the target, so a binding can be
 * unbound only once.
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

public class ReadStateCompanyStructureActivity_ViewBinding<T extends ReadStateCompanyStructureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReadStateCompanyStructureActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view has
    // another type, so the layout must provide all five ids.
    target.companyStructureRv = Utils.findRequiredViewAsType(source, R.id.company_structure_rv, "field 'companyStructureRv'", RecyclerView.class);
    target.companyStructureIndexBar = Utils.findRequiredViewAsType(source, R.id.company_structure_indexBar, "field 'companyStructureIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.companyStructureRefresh = Utils.findRequiredViewAsType(source, R.id.company_structure_refresh, "field 'companyStructureRefresh'", SmartRefreshLayout.class);
    target.mCompanyStructureTt = Utils.findRequiredViewAsType(source, R.id.m_company_structure_tt, "field 'mCompanyStructureTt'", TemplateTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.companyStructureRv = null;
    target.companyStructureIndexBar = null;
    target.tvSideBarHint = null;
    target.companyStructureRefresh = null;
    target.mCompanyStructureTt = null;

    // Clearing the target last is what makes any later unbind fail at the check above.
    this.target = null;
  }
}
