/*
 * Shows a month of nurse schedules as a Monday-first grid of day cells, then fills the cells from
 * a query over the grid's date range. setupView records today's year and month and shows them in
 * the header and title. setupData then calls getCalendarFirstDay, which rebuilds the cell list,
 * stores searchStartDate and searchEndDate, and calls getSchedulingByCondition to send them to the
 * presenter. GetSchedulingByConditionOnSuccess copies each matching entry's staff rows onto cells.
 * Picking a month in the dialog, or tapping the return arrow, runs the same path again, and
 * tapping a cell opens another screen with that cell.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.NurseSchedulingAdapter;
import com.cytenor.medical.check.presenter.GetNurseSchedulingPresenter;
import com.cytenor.medical.check.view.GetSchedulingByConditionView;
import com.cytenor.medical.common.data.DateSchedulingInfo;
import com.cytenor.medical.common.data.NurseSchedulingItemInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NurseSchedulingActivity extends BaseActivity implements GetSchedulingByConditionView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView       ivBack;
    @BindView(R.id.title_tv)
    TextView        titleTv;
    @BindView(R.id.back_week_iv)
    ImageView       backWeekIv;
    @BindView(R.id.schedule_member_top)
    RelativeLayout  scheduleMemberTop;
    @BindView(R.id.head_select_text_one)
    TextView        headSelectTextOne;
    @BindView(R.id.head_select_llt_one)
    LinearLayout    headSelectLltOne;
    @BindView(R.id.head_select_text_two)
    TextView        headSelectTextTwo;
    @BindView(R.id.head_select_llt_two)
    LinearLayout    headSelectLltTwo;
    @BindView(R.id.head_select_text_tree)
    TextView        headSelectTextTree;
    @BindView(R.id.head_select_llt_three)
    LinearLayout    headSelectLltThree;
    @BindView(R.id.m_project_header_screen_rlt)
    LinearLayout    mProjectHeaderScreenRlt;
    @BindView(R.id.top_tv_1)
    TextView        topTv1;
    @BindView(R.id.top_tv_2)
    TextView        topTv2;
    @BindView(R.id.top_tv_3)
    TextView        topTv3;
    @BindView(R.id.top_tv_4)
    TextView        topTv4;
    @BindView(R.id.top_tv_5)
    TextView        topTv5;
    @BindView(R.id.top_tv_6)
    TextView        topTv6;
    @BindView(R.id.top_tv_7)
    TextView        topTv7;
    @BindView(R.id.schedule_member_top_llt)
    LinearLayout    scheduleMemberTopLlt;
    @BindView(R.id.schedule_member_rv)
    RecyclerView    scheduleMemberRv;

    /**
     * Built in setupPresenter with this activity as its view; GetSchedulingByConditionOnSuccess is
     * that view's callback for query results.
     */
    private GetNurseSchedulingPresenter     getNurseSchedulingPresenter;

    private NurseSchedulingAdapter          nurseSchedulingAdapter;
    /**
     * Backing list shared with nurseSchedulingAdapter. getCalendarFirstDay clears and refills it
     * in place, so the adapter keeps the same list and only needs notifyDataSetChanged.
     */
    private List<NurseSchedulingItemInfo>   nurseSchedulingItemInfos        = new ArrayList<>();

    /**
     * Read from the SourceType extra, with 223 when the extra is absent, and sent unchanged in
     * every query.
     */
    private int sourceType;
    private String titleText;

    /**
     * Query bounds in epoch milliseconds. getCalendarFirstDay writes them just before it calls
     * getSchedulingByCondition, which reads them.
     */
    private long searchStartDate;
    private long searchEndDate;

    /**
     * Year and 0-based month taken once in setupView. The return arrow resets the selection to
     * them, and the arrow stays hidden while the selection equals them.
     */
    private int currentYear;
    private int currentMonth;
    /**
     * Year and 0-based month now on display. The header shows selectMonth + 1, and the picker
     * opens on the first day of this month.
     */
    private int selectYear;
    private int selectMonth;

    /**
     * 24 hours in milliseconds; the query range bounds are stepped by this fixed amount.
     */
    private static final long ONE_DAY = 86400000L;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_m_edit_nurse_scheduling);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupIntent() {
        sourceType = getIntent().getIntExtra("SourceType", 223);
        titleText = getIntent().getStringExtra("TitleText");
    }

    @Override
    protected void setupPresenter() {
        getNurseSchedulingPresenter = new GetNurseSchedulingPresenter(this);
    }

    @Override
    protected void setupView() {
        // The adapter is created here, so setupView has to run before setupClick, which attaches
        // the item listener to it.
        nurseSchedulingAdapter = new NurseSchedulingAdapter(nurseSchedulingItemInfos);
        // Seven columns, one per weekday, in the Monday-first order that getCalendarFirstDay gives
        // the cells.
        scheduleMemberRv.setLayoutManager(new GridLayoutManager(this, 7));
        scheduleMemberRv.setAdapter(nurseSchedulingAdapter);

        Calendar date = Calendar.getInstance();
        currentYear = date.get(Calendar.YEAR);
        currentMonth = date.get(Calendar.MONTH);

        selectYear = currentYear;
        selectMonth = currentMonth;

        headSelectTextOne.setText(selectYear + "");
        headSelectTextTwo.setText((selectMonth + 1) + "月");
        // The third header selector and the return arrow start hidden. The arrow appears only
        // after a different month is picked.
        headSelectLltThree.setVisibility(View.GONE);
        backWeekIv.setVisibility(View.GONE);
        // Removes that word from the incoming title because the suffix added below already
        // contains it, so the title doesn't show it twice.
        if(RUtils.filerEmpty(titleText).contains("排班"))
            titleText = titleText.replace("排班", "");
        titleTv.setText(titleText + "排班表（" + selectYear + "年" + (selectMonth + 1) + "月）");
    }

    @Override
    protected void setupClick() {
        headSelectLltOne.setOnClickListener(this);
        headSelectLltTwo.setOnClickListener(this);
        backWeekIv.setOnClickListener(this);
        nurseSchedulingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The cell goes through the extras under the key that
                // NurseSchedulingMembersActivity reads, so NurseSchedulingItemInfo has to be
                // Serializable or this cast throws.
                intent.putExtra("nurseSchedulingItemInfo", (Serializable) nurseSchedulingAdapter.getItem(position));
                switchToActivity("435", intent);
            }
        });
    }

    @Override
    protected void setupData() {
        // Starts from today's month. The argument is used only for its year and month.
        getCalendarFirstDay(Calendar.getInstance());
    }

    // Fills a Monday-first grid of up to 6 weeks around the month of the given calendar;
    // the sixth week is dropped when it lies wholly in the next month.
    public void getCalendarFirstDay(Calendar calendar){
        Calendar date = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        date.set(year, month, 1);
        // Counts the days of the previous month shown before the 1st in a Monday-first week.
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives 0 and Wednesday gives
        // 4-2=2. Sunday would give -1, so it is mapped to 6.
        int dayy;
        if(date.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)
            dayy = date.get(Calendar.DAY_OF_WEEK) - 2;
        else
            dayy = 6;

        Calendar c = Calendar.getInstance();
        c.set(year, month, 1, 0, 0, 0);
        long minTime = c.getTimeInMillis();
        // The query starts dayy whole days before midnight of the 1st, which is the date of the
        // first grid cell.
        searchStartDate = minTime - (ONE_DAY * dayy);

        int monthDays = TimeUtil.getMonthDaysCount(year, (month + 1));
        // Cells left over in a 42-cell grid after the leading days and the month itself. For
        // example, a 31-day month starting on Wednesday gives 42-(31+2)=9.
        int sxDay =  42 - (monthDays + dayy);

        c.set(year, month, monthDays, 23, 59, 59);
        long maxTime = c.getTimeInMillis();
        // The query ends at 23:59:59 on the last day plus sxDay days, which is the date of the
        // 42nd cell. The range covers all 42 cells even when the sixth row is dropped below.
        searchEndDate = maxTime + (ONE_DAY * sxDay);

        nurseSchedulingItemInfos.clear();
        // Cell i is the 1st shifted by i - dayy days, so cell dayy is the 1st. For a 31-day month
        // starting on Wednesday, cell 33 is the next month's 1st and cell 35 is its 3rd, so the
        // loop stops with 35 cells.
        for(int i = 0; i < 42; i++){
            Calendar itemC = Calendar.getInstance();
            itemC.setTimeInMillis(minTime);
            itemC.add(Calendar.DAY_OF_MONTH, i - dayy);

            // The year test is there for December, whose next month is January (0), which is not
            // greater by month alone.
            if(i == 35 && (itemC.get(Calendar.MONTH) > month || itemC.get(Calendar.YEAR) > year))
                break;
            else {
                NurseSchedulingItemInfo nurseSchedulingItemInfo = new NurseSchedulingItemInfo();
                nurseSchedulingItemInfo.setDay(itemC.get(Calendar.DAY_OF_MONTH));
                nurseSchedulingItemInfo.setMonth(itemC.get(Calendar.MONTH));
                nurseSchedulingItemInfo.setYear(itemC.get(Calendar.YEAR));
                // Cells outside the selected month are marked false, but they still carry their
                // own day, month and year.
                if(itemC.get(Calendar.MONTH) == month && itemC.get(Calendar.YEAR) == year){
                    nurseSchedulingItemInfo.setCurrentMonth(true);
                }else {
                    nurseSchedulingItemInfo.setCurrentMonth(false);
                }
                nurseSchedulingItemInfos.add(nurseSchedulingItemInfo);
            }
        }
        nurseSchedulingAdapter.notifyDataSetChanged();

        // The grid is redrawn with empty cells first. Staff rows arrive later through
        // GetSchedulingByConditionOnSuccess.
        getSchedulingByCondition();

    }

    public void getSchedulingByCondition() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StartSchedulingDate", "@Date@" + searchStartDate);
            jsonObject.put("EndSchedulingDate", "@Date@" + searchEndDate);
            jsonObject.put("SourceType", sourceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getNurseSchedulingPresenter.getSchedulingByCondition(jsonObject);
    }

    @Override
    public void GetSchedulingByConditionOnSuccess(List<DateSchedulingInfo> dateSchedulingInfos) {
        for(NurseSchedulingItemInfo nurseSchedulingItemInfo : nurseSchedulingItemInfos){
            for(DateSchedulingInfo dateSchedulingInfo :  dateSchedulingInfos){
                String sTime = RUtils.filerEmpty(dateSchedulingInfo.getDate()).replace("@Date@", "");
                if(sTime == null || "".equals(sTime))
                    sTime = "0";
                // If the remaining text isn't a whole number, parseLong throws
                // NumberFormatException out of this method. Cells updated before that point keep
                // their rows but are not redrawn.
                long lTime = Long.parseLong(sTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(lTime);
                if(nurseSchedulingItemInfo.getDay() == calendar.get(Calendar.DAY_OF_MONTH) && nurseSchedulingItemInfo.getMonth() == calendar.get(Calendar.MONTH)){
                    nurseSchedulingItemInfo.setRows(dateSchedulingInfo.getEmployeeEntities().getRows());
                }
            }
        }
        nurseSchedulingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_select_llt_one:
            // Both header selectors open the same year-and-month picker.
            case R.id.head_select_llt_two:
                showDatePicker();
                break;
            case R.id.back_week_iv:
                // Goes back to today's month, rebuilds the grid and the query for it, and hides
                // the arrow again.
                selectYear = currentYear;
                selectMonth = currentMonth;
                headSelectTextOne.setText(selectYear + "");
                headSelectTextTwo.setText((selectMonth + 1) + "月");
                getCalendarFirstDay(Calendar.getInstance());
                titleTv.setText(titleText + "排班表（" + selectYear + "年" + (selectMonth + 1) + "月）");
                backWeekIv.setVisibility(View.GONE);
                break;
        }
    }

    private void showDatePicker(){
        DatePickDialog dialog = new DatePickDialog(this);
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the first day of the month now on display.
        calendar.set(selectYear, selectMonth, 1);
        Date date = new Date(calendar.getTimeInMillis());
        dialog.setStartDate(date);
        dialog.setYearLimt(10);
        dialog.setTitle("选择年月");
        dialog.setType(DateType.TYPE_YM);
        dialog.setMessageFormat("yyyy-MM");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Only the year and month of the chosen date are kept. The arrow is shown whenever
                // they differ from the month recorded in setupView.
                selectYear = calendar.get(Calendar.YEAR);
                selectMonth = calendar.get(Calendar.MONTH);
                if(selectYear == currentYear && selectMonth == currentMonth){
                    backWeekIv.setVisibility(View.GONE);
                }else
                    backWeekIv.setVisibility(View.VISIBLE);
                headSelectTextOne.setText(selectYear + "");
                headSelectTextTwo.setText((selectMonth + 1) + "月");
                // The picker's calendar is passed directly, and getCalendarFirstDay reads only its
                // year and month.
                getCalendarFirstDay(calendar);
                titleTv.setText(titleText + "排班表（" + selectYear + "年" + (selectMonth + 1) + "月）");
            }
        });
        dialog.show();
    }

}
