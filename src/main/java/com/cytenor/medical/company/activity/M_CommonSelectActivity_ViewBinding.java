/*
 * Adds the four extra selection rows to the views bound for the shared selection screen. The
 * parent binding runs first and binds the shared views; the four row fields are then bound with
 * required lookups that throw if a row is missing from the layout. unbind releases the parent
 * bindings, then clears these four fields.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.cytenor.bedrock.company.activity.CommonSelectActivity_ViewBinding;
import com.cytenor.medical.R;

public class M_CommonSelectActivity_ViewBinding<T extends M_CommonSelectActivity> extends CommonSelectActivity_ViewBinding<T> {
  @UiThread
  public M_CommonSelectActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mSelectFromDutyRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_duty_rlt, "field 'mSelectFromDutyRlt'", RelativeLayout.class);
    target.mSelectFromGradeRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_grade_rlt, "field 'mSelectFromGradeRlt'", RelativeLayout.class);
    target.mSelectFromEntryTimeRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_entry_time_rlt, "field 'mSelectFromEntryTimeRlt'", RelativeLayout.class);
    target.mSelectFromCustomTimeRlt = Utils.findRequiredViewAsType(source, R.id.m_select_from_custom_rlt, "field 'mSelectFromCustomTimeRlt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Target is saved locally before super.unbind() because the parent clears this.target. Reading
    // the field afterwards would give null.
    T target = (T) this.target;

    super.unbind();

    target.mSelectFromDutyRlt = null;
    target.mSelectFromGradeRlt = null;
    target.mSelectFromEntryTimeRlt = null;
    target.mSelectFromCustomTimeRlt = null;
  }
}
