/*
 * Binds the member detail screen's title bar and recycler view into the target activity's fields
 * and nulls them again on unbind, dropping its reference to the target so that a repeated unbind
 * throws.
 */
package com.cytenor.medical.meet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class MeetingMemberInfoActivity_ViewBinding<T extends MeetingMemberInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingMemberInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups fail if the layout lacks the id or the view has a different class.
    target.meetMemberInfoTt = Utils.findRequiredViewAsType(source, R.id.meet_member_info_tt, "field 'meetMemberInfoTt'", TemplateTitle.class);
    target.meetMemberInfoRv = Utils.findRequiredViewAsType(source, R.id.meet_member_info_rv, "field 'meetMemberInfoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.meetMemberInfoTt = null;
    target.meetMemberInfoRv = null;

    this.target = null;
  }
}
