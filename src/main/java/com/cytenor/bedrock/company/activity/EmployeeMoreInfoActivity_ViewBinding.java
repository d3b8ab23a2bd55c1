/*
 * Binds six text views of an EmployeeMoreInfoActivity to its fields by resource id when
 * constructed, treating each as a required view of the stated type. unbind then nulls the same six
 * fields and releases the activity. Calls must come in that order, and unbind can run only once.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class EmployeeMoreInfoActivity_ViewBinding<T extends EmployeeMoreInfoActivity> implements Unbinder {
  /**
   * Stays non-null until unbind. Null is the marker the guard below checks for.
   */
  protected T target;

  @UiThread
  public EmployeeMoreInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mDetailRoleTv = Utils.findRequiredViewAsType(source, R.id.m_detail_role_tv, "field 'mDetailRoleTv'", TextView.class);
    target.mDetailWorklifeTv = Utils.findRequiredViewAsType(source, R.id.m_detail_worklife_tv, "field 'mDetailWorklifeTv'", TextView.class);
    target.mDetailCityTv = Utils.findRequiredViewAsType(source, R.id.m_detail_city_tv, "field 'mDetailCityTv'", TextView.class);
    target.mDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.m_detail_address_tv, "field 'mDetailAddressTv'", TextView.class);
    target.mDetailEmailTv = Utils.findRequiredViewAsType(source, R.id.m_detail_email_tv, "field 'mDetailEmailTv'", TextView.class);
    target.mDetailQqTv = Utils.findRequiredViewAsType(source, R.id.m_detail_qq_tv, "field 'mDetailQqTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDetailRoleTv = null;
    target.mDetailWorklifeTv = null;
    target.mDetailCityTv = null;
    target.mDetailAddressTv = null;
    target.mDetailEmailTv = null;
    target.mDetailQqTv = null;

    // Dropping the reference after clearing the fields is what makes a second call fail.
    this.target = null;
  }
}
