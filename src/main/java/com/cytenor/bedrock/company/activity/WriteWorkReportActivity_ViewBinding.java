/*
 * Connects WriteWorkReportActivity's annotated fields and click handler to the views of its
 * layout. The constructor lets the base binding handle inherited fields, then looks up each
 * required view by id and casts it to the field's type. The recipient row also gets a debouncing
 * click listener that forwards to onViewClicked. That view is kept in sendWhoRltView so unbind can
 * detach the listener after clearing the fields.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class WriteWorkReportActivity_ViewBinding<T extends WriteWorkReportActivity> extends BaseEditCompanyMemoActivity_ViewBinding<T> {
  private View sendWhoRltView;

  @UiThread
  public WriteWorkReportActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.etCompleted = Utils.findRequiredViewAsType(source, R.id.et_completed, "field 'etCompleted'", EditText.class);
    target.etSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'etSummary'", EditText.class);
    target.etNeedHelp = Utils.findRequiredViewAsType(source, R.id.et_need_help, "field 'etNeedHelp'", EditText.class);
    target.mWorkReportSendWhoTv = Utils.findRequiredViewAsType(source, R.id.m_work_report_send_who_tv, "field 'mWorkReportSendWhoTv'", TextView.class);
    // The view is looked up once and used both for the field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.m_work_report_send_who_rlt, "field 'mWorkReportSendWhoRlt' and method 'onViewClicked'");
    target.mWorkReportSendWhoRlt = Utils.castView(view, R.id.m_work_report_send_who_rlt, "field 'mWorkReportSendWhoRlt'", RelativeLayout.class);
    sendWhoRltView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens
    // the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPlan = Utils.findRequiredViewAsType(source, R.id.et_plan, "field 'etPlan'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = (T) this.target;
    super.unbind();

    target.etCompleted = null;
    target.etSummary = null;
    target.etNeedHelp = null;
    target.mWorkReportSendWhoTv = null;
    target.mWorkReportSendWhoRlt = null;
    target.etPlan = null;

    // The listener is detached through the stored view because the target's field was already set
    // to null above.
    sendWhoRltView.setOnClickListener(null);
    sendWhoRltView = null;
  }
}
