/*
 * Fills the activity's three bound view fields by id from a source view and sets them back to null
 * on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * construction with an error that names the field.
 */
package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.mine.widget.MyEditText;

public class CreateProjectGroupActivity_ViewBinding<T extends CreateProjectGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreateProjectGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCreateProjectGroupTt = Utils.findRequiredViewAsType(source, R.id.m_create_project_group_tt, "field 'mCreateProjectGroupTt'", TemplateTitle.class);
    target.mCreateProjectGroupEt = Utils.findRequiredViewAsType(source, R.id.m_create_project_group_et, "field 'mCreateProjectGroupEt'", MyEditText.class);
    target.mCreateProjectGroupTextNumber = Utils.findRequiredViewAsType(source, R.id.m_create_project_group_text_number, "field 'mCreateProjectGroupTextNumber'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed only once; target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCreateProjectGroupTt = null;
    target.mCreateProjectGroupEt = null;
    target.mCreateProjectGroupTextNumber = null;

    // Dropping target releases the activity reference and marks these bindings as cleared.
    this.target = null;
  }
}
