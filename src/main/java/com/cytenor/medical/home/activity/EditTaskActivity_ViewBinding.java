/*
 * Connects EditTaskActivity's annotated fields and click handler to its layout views, after the
 * base binding has handled the inherited ones. The constructor looks up each required view by id
 * and casts it. It routes the three row containers through a debouncing click listener to
 * onViewClicked. The unbind method undoes all of this.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;
import com.cytenor.medical.R;

public class EditTaskActivity_ViewBinding<T extends EditTaskActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's own fields are cleared.
   */
  private View mMemberIndexLltView;

  private View mTaskTypeLltView;

  private View mCreditLltView;

  /**
   * Each required lookup is given a description naming the field, and the click rows also name
   * onViewClicked, so a view missing from the layout can be reported.
   */
  @UiThread
  public EditTaskActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTaskNameEt = Utils.findRequiredViewAsType(source, R.id.m_task_name_et, "field 'mTaskNameEt'", EditText.class);
    target.mMemberIndexTv = Utils.findRequiredViewAsType(source, R.id.m_member_index_tv, "field 'mMemberIndexTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_member_index_llt, "field 'mMemberIndexLlt' and method 'onViewClicked'");
    target.mMemberIndexLlt = Utils.castView(view, R.id.m_member_index_llt, "field 'mMemberIndexLlt'", LinearLayout.class);
    mMemberIndexLltView = view;
    // The debouncing listener forwards a click to onViewClicked only after it has filtered rapid
    // repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTaskTypeTv = Utils.findRequiredViewAsType(source, R.id.m_task_type_tv, "field 'mTaskTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_task_type_llt, "field 'mTaskTypeLlt' and method 'onViewClicked'");
    target.mTaskTypeLlt = Utils.castView(view, R.id.m_task_type_llt, "field 'mTaskTypeLlt'", LinearLayout.class);
    mTaskTypeLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_credit_llt, "field 'mCreditLlt' and method 'onViewClicked'");
    target.mCreditLlt = Utils.castView(view, R.id.m_credit_llt, "field 'mCreditLlt'", LinearLayout.class);
    mCreditLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
    target.editCreditTt = Utils.findRequiredViewAsType(source, R.id.edit_credit_tt, "field 'editCreditTt'", TemplateTitle.class);
  }

  @Override
  public void unbind() {
    // Keeps the target in a local before calling super.unbind, so this class's fields can still be
    // nulled on it afterwards.
    T target = this.target;
    super.unbind();

    target.mTaskNameEt = null;
    target.mMemberIndexTv = null;
    target.mMemberIndexLlt = null;
    target.mTaskTypeTv = null;
    target.mTaskTypeLlt = null;
    target.mCreditTv = null;
    target.mCreditLlt = null;
    target.etMemoContent = null;
    target.editCreditTt = null;

    // Removes each click listener before dropping the view reference, so the views no longer call
    // back into the activity.
    mMemberIndexLltView.setOnClickListener(null);
    mMemberIndexLltView = null;
    mTaskTypeLltView.setOnClickListener(null);
    mTaskTypeLltView = null;
    mCreditLltView.setOnClickListener(null);
    mCreditLltView = null;
  }
}
