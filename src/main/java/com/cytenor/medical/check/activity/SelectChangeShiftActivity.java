/*
 * Lists the logged-in user's shifts for the department from M_globalData, grouped under week
 * headers, and lets the user pick a replacement member per shift before sending all picks as one
 * change request. refreshData asks GetScheduleWeekDetailPresenter for the schedule, and
 * getSchedulingWeekDetailOnSuccess rebuilds changeShiftItemSections, the list the adapter renders.
 * Tapping an editable row opens a member picker with request code 2000; onActivityResult writes
 * the returned member onto that row and keeps selectedClassItems in step. submit turns
 * selectedClassItems into JSON rows for CreateChangeSchedulePresenter, and
 * createChangeScheduleOnSuccess closes the screen with RESULT_OK.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.SelectChangeShiftAdapter;
import com.cytenor.medical.check.presenter.CreateChangeSchedulePresenter;
import com.cytenor.medical.check.presenter.GetScheduleWeekDetailPresenter;
import com.cytenor.medical.check.view.CreateChangeScheduleView;
import com.cytenor.medical.check.view.GetSchedulingWeekDetailView;
import com.cytenor.medical.common.data.ChangeShiftInfo;
import com.cytenor.medical.common.data.ChangeShiftItemSection;
import com.cytenor.medical.common.data.ClassItemInfo;
import com.cytenor.medical.common.data.ScheduleMemberInfo;
import com.cytenor.medical.common.data.WeekDetailInfo;
import com.cytenor.medical.common.data.WeekInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectChangeShiftActivity extends BaseActivity implements GetSchedulingWeekDetailView,CreateChangeScheduleView {
    @BindView(R.id.top_tt)
    TemplateTitle topTt;
    @BindView(R.id.select_change_shift_rv)
    RecyclerView selectChangeShiftRv;

    private GetScheduleWeekDetailPresenter getScheduleWeekDetailPresenter;

    private ArrayList<ChangeShiftItemSection> changeShiftItemSections;
    private SelectChangeShiftAdapter changeShiftAdapter;
    private CreateChangeSchedulePresenter createChangeSchedulePresenter;

    /**
     * Member most recently passed to or returned from the picker; it is overwritten on each tap
     * and each result, so the lasting choice lives on each row's own ScheduleMemberInfo.
     */
    private ScheduleMemberInfo selectMember;

    /**
     * Rows that currently carry a chosen member; submit reads only these, and setupData shows the
     * submit action only while this is non-empty. Entries are checked with indexOf before adding,
     * so a row is never listed twice.
     */
    private ArrayList<ClassItemInfo> selectedClassItems;

    /**
     * Adapter position of the row that launched the picker, read back in onActivityResult to know
     * which row to update.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_change_shift);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupPresenter() {
        getScheduleWeekDetailPresenter = new GetScheduleWeekDetailPresenter(this);
        createChangeSchedulePresenter = new CreateChangeSchedulePresenter(this);
    }

    @Override
    protected void setupView() {
        selectedClassItems = new ArrayList<>();

        topTt.setMoreTextContext(getString(R.string.sumbit));
        topTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        changeShiftItemSections = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        selectChangeShiftRv.setLayoutManager(layoutManager);

        // The adapter holds this same changeShiftItemSections list, so the success callback clears
        // and refills it in place and then notifies rather than replacing it.
        changeShiftAdapter = new SelectChangeShiftAdapter(R.layout.select_change_shift_item_content, R.layout.month_section_header, changeShiftItemSections);
        selectChangeShiftRv.setAdapter(changeShiftAdapter);
        selectChangeShiftRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        refreshData();
    }

    /**
     * Builds one JSON row per selected item that still has a member: source fields come from the
     * item, target fields from its member, both dates are the item's scheduling date, and TargetId
     * is the department id. Items whose member is null are skipped, so the request can carry fewer
     * rows than selectedClassItems holds. A JSONException drops only that row after logging it.
     */
    private void submit(){
        JSONObject entites = new JSONObject();
        JSONArray rows = new JSONArray();
        for (ClassItemInfo classItemInfo : selectedClassItems) {
            if (classItemInfo.getScheduleMemberInfo() != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SourceUserId", classItemInfo.getUserId());
                    jsonObject.put("SourceScheduleIds", classItemInfo.getScheduleIds());
                    jsonObject.put("SourceScheduleName", classItemInfo.getName());
                    jsonObject.put("SourceDate", classItemInfo.getSchedulingDate());
                    jsonObject.put("TargetId", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId());
                    jsonObject.put("TargetUserId",classItemInfo.getScheduleMemberInfo().getUserId());
                    jsonObject.put("TargetScheduleIds",classItemInfo.getScheduleMemberInfo().getScheduleIds());
                    jsonObject.put("TargetScheduleName",classItemInfo.getScheduleMemberInfo().getScheduleName());
                    jsonObject.put("TargetDate", classItemInfo.getSchedulingDate());

                    rows.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // RUtils.makeEntitie wraps the rows into the request body; the 205 and department id sent
        // with it match the SourceType and SourceId used in refreshData.
        entites = RUtils.makeEntitie(entites, "", rows);
        createChangeSchedulePresenter.addChangeSchedule(205, M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId(), entites);

    }

    /**
     * Asks for schedule data keyed to the logged-in user, the department and today's date; the
     * _filter flags ask for week and change-schedule data, which getSchedulingWeekDetailOnSuccess
     * reads when the presenter reports back.
     */
    public void refreshData() {
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            filter.put("showSchedulingWeek", 1);
            filter.put("showChangeSchedule", 1);
            condition.put("_filter", filter);
            condition.put("Type", 1);
            condition.put("State", 2);
            condition.put("ScheduleState", 2);
            condition.put("UserId", GlobalData.getInstace().getUserId());
            condition.put("SourceType", 205);
            condition.put("SourceId", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId());
            condition.put("SchedulingDate", RUtils.dateStringToSecondString(RUtils.getCurrentDate()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getScheduleWeekDetailPresenter.getScheduleWeekDetail(condition);
    }

    @Override
    protected void setupClick() {
        // Uses changeShiftAdapter, so setupView must have created it before this runs.
        changeShiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChangeShiftItemSection changeShiftItemSection = changeShiftAdapter.getItem(position);
                // Header rows carry no shift and are ignored; among item rows, only those whose
                // getHBOperation is true open the picker.
                if (changeShiftItemSection != null && !changeShiftItemSection.isHeader) {
                    ClassItemInfo classItemInfo = changeShiftItemSection.t;
                    if (classItemInfo.getHBOperation()) {
                        // The position is saved because the result arrives later in
                        // onActivityResult without it.
                        setPosition(position);
                        selectMember = classItemInfo.getScheduleMemberInfo();

                        Intent intent = new Intent();
                        intent.putExtra("UserInfo", selectMember);
                        intent.putExtra("ChangeDate",classItemInfo.getSchedulingDate());
                        // Starts the screen identified by "432" for a result with request code
                        // 2000, the code onActivityResult handles; the row's current member,
                        // possibly null, and its shift date travel as extras.
                        switchToActivityForResult("432", intent, 2000);

                        oldPosition = position;
                    }
                }
            }
        });
    }

    private int oldPosition;

    @Override
    protected void setupData() {
        // Shows the submit action only while at least one row has a chosen member;
        // onActivityResult calls this again after each change.
        if (selectedClassItems.size()>0){
            topTt.setMoreTextVisible(View.VISIBLE);
        }else {
            topTt.setMoreTextVisible(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 2000 are handled; a cancelled picker leaves the
        // row as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    selectMember = (ScheduleMemberInfo) data.getSerializableExtra("UserInfo");

                    ChangeShiftItemSection changeShiftItemSection1 = changeShiftAdapter.getItem(getPosition());

                    // Whatever came back, the stored row first gets the new member and is added to
                    // selectedClassItems if absent.
                    if (changeShiftItemSection1 != null) {
                        ClassItemInfo classItemInfo1 = changeShiftItemSection1.t;
                        classItemInfo1.setScheduleMemberInfo(selectMember);
                        if (selectedClassItems.indexOf(classItemInfo1)==-1){
                            selectedClassItems.add(classItemInfo1);
                        }
                    }

                    // If the picker returned no member, the row is then taken out again, so a
                    // cleared choice ends with a null member and no entry in selectedClassItems.
                    // For example, picking a member gives one entry, and later returning null
                    // removes it.
                    if (selectMember == null&&changeShiftItemSection1!=null) {
                        ClassItemInfo classItemInfo1 = changeShiftItemSection1.t;
                        classItemInfo1.setScheduleMemberInfo(selectMember);
                        if (selectedClassItems.indexOf(classItemInfo1)!=-1){
                            selectedClassItems.remove(classItemInfo1);
                        }

                    }
                    // Only the stored row is redrawn, then the submit action's visibility is
                    // recomputed.
                    changeShiftAdapter.notifyItemChanged(getPosition());

                    setupData();
                    break;
            }
        }
    }

    @Override
    public void getSchedulingWeekDetailOnSuccess(WeekDetailInfo weekDetailInfo) {
        if (weekDetailInfo != null) {
            // The list is cleared before rebuilding, so a reply with no week entities leaves the
            // list empty after the final notify.
            changeShiftItemSections.clear();

            WeekDetailInfo.SchedulingWeekEntitiesBean schedulingWeekEntities = weekDetailInfo.getSchedulingWeekEntities();
            if (schedulingWeekEntities != null){

                // Weeks are ordered by ascending week number so headers appear in week order.
                Collections.sort(schedulingWeekEntities.getRows(), new Comparator<WeekInfo>() {
                    @Override
                    public int compare(WeekInfo lhs, WeekInfo rhs) {
                        return lhs.getWeek() - rhs.getWeek();
                    }
                });

                for (WeekInfo weekInfo : schedulingWeekEntities.getRows()) {
                    // Header label built from the week number; it is added only if the week holds
                    // at least one shift.
                    ChangeShiftItemSection changeShiftItemSection = new ChangeShiftItemSection(true, "第" + weekInfo.getWeek() + "周");
                    // Week bounds as numbers so shift dates can be range-checked; both ends are
                    // inclusive.
                    long startLong = RUtils.secondStringToLong(weekInfo.getStartDate());
                    long endLong = RUtils.secondStringToLong(weekInfo.getEndDate());

                    WeekDetailInfo.SchedulingMemberEntitiesBean schedulingMemberEntities = weekDetailInfo.getSchedulingMemberEntities();

                    if (schedulingMemberEntities != null && schedulingMemberEntities.getRows().size() > 0) {
                        // Only the first member row's shifts are used; if there is no member row,
                        // no week gets a header or items.
                        WeekDetailInfo.SchedulingMemberEntitiesBean.RowsBean.SchedulingEntitiesBean schedulingEntities = schedulingMemberEntities.getRows().get(0).getSchedulingEntities();

                        // Sorted by ClassItemInfo's natural ordering, so rows within a week follow
                        // that order.
                        Collections.sort(schedulingEntities.getRows());

                        // Scans for any shift inside the week and stops at the first hit. With
                        // bounds 100 to 200, a shift at 200 counts and one at 201 does not.
                        boolean needAddWeek = false;
                        for (ClassItemInfo classItemInfoTemp : schedulingEntities.getRows()) {
                            long schedulingLong = RUtils.secondStringToLong(classItemInfoTemp.getSchedulingDate());

                            if (startLong <= schedulingLong && schedulingLong <= endLong) {
                                needAddWeek = true;
                                break;
                            }
                        }
                        if (needAddWeek)
                            changeShiftItemSections.add(changeShiftItemSection);

                        for (ClassItemInfo classItemInfo : schedulingEntities.getRows()) {
                            long schedulingLong = RUtils.secondStringToLong(classItemInfo.getSchedulingDate());
                            if (startLong <= schedulingLong && schedulingLong <= endLong) {//判断日期是否在同一周
                                // A row with no TargetId gets a null member; otherwise a member is
                                // built from the target name fields so the adapter can show the
                                // existing target. That member has only its schedule name and user
                                // name set.
                                if (RUtils.isEmpty(classItemInfo.getTargetId())) {
                                    classItemInfo.setScheduleMemberInfo(null);
                                } else {
                                    ScheduleMemberInfo scheduleMemberInfo = new ScheduleMemberInfo();
                                    scheduleMemberInfo.setScheduleName(classItemInfo.getTargetScheduleName());
                                    scheduleMemberInfo.setUserName(classItemInfo.getTargetUserName());
                                    classItemInfo.setScheduleMemberInfo(scheduleMemberInfo);
                                }

                                ChangeShiftItemSection changeShiftItemSection1 = new ChangeShiftItemSection(classItemInfo);
                                changeShiftItemSections.add(changeShiftItemSection1);
                            }
                        }
                    }
                }
            }

            changeShiftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void createChangeScheduleOnSuccess() {
        // Reports success, hands RESULT_OK back to the caller and closes the screen.
        RxToast.success("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyChangeScheduleOnSuccess(ChangeShiftInfo changeShiftInfo) {

    }
}
