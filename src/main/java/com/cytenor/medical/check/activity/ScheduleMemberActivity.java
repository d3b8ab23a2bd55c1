/*
 * Shows a department's weekly duty roster as one row per member with seven day slots, and lets the
 * user page through the weeks. Week bounds are kept as "@Date@" plus epoch-millisecond strings.
 * The arrow clicks shift these bounds by seven days and call refreshData, which sends a JSON
 * condition through the presenter. The presenter answers through getSchedulingWeekDetailOnSuccess,
 * which rebuilds the shared memberTableInfos list that the adapter displays, then setupData
 * redraws the title and the seven header dates. A reply with no rows restores the bounds of the
 * last loaded weekInfo.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.ScheduleMemberAdapter;
import com.cytenor.medical.check.presenter.GetScheduleWeekDetailPresenter;
import com.cytenor.medical.check.view.GetSchedulingWeekDetailView;
import com.cytenor.medical.common.data.ClassItemInfo;
import com.cytenor.medical.common.data.MemberTableInfo;
import com.cytenor.medical.common.data.WeekDetailInfo;
import com.cytenor.medical.common.data.WeekInfo;
import com.vondear.rxtools.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleMemberActivity extends BaseActivity implements GetSchedulingWeekDetailView
{
    /**
     * One day in milliseconds. Times seven it is 604800000, which still fits in an int, and that
     * product is then added to a long.
     */
    public final static int DAY_MILLISECOND = 86400000;
    @BindView(R.id.schedule_member_rv)
    RecyclerView scheduleMemberRv;
    @BindView(R.id.left_arrow_iv)
    ImageView leftArrowIv;
    @BindView(R.id.right_arrow_iv)
    ImageView rightArrowIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_week_iv)
    ImageView backWeekIv;
    @BindView(R.id.tips_icon_iv)
    ImageView tipsIconIv;
    @BindView(R.id.top_date_tv_1)
    TextView topDateTv1;
    @BindView(R.id.top_date_tv_2)
    TextView topDateTv2;
    @BindView(R.id.top_date_tv_3)
    TextView topDateTv3;
    @BindView(R.id.top_date_tv_4)
    TextView topDateTv4;
    @BindView(R.id.top_date_tv_5)
    TextView topDateTv5;
    @BindView(R.id.top_date_tv_6)
    TextView topDateTv6;
    @BindView(R.id.top_date_tv_7)
    TextView topDateTv7;
    /**
     * Handed to the adapter in setupView and then only cleared and refilled in place, so the
     * adapter always reads this same list.
     */
    private ArrayList<MemberTableInfo> memberTableInfos;
    private ScheduleMemberAdapter scheduleMemberAdapter;
    private GetScheduleWeekDetailPresenter getScheduleWeekDetailPresenter;
    private String departmentId;
    private String departmentName;
    private String thisWeekStartDate = "",thisWeekEndDate = "",backWeekStartDate = "",backWeekEndDate = "";
    /**
     * Last week confirmed by the server, at first the one from the intent. It feeds the title and
     * the tips extras, and gives the fallback bounds when a request returns no rows.
     */
    private WeekInfo weekInfo;
    private WeekDetailInfo.SchedulingWeekEntitiesBean schedulingWeekEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.activity_schedule_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent()
    {
        Intent intent = getIntent();
        weekInfo = (WeekInfo) intent.getSerializableExtra("ModuleInfo");
        departmentId = intent.getStringExtra("DepartmentId");
        departmentName = intent.getStringExtra("Name");
        // Without a week the screen closes, since the title and every request depend on its dates.
        if(weekInfo != null)
        {
            thisWeekStartDate = weekInfo.getStartDate();
            thisWeekEndDate = weekInfo.getEndDate();
        }
        else {
            finish();
        }
    }

    @Override
    protected void setupPresenter()
    {
        getScheduleWeekDetailPresenter = new GetScheduleWeekDetailPresenter(this);
    }

    @Override
    protected void setupView()
    {
        // The list and adapter must exist before refreshData, because the response fills this list
        // and notifies this adapter. refreshData also needs the presenter from setupPresenter.
        memberTableInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        scheduleMemberRv.setLayoutManager(layoutManager);
        scheduleMemberAdapter = new ScheduleMemberAdapter(memberTableInfos);
        scheduleMemberRv.setAdapter(scheduleMemberAdapter);
        refreshData();
    }

    private void setTopDate(String startDate)
    {
        // Removing the marker leaves the raw millisecond count, and an empty result leaves the
        // headers unchanged. For example, "@Date@1000" gives 1000 for the first header and 1000 +
        // 86400000 = 86401000 for the second.
        startDate = startDate.replace("@Date@","");
        if(startDate.length() == 0)
            return;
        long startLong = Long.parseLong(startDate);
        topDateTv1.setText(getMDFromMillisecond(startLong));
        startLong = startLong + DAY_MILLISECOND;
        topDateTv2.setText(getMDFromMillisecond(startLong));
        startLong = startLong + DAY_MILLISECOND;
        topDateTv3.setText(getMDFromMillisecond(startLong));
        startLong = startLong + DAY_MILLISECOND;
        topDateTv4.setText(getMDFromMillisecond(startLong));
        startLong = startLong + DAY_MILLISECOND;
        topDateTv5.setText(getMDFromMillisecond(startLong));
        startLong = startLong + DAY_MILLISECOND;
        topDateTv6.setText(getMDFromMillisecond(startLong));
        startLong = startLong + DAY_MILLISECOND;
        topDateTv7.setText(getMDFromMillisecond(startLong));

    }

    /**
     * Formats epoch milliseconds as month.day in the device's default time zone. Zero or negative
     * input returns an empty string, which blanks the header.
     */
    private String getMDFromMillisecond(long date)
    {
        String MDStr = "";
        if(date > 0)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
            Date dt = new Date(date);
            MDStr = sdf.format(dt);
        }
        return MDStr;
    }
    @Override
    protected void setupClick()
    {

    }

    @Override
    protected void setupData()
    {
        // Runs again after each successful load, so the title shows the week number of the week
        // just loaded and the headers follow thisWeekStartDate.
        titleTv.setText(departmentName+ "第" + weekInfo.getWeek() + "周排班表");
        setTopDate(thisWeekStartDate);
    }

    public void refreshData()
    {
        // Asks for one week of department scheduling: SourceType 205 with the department as
        // SourceId, between the current bound strings. A JSONException is only printed, and the
        // condition built so far is still sent.
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try
        {
            filter.put("showSchedulingWeek",1);
            condition.put("_filter",filter);
            condition.put("Type",1);
            condition.put("WeekNum",1);
            condition.put("State",2);
            condition.put("ScheduleState",2);
            condition.put("SourceType",205);
            condition.put("SourceId",departmentId);
            condition.put("StartDate",thisWeekStartDate);
            condition.put("EndDate",thisWeekEndDate);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        getScheduleWeekDetailPresenter.getScheduleWeekDetail(condition);
    }

    @OnClick({R.id.left_arrow_iv, R.id.right_arrow_iv, R.id.back_week_iv, R.id.tips_icon_iv})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId())
        {
            // Left goes one week back and right one week forward. The back-week icon has no action
            // here.
            case R.id.left_arrow_iv:
                getNextData(false);
                break;
            case R.id.right_arrow_iv:
                getNextData(true);
                break;
            case R.id.back_week_iv:
                break;
            case R.id.tips_icon_iv:
                // Passes the current week's three Mem values, when a week is known, to the screen
                // that switchToActivity opens for "433".
                intent = new Intent();
                if(weekInfo != null) {
                    intent.putExtra("Mem1",weekInfo.getMem1());
                    intent.putExtra("Mem2",weekInfo.getMem2());
                    intent.putExtra("Mem3",weekInfo.getMem3());
                }
                switchToActivity("433",intent);
                break;
            default:
                break;
        }
    }

    private void getNextData(boolean direction)
    {
        if(direction)
        {
            thisWeekStartDate = thisWeekStartDate.replace("@Date@","");
            thisWeekEndDate = thisWeekEndDate.replace("@Date@","");
            if(thisWeekStartDate.length() == 0 || thisWeekEndDate.length() == 0)
                return;
            long startLong = Long.parseLong(thisWeekStartDate);
            long endLong = Long.parseLong(thisWeekEndDate);
            startLong = startLong + DAY_MILLISECOND * 7;
            endLong = endLong + DAY_MILLISECOND * 7;
            thisWeekStartDate = "@Date@" + startLong;
            thisWeekEndDate = "@Date@" + endLong;
        }
        else
        {
            thisWeekStartDate = thisWeekStartDate.replace("@Date@","");
            thisWeekEndDate = thisWeekEndDate.replace("@Date@","");
            if(thisWeekStartDate.length() == 0 || thisWeekEndDate.length() == 0)
                return;
            long startLong = Long.parseLong(thisWeekStartDate);
            long endLong = Long.parseLong(thisWeekEndDate);
            startLong = startLong - DAY_MILLISECOND * 7;
            endLong = endLong - DAY_MILLISECOND * 7;
            thisWeekStartDate = "@Date@" + startLong;
            thisWeekEndDate = "@Date@" + endLong;
        }
        refreshData();
    }

    @Override
    public void getSchedulingWeekDetailOnSuccess(WeekDetailInfo weekDetailInfo)
    {
        if(weekDetailInfo != null)
        {
            schedulingWeekEntities = weekDetailInfo.getSchedulingWeekEntities();
            // With no rows the bounds jump back to the last loaded week and only a toast appears.
            // The table and headers keep their previous contents.
            if(schedulingWeekEntities == null || schedulingWeekEntities.getRows().size() <= 0)
            {
                thisWeekStartDate = weekInfo.getStartDate();
                thisWeekEndDate = weekInfo.getEndDate();
                RxToast.showToast("暂无排班数据");
                return;
            }
                // The first week row becomes the new weekInfo, so the title and the fallback
                // bounds now follow the week just loaded.
                weekInfo = schedulingWeekEntities.getRows().get(0);
                memberTableInfos.clear();
                MemberTableInfo me = null;
                WeekDetailInfo.SchedulingMemberEntitiesBean schedulingMemberEntities = weekDetailInfo.getSchedulingMemberEntities();
                if(schedulingMemberEntities != null) {
                    for (WeekDetailInfo.SchedulingMemberEntitiesBean.RowsBean bean : schedulingMemberEntities.getRows()) {
                        // Each member starts with "-" in all seven day slots, and a slot with no
                        // matching entry keeps it.
                        MemberTableInfo memberTableInfo = new MemberTableInfo(bean.getVIPName(), "-", "-", "-", "-", "-", "-", "-");
                        memberTableInfo.setUserId(bean.getUserId());
                        // Keeps the logged-in user's row so the list can scroll to it after the
                        // refresh.
                        if(bean.getUserId().equals(GlobalData.getInstace().getUserId()))
                        {
                            me = memberTableInfo;
                        }
                        WeekDetailInfo.SchedulingMemberEntitiesBean.RowsBean.SchedulingEntitiesBean schedulingEntities = bean.getSchedulingEntities();
                        if (schedulingEntities != null) {
                            List<ClassItemInfo> schedulingEntitiesRows = schedulingEntities.getRows();
                            for(ClassItemInfo bean2:schedulingEntitiesRows)
                            {
                                // Day offset of the entry from the current week start. Only
                                // offsets 0 to 6 fill a slot, and other offsets and entries with
                                // an empty name are ignored.
                                int num = RUtils.getDayNum(thisWeekStartDate,bean2.getSchedulingDate());
                                if(!RUtils.isEmpty(bean2.getName()))
                                {
                                    // A later entry on the same day overwrites the earlier name,
                                    // but a red flag once set stays set.
                                    switch (num) {
                                        case 0:
                                            memberTableInfo.setYi(bean2.getName());
                                            if(bean2.getSourceType() != 205)//不是科室排班
                                                memberTableInfo.setYiShowRed(true);
                                            break;
                                        case 1:
                                            memberTableInfo.setEr(bean2.getName());
                                            if(bean2.getSourceType() != 205)//不是科室排班
                                                memberTableInfo.setErShowRed(true);
                                            break;
                                        case 2:
                                            memberTableInfo.setSan(bean2.getName());
                                            if(bean2.getSourceType() != 205)//不是科室排班
                                                memberTableInfo.setSanShowRed(true);
                                            break;
                                        case 3:
                                            memberTableInfo.setSi(bean2.getName());
                                            if(bean2.getSourceType() != 205)//不是科室排班
                                                memberTableInfo.setSiShowRed(true);
                                            break;
                                        case 4:
                                            memberTableInfo.setWu(bean2.getName());
                                            if(bean2.getSourceType() != 205)//不是科室排班
                                                memberTableInfo.setWuShowRed(true);
                                            break;
                                        case 5:
                                            memberTableInfo.setLiu(bean2.getName());
                                            if(bean2.getSourceType() != 205)//不是科室排班
                                                memberTableInfo.setLiuShowRed(true);
                                            break;
                                        case 6:
                                            memberTableInfo.setQi(bean2.getName());
                                            if(bean2.getSourceType() != 205)//不是科室排班
                                                memberTableInfo.setQiShowRed(true);
                                            break;
                                    }
                                }
                            }
                        }
                        memberTableInfos.add(memberTableInfo);
                    }
                }
                scheduleMemberAdapter.notifyDataSetChanged();
                if(me != null)
                {
                    // Brings the current user's row into view.
                    scheduleMemberRv.scrollToPosition(memberTableInfos.indexOf(me));
                }
                // Redraws the title and headers from the new weekInfo and the current
                // thisWeekStartDate.
                setupData();
        }
    }
}
