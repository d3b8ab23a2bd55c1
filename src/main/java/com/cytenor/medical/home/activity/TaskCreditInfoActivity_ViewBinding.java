/*
 * Binds the seven annotated views of a TaskCreditInfoActivity to their layout ids and clears them
 * again on unbind. The constructor needs the activity's layout already in place, because each
 * lookup is required. A lookup throws, naming the field, when an id is missing or its view has a
 * different class. After unbind the activity's view fields are null, so activity code that touches
 * them afterwards would fail.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.medical.R;

/**
 * Keeps the bound activity only until unbind, which uses this field's null state to detect
 * repeated calls.
 */
public class TaskCreditInfoActivity_ViewBinding<T extends TaskCreditInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskCreditInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCheckManageTt = Utils.findRequiredViewAsType(source, R.id.m_check_manage_tt, "field 'mCheckManageTt'", TemplateTitle.class);
    target.mTaskTypeTv = Utils.findRequiredViewAsType(source, R.id.m_task_type_tv, "field 'mTaskTypeTv'", TextView.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    target.memoContentTv = Utils.findRequiredViewAsType(source, R.id.memo_content_tv, "field 'memoContentTv'", TextView.class);
    target.lvMemoFiles = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lvMemoFiles'", MyListView.class);
    target.researchTitleTv = Utils.findRequiredViewAsType(source, R.id.research_title_tv, "field 'researchTitleTv'", TextView.class);
    target.researchAuthorTv = Utils.findRequiredViewAsType(source, R.id.research_author_tv, "field 'researchAuthorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, so the activity no longer holds
    // references to these views.
    target.mCheckManageTt = null;
    target.mTaskTypeTv = null;
    target.mCreditTv = null;
    target.memoContentTv = null;
    target.lvMemoFiles = null;
    target.researchTitleTv = null;
    target.researchAuthorTv = null;
  }
}
