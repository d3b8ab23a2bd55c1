/*
 * Shows a single schedule entry and lets the user open its source module, browse its participants
 * or delete it. getCompanyMemoInfo asks GetScheduleListPresenter for the entry by its id.
 * getScheduleListOnSuccess stores the first result in the inherited newsUpdateInfo and calls
 * setupData, which fills the title, memo, date, time, reminder offset, participant names and
 * source label. linkType is copied from the entry in setupData and later read by onViewClicked to
 * choose the source screen. Deleting goes through DeleteSchedulePresenter, and on success the
 * entry's local reminder is cancelled before the screen finishes with RESULT_OK.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.ScheduleRedPointInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.bedrock.company.clock.RemindClock;
import com.cytenor.bedrock.company.presenter.DeleteSchedulePresenter;
import com.cytenor.bedrock.company.presenter.GetScheduleListPresenter;
import com.cytenor.bedrock.company.view.DeleteScheduleView;
import com.cytenor.bedrock.company.view.GetScheduleListView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleInfoActivity extends BaseCompanyMemoInfoActivity implements GetScheduleListView, DeleteScheduleView {

    @BindView(R.id.m_schedule_info_remind_date_tv)
    TextView mScheduleInfoRemindDateTv;
    @BindView(R.id.m_schedule_info_remind_time_tv)
    TextView mScheduleInfoRemindTimeTv;
    @BindView(R.id.m_remind_time_tv)
    TextView mRemindTimeTv;
    @BindView(R.id.m_remind_time_rlt)
    RelativeLayout mRemindTimeRlt;
    @BindView(R.id.m_join_user_tv)
    TextView mJoinUserTv;
    @BindView(R.id.m_join_user_rlt)
    RelativeLayout mJoinUserRlt;
    @BindView(R.id.m_come_from_tv)
    TextView mComeFromTv;
    @BindView(R.id.m_come_from_rlt)
    RelativeLayout mComeFromRlt;

    private GetScheduleListPresenter getScheduleListPresenter;
    private DeleteSchedulePresenter deleteSchedulePresenter;

    /**
     * Cached by setupData only when the entry has a link id, and otherwise left at its previous
     * value (0 by default); onViewClicked uses it both as the SourceType extra and to pick the
     * screen code.
     */
    private int linkType;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_schedule_info);
        // Binding must follow setContentView, since ButterKnife looks the annotated ids up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        // Both presenters take this activity as their view, so their results come back through the
        // callback methods below.
        getScheduleListPresenter = new GetScheduleListPresenter(this);
        deleteSchedulePresenter = new DeleteSchedulePresenter(this);
    }

    @Override
    public void getCompanyMemoInfo(JSONObject row) {
        // The request asks for exactly one schedule: newsUpdateId is the only element of the Ids
        // array, and each _filter flag set to 1 asks for one extra part of the record, such as
        // files, participants, permissions or schedule version.
        JSONObject condition = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(newsUpdateId);
            condition.put("Ids",jsonArray);
            JSONObject _filer = new JSONObject();
            _filer.put("showFiles",1);
            _filer.put("showPartakeUser",1);
            _filer.put("showPermission",1);
            _filer.put("showScheduleVersion",1);
            condition.put("_filter",_filer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getScheduleListPresenter.getScheduleList(condition);

    }

    @Override
    protected void setupClick() {
        super.setupClick();
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Until the list request returns, newsUpdateInfo may still be null, and the whole fill is
        // skipped in that case.
        if (newsUpdateInfo != null){
            RUtils.setSmallHead(this, head,newsUpdateInfo.getAuthorUserFaceImage());
            RUtils.setTextView(tvItemCreater,"创建人：" + newsUpdateInfo.getAuthorUserName());
            tvModuleTitle.setText(EmojiUtil.getInstace().getSpannableString(this,newsUpdateInfo.getTitle(),false));
            tvItemMemoContent.setText(EmojiUtil.getInstace().getSpannableString(this,newsUpdateInfo.getMemo(),false));
            // The same ticket value is formatted twice, once with the date pattern and once with
            // the HH:mm pattern, so the date and time views always describe the same moment.
            String date = TimeUtil.secondToFormat(newsUpdateInfo.getTicket(),new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()));
            String time = TimeUtil.secondToFormat(newsUpdateInfo.getTicket(), new SimpleDateFormat("HH:mm",Locale.getDefault()));
            mScheduleInfoRemindDateTv.setText(date);
            mScheduleInfoRemindTimeTv.setText(time);
            mRemindTimeTv.setText(RUtils.getAdvanceTimeString(newsUpdateInfo.getRemindType()));
            buildPartakeUsersText();
            // An empty or null link id means the schedule was created directly, and then the
            // source row is left as it was.
            if (!RxDataTool.isNullString(newsUpdateInfo.getLinkId())) { // 由其他模块创建的日程，显示来源
                mComeFromRlt.setVisibility(View.VISIBLE);
                linkType = newsUpdateInfo.getLinkType();

                // Each known linkType picks the text for the source row; a value not listed here
                // leaves the row's previous text unchanged.
                if(linkType == 210){
                    mComeFromTv.setText(getString(R.string.notice));
                }else if(newsUpdateInfo.getLinkType() == 220){
                    mComeFromTv.setText(getString(R.string.work_report));
                }else if (newsUpdateInfo.getLinkType() == 310){
                    mComeFromTv.setText(getString(R.string.memo));
                }else  if(linkType == 211) {
                    mComeFromTv.setText(getString(R.string.source_type_train_notice));
                    if (newsUpdateInfo.getType() == 1){
                        mComeFromTv.setText("员工线下培训");
                    }else {
                        mComeFromTv.setText("员工线上培训");
                    }
                }else if(linkType == 312){  //实习生培训
                    mComeFromTv.setText(R.string.trainee_training);
                }else if(linkType == 314){ //实习生公告
                    mComeFromTv.setText(R.string.trainee_notice);
                }else if(linkType == 212){    //考核公告
                    mComeFromTv.setText("考核公告");
                }else if(linkType == 313){  //实习考核
                    mComeFromTv.setText("实习考核");
                } else if(linkType == 321){ //会议公告
                    mComeFromTv.setText("会议公告");
                }else if(linkType == 316){  // 欢迎辞
                    mComeFromTv.setText("欢迎辞");
                }else if(linkType == 317){ //专家嘉宾
                    mComeFromTv.setText("专家嘉宾");
                }else if(linkType == 318){ // 会议必看
                    mComeFromTv.setText("会议必看");
                }else if(linkType == 319){  //会议日程
                    mComeFromTv.setText("会议日程");
                }
            }

        }
    }

    /**
     * Joins the participant names with commas, for example names x and y become "x,y," and the
     * trailing comma is cut off to give "x,y"; with no participants the view stays at the empty
     * string set on the first line.
     */
    public void buildPartakeUsersText(){
        mJoinUserTv.setText("");
        StringBuilder allNameString = new StringBuilder();
        int size = newsUpdateInfo.partakeUserInfos.size();
        if(size > 0){
            for (int i = 0; i < size; i++) {
                allNameString.append(newsUpdateInfo.partakeUserInfos.get(i).getPartakeUserName()).append(",");
            }
            if(allNameString.length() > 0){
                mJoinUserTv.setText(allNameString.substring(0,allNameString.length() - 1));
            }
        }
    }

    @OnClick({R.id.m_remind_time_rlt, R.id.m_join_user_rlt, R.id.m_come_from_rlt})
    @Override
    public void onViewClicked(View view) {
        // The parent handler runs first for any ids it handles itself, and the switch below covers
        // only the source and participant rows; the remind-time row has no case here.
        super.onViewClicked(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.m_come_from_rlt:
                intent = new Intent();
                intent.putExtra("ModuleId",newsUpdateInfo.getLinkId());
                intent.putExtra("ProjectId",newsUpdateInfo.getProjectId());
                // linkType is passed as SourceType and also decides the screen code below, so both
                // reflect the value cached in setupData.
                intent.putExtra("SourceType",linkType);
                String activityCode = "";
                if (linkType == 316){
                    activityCode = "331";
                }else if (linkType == 317){
                    activityCode = "331";
                }else if (linkType == 318){
                    activityCode = "331";
                }else if (linkType == 319){
                    activityCode = "331";
                }else if (linkType == 321 ||
                        linkType == 310 || linkType == 313){
                    activityCode = "331";
                }else if (linkType == 210 || linkType == 212){
                    activityCode = "33";
                }else if (linkType == 220){
                    activityCode = "35";
                }else if (linkType == 211 || linkType == 312){
                    activityCode = "365";
                }else if (linkType == 314){
                    activityCode = "331";
                }
                intent.putExtra("CheckPermission",true);
                // The source screen is opened for a result with request code 10010.
                switchToActivityForResult(activityCode, intent, 10010);
                break;
            case R.id.m_join_user_rlt:
                // Participants come from newsUpdateInfo, so a tap before the entry has loaded does
                // nothing.
                if (newsUpdateInfo == null) {
                    break;
                }
                intent = new Intent();
                ArrayList<ProjectPostInfo> projectPostInfos = new ArrayList<> ();
                int size = newsUpdateInfo.partakeUserInfos.size();
                if(size > 0){
                    for (int i = 0; i < size; i++) {
                        // Each participant is copied into a ProjectPostInfo with the name, face
                        // image and user id, so the browse screen can show them like post authors.
                        ProjectPostInfo projectPostInfo = new ProjectPostInfo();
                        projectPostInfo.setAuthorUserName(newsUpdateInfo.partakeUserInfos.get(i).getPartakeUserName());
                        projectPostInfo.setAuthorUserFaceImage(newsUpdateInfo.partakeUserInfos.get(i).getPartakeUserFaceImage());
                        projectPostInfo.setAuthorUserId(newsUpdateInfo.partakeUserInfos.get(i).getPartakeUserId());
                        projectPostInfos.add(projectPostInfo);
                    }
                }
                // The list goes into the intent as a Serializable extra, so each ProjectPostInfo
                // must itself be serializable for the intent to be delivered.
                intent.putExtra("browseinfos",projectPostInfos);
                intent.putExtra("isPartakeUser",true);
                // The participant screen opens only when there is at least one participant.
                if (projectPostInfos.size() > 0){
                    switchToActivity("333",intent);
                }
                break;
        }
    }

    @Override
    public void deleteCompanyModule() {
        deleteSchedulePresenter.deleteSchedule(newsUpdateId);
    }

    @Override
    public void getScheduleListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {
        // A null or empty result means the schedule no longer exists, so the user is told and the
        // screen closes; otherwise only the first entry is shown.
        if (companyNoticeInfos != null && companyNoticeInfos.size() > 0){
            newsUpdateInfo = companyNoticeInfos.get(0);
            setupData();
        }else {
            RxToast.error(getString(R.string.this_schedule_already_delete));
            finish();
        }
    }

    @Override
    public void getScheduleTotalGroupDayOnSuccess(ArrayList<ScheduleRedPointInfo> schedeuleRedPointInfos) {

    }

    @Override
    public void getScheduleAuthorUserOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {

    }

    @Override
    public void deleteScheduleOnSuccess() {
        RxToast.success("删除日程成功");
        // The reminder to cancel is identified by the entry's id and its ticket, the same values
        // used when the clock was set, and newsUpdateInfo must already be loaded at this point.
        RemindClock remindClock = new RemindClock();
        remindClock.setMemoId(newsUpdateInfo.getId());
        remindClock.setRemindDate(newsUpdateInfo.getTicket());
        RUtils.cancelClock(remindClock);
        // RESULT_OK tells the calling screen that the schedule was deleted.
        setResult(RESULT_OK);
        finish();
    }
}
