/*
 * Connects the views in ScheduleMemberActivity's layout to its fields, and sends clicks on the two
 * arrows, the back-week icon and the tips icon to onViewClicked. The constructor looks up each
 * view by id and fails if a required view is missing or has the wrong type. It also keeps the four
 * clickable views so that unbind can detach their listeners. unbind clears the activity's view
 * fields, removes the listeners and drops the target, and a second call throws.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class ScheduleMemberActivity_ViewBinding<T extends ScheduleMemberActivity> implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The four clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131296813;

  private View view2131297909;

  private View view2131296359;

  private View view2131298153;

  @UiThread
  public ScheduleMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the id is absent from the
    // layout or has another type.
    target.scheduleMemberRv = Utils.findRequiredViewAsType(source, R.id.schedule_member_rv, "field 'scheduleMemberRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_arrow_iv, "field 'leftArrowIv' and method 'onViewClicked'");
    target.leftArrowIv = Utils.castView(view, R.id.left_arrow_iv, "field 'leftArrowIv'", ImageView.class);
    view2131296813 = view;
    // Filters rapid repeat clicks, then passes the view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow_iv, "field 'rightArrowIv' and method 'onViewClicked'");
    target.rightArrowIv = Utils.castView(view, R.id.right_arrow_iv, "field 'rightArrowIv'", ImageView.class);
    view2131297909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_week_iv, "field 'backWeekIv' and method 'onViewClicked'");
    target.backWeekIv = Utils.castView(view, R.id.back_week_iv, "field 'backWeekIv'", ImageView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_icon_iv, "field 'tipsIconIv' and method 'onViewClicked'");
    target.tipsIconIv = Utils.castView(view, R.id.tips_icon_iv, "field 'tipsIconIv'", ImageView.class);
    view2131298153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topDateTv1 = Utils.findRequiredViewAsType(source, R.id.top_date_tv_1, "field 'topDateTv1'", TextView.class);
    target.topDateTv2 = Utils.findRequiredViewAsType(source, R.id.top_date_tv_2, "field 'topDateTv2'", TextView.class);
    target.topDateTv3 = Utils.findRequiredViewAsType(source, R.id.top_date_tv_3, "field 'topDateTv3'", TextView.class);
    target.topDateTv4 = Utils.findRequiredViewAsType(source, R.id.top_date_tv_4, "field 'topDateTv4'", TextView.class);
    target.topDateTv5 = Utils.findRequiredViewAsType(source, R.id.top_date_tv_5, "field 'topDateTv5'", TextView.class);
    target.topDateTv6 = Utils.findRequiredViewAsType(source, R.id.top_date_tv_6, "field 'topDateTv6'", TextView.class);
    target.topDateTv7 = Utils.findRequiredViewAsType(source, R.id.top_date_tv_7, "field 'topDateTv7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scheduleMemberRv = null;
    target.leftArrowIv = null;
    target.rightArrowIv = null;
    target.titleTv = null;
    target.backWeekIv = null;
    target.tipsIconIv = null;
    target.topDateTv1 = null;
    target.topDateTv2 = null;
    target.topDateTv3 = null;
    target.topDateTv4 = null;
    target.topDateTv5 = null;
    target.topDateTv6 = null;
    target.topDateTv7 = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners that capture target.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131297909.setOnClickListener(null);
    view2131297909 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131298153.setOnClickListener(null);
    view2131298153 = null;

    this.target = null;
  }
}
