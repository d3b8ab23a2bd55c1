/*
 * Finds ContactFragment's five annotated views in its inflated layout and writes them into its
 * fields, then nulls those fields on unbind. ContactFragment creates this binding in onCreateView
 * through ButterKnife.bind and releases it in onDestroyView.
 */
package com.cytenor.bedrock.main.fragment;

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

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; the quoted field name is used
    // in the failure message.
    target.mContactTt = Utils.findRequiredViewAsType(source, R.id.m_contact_tt, "field 'mContactTt'", TemplateTitle.class);
    target.mContactsSrlt = Utils.findRequiredViewAsType(source, R.id.m_contacts_srlt, "field 'mContactsSrlt'", SmartRefreshLayout.class);
    target.companyStructureRv = Utils.findRequiredViewAsType(source, R.id.company_structure_rv, "field 'companyStructureRv'", RecyclerView.class);
    target.companyStructureIndexBar = Utils.findRequiredViewAsType(source, R.id.company_structure_indexBar, "field 'companyStructureIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mContactTt = null;
    target.mContactsSrlt = null;
    target.companyStructureRv = null;
    target.companyStructureIndexBar = null;
    target.tvSideBarHint = null;

    // Dropping the fragment reference marks this binding as cleared.
    this.target = null;
  }
}
