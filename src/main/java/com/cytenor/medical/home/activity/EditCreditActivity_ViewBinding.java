/*
 * Connects EditCreditActivity's annotated fields to views found by id under the given root view,
 * and routes clicks on the credit row to onViewClicked through a debouncing listener. unbind
 * reverses this, nulling each field and removing the row's listener.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;
import com.cytenor.medical.R;

public class EditCreditActivity_ViewBinding<T extends EditCreditActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  private View mCreditLltView;
  @UiThread
  public EditCreditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if its id is missing from the layout, and the message string
    // names the field.
    target.editCreditTt = Utils.findRequiredViewAsType(source, R.id.edit_credit_tt, "field 'editCreditTt'", TemplateTitle.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    target.mCreditArrow = Utils.findRequiredViewAsType(source, R.id.m_credit_arrow, "field 'mCreditArrow'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_credit_llt, "field 'mCreditLlt' and method 'onViewClicked'");
    target.mCreditLlt = Utils.castView(view, R.id.m_credit_llt, "field 'mCreditLlt'", LinearLayout.class);
    // The row view is kept so unbind can remove its listener.
    mCreditLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the superclass unbind runs, and that local is used to
    // clear each field below.
    T target = this.target;
    super.unbind();

    target.editCreditTt = null;
    target.mCreditTv = null;
    target.mCreditArrow = null;
    target.mCreditLlt = null;
    target.etMemoContent = null;

    mCreditLltView.setOnClickListener(null);
    mCreditLltView = null;
  }
}
