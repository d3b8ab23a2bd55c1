/*
 * Binds the training-plan screen's views onto the target activity's fields by id, and fails if any
 * view is missing or of the wrong class. Four of them get debounced click listeners that all call
 * the target's single onViewClicked, which tells them apart by view id: the add icon, the year
 * row, the month row and the today icon. The binding keeps its own reference to each of these four
 * views so that unbind can detach their listeners. unbind nulls every bound field, removes the
 * four listeners and clears target; calling it a second time throws.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_TrainPlanActivity_ViewBinding<T extends M_TrainPlanActivity> implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and its guard checks that null to
     * reject a second call.
     */
    protected T target;

    /**
     * This reference and the three below point to the add icon, the year row, the month row and
     * the today icon, in that order, and are used only by unbind to remove their listeners.
     */
    private View view2131296967;

    private View view2131297517;

    private View view2131297510;

    private View view2131297520;

    @UiThread
    public M_TrainPlanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The add icon is looked up once and used for its field, its saved reference and its
        // listener, which is why the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.m_add_schedule_iv, "field 'mAddScheduleIv' and method 'onViewClicked'");
        target.mAddScheduleIv = Utils.castView(view, R.id.m_add_schedule_iv, "field 'mAddScheduleIv'", ImageView.class);
        view2131296967 = view;
        // The debouncing listener ignores a click that comes right after another one, so two quick
        // taps open the create screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // View-only fields with no listeners; here they have no saved reference of their own and
        // are only nulled in unbind.
        target.mScheduleTt = Utils.findRequiredViewAsType(source, R.id.m_schedule_tt, "field 'mScheduleTt'", TemplateTitle.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mScheduleRv = Utils.findRequiredViewAsType(source, R.id.m_schedule_rv, "field 'mScheduleRv'", RecyclerView.class);
        target.mScheduleSelectUserTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_select_user_tv, "field 'mScheduleSelectUserTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_schedule_select_user_rlt, "field 'mScheduleSelectUserRlt' and method 'onViewClicked'");
        target.mScheduleSelectUserRlt = Utils.castView(view, R.id.m_schedule_select_user_rlt, "field 'mScheduleSelectUserRlt'", RelativeLayout.class);
        view2131297517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mScheduleSelectDateTv = Utils.findRequiredViewAsType(source, R.id.m_schedule_select_date_tv, "field 'mScheduleSelectDateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_schedule_select_date_rlt, "field 'mScheduleSelectDateRlt' and method 'onViewClicked'");
        target.mScheduleSelectDateRlt = Utils.castView(view, R.id.m_schedule_select_date_rlt, "field 'mScheduleSelectDateRlt'", RelativeLayout.class);
        view2131297510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_schedule_today_iv, "field 'mScheduleTodayIv' and method 'onViewClicked'");
        target.mScheduleTodayIv = Utils.castView(view, R.id.m_schedule_today_iv, "field 'mScheduleTodayIv'", ImageView.class);
        view2131297520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second call; without it, the listener removal below would fail on the
        // already-cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mAddScheduleIv = null;
        target.mScheduleTt = null;
        target.mCalendarView = null;
        target.mScheduleRv = null;
        target.mScheduleSelectUserTv = null;
        target.mScheduleSelectUserRlt = null;
        target.mScheduleSelectDateTv = null;
        target.mScheduleSelectDateRlt = null;
        target.mScheduleTodayIv = null;

        // Listeners are removed through the saved references because the target's fields were
        // nulled just above.
        view2131296967.setOnClickListener(null);
        view2131296967 = null;
        view2131297517.setOnClickListener(null);
        view2131297517 = null;
        view2131297510.setOnClickListener(null);
        view2131297510 = null;
        view2131297520.setOnClickListener(null);
        view2131297520 = null;

        // Clearing target makes any later unbind fail at the guard.
        this.target = null;
    }
}
