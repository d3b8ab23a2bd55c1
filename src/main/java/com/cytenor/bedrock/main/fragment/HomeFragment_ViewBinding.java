/*
 * Wires HomeFragment's header views into its fields and routes taps on eleven of them to its
 * onViewClicked. The constructor looks up each view in the source tree by id, stores it on the
 * target and, for clickable ones, keeps a private reference and sets a listener; unbind later
 * reverses all of it. The order is fixed: construct once with a target and its inflated view, then
 * call unbind at most once, since a second call throws.
 */
package com.cytenor.bedrock.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

/**
 * Binds the views of HomeFragment's header to its fields and sends taps on the clickable ones to
 * its onViewClicked. Each instance serves one target and can be unbound only once.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;
  /**
   * Each of these eleven fields holds a view that got a click listener, kept only so unbind can
   * detach that listener later.
   */
  private View view2131297268;
  private View view2131297271;
  private View view2131297292;
  private View view2131297280;
  private View view2131297284;
  private View view2131297288;
  private View view2131297283;
  private View view2131297282;
  private View view2131297294;
  private View view2131297286;
  private View view2131297276;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail rather
   * than leaving a field null.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the given class; the quoted text names the field so a
    // failed lookup or cast reports which one broke.
    target.mHomeUnreadNoticeNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_unread_notice_number_tv, "field 'mHomeUnreadNoticeNumberTv'", TextView.class);
    target.mHomeTodayScheduleNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_today_schedule_number_tv, "field 'mHomeTodayScheduleNumberTv'", TextView.class);
    target.mHomeNoConfirmNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_no_confirm_number_tv, "field 'mHomeNoConfirmNumberTv'", TextView.class);
    target.mHomeTopUnreadRlt = Utils.findRequiredViewAsType(source, R.id.m_home_top_unread_rlt, "field 'mHomeTopUnreadRlt'", RelativeLayout.class);
    target.mHomeBlackboardReadStateTv = Utils.findRequiredViewAsType(source, R.id.m_home_blackboard_read_state_tv, "field 'mHomeBlackboardReadStateTv'", TextView.class);
    target.mHomeBlackboardSearchTv = Utils.findRequiredViewAsType(source, R.id.m_home_blackboard_search_tv, "field 'mHomeBlackboardSearchTv'", TextView.class);
    // Clickable views are found and cast in two steps because the same view is needed both for the
    // field and for the listener; the description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.m_home_blackboard_read_state_rlt, "field 'mHomeBlackboardReadStateRlt' and method 'onViewClicked'");
    target.mHomeBlackboardReadStateRlt = Utils.castView(view, R.id.m_home_blackboard_read_state_rlt, "field 'mHomeBlackboardReadStateRlt'", RelativeLayout.class);
    view2131297268 = view;
    // The debouncing listener drops a repeat tap that lands before the previous one has finished
    // dispatching, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onViewClicked and pass the tapped view, which is all
        // the handler has to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_blackboard_search_rlt, "field 'mHomeBlackboardSearchRlt' and method 'onViewClicked'");
    target.mHomeBlackboardSearchRlt = Utils.castView(view, R.id.m_home_blackboard_search_rlt, "field 'mHomeBlackboardSearchRlt'", RelativeLayout.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_unread_notice_llt, "field 'mHomeUnreadNoticeLlt' and method 'onViewClicked'");
    target.mHomeUnreadNoticeLlt = Utils.castView(view, R.id.m_home_unread_notice_llt, "field 'mHomeUnreadNoticeLlt'", LinearLayout.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_no_confirm_llt, "field 'mHomeNoConfirmLlt' and method 'onViewClicked'");
    target.mHomeNoConfirmLlt = Utils.castView(view, R.id.m_home_no_confirm_llt, "field 'mHomeNoConfirmLlt'", LinearLayout.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a display field, so unlike its neighbouring container it gets no listener and no kept
    // reference.
    target.mHomeProjectUnreadNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_project_unread_number_tv, "field 'mHomeProjectUnreadNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_home_project_unread_llt, "field 'mHomeProjectUnreadLlt' and method 'onViewClicked'");
    target.mHomeProjectUnreadLlt = Utils.castView(view, R.id.m_home_project_unread_llt, "field 'mHomeProjectUnreadLlt'", LinearLayout.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_today_schedule_llt, "field 'mHomeTodayScheduleLlt' and method 'onViewClicked'");
    target.mHomeTodayScheduleLlt = Utils.castView(view, R.id.m_home_today_schedule_llt, "field 'mHomeTodayScheduleLlt'", LinearLayout.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_project_text, "field 'mHomeProjectText' and method 'onViewClicked'");
    target.mHomeProjectText = Utils.castView(view, R.id.m_home_project_text, "field 'mHomeProjectText'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_notice_text, "field 'mHomeNoticeText' and method 'onViewClicked'");
    target.mHomeNoticeText = Utils.castView(view, R.id.m_home_notice_text, "field 'mHomeNoticeText'", TextView.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_work_report_text, "field 'mHomeWorkReportText' and method 'onViewClicked'");
    target.mHomeWorkReportText = Utils.castView(view, R.id.m_home_work_report_text, "field 'mHomeWorkReportText'", TextView.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_schedule_text, "field 'mHomeScheduleText' and method 'onViewClicked'");
    target.mHomeScheduleText = Utils.castView(view, R.id.m_home_schedule_text, "field 'mHomeScheduleText'", TextView.class);
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_file_text, "field 'mHomeFileText' and method 'onViewClicked'");
    target.mHomeFileText = Utils.castView(view, R.id.m_home_file_text, "field 'mHomeFileText'", TextView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three are plain bindings with no click handling, so unbind only nulls them on the
    // target.
    target.lltOldApps = Utils.findRequiredViewAsType(source, R.id.llt_old_apps, "field 'lltOldApps'", LinearLayout.class);
    target.lltRvApp = Utils.findRequiredViewAsType(source, R.id.llt_rv_app, "field 'lltRvApp'", LinearLayout.class);
    target.rvApp = Utils.findRequiredViewAsType(source, R.id.rv_app, "field 'rvApp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first; a null here means unbind already ran, and the throw
    // makes a second call fail loudly instead of touching cleared references.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 21 view fields on the target are cleared, so the fragment keeps no views of a destroyed
    // layout after its views go away.
    target.mHomeUnreadNoticeNumberTv = null;
    target.mHomeTodayScheduleNumberTv = null;
    target.mHomeNoConfirmNumberTv = null;
    target.mHomeTopUnreadRlt = null;
    target.mHomeBlackboardReadStateTv = null;
    target.mHomeBlackboardSearchTv = null;
    target.mHomeBlackboardReadStateRlt = null;
    target.mHomeBlackboardSearchRlt = null;
    target.mHomeUnreadNoticeLlt = null;
    target.mHomeNoConfirmLlt = null;
    target.mHomeProjectUnreadNumberTv = null;
    target.mHomeProjectUnreadLlt = null;
    target.mHomeTodayScheduleLlt = null;
    target.mHomeProjectText = null;
    target.mHomeNoticeText = null;
    target.mHomeWorkReportText = null;
    target.mHomeScheduleText = null;
    target.mHomeFileText = null;
    target.lltOldApps = null;
    target.lltRvApp = null;
    target.rvApp = null;

    // Detaching each listener matters because every anonymous listener holds the target, so a view
    // that outlives this binding would otherwise keep the fragment reachable.
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;

    // Clearing the target last marks the binding as spent, which is what the check at the top of
    // unbind reads.
    this.target = null;
  }
}
