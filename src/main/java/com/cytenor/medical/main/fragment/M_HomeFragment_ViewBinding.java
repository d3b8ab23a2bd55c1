/*
 * Connects the views of an inflated layout to the fields of an M_HomeFragment and wires their
 * clicks, then undoes both on request. The constructor looks up each view by resource id under
 * source and stores it in the matching target field. For thirteen of those views it also installs
 * a debouncing listener that forwards to target.onViewClicked. The same thirteen views are kept in
 * this object's own fields so that unbind can detach the listeners later. Construction must come
 * before unbind, and unbind may run only once per instance.
 */
package com.cytenor.medical.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class M_HomeFragment_ViewBinding<T extends M_HomeFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is set to null at the end of unbind, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each view field below holds one clickable view found in the constructor. It is kept only so
   * that unbind can remove that view's listener.
   */
  private View view2131297284;

  private View view2131297280;

  private View view2131297292;

  private View view2131297288;

  private View view2131297282;

  private View view2131297286;

  private View view2131297294;

  private View view2131297276;

  private View view2131297283;

  private View view2131297273;

  private View view2131297268;

  private View view2131297271;

  private View view2131297277;

  /**
   * Runs on the UI thread because it reads and changes views. Every lookup is required: if an id
   * is absent under source, or the view is not of the requested class, the library throws and
   * reports the quoted field description. A layout that loses any of these ids therefore fails
   * here, not later with a null field.
   */
  @UiThread
  public M_HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Count labels are bound without listeners; clicks are taken by the enclosing LinearLayout
    // bound next.
    target.mHomeProjectUnreadNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_project_unread_number_tv, "field 'mHomeProjectUnreadNumberTv'", TextView.class);
    // Clickable views are fetched untyped first so that one View can be cast into the typed
    // fragment field and also kept in the untyped field for unbind. The description names both the
    // field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.m_home_project_unread_llt, "field 'mHomeProjectUnreadLlt' and method 'onViewClicked'");
    target.mHomeProjectUnreadLlt = Utils.castView(view, R.id.m_home_project_unread_llt, "field 'mHomeProjectUnreadLlt'", LinearLayout.class);
    view2131297284 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap is handled once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same handler with the clicked view, so onViewClicked
        // must tell them apart by the id of p0. A newly added clickable view has to be handled
        // there by its id.
        target.onViewClicked(p0);
      }
    });
    target.mHomeNoConfirmNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_no_confirm_number_tv, "field 'mHomeNoConfirmNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_home_no_confirm_llt, "field 'mHomeNoConfirmLlt' and method 'onViewClicked'");
    target.mHomeNoConfirmLlt = Utils.castView(view, R.id.m_home_no_confirm_llt, "field 'mHomeNoConfirmLlt'", LinearLayout.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeUnreadNoticeNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_unread_notice_number_tv, "field 'mHomeUnreadNoticeNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_home_unread_notice_llt, "field 'mHomeUnreadNoticeLlt' and method 'onViewClicked'");
    target.mHomeUnreadNoticeLlt = Utils.castView(view, R.id.m_home_unread_notice_llt, "field 'mHomeUnreadNoticeLlt'", LinearLayout.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeTodayScheduleNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_today_schedule_number_tv, "field 'mHomeTodayScheduleNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_home_today_schedule_llt, "field 'mHomeTodayScheduleLlt' and method 'onViewClicked'");
    target.mHomeTodayScheduleLlt = Utils.castView(view, R.id.m_home_today_schedule_llt, "field 'mHomeTodayScheduleLlt'", LinearLayout.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the text entries are themselves clickable, so the same TextView serves as the
    // typed field and as the listener holder, with no separate count label.
    view = Utils.findRequiredView(source, R.id.m_home_notice_text, "field 'mHomeNoticeText' and method 'onViewClicked'");
    target.mHomeNoticeText = Utils.castView(view, R.id.m_home_notice_text, "field 'mHomeNoticeText'", TextView.class);
    view2131297282 = view;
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
    view = Utils.findRequiredView(source, R.id.m_home_work_report_text, "field 'mHomeWorkReportText' and method 'onViewClicked'");
    target.mHomeWorkReportText = Utils.castView(view, R.id.m_home_work_report_text, "field 'mHomeWorkReportText'", TextView.class);
    view2131297294 = view;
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
    view = Utils.findRequiredView(source, R.id.m_home_project_text, "field 'mHomeProjectText' and method 'onViewClicked'");
    target.mHomeProjectText = Utils.castView(view, R.id.m_home_project_text, "field 'mHomeProjectText'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three labels are display-only; their RelativeLayout containers below carry the
    // listeners.
    target.mHomeBlackboardTypeTv = Utils.findRequiredViewAsType(source, R.id.m_home_blackboard_type_tv, "field 'mHomeBlackboardTypeTv'", TextView.class);
    target.mHomeBlackboardReadStateTv = Utils.findRequiredViewAsType(source, R.id.m_home_blackboard_read_state_tv, "field 'mHomeBlackboardReadStateTv'", TextView.class);
    target.mHomeBlackboardSearchTv = Utils.findRequiredViewAsType(source, R.id.m_home_blackboard_search_tv, "field 'mHomeBlackboardSearchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_home_blackboard_type_rlt, "field 'mHomeBlackboardTypeRlt' and method 'onViewClicked'");
    target.mHomeBlackboardTypeRlt = Utils.castView(view, R.id.m_home_blackboard_type_rlt, "field 'mHomeBlackboardTypeRlt'", RelativeLayout.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_home_blackboard_read_state_rlt, "field 'mHomeBlackboardReadStateRlt' and method 'onViewClicked'");
    target.mHomeBlackboardReadStateRlt = Utils.castView(view, R.id.m_home_blackboard_read_state_rlt, "field 'mHomeBlackboardReadStateRlt'", RelativeLayout.class);
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // mHomeTodayScheduleTv and the month assess number and text are display-only; of this group,
    // only the month assess container below gets a listener.
    target.mHomeTodayScheduleTv = Utils.findRequiredViewAsType(source, R.id.m_home_today_schedule_tv, "field 'mHomeTodayScheduleTv'", TextView.class);
    target.mHomeMonthAssessNumberTv = Utils.findRequiredViewAsType(source, R.id.m_home_month_assess_number_tv, "field 'mHomeMonthAssessNumberTv'", TextView.class);
    target.mHomeMonthAssessTv = Utils.findRequiredViewAsType(source, R.id.m_home_month_assess_tv, "field 'mHomeMonthAssessTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_home_month_assess_llt, "field 'mHomeMonthAssessLlt' and method 'onViewClicked'");
    target.mHomeMonthAssessLlt = Utils.castView(view, R.id.m_home_month_assess_llt, "field 'mHomeMonthAssessLlt'", LinearLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required like every other lookup, so its id must exist in the layout; no click handling is
    // attached to it.
    target.lltOldApps = Utils.findRequiredViewAsType(source, R.id.llt_old_apps, "field 'lltOldApps'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the fragment fields can be cleared, because this.target is
    // reset only at the very end.
    T target = this.target;
    // A second call finds target already null and throws rather than silently succeeding, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 24 bound fields so the fragment no longer refers to views of a layout being
    // discarded. Any fragment code that touches these fields after this point gets null.
    target.mHomeProjectUnreadNumberTv = null;
    target.mHomeProjectUnreadLlt = null;
    target.mHomeNoConfirmNumberTv = null;
    target.mHomeNoConfirmLlt = null;
    target.mHomeUnreadNoticeNumberTv = null;
    target.mHomeUnreadNoticeLlt = null;
    target.mHomeTodayScheduleNumberTv = null;
    target.mHomeTodayScheduleLlt = null;
    target.mHomeNoticeText = null;
    target.mHomeScheduleText = null;
    target.mHomeWorkReportText = null;
    target.mHomeFileText = null;
    target.mHomeProjectText = null;
    target.mHomeBlackboardTypeTv = null;
    target.mHomeBlackboardReadStateTv = null;
    target.mHomeBlackboardSearchTv = null;
    target.mHomeBlackboardTypeRlt = null;
    target.mHomeBlackboardReadStateRlt = null;
    target.mHomeBlackboardSearchRlt = null;
    target.mHomeTodayScheduleTv = null;
    target.mHomeMonthAssessNumberTv = null;
    target.mHomeMonthAssessTv = null;
    target.mHomeMonthAssessLlt = null;
    target.lltOldApps = null;

    // Each listener is an anonymous class that captures target. Removing it breaks the link from
    // view to fragment and stops late clicks from reaching onViewClicked. Nulling the field then
    // lets this binder drop the view as well.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;

    // Cleared last; the guard above checks this value on the next call.
    this.target = null;
  }
}
