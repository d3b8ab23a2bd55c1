/*
 * Fills the activity's three bound view fields by looking up their ids in a given source view, and
 * nulls them again on unbind. Each lookup uses findRequiredViewAsType, so construction fails if a
 * view is absent or has the wrong type.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_SignInOrSignUpMemberListActivity_ViewBinding<T extends M_SignInOrSignUpMemberListActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public M_SignInOrSignUpMemberListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCompanyStructureTt = Utils.findRequiredViewAsType(source, R.id.m_company_structure_tt, "field 'mCompanyStructureTt'", TemplateTitle.class);
    target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.m_head_title_tv, "field 'mHeadTitleTv'", TextView.class);
    target.companyStructureRv = Utils.findRequiredViewAsType(source, R.id.company_structure_rv, "field 'companyStructureRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is single-use: a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCompanyStructureTt = null;
    target.mHeadTitleTv = null;
    target.companyStructureRv = null;

    this.target = null;
  }
}
