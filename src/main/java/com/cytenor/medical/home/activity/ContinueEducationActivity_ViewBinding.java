/*
 * Ties a continuing-education screen to its layout. The constructor finds eight views in source by
 * id and stores them in the target's fields, and it wires three score rows so that a tap reaches
 * target.onViewClicked. unbind reverses this by nulling those fields and detaching the click
 * listeners, and it may run only once per binding.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class ContinueEducationActivity_ViewBinding<T extends ContinueEducationActivity> implements Unbinder {
  protected T target;

  /**
   * These are this binding's own references to the three clickable rows, kept so unbind can remove
   * their listeners after the target's fields are already null.
   */
  private View viewTrainingScoreRlt;

  private View viewAssessScoreRlt;

  private View viewWeiClassScoreRlt;

  @UiThread
  public ContinueEducationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row: the raw view is looked up once, cast into the target field,
    // saved here and given its listener.
    View view;
    // A required lookup throws, naming the field in its message, if the id is missing from source
    // or the view has another type, so a layout mismatch shows up at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.totalScoreTv = Utils.findRequiredViewAsType(source, R.id.total_score_tv, "field 'totalScoreTv'", TextView.class);
    target.trainingScoreTv = Utils.findRequiredViewAsType(source, R.id.training_score_tv, "field 'trainingScoreTv'", TextView.class);
    target.assessScoreTv = Utils.findRequiredViewAsType(source, R.id.assess_score_tv, "field 'assessScoreTv'", TextView.class);
    target.weiClassScoreTv = Utils.findRequiredViewAsType(source, R.id.wei_class_score_tv, "field 'weiClassScoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.training_score_rlt, "field 'trainingScoreRlt' and method 'onViewClicked'");
    target.trainingScoreRlt = Utils.castView(view, R.id.training_score_rlt, "field 'trainingScoreRlt'", RelativeLayout.class);
    viewTrainingScoreRlt = view;
    // All three rows share target.onViewClicked, so that method must tell them apart by the
    // clicked view's id; the debouncing wrapper drops a repeat tap that comes before it
    // re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assess_score_rlt, "field 'assessScoreRlt' and method 'onViewClicked'");
    target.assessScoreRlt = Utils.castView(view, R.id.assess_score_rlt, "field 'assessScoreRlt'", RelativeLayout.class);
    viewAssessScoreRlt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_class_score_rlt, "field 'weiClassScoreRlt' and method 'onViewClicked'");
    target.weiClassScoreRlt = Utils.castView(view, R.id.wei_class_score_rlt, "field 'weiClassScoreRlt'", RelativeLayout.class);
    viewWeiClassScoreRlt = view;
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
    T target = this.target;
    // target was set to null by the first unbind, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.totalScoreTv = null;
    target.trainingScoreTv = null;
    target.assessScoreTv = null;
    target.weiClassScoreTv = null;
    target.trainingScoreRlt = null;
    target.assessScoreRlt = null;
    target.weiClassScoreRlt = null;

    // Listeners are detached through the saved row views, because the target's fields have just
    // been set to null.
    viewTrainingScoreRlt.setOnClickListener(null);
    viewTrainingScoreRlt = null;
    viewAssessScoreRlt.setOnClickListener(null);
    viewAssessScoreRlt = null;
    viewWeiClassScoreRlt.setOnClickListener(null);
    viewWeiClassScoreRlt = null;
  }
}
