/*
 * Shows a department's exam schedule for one year as weeks grouped under month headers in a
 * five-column grid. A header view above the grid holds a year selector and a department selector;
 * both open the same popup dialog. Changing either selection updates selectedYear or departmentId
 * and calls refreshData, which asks GetScheduleWeekPresenter for weeks. The weeks come back
 * through getSchedulingWeekOnSuccess, which rebuilds monthSections. The department choices arrive
 * through getDepartmentListOnSuccess after setupPresenter requests them. Tapping a week opens
 * route "428" with that week and the current department.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.ScheduleSearchAdapter;
import com.cytenor.medical.check.presenter.GetDepartmentForSchedulingPresenter;
import com.cytenor.medical.check.presenter.GetScheduleWeekPresenter;
import com.cytenor.medical.check.view.GetSchedulingWeekView;
import com.cytenor.medical.common.data.MonthSection;
import com.cytenor.medical.common.data.WeekInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleSearchActivity extends BaseActivity implements GetSchedulingWeekView, View.OnClickListener, GetMyDepartmentListView {

    @BindView(R.id.schedule_search_tt)
    TemplateTitle scheduleSearchTt;
    @BindView(R.id.schedule_search_rv)
    RecyclerView scheduleSearchRv;

    /**
     * Reads monthSections, so clearing and refilling that list followed by notifyDataSetChanged is
     * how the grid is updated.
     */
    private ScheduleSearchAdapter scheduleSearchAdapter;
    private GetScheduleWeekPresenter getScheduleWeekPresenter;
    /**
     * Month header sections and week sections in display order, rebuilt on every schedule
     * response.
     */
    private ArrayList<MonthSection> monthSections;
    private View mHeader;
    private LinearLayout head_select_llt_year;
    private LinearLayout head_select_llt_department;
    private TextView head_select_text_year;
    private TextView head_select_text_department;
    private String selectedYear = Calendar.getInstance().get(Calendar.YEAR) + "";
    public ArrayList<String> yearStrings = new ArrayList<>();
    public ArrayList<String> departmentStrings = new ArrayList<>();
    public FirstPageSelectionDialog firstPageSelectionDialog;
    public SelectStringAdapter selectYearAdapter;
    public SelectStringAdapter selectDepartmentAdapter;
    /**
     * The starting department name and id come from M_globalData's employee info when the activity
     * object is built. departmentId is what refreshData sends as SourceId.
     */
    private String selectedDepartment = M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentName();
    private String departmentId = M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId();
    private GetDepartmentForSchedulingPresenter getMyDepartmentListPresenter;
    /**
     * Kept in the same order as departmentStrings, so a position picked in the department dialog
     * indexes both lists.
     */
    public ArrayList<DepartmentInfo> departmentInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_schedule_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupPresenter() {
        getScheduleWeekPresenter = new GetScheduleWeekPresenter(this);
        getMyDepartmentListPresenter = new GetDepartmentForSchedulingPresenter(this);

        JSONObject object = new JSONObject();
        JSONObject object1 = new JSONObject();

        try {
            // Asks for level codes of at least 9 characters, the same length that
            // getDepartmentListOnSuccess checks again before it keeps a department.
            object.put("MinLevelCodeLength", 9);
            object.put("_filter",object1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<CompanyInfo> companyInfos = GlobalData.getInstace().companyInfos;
        // The department list is only requested when the global company list is non-empty.
        // Otherwise departmentStrings stays empty and the department dialog has nothing to pick.
        if(companyInfos != null && companyInfos.size() > 0){
            getMyDepartmentListPresenter.getMyDepartmentList(object);
        }
    }

    @Override
    protected void setupView() {
        monthSections = new ArrayList<>();
        scheduleSearchRv.setLayoutManager(new GridLayoutManager(this, 5));
        // Takes separate layouts for the week cells and for the month header rows.
        scheduleSearchAdapter = new ScheduleSearchAdapter(R.layout.month_content_item, R.layout.month_section_header, monthSections);
        scheduleSearchRv.setAdapter(scheduleSearchAdapter);
        setupHeaderView();
        setupHeaderData();
        scheduleSearchAdapter.addHeaderView(mHeader);
        // The first load uses the default year and department with State 2, the same state each
        // selector sends.
        refreshData(2);
    }

    private void setupHeaderView() {
         mHeader = LayoutInflater.from(this).inflate(R.layout.video_list_header, null);
         head_select_text_year = (TextView) mHeader.findViewById(R.id.head_select_text_one);
         head_select_text_department = (TextView) mHeader.findViewById(R.id.head_select_text_two);
         head_select_llt_year = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_one);
         head_select_llt_department = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_two);
         // The header layout has a third selector, which this screen hides.
         LinearLayout head_select_llt_three = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_three);
        head_select_llt_three.setVisibility(View.GONE);
    }

    private void setupHeaderData() {
        //初始化选择年份的adapter
        firstPageSelectionDialog = new FirstPageSelectionDialog(this, R.style.FirstPagePopDilaog);
        selectYearAdapter = new SelectStringAdapter(this);
        selectYearAdapter.setSelectString(selectedYear);
        selectYearAdapter.setReadList(yearStrings);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        selectedYear = String.valueOf(year);
        // Counts down from the current year to 2018 inclusive, so the newest year is first. For
        // example, three years after 2018 the list holds four entries.
        for (int i = year; i >= 2018; i--) {
            yearStrings.add(String.valueOf(i));
        }
        head_select_text_year.setText(selectedYear);


        selectDepartmentAdapter = new SelectStringAdapter(this);
        selectDepartmentAdapter.setSelectString(selectedDepartment);
        selectDepartmentAdapter.setReadList(departmentStrings);
        // Placeholder label until the department list arrives and matches departmentId. Until then
        // the known department name is still what gets compared on selection and sent as "Name".
        head_select_text_department.setText("科室");
    }

    public void refreshData(int examScheduleState) {


        JSONObject object = new JSONObject();
        try {
            object.put(M_ConstantDataBase.FIELDNAME_YEAR, selectedYear);
            // A state of 0 leaves out the State field altogether. Any other value is sent as it
            // is.
            if (examScheduleState != 0) {
                object.put("State", examScheduleState);

            }
            object.put("SourceType", 205);
            object.put("SourceId", departmentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getScheduleWeekPresenter.getScheduleWeek(object);
    }

    @Override
    protected void setupClick() {

        head_select_llt_year.setOnClickListener(this);
        head_select_llt_department.setOnClickListener(this);
        // setupView must run before this, since the adapter it creates gets the listener.
        scheduleSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastClick filters out rapid repeat taps so one tap opens only one screen.
                if (!RUtils.isFastClick()) {
                    MonthSection section = scheduleSearchAdapter.getItem(position);
                    // Month header rows carry no week and do nothing when tapped.
                    if (section != null && !section.isHeader) {
                        Intent intent = new Intent();
                        intent.putExtra("ModuleInfo", section.t);
                        intent.putExtra("DepartmentId", departmentId);
                        intent.putExtra("Name", selectedDepartment);
                        switchToActivity("428", intent);
                    }
                }

            }
        });

    }

    AdapterView.OnItemClickListener onYearItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is used as an index into yearStrings, which is the list showDialog
            // gives the adapter.
            String str = yearStrings.get(position);
            // Picking the year that is already selected only closes the dialog and does not
            // reload.
            if (!str.equals(selectedYear)) {
                selectedYear = str;
                head_select_text_year.setText(selectedYear);
                refreshData(2);
                firstPageSelectionDialog.dismiss();
            } else {
                firstPageSelectionDialog.dismiss();
            }
        }
    };
    AdapterView.OnItemClickListener onDepartmentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String str = departmentStrings.get(position);
            if (!str.equals(selectedDepartment)) {
                selectedDepartment = str;
                // The id is taken from departmentInfos at the same position as the name picked, so
                // both lists must stay in the same order.
                departmentId = departmentInfos.get(position).getId();
                head_select_text_department.setText(selectedDepartment);
                refreshData(2);
                firstPageSelectionDialog.dismiss();
            } else {
                firstPageSelectionDialog.dismiss();
            }
        }
    };

    @Override
    protected void setupData() {

    }

    @Override
    public void getSchedulingWeekOnSuccess(ArrayList<WeekInfo> weekInfos) {
        if (weekInfos != null) {
            monthSections.clear();
            // Starts at 0, so the first week always gets a header unless its month is 0.
            int cacheMonth = 0;
            for (WeekInfo weekInfo : weekInfos) {

                int month = RUtils.getMonthFromSecond(weekInfo.getStartDate());
                // A header is added whenever a week's start month differs from the week before it.
                // Months 3, 3 and 4 give header 3, week, week, header 4, week. A month that comes
                // back after a gap gets a second header.
                if (month != cacheMonth) {
                    cacheMonth = month;
                    MonthSection monthSection = new MonthSection(true, RUtils.getChineseMonth(month));
                    monthSections.add(monthSection);
                }
                MonthSection monthSection = new MonthSection(weekInfo);
                monthSections.add(monthSection);
            }

        }
        // Runs even when weekInfos is null, so the grid just redraws the sections it already has.
        scheduleSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_select_llt_one:
                showDialog("年份", v, selectYearAdapter, yearStrings, selectedYear, onYearItemClickListener);
                break;
            case R.id.head_select_llt_two:
                showDialog("科室", v, selectDepartmentAdapter, departmentStrings, selectedDepartment, onDepartmentItemClickListener);
                break;
            default:
                break;
        }
    }

    /**
     * The year and department selectors share one dialog. Each call sets the adapter's list and
     * highlighted entry again, then attaches the listener and shows the popup anchored at the
     * tapped view.
     */
    public void showDialog(String title, View view, SelectStringAdapter selectAdapter, ArrayList<String> strings, String defaultstring, AdapterView.OnItemClickListener clickListener) {

        selectAdapter.setReadList(strings);
        selectAdapter.setSelectString(defaultstring);
        firstPageSelectionDialog.setDialogTitle(title)
                .setAdapter(selectAdapter)
                .setOnItemClick(clickListener)
                .showPopupWindow(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfosTemp) {
        departmentInfos.clear();
        for(DepartmentInfo info : departmentInfosTemp){
            // Keeps only departments whose level code has at least 9 characters, as requested in
            // setupPresenter.
            if(info.getLevelCode().length() >= 9){
                departmentInfos.add(info);
            }
        }
        for(DepartmentInfo info : departmentInfos) {
            departmentStrings.add(info.getName());
            // When an entry's id matches the current departmentId, its name replaces the
            // placeholder label and becomes the name that selection checks compare against.
            if (departmentId.equals(info.getId())) {
                selectedDepartment = info.getName();
                head_select_text_department.setText(selectedDepartment);
            }
        }

    }
}
