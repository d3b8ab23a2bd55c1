/*
 * Shows a month calendar of training plans and, under it, a list of the plans for the selected
 * day. Selecting a day builds a yyyy-MM-dd key and works out the span of the 42-cell calendar
 * page. If the page's first day differs from the last computed one, the presenter is asked for all
 * plans in that span. Its success callback groups the plans by start day into dayTrainPlanMap,
 * marks those days on the calendar and refills the list for the selected day. If the span has not
 * changed, the list is refilled from the map and no request is sent. SourceType and SourceId from
 * the intent go into the query and into the screens opened from here. A RESULT_OK return from
 * those screens reloads the span. setupIntent must create m_trainPlanInfos before setupView hands
 * it to the adapter, and setupView must create the adapter before setupClick sets its item
 * listener.
 */
package com.cytenor.medical.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.haibin.calendarview.CalendarView;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.company.adapter.M_TrainPlanAdapter;
import com.cytenor.medical.company.presenter.GetTrainPlanListPresenter;
import com.cytenor.medical.company.view.GetTrainInfoListView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class M_TrainPlanActivity extends BaseActivity implements CalendarView.OnYearChangeListener, CalendarView.OnDateSelectedListener, GetTrainInfoListView {
    private static final int SELECT_MEMBER = 20;
    /**
     * Request code for both the plan detail screen and the create screen; an OK result from either
     * reloads the current span.
     */
    private static final int CREATE_SCHEDULE = 10;
    /**
     * Used to move the span's bounds by whole days before the month's first day and after its last
     * day.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;//一天毫秒数

    @BindView(R.id.m_schedule_tt)
    TemplateTitle mScheduleTt;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.m_schedule_rv)
    RecyclerView mScheduleRv;
    @BindView(R.id.m_schedule_select_user_tv)
    TextView mScheduleSelectUserTv;
    @BindView(R.id.m_schedule_select_user_rlt)
    RelativeLayout mScheduleSelectUserRlt;
    @BindView(R.id.m_schedule_select_date_tv)
    TextView mScheduleSelectDateTv;
    @BindView(R.id.m_schedule_select_date_rlt)
    RelativeLayout mScheduleSelectDateRlt;
    @BindView(R.id.m_add_schedule_iv)
    ImageView mAddScheduleIv;
    @BindView(R.id.m_schedule_today_iv)
    ImageView mScheduleTodayIv;


    private M_TrainPlanAdapter  m_trainPlanAdapter;
    /**
     * The list the adapter displays. It is refilled in place with clear and addAll, so the adapter
     * and this field always share the same list object.
     */
    private ArrayList<M_TrainPlanInfo> m_trainPlanInfos;
    private GetTrainPlanListPresenter getTrainPlanPresenter;


    /**
     * Millisecond bounds of the visible calendar page, set by getCalendarFirstDay; both stay 0
     * until the first call.
     */
    private long searchStartDate = 0;
    private long searchEndDate = 0;

    /**
     * Selected day as year-month-day with two-digit month and day; it stays empty until
     * onDateSelected runs. Lookups in dayTrainPlanMap match only if RUtils.secondToDate formats
     * plan start dates the same way.
     */
    private String timeString = "";//选中的日期
    /**
     * Plans of the last loaded span, keyed by start day; rebuilt on each successful load.
     */
    private Map<String, List<M_TrainPlanInfo>> dayTrainPlanMap = new HashMap<>();
    /**
     * Defaults to 250 when the intent has no SourceType; sourceId is sent only when this is 350.
     */
    private int sourceType = 250;
    private String sourceId = "";

    @Override
    public void setStatusBar() {
        mImmersionBar
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.bg_common_white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        m_trainPlanInfos = new ArrayList<>();
        Intent intent = getIntent();
        // Each extra is read only when present, so a missing one keeps the field's default.
        if (intent.hasExtra("SourceType")) {
            sourceType = intent.getIntExtra("SourceType", 250);
        }
        if (intent.hasExtra("SourceId")) {
            sourceId = intent.getStringExtra("SourceId");
        }

    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupPresenter() {
        // The presenter gets this activity as its view and reports results through
        // GetTrainInfoListSuccess.
        getTrainPlanPresenter = new GetTrainPlanListPresenter(this);
    }

    @Override
    protected void setupView() {
        mScheduleTt.setTitleText(getString(R.string.train_plan));
        mScheduleTt.setLineVisibility(View.GONE);
        mScheduleRv.setLayoutManager(new LinearLayoutManager(this));
        m_trainPlanAdapter = new M_TrainPlanAdapter(m_trainPlanInfos);
        mScheduleRv.setAdapter(m_trainPlanAdapter);
    }


    private void refreshSchedule() {
        // Builds the query from the page span and the source fields. A JSONException is only
        // printed, and the request is still sent with whatever fields were added.
        JSONObject condition = new JSONObject();
        try {
            condition.put("StartDate", RUtils.secondToDate(searchStartDate));
            condition.put("EndDate", RUtils.secondToDate(searchEndDate));
            condition.put("SourceType", sourceType);
            if (sourceType == 350) {
                condition.put("SourceId", sourceId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTrainPlanPresenter.getTrainingByCondition(condition);
    }

    @Override
    protected void setupClick() {
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);
        m_trainPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that follows another too quickly, so one tap opens the screen only
                // once.
                if (!RUtils.isFastClick()) {
                    M_TrainPlanInfo m_trainPlanInfo = m_trainPlanAdapter.getItem(position);
                    Intent intent = new Intent();
                    // Passes the plan's id as ModuleId, plus the source fields when sourceType is
                    // 350, so the opened screen stays in the same scope.
                    intent.putExtra("ModuleId",m_trainPlanInfo.getId());
                    if (sourceType == 350) {
                        intent.putExtra("SourceType", 350);
                        intent.putExtra("SourceId", sourceId);
                    }
                    // Started for a result under CREATE_SCHEDULE so that an OK return reloads this
                    // span.
                    switchToActivityForResult("364", intent, CREATE_SCHEDULE);
                }
            }
        });

    }


    @OnClick({R.id.m_add_schedule_iv, R.id.m_schedule_select_user_rlt, R.id.m_schedule_select_date_rlt, R.id.m_schedule_today_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_add_schedule_iv:
                Intent intent = new Intent();
                if (sourceType == 350) {
                    intent.putExtra("SourceType", 350);
                    intent.putExtra("SourceId", sourceId);
                }
                // The new plan's default time is the selected day followed by the current time in
                // " HH:mm" form. If no day has been selected yet, timeString is empty and only the
                // time part is sent.
                intent.putExtra(ConstantDataBase.FIELDNAME_PLANDATE, timeString + RUtils.getCurrentTimeForSchdeule(" HH:mm"));
                switchToActivityForResult("372", intent, CREATE_SCHEDULE);
                break;
            // The year header and the month header both open the same month picker.
            case R.id.m_schedule_select_user_rlt:
                showProjectStartDatePicker();
                break;
            case R.id.m_schedule_select_date_rlt:
                showProjectStartDatePicker();
                break;
            case R.id.m_schedule_today_iv:
                mCalendarView.scrollToCurrent();
                break;
        }
    }


    private void showProjectStartDatePicker() {
        // Hides the keyboard before the dialog covers the screen.
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        // Starts the picker at the calendar's selected day. The calendar's month is 1-based
        // (onDateSelected pads it as shown), so the "yyyy MM dd" string parses directly.
        Date date = RxTimeTool.string2Date("yyyy MM dd", mCalendarView.getSelectedCalendar().getYear()
                + " " + mCalendarView.getSelectedCalendar().getMonth() + " " + mCalendarView.getSelectedCalendar().getDay());
        dialog.setStartDate(date);

        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle(getString(R.string.select_date));
        //设置类型
        dialog.setType(DateType.TYPE_YM);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy.MM");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Updates the month header and the year header the same way onDateSelected does.
                mScheduleSelectDateTv.setText(RxTimeTool.date2String(date, new SimpleDateFormat("MM", Locale.getDefault())));
                mScheduleSelectUserTv.setText(RxTimeTool.date2String(date, new SimpleDateFormat("yyyy", Locale.getDefault())));
                Calendar time = Calendar.getInstance();
                time.setTime(date);
                int y = time.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so one is added before scrolling: a March date gives
                // MONTH 2, and the calendar is scrolled to month 3.
                int m = time.get(Calendar.MONTH);
                int d = time.get(Calendar.DATE);
                mCalendarView.scrollToCalendar(y, m + 1, d);
                // The jump-to-today icon is hidden only when the calendar lands on today.
                if (mCalendarView.getSelectedCalendar().isCurrentDay()) {
                    mScheduleTodayIv.setVisibility(View.GONE);
                } else {
                    mScheduleTodayIv.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        String month;
        // Pads the month and the day to two digits; for example month 3 and day 7 become "03" and
        // "07", giving a key of the form year-03-07.
        if (calendar.getMonth() < 10) {
            month = "0" + calendar.getMonth();
        } else {
            month = "" + calendar.getMonth();
        }
        String day;
        if (calendar.getDay() < 10) {
            day = "0" + calendar.getDay();
        } else {
            day = "" + calendar.getDay();
        }
        mScheduleSelectDateTv.setText("" + month);
        mScheduleSelectUserTv.setText("" + calendar.getYear());
        timeString = calendar.getYear() + "-" + month + "-" + day;

        // The span is worked out from the calendar's selected day. The server is asked again only
        // when the page's first day has moved, for example on a change of month.
        boolean needRefresh = getCalendarFirstDay(mCalendarView.getSelectedCalendar());
        if (needRefresh) {
            refreshSchedule();
        } else {
            // Same page: the day's plans come from the cached map, and a day with no plans shows
            // an empty list.
            m_trainPlanInfos.clear();
            if (dayTrainPlanMap.get(timeString) != null) {
                m_trainPlanInfos.addAll(dayTrainPlanMap.get(timeString));
            }
            m_trainPlanAdapter.notifyDataSetChanged();
        }

        if (calendar.isCurrentDay()) {//如果是当天，就隐藏向今天跳转的图标
            mScheduleTodayIv.setVisibility(View.GONE);
        } else {
            mScheduleTodayIv.setVisibility(View.VISIBLE);
        }
    }

    //基于当前选择的日期计算出当月的第一天,算出搜索范围的开始和结束时间;范围未变时返回false
    public boolean getCalendarFirstDay(com.haibin.calendarview.Calendar inputCalendar) {
        // Works out the page span in a Sunday-first grid of six rows of seven cells. DAY_OF_WEEK
        // counts Sunday as 1, so a month starting on a Wednesday gives 4, and 3 cells from the
        // previous month come before it. For a 30-day month that leaves 42 - (3 + 30) = 9 cells
        // from the next month. The start is the first day at 00:00:00 minus 3 days, and the end is
        // the last day at 23:59:59 plus 9 days. Only the start's date string is compared, so the
        // return value depends on the start alone.
        boolean needRefresh = true;
        Calendar dateCalendar = Calendar.getInstance();
        int y = inputCalendar.getYear();
        int m = inputCalendar.getMonth();
        dateCalendar.set(y, inputCalendar.getMonth() - 1, 1);//获取当月的第一天,(手动指定的月份为实际月份,但是月份类作为下标,是从0开始,所以要自减1)
        int prePageFirstDay = dateCalendar.get(Calendar.DAY_OF_WEEK);//当月第一天是星期几
        prePageFirstDay = prePageFirstDay - 1;//上个月在本页显示的天数
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(y, m - 1, 1, 0, 0, 0);//当月的第一天
        long minTime = calendar2.getTimeInMillis();
        long newsearchStartDate = minTime - prePageFirstDay * ONE_DAY;
        if (!RUtils.secondToDate(newsearchStartDate).equals(RUtils.secondToDate(searchStartDate))) {
            needRefresh = true;
        } else {
            needRefresh = false;
        }
        searchStartDate = newsearchStartDate;

        int currentMonthDay = TimeUtil.getMonthDaysCount(y, m);//当月有多少天
        int nextPageFirstDay = 42 - (prePageFirstDay + currentMonthDay);//下个月在本页显示的天数(每页共42格)
        calendar2.set(y, m - 1, currentMonthDay, 23, 59, 59);//当月的最后一天
        long maxTime = calendar2.getTimeInMillis();
        searchEndDate = maxTime + nextPageFirstDay * ONE_DAY;
        return needRefresh;
    }


    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        // Only year, month and day are set; this is all setSchemeDate is given to mark a day.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    public void GetTrainInfoListSuccess(List<M_TrainPlanInfo> m_trainPlanInfos) {
        // Groups the plans first, so the day marks and the list below both read the new map. The
        // parameter shadows the field, which is why the field is reached through this.
        groupTrainPlanByDay(m_trainPlanInfos);
        setupRedPoint();

        if (this.m_trainPlanInfos == null) {
            this.m_trainPlanInfos = new ArrayList<>();
        }
        this.m_trainPlanInfos.clear();
        if (dayTrainPlanMap.get(timeString) != null) {
            this.m_trainPlanInfos.addAll(dayTrainPlanMap.get(timeString));
        }
        m_trainPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void supplementarySignInOnSuccess() {

    }


    public void groupTrainPlanByDay(List<M_TrainPlanInfo> m_trainPlanInfos) {
        // Clearing first drops the days of the previous span. Each plan is filed only under the
        // day of its start date, so a plan spanning several days is marked only on its first day.
        dayTrainPlanMap.clear();
        String date = null;
        List<M_TrainPlanInfo> _mTrainPlanInfos = null;
        for (M_TrainPlanInfo m_trainPlanInfo : m_trainPlanInfos) {
            date = RUtils.secondToDate(m_trainPlanInfo.getStartDate());
            if (dayTrainPlanMap.containsKey(date)) {
                dayTrainPlanMap.get(date).add(m_trainPlanInfo);
            } else {
                _mTrainPlanInfos = new ArrayList<>();
                _mTrainPlanInfos.add(m_trainPlanInfo);
                dayTrainPlanMap.put(date, _mTrainPlanInfos);
            }
        }
    }


    //绘制排班小红点
    public void setupRedPoint() {
        // Each non-empty key is turned back into year, month and day. When there are no plans an
        // empty list is passed, which replaces any earlier marks.
        List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
        if (dayTrainPlanMap.size() > 0) {
            Set<String> list = dayTrainPlanMap.keySet();
            for (String str : list) {
                if (!RUtils.isEmpty(str)) {
                    schemes.add(getSchemeCalendar(RUtils.getYearFromSecond(RUtils.dateStringToSecondString(str)),
                            RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(str)),
                            RUtils.getDayFromSecond(RUtils.dateStringToSecondString(str))));
                }
            }
        }
        mCalendarView.setSchemeDate(schemes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the opened screen leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CREATE_SCHEDULE:
                    refreshSchedule();
                    break;
                default:
                    break;
            }
        }
    }
}
