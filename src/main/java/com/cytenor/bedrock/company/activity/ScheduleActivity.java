/*
 * Shows one member's schedule as a month calendar, with a list of entries for the selected day.
 * Selecting a day, confirming a date in the picker, changing the member and returning from a
 * create or edit screen all go through refreshSchedule. It sends two presenter requests: one for
 * the day's entries, and one for the days in the visible 42-day grid that have entries. The
 * presenter answers through the GetScheduleListView callbacks, which fill the list adapter and the
 * calendar's marked days. The member being shown lives in memberPerson, which starts as the
 * logged-in user, and setupData draws its label.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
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
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.company.ScheduleRedPointInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.bedrock.company.adapter.FirstPageSelectionCreaterAdapter;
import com.cytenor.bedrock.company.adapter.ScheduleListAdapter;
import com.cytenor.bedrock.company.presenter.GetScheduleListPresenter;
import com.cytenor.bedrock.company.view.GetScheduleListView;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleActivity extends BaseActivity implements  CalendarView.OnYearChangeListener,
        CalendarView.OnDateSelectedListener, GetScheduleListView {

    @BindView(R.id.m_schedule_tt) TemplateTitle mScheduleTt;
    @BindView(R.id.calendarView) CalendarView mCalendarView;
    @BindView(R.id.m_schedule_select_date_tv) TextView mScheduleSelectDateTv;
    @BindView(R.id.m_schedule_select_user_tv) TextView mScheduleSelectUserTv;
    @BindView(R.id.m_schedule_select_user_rlt) RelativeLayout mScheduleSelectUserRlt;
    @BindView(R.id.m_schedule_select_date_rlt) RelativeLayout mScheduleSelectDateRlt;
    @BindView(R.id.m_schedule_today_iv) ImageView mScheduleTodayIv;
    @BindView(R.id.m_schedule_rv) RecyclerView mScheduleRv;
    @BindView(R.id.m_add_schedule_iv) ImageView mAddScheduleIv;

    private UserInfo memberPerson;
    public FirstPageSelectionDialog firstPageSelectionDialog;
    private FirstPageSelectionCreaterAdapter firstPageSelectionMemberAdapter;
    private AdapterView.OnItemClickListener onSelectMemberItemClickListener;
    private String selectMonth = "";
    private ArrayList<UserInfo> userInfos;
    private ScheduleListAdapter scheduleListAdapter;
    /**
     * Backing list shared with scheduleListAdapter; the success callback changes it in place and
     * then notifies, so the adapter keeps seeing the same object.
     */
    private ArrayList<com.cytenor.bedrock.common.data.company.CompanyNoticeInfo> companyNoticeInfos;
    private int startIndex = 0;
    /**
     * Bounds, in milliseconds, of the calendar's 42-day grid. getCalendarFirstDay writes them, and
     * the marked-day query reads them right afterwards.
     */
    private long searchStartDate = 0;
    private long searchEndDate = 0;
    /**
     * Milliseconds in one day; the long suffix keeps this product and the later day offsets in
     * long arithmetic.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Selected day written as year-month-day with no zero padding, so month 3, day 7 ends in -3-7.
     * It is set by onDateSelected and reused when the member changes or a child screen returns.
     */
    private String timeString = "";

    private GetScheduleListPresenter getScheduleListPresenter;
    /**
     * Id of the synthetic "all" entry; a member with this id gets no UserId filter in the day-list
     * query.
     */
    private String allId = "-1";

    /**
     * Request codes that onActivityResult matches. Creating an entry and opening an existing one
     * both use CREATE_SCHEDULE, so either one triggers a reload on success.
     */
    private static final int CREATE_SCHEDULE = 10;
    private static final int SELECT_MEMBER = 20;

    /**
     * Start and end of the selected day, as epoch-millisecond strings built by refreshSchedule.
     */
    private String startDate,endDate;

    @Override
    public void setStatusBar(){
        mImmersionBar.fitsSystemWindows(true)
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
        companyNoticeInfos = new ArrayList<>();
    }

    @Override
    protected void setupPresenter() {
        getScheduleListPresenter = new GetScheduleListPresenter(this);
    }

    @Override
    protected void setupView() {
        // The selectable list starts with one "all" entry carrying allId, but memberPerson
        // defaults to the logged-in user, not to that entry.
        userInfos = new ArrayList<>();
        UserInfo userAll = new UserInfo();
        userAll.setNickName(getString(R.string.all));
        userAll.setId(allId);

        userInfos.add(userAll);
        memberPerson = GlobalData.getInstace().user;

        mScheduleTt.setLineVisibility(View.GONE);
        firstPageSelectionDialog = new FirstPageSelectionDialog(this, R.style.FirstPagePopDilaog);
        firstPageSelectionMemberAdapter = new FirstPageSelectionCreaterAdapter(this);
        firstPageSelectionMemberAdapter.setUserInfos(userInfos);
        firstPageSelectionMemberAdapter.setSelectUserInfo(memberPerson);

        mScheduleRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps companyNoticeInfos directly, so the list callback only has to call
        // notifyDataSetChanged.
        scheduleListAdapter = new ScheduleListAdapter(R.layout.schedule_list_item,companyNoticeInfos);
        mScheduleRv.setAdapter(scheduleListAdapter);
    }

    private void refreshSchedule(String timeString)
    {
        // The day string gets 00:00:00 and 23:59:59 appended, so the day query spans the whole
        // selected day down to the last second.
        startDate = String.valueOf(RxTimeTool.string2Date("yyyy-MM-dd HH:mm:ss",timeString+" 00:00:00").getTime());
        endDate = String.valueOf(RxTimeTool.string2Date("yyyy-MM-dd HH:mm:ss",timeString+" 23:59:59").getTime());
        {
            JSONObject condition = new JSONObject();
            JSONObject _filer = new JSONObject();
            try {
                _filer.put("showFiles", 1);
                condition.put("_filter", _filer);
                condition.put("BeginTicket", "@Date@" + startDate);
                condition.put("EndTicket", "@Date@" + endDate);
                // Asks for up to 1000 entries starting at offset 0, in a single page.
                condition.put("_from",0);
                condition.put("_count",1000);

                //UserIds条件
                if (memberPerson != null && !allId.equals(memberPerson.getId())) {
                    JSONArray authorUserIdsArray = new JSONArray();
                    String userId = "";
                    if (memberPerson instanceof EmployeeInfo)
                        userId = ((EmployeeInfo) memberPerson).getUserId();
                    else if (memberPerson instanceof UserInfo) {
                        userId = memberPerson.getId();
                    }
                    authorUserIdsArray.put(userId);
                    condition.put("UserId", userId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getScheduleListPresenter.getScheduleList(condition);
        }

        {
            JSONObject condition = new JSONObject();
            // Fills searchStartDate and searchEndDate from the calendar's selected day before the
            // lines below read them.
            getCalendarFirstDay(mCalendarView.getSelectedCalendar());

            try {
                condition.put("BeginTicket","@Date@"+searchStartDate);
                condition.put("EndTicket","@Date@"+searchEndDate);

                // Unlike the day query, this one sends UserId whenever a member is set, and that
                // includes the allId value.
                if (memberPerson != null) {
                    String userId = "";
                    if (memberPerson instanceof EmployeeInfo)
                        userId = ((EmployeeInfo) memberPerson).getUserId();
                    else if (memberPerson instanceof UserInfo) {
                        userId = memberPerson.getId();
                    }
                    condition.put("UserId", userId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getScheduleListPresenter.getScheduleTotalGroupDay(condition);
        }

    }

    @Override
    protected void setupClick() {
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnDateSelectedListener(this);

        // Needs scheduleListAdapter from setupView. RUtils.isFastClick drops rapid repeat taps.
        // The tapped entry's id goes out as ModuleId under CREATE_SCHEDULE, so a successful edit
        // reloads the list.
        scheduleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RUtils.isFastClick()) {     //防止重复点击
                    CompanyNoticeInfo projectMemoInfo = scheduleListAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("ModuleId", projectMemoInfo.getId());
                    switchToActivityForResult("41", intent, CREATE_SCHEDULE);
                }
            }
        });

        //选择个人
        onSelectMemberItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo userInfo = firstPageSelectionMemberAdapter.getItem(position);
                String oldMemberId = "";
                if(memberPerson != null)
                    oldMemberId = memberPerson.getId();
                // Picking the member already shown only closes the popup. Any other pick stores
                // the new member, reruns both queries for timeString and redraws the label.
                if (userInfo.getId().equals(oldMemberId)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    memberPerson = userInfo;
                    refreshSchedule(timeString);
                    firstPageSelectionDialog.dismiss();
                    setupData();
                }
            }
        };
    }

    @Override
    protected void setupData() {
        // Employees are compared by getUserId, others by getId. A match with the logged-in user
        // shows the "me" text and unselects the row. Anyone else shows their name shortened by
        // RUtils.getSubString with 6, and the row is marked selected.
        if (memberPerson != null) {
            String memberUserId = memberPerson instanceof EmployeeInfo
                    ? ((EmployeeInfo) memberPerson).getUserId() : memberPerson.getId();
            if (GlobalData.getInstace().getUserId().equals(memberUserId)) {
                mScheduleSelectUserTv.setText(getString(R.string.me));
                mScheduleSelectUserRlt.setSelected(false);
            } else {
                if (memberPerson instanceof EmployeeInfo)
                    mScheduleSelectUserTv.setText(RUtils.getSubString(((EmployeeInfo) memberPerson).getName(), 6));
                else
                    mScheduleSelectUserTv.setText(RUtils.getSubString(memberPerson.getNickName(), 6));
                mScheduleSelectUserRlt.setSelected(true);
            }
        }
    }

    /**
     * Every case passes the same fresh Intent. The "30" and "40" screens go through BaseActivity,
     * and their results come back to onActivityResult under the request codes given here.
     */
    @OnClick({R.id.m_schedule_select_date_rlt, R.id.m_schedule_select_user_rlt,R.id.m_add_schedule_iv,R.id.m_schedule_today_iv})
    public void onViewClicked(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.m_schedule_select_date_rlt:
                //选择日期
                showProjectStartDatePicker();
                break;
            case R.id.m_schedule_select_user_rlt:
                //选择日程创建人
                intent.putExtra("AdapterSelectType", 1);
                intent.putExtra("SelectDepartment", false);
                intent.putExtra("SelectFriend", false);
                intent.putExtra("ScheduleSelect", true);
                intent.putExtra("TitleText", getString(R.string.select_creater));
                switchToActivityForResult("30", intent, SELECT_MEMBER);
                break;
            case R.id.m_add_schedule_iv:
                // The new entry's plan date is the selected day plus the current time of day,
                // formatted " HH:mm" (for example " 14:05").
                intent.putExtra(ConstantDataBase.FIELDNAME_PLANDATE,timeString+ RUtils.getCurrentTimeForSchdeule(" HH:mm"));
                switchToActivityForResult("40", intent, CREATE_SCHEDULE);
                break;
            case R.id.m_schedule_today_iv:
                mCalendarView.scrollToCurrent();
                break;
            default:
                break;
        }
    }

    //显示popWindow
    public void showMemberDialog(View v) {

        // With no member held yet, the adapter's first item is used, which is the "all" entry, so
        // the popup always has a selection.
        if (memberPerson == null) {
            memberPerson = firstPageSelectionMemberAdapter.getItem(0);
        }
        firstPageSelectionMemberAdapter.setSelectUserInfo(memberPerson);
        firstPageSelectionDialog.setDialogTitle(R.string.select_creater)
                .setAdapter(firstPageSelectionMemberAdapter)
                .setOnItemClick(onSelectMemberItemClickListener)
                .showPopupWindow(v);
    }

    private void showProjectStartDatePicker() {

        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);

        // The selected calendar day is joined as "year month day" and parsed, so the picker opens
        // on it.
        Date date = RxTimeTool.string2Date("yyyy MM dd",mCalendarView.getSelectedCalendar().getYear()+ " " + mCalendarView.getSelectedCalendar().getMonth() + " " + mCalendarView.getSelectedCalendar().getDay());
        //设置起始时间
        dialog.setStartDate(date);
        //设置可以选择的年份范围
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle(getString(R.string.select_date));
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy.MM");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The label shows only year and month, in the yyyy.MM form that onDateSelected
                // also uses.
                selectMonth = RxTimeTool.date2String(date,new SimpleDateFormat("yyyy.MM",Locale.getDefault()));
                mScheduleSelectDateTv.setText(selectMonth);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int y = calendar.get(Calendar.YEAR);
                int m = calendar.get(Calendar.MONTH);
                int d = calendar.get(Calendar.DATE);
                // java.util.Calendar counts months from 0 and the calendar view counts from 1,
                // hence m+1 here and in the refresh string. This refresh builds its own day string
                // and leaves timeString unchanged.
                mCalendarView.scrollToCalendar(y,m+1,d);
                if(mCalendarView.getSelectedCalendar().isCurrentDay())
                    mScheduleTodayIv.setVisibility(View.GONE);
                else {
                    mScheduleTodayIv.setVisibility(View.VISIBLE);
                }
                refreshSchedule( y + "-" + (m+1) + "-" + d);
            }
        });
        dialog.show();
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // The label pads the month to two digits to keep the yyyy.MM look, while timeString below
        // stays unpadded.
        String month = "";
        if(calendar.getMonth()<10)
            month = "0"+calendar.getMonth();
        else
            month = ""+calendar.getMonth();
        mScheduleSelectDateTv.setText(String.valueOf(calendar.getYear()) +"." + month);
        timeString = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        refreshSchedule(timeString);
        // The today button is hidden only while the selected day is today.
        if(calendar.isCurrentDay()) {
            mScheduleTodayIv.setVisibility(View.GONE);
        }
        else
            mScheduleTodayIv.setVisibility(View.VISIBLE);

    }

    // 计算日历视图 6 周（42 天）的起止时间
    public void getCalendarFirstDay(com.haibin.calendarview.Calendar calendar) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        int year = calendar.getYear();
        int month = calendar.getMonth();
        date.set(year, calendar.getMonth() - 1, 1);//设置为当月第一天
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dayWeek counts the grid cells
        // before the 1st in a week that starts on Sunday.
        int dayWeek = date.get(date.DAY_OF_WEEK) - 1;

        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, 1, 0, 0, 0);
        long minTime = c.getTimeInMillis();
        searchStartDate = minTime - dayWeek * ONE_DAY;
        int monthDays = TimeUtil.getMonthDaysCount(year, month);
        // A 30-day month that starts on a Wednesday gives dayWeek 3 and endWeek 42 - 33 = 9. The
        // range then runs from 00:00:00 three days before the 1st to 23:59:59 nine days after the
        // 30th, which is 42 days.
        int endWeek = 42 - (monthDays + dayWeek);
        c.set(year, month - 1, monthDays, 23, 59, 59);
        long maxTime = c.getTimeInMillis();
        searchEndDate = maxTime + endWeek * ONE_DAY;
    }

    @Override
    public void getScheduleListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {
        if(this.companyNoticeInfos == null)
            this.companyNoticeInfos = new ArrayList<>();
        // startIndex is never changed here, so each response replaces the list. A null or empty
        // response leaves it empty.
        if(startIndex==0)
            this.companyNoticeInfos.clear();
        if(companyNoticeInfos!=null&&companyNoticeInfos.size()>0) {
            this.companyNoticeInfos.addAll(companyNoticeInfos);
        }
        scheduleListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getScheduleTotalGroupDayOnSuccess(ArrayList<ScheduleRedPointInfo> scheduleRedPointInfos) {
        List<com.haibin.calendarview.Calendar> schemes = new ArrayList<>();
        // A null or empty result still passes an empty list to setSchemeDate, which clears the
        // previous marks.
        if(scheduleRedPointInfos!=null&&scheduleRedPointInfos.size()>0) {
            for (ScheduleRedPointInfo s : scheduleRedPointInfos) {
                schemes.add(getSchemeCalendar(s.getYear(),s.getMonth(),s.getDay()));
            }
        }
        mCalendarView.setSchemeDate(schemes);

    }

    @Override
    public void getScheduleAuthorUserOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {

    }

    /**
     * Only year, month and day are set, which is all a mark needs here.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CREATE_SCHEDULE:
                    // After a create or edit, the list is reloaded for the day selected in the
                    // calendar.
                    refreshSchedule(timeString);
                    break;
                case SELECT_MEMBER:
                    // Only a result that carries a UserInfo extra changes the member. It then gets
                    // the same reload and relabel as a pick from the popup.
                    if(data.hasExtra("UserInfo")) {
                        memberPerson = (UserInfo) data.getSerializableExtra("UserInfo");
                        refreshSchedule(timeString);
                        setupData();
                    }
                    break;
            }
        }
    }
}
