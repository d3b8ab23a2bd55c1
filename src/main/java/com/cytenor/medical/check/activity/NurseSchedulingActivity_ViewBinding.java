/*
 * Connects each @BindView field of NurseSchedulingActivity to its view in a layout, and later
 * releases those references. The constructor looks up every id in the source view and assigns the
 * typed view to the matching field of the target. unbind sets all twenty fields back to null and
 * drops the target, so it can run only once.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class NurseSchedulingActivity_ViewBinding<T extends NurseSchedulingActivity> implements Unbinder {
  /**
   * The activity whose fields this instance fills. It is non-null from construction until unbind,
   * which uses null to detect a second call.
   */
  protected T target;

  /**
   * Runs on the UI thread, as the annotation marks. findRequiredViewAsType throws an exception
   * naming the field, using the quoted description, when an id is absent from source or its view
   * has another type, so the layout and these ids must stay in step.
   */
  @UiThread
  public NurseSchedulingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field names and ids here must match the @BindView declarations in
    // NurseSchedulingActivity. If a field is renamed there and this line isn't changed, the code
    // no longer compiles.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.backWeekIv = Utils.findRequiredViewAsType(source, R.id.back_week_iv, "field 'backWeekIv'", ImageView.class);
    target.scheduleMemberTop = Utils.findRequiredViewAsType(source, R.id.schedule_member_top, "field 'scheduleMemberTop'", RelativeLayout.class);
    target.headSelectTextOne = Utils.findRequiredViewAsType(source, R.id.head_select_text_one, "field 'headSelectTextOne'", TextView.class);
    target.headSelectLltOne = Utils.findRequiredViewAsType(source, R.id.head_select_llt_one, "field 'headSelectLltOne'", LinearLayout.class);
    target.headSelectTextTwo = Utils.findRequiredViewAsType(source, R.id.head_select_text_two, "field 'headSelectTextTwo'", TextView.class);
    target.headSelectLltTwo = Utils.findRequiredViewAsType(source, R.id.head_select_llt_two, "field 'headSelectLltTwo'", LinearLayout.class);
    target.headSelectTextTree = Utils.findRequiredViewAsType(source, R.id.head_select_text_tree, "field 'headSelectTextTree'", TextView.class);
    target.headSelectLltThree = Utils.findRequiredViewAsType(source, R.id.head_select_llt_three, "field 'headSelectLltThree'", LinearLayout.class);
    target.mProjectHeaderScreenRlt = Utils.findRequiredViewAsType(source, R.id.m_project_header_screen_rlt, "field 'mProjectHeaderScreenRlt'", LinearLayout.class);
    target.topTv1 = Utils.findRequiredViewAsType(source, R.id.top_tv_1, "field 'topTv1'", TextView.class);
    target.topTv2 = Utils.findRequiredViewAsType(source, R.id.top_tv_2, "field 'topTv2'", TextView.class);
    target.topTv3 = Utils.findRequiredViewAsType(source, R.id.top_tv_3, "field 'topTv3'", TextView.class);
    target.topTv4 = Utils.findRequiredViewAsType(source, R.id.top_tv_4, "field 'topTv4'", TextView.class);
    target.topTv5 = Utils.findRequiredViewAsType(source, R.id.top_tv_5, "field 'topTv5'", TextView.class);
    target.topTv6 = Utils.findRequiredViewAsType(source, R.id.top_tv_6, "field 'topTv6'", TextView.class);
    target.topTv7 = Utils.findRequiredViewAsType(source, R.id.top_tv_7, "field 'topTv7'", TextView.class);
    target.scheduleMemberTopLlt = Utils.findRequiredViewAsType(source, R.id.schedule_member_top_llt, "field 'scheduleMemberTopLlt'", LinearLayout.class);
    target.scheduleMemberRv = Utils.findRequiredViewAsType(source, R.id.schedule_member_rv, "field 'scheduleMemberRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.ivBack = null;
    target.titleTv = null;
    target.backWeekIv = null;
    target.scheduleMemberTop = null;
    target.headSelectTextOne = null;
    target.headSelectLltOne = null;
    target.headSelectTextTwo = null;
    target.headSelectLltTwo = null;
    target.headSelectTextTree = null;
    target.headSelectLltThree = null;
    target.mProjectHeaderScreenRlt = null;
    target.topTv1 = null;
    target.topTv2 = null;
    target.topTv3 = null;
    target.topTv4 = null;
    target.topTv5 = null;
    target.topTv6 = null;
    target.topTv7 = null;
    target.scheduleMemberTopLlt = null;
    target.scheduleMemberRv = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
