/*
 * Connects the activity's annotated fields to views found in the given source view. It also
 * forwards clicks on the name, evaluation and stay-in rows to onViewClicked through debouncing
 * listeners. The constructor performs every lookup and listener attachment, and unbind reverses it
 * by clearing the fields, detaching those three listeners and dropping the target. unbind may run
 * only once.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_SetDepartmentEvaluationActivity_ViewBinding<T extends M_SetDepartmentEvaluationActivity> implements Unbinder {
  /**
   * Kept so unbind clears the same fields the constructor filled.
   */
  protected T target;

  /**
   * Clickable row kept so unbind can remove its listener; the next two fields do the same for the
   * evaluation and stay-in rows.
   */
  private View view2131297136;

  private View view2131297100;

  private View view2131297170;

  @UiThread
  public M_SetDepartmentEvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TemplateTitle.class);
    target.nickGo = Utils.findRequiredViewAsType(source, R.id.nick_go, "field 'nickGo'", ImageView.class);
    target.mDetailNickTv = Utils.findRequiredViewAsType(source, R.id.m_detail_nick_tv, "field 'mDetailNickTv'", TextView.class);
    // Clickable rows are first found as plain views, so the same view can be cast into its field
    // and also receive a listener.
    view = Utils.findRequiredView(source, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt' and method 'onViewClicked'");
    target.mDetailNickRlt = Utils.castView(view, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt'", RelativeLayout.class);
    view2131297136 = view;
    // The debouncing listener ignores a rapid second click, so one tap cannot open the picker or
    // the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evaluationGo = Utils.findRequiredViewAsType(source, R.id.evaluation_go, "field 'evaluationGo'", ImageView.class);
    target.mDetailEvaluationTv = Utils.findRequiredViewAsType(source, R.id.m_detail_evaluation_tv, "field 'mDetailEvaluationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_evaluation_rlt, "field 'mDetailEvaluationRlt' and method 'onViewClicked'");
    target.mDetailEvaluationRlt = Utils.castView(view, R.id.m_detail_evaluation_rlt, "field 'mDetailEvaluationRlt'", RelativeLayout.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
    target.mDetailStayOpinionTv = Utils.findRequiredViewAsType(source, R.id.m_detail_stay_opinion_tv, "field 'mDetailStayOpinionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_stay_opinion_rlt, "field 'mDetailStayOpinionRlt' and method 'onViewClicked'");
    target.mDetailStayOpinionRlt = Utils.castView(view, R.id.m_detail_stay_opinion_rlt, "field 'mDetailStayOpinionRlt'", RelativeLayout.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOtherContent = Utils.findRequiredViewAsType(source, R.id.et_other_content, "field 'etOtherContent'", EditText.class);
    target.stayOpinionGo = Utils.findRequiredViewAsType(source, R.id.stay_opinion_go, "field 'stayOpinionGo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.nickGo = null;
    target.mDetailNickTv = null;
    target.mDetailNickRlt = null;
    target.evaluationGo = null;
    target.mDetailEvaluationTv = null;
    target.mDetailEvaluationRlt = null;
    target.etMemoContent = null;
    target.mDetailStayOpinionTv = null;
    target.mDetailStayOpinionRlt = null;
    target.etOtherContent = null;
    target.stayOpinionGo = null;

    // Detaching the listeners stops the views from keeping the activity referenced through the
    // anonymous listeners.
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;

    // Clearing target last marks the bindings as released for the check at the top of unbind.
    this.target = null;
  }
}
