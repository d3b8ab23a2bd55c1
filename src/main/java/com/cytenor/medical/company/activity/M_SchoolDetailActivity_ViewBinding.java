/*
 * Binds the seven text fields of an M_SchoolDetailActivity to their views by id and clears them on
 * unbind. Lookups happen once in the constructor, and unbind may be called only once.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class M_SchoolDetailActivity_ViewBinding<T extends M_SchoolDetailActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public M_SchoolDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.m_school_name_tv, "field 'mSchoolNameTv'", TextView.class);
    target.mSchoolEnglishNameTv = Utils.findRequiredViewAsType(source, R.id.m_school_english_name_tv, "field 'mSchoolEnglishNameTv'", TextView.class);
    target.mSchoolAddressTv = Utils.findRequiredViewAsType(source, R.id.m_school_address_tv, "field 'mSchoolAddressTv'", TextView.class);
    target.mSchoolContactTv = Utils.findRequiredViewAsType(source, R.id.m_school_contact_tv, "field 'mSchoolContactTv'", TextView.class);
    target.mSchoolContactPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_school_contact_phone_tv, "field 'mSchoolContactPhoneTv'", TextView.class);
    target.mSchoolContactPostTv = Utils.findRequiredViewAsType(source, R.id.m_school_contact_post_tv, "field 'mSchoolContactPostTv'", TextView.class);
    target.mSchoolContactExplainTv = Utils.findRequiredViewAsType(source, R.id.m_school_contact_explain_tv, "field 'mSchoolContactExplainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSchoolNameTv = null;
    target.mSchoolEnglishNameTv = null;
    target.mSchoolAddressTv = null;
    target.mSchoolContactTv = null;
    target.mSchoolContactPhoneTv = null;
    target.mSchoolContactPostTv = null;
    target.mSchoolContactExplainTv = null;

    this.target = null;
  }
}
