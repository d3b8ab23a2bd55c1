/*
 * Attaches CreateProjectActivity's views and click handling to a layout root, and removes both in
 * unbind. The constructor finds each required view by ID, casts it to the field's type and writes
 * it into the target. The five row containers also get a debounced listener that forwards to
 * onViewClicked. Each row is kept in a private field so that unbind can clear its listener.
 */
package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.mine.widget.MyEditText;

public class CreateProjectActivity_ViewBinding<T extends CreateProjectActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second call is detected and rejected.
   */
  protected T target;

  /**
   * Row views kept only so unbind can detach their click listeners.
   */
  private View view2131297948;

  private View view2131297944;

  private View view2131297946;

  private View view2131297947;

  private View view2131297950;

  @UiThread
  public CreateProjectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has the wrong type; the
    // quoted string names the field in that error.
    target.mCreateProjectTt = Utils.findRequiredViewAsType(source, R.id.m_create_project_tt, "field 'mCreateProjectTt'", TemplateTitle.class);
    target.mProjectNameEt = Utils.findRequiredViewAsType(source, R.id.m_project_name_et, "field 'mProjectNameEt'", MyEditText.class);
    target.tvProjectStartDate = Utils.findRequiredViewAsType(source, R.id.tv_project_start_date, "field 'tvProjectStartDate'", TextView.class);
    // For clickable rows, the view is fetched once, then cast for the field and reused for the
    // listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rlt_project_start_date, "field 'rltProjectStartDate' and method 'onViewClicked'");
    target.rltProjectStartDate = Utils.castView(view, R.id.rlt_project_start_date, "field 'rltProjectStartDate'", RelativeLayout.class);
    view2131297948 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectEndDate = Utils.findRequiredViewAsType(source, R.id.tv_project_end_date, "field 'tvProjectEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_project_end_date, "field 'rltProjectEndDate' and method 'onViewClicked'");
    target.rltProjectEndDate = Utils.castView(view, R.id.rlt_project_end_date, "field 'rltProjectEndDate'", RelativeLayout.class);
    view2131297944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectManger = Utils.findRequiredViewAsType(source, R.id.tv_project_manger, "field 'tvProjectManger'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_project_manger, "field 'rltProjectManger' and method 'onViewClicked'");
    target.rltProjectManger = Utils.castView(view, R.id.rlt_project_manger, "field 'rltProjectManger'", RelativeLayout.class);
    view2131297946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProjectBudgetEt = Utils.findRequiredViewAsType(source, R.id.m_project_budget_et, "field 'mProjectBudgetEt'", MyEditText.class);
    target.mProjectCodeEt = Utils.findRequiredViewAsType(source, R.id.m_project_code_et, "field 'mProjectCodeEt'", MyEditText.class);
    target.tvProjectSelectDepartment = Utils.findRequiredViewAsType(source, R.id.tv_project_select_department, "field 'tvProjectSelectDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_project_select_department, "field 'rltProjectSelectDepartment' and method 'onViewClicked'");
    target.rltProjectSelectDepartment = Utils.castView(view, R.id.rlt_project_select_department, "field 'rltProjectSelectDepartment'", RelativeLayout.class);
    view2131297947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_project_type_select, "field 'tvProjectTypeSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_project_type_select, "field 'rltProjectTypeSelect' and method 'onViewClicked'");
    target.rltProjectTypeSelect = Utils.castView(view, R.id.rlt_project_type_select, "field 'rltProjectTypeSelect'", RelativeLayout.class);
    view2131297950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the null check and the clearing use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field leaves the activity holding no view references after unbind.
    target.mCreateProjectTt = null;
    target.mProjectNameEt = null;
    target.tvProjectStartDate = null;
    target.rltProjectStartDate = null;
    target.tvProjectEndDate = null;
    target.rltProjectEndDate = null;
    target.tvProjectManger = null;
    target.rltProjectManger = null;
    target.mProjectBudgetEt = null;
    target.mProjectCodeEt = null;
    target.tvProjectSelectDepartment = null;
    target.rltProjectSelectDepartment = null;
    target.tvProjectTypeSelect = null;
    target.rltProjectTypeSelect = null;

    // Each listener is removed before its reference is dropped, so the rows stop calling back into
    // the target.
    view2131297948.setOnClickListener(null);
    view2131297948 = null;
    view2131297944.setOnClickListener(null);
    view2131297944 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
    view2131297947.setOnClickListener(null);
    view2131297947 = null;
    view2131297950.setOnClickListener(null);
    view2131297950 = null;

    this.target = null;
  }
}
