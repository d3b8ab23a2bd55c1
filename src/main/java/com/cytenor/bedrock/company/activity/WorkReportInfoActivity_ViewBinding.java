/*
 * Binds the detail screen's four pairs of text view and container (completed, summary, plan, need
 * help) onto the target's fields, and clears those fields again on unbind. Each lookup is
 * required, so a layout that lacks one of these ids makes the constructor throw, and the message
 * names the quoted field.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class WorkReportInfoActivity_ViewBinding<T extends WorkReportInfoActivity> extends BaseCompanyMemoInfoActivity_ViewBinding<T> {
  @UiThread
  public WorkReportInfoActivity_ViewBinding(T target, View source) {
    // The parent constructor runs first, so the shared memo views are bound before this screen's
    // own ones.
    super(target, source);

    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    target.rltCompleted = Utils.findRequiredViewAsType(source, R.id.rlt_completed, "field 'rltCompleted'", LinearLayout.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.rltSummary = Utils.findRequiredViewAsType(source, R.id.rlt_summary, "field 'rltSummary'", LinearLayout.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.rltPlan = Utils.findRequiredViewAsType(source, R.id.rlt_plan, "field 'rltPlan'", LinearLayout.class);
    target.tvNeedHelp = Utils.findRequiredViewAsType(source, R.id.tv_need_help, "field 'tvNeedHelp'", TextView.class);
    target.rltNeedHelp = Utils.findRequiredViewAsType(source, R.id.rlt_need_help, "field 'rltNeedHelp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so these fields can still be cleared after super.unbind() has
    // run its own clean-up.
    T target = this.target;
    super.unbind();

    target.tvCompleted = null;
    target.rltCompleted = null;
    target.tvSummary = null;
    target.rltSummary = null;
    target.tvPlan = null;
    target.rltPlan = null;
    target.tvNeedHelp = null;
    target.rltNeedHelp = null;
  }
}
