/*
 * Lets the user write a new schedule entry or edit an existing one by choosing a reminder time, an
 * advance-reminder code and participating users, then packs them into a JSON row sent through
 * CreateSchedulePresenter. The base activity's hooks run setContentView, setupPresenter,
 * setupIntent and setupView, which fill the state here. A non-null newsUpdateInfo selects edit
 * mode over create mode. Advance time and participants come from other screens and return through
 * onActivityResult, while the date comes from an in-place dialog. onSave builds moduleRow before
 * calling submitMemo; createMemo and modifyMemo hand that row to the presenter, whose success
 * callbacks close the screen with RESULT_OK.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.AdvanceTimeInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.bedrock.company.clock.RemindToClockUtil;
import com.cytenor.bedrock.company.presenter.CreateSchedulePresenter;
import com.cytenor.bedrock.company.view.CreateScheduleView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteScheduleActivity extends BaseEditCompanyMemoActivity implements CreateScheduleView{

    @BindView(R.id.m_schedule_select_time_tv)
    TextView mScheduleSelectTimeTv;
    @BindView(R.id.m_schedule_select_time_rlt)
    RelativeLayout mScheduleSelectTimeRlt;
    @BindView(R.id.m_schedule_remind_minute_tv)
    TextView mScheduleRemindMinuteTv;
    @BindView(R.id.m_schedule_remind_minute_rlt)
    RelativeLayout mScheduleRemindMinuteRlt;
    @BindView(R.id.m_schedule_join_users_tv)
    TextView mScheduleJoinUsersTv;
    @BindView(R.id.m_schedule_join_users_rlt)
    RelativeLayout mScheduleJoinUsersRlt;

    /**
     * Request codes for the two picker screens started in onViewClicked; onActivityResult switches
     * on them to tell the results apart.
     */
    private final static int SELECT_JOIN_USER = 10;
    private final static int SELECT_ADVANCE_TIME = 20;

    private CreateSchedulePresenter createSchedulePresenter;
    /**
     * Selected participants, prefilled from newsUpdateInfo in edit mode, replaced wholesale by the
     * picker result and passed back to the picker so it opens with the current selection.
     */
    private ArrayList<CommonSelectInfo> joinUserCommSelectInfos = new ArrayList<>();
    /**
     * Reminder time as text in the yyyy-MM-dd HH:mm pattern that the date dialog writes and
     * showProjectStartDatePicker parses; converted to seconds text on save.
     */
    private String selectDate = "";
    /**
     * Advance-reminder code sent as RemindType; 0 makes modifyScheduleOnSuccess skip local clock
     * reminders.
     */
    private int remindType = 0;
    /**
     * Last advance-time choice; when set, onSave takes its code over remindType.
     */
    private AdvanceTimeInfo selectAdvanceTime;

    /**
     * True only when the intent carries AddScheduleFromModule set to true; onSave then adds
     * LinkId, LinkType and ProjectId to the row.
     */
    private boolean isFromModule;
    private String moduleId = "";
    private int moduleSourceType;
    private String projectId = "";

    @Override
    protected void setContentView() {
        sourceType = 400;
        setContentView(R.layout.activity_write_schedule);
        // Binding must follow setContentView, otherwise the @BindView lookups would find no views.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        createSchedulePresenter = new CreateSchedulePresenter(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();
        Intent intent = getIntent();
        // Module extras are read only when the flag exists and is true; otherwise moduleId and
        // projectId keep their empty defaults and Content keeps what the base class set.
        if(intent.hasExtra("AddScheduleFromModule")){
            isFromModule = intent.getBooleanExtra("AddScheduleFromModule",false);
            if(isFromModule){
                Content = intent.getStringExtra("Memo");
                moduleId = intent.getStringExtra("ModuleId");
                moduleSourceType = intent.getIntExtra("SourceType",0);
                projectId = intent.getStringExtra("ProjectId");
            }
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        mBaseEditCompanyTt.setMoreTextContext(getString(R.string.finish));
        if(newsUpdateInfo != null){ // modify schedule
            mBaseEditCompanyTt.setTitleText(getString(R.string.edit_schedule));
            // The stored ticket is turned back into display text, so selectDate is non-empty in
            // edit mode and onSave resends the ticket from this text.
            selectDate = TimeUtil.secondToDateYMDHM(newsUpdateInfo.getTicket());
            mScheduleSelectTimeTv.setText(selectDate);
            remindType = newsUpdateInfo.getRemindType();
            mScheduleRemindMinuteTv.setText(RUtils.getAdvanceTimeString(remindType));
            if(newsUpdateInfo.partakeUserInfos != null && newsUpdateInfo.partakeUserInfos.size() > 0){
                for(NewsUpdateInfo.PartakeUserEntitiesBean.PartakeUserInfo user:newsUpdateInfo.partakeUserInfos){
                    CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
                    commonSelectInfo.setId(user.getPartakeUserId());
                    commonSelectInfo.setName(user.getPartakeUserName());
                    commonSelectInfo.setHeaderImage(user.getPartakeUserFaceImage());
                    // Type 1 is required because buildIdAndTXIdArray is called with type 1 and
                    // keeps only matching entries; any other type would drop the prefilled
                    // participants on save.
                    commonSelectInfo.setType(1);
                    joinUserCommSelectInfos.add(commonSelectInfo);
                }
                mScheduleJoinUsersTv.setText(getSingerNames(joinUserCommSelectInfos));
            }
        }else{// add schedule
            mBaseEditCompanyTt.setTitleText(getString(R.string.write_schedule));
            // selectDate starts empty, so a new schedule gets the current-time default from
            // TimeUtil.
            if(RUtils.isEmpty(selectDate)){ // select default time
                selectDate = TimeUtil.getCurrentTimeForSchdeule();
            }
            mScheduleSelectTimeTv.setText(selectDate);
            // Memo text passed in from a module is shown with emoji spans.
            if(!RxDataTool.isNullString(Content)){
                etMemoContent.setText(EmojiUtil.getInstace().getSpannableString(this,Content,false));
            }
        }
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_JOIN_USER:
                    // A null result leaves the label as it was, and an empty list resets it to the
                    // not-selected text; a null list later makes buildIdAndTXIdArray return null,
                    // so PartakeUserEntities is left out of the row.
                    joinUserCommSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    if(joinUserCommSelectInfos != null){
                        if(joinUserCommSelectInfos.size() > 0){
                            mScheduleJoinUsersTv.setText(getSingerNames(joinUserCommSelectInfos));
                        }else{
                            mScheduleJoinUsersTv.setText(getString(R.string.not_select));
                        }
                    }
                    break;
                case SELECT_ADVANCE_TIME:
                    if(data.hasExtra("AdvanceInfo")){
                        selectAdvanceTime = (AdvanceTimeInfo) data.getSerializableExtra("AdvanceInfo");
                        if(selectAdvanceTime != null){
                            // remindType follows the choice at once, so a reopened picker is
                            // seeded with it through AdvanceInfoType.
                            remindType = selectAdvanceTime.getCode();
                            mScheduleRemindMinuteTv.setText(selectAdvanceTime.getTime());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onSave() {
        // Empty or whitespace-only content blocks the save with a toast; the title is optional.
        if(etMemoContent.getText().toString().trim().length() == 0){
            RxToast.showToast(getString(R.string.please_input_schedule_content));
        }else {
            Title = etMemoTitle.getText().toString().trim();
            Content = etMemoContent.getText().toString().trim();
            if(Title.length() == 0){
                // An empty title is derived from the content through RUtils.subTitle.
                Title = RUtils.subTitle(Content);
            }
            moduleRow = new JSONObject();
            try {
                moduleRow.put("Memo",Content);
                // Ticket comes from the chosen date text; the stored ticket is used only when that
                // text is empty in edit mode, and in create mode with no date Ticket is omitted.
                if(!RUtils.isEmpty(selectDate)){
                    moduleRow.put("Ticket",TimeUtil.dateTimeStringToSecondString(selectDate));
                }else if(newsUpdateInfo != null){
                    moduleRow.put("Ticket",newsUpdateInfo.getTicket());
                }
                if(selectAdvanceTime != null){
                    remindType = selectAdvanceTime.getCode();
                }
                moduleRow.put("RemindType",remindType);
                if(isFromModule){
                    moduleRow.put("LinkId",moduleId);
                    moduleRow.put("LinkType",moduleSourceType);
                    moduleRow.put("ProjectId",projectId);
                }

                // A null list yields null and the whole {"Rows":[...]} block is skipped, while an
                // empty list still sends an empty Rows array.
                JSONArray signUserArray = buildIdAndTXIdArray(joinUserCommSelectInfos,1);
                if(signUserArray != null){
                    JSONObject row = new JSONObject();
                    row.put("Rows",signUserArray);
                    moduleRow.put("PartakeUserEntities",row);
                }

                // RServerFile is rebuilt on every save from deleteAttachFileIdList, which is read
                // after getDeleteOrAddFiles runs.
                getDeleteOrAddFiles();
                RServerFile = new JSONArray();
                if (deleteAttachFileIdList != null) {
                    for (int i = 0; i < deleteAttachFileIdList.length(); i++) {
                        RServerFile.put(deleteAttachFileIdList.get(i));
                    }
                }
                submitMemo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void createMemo() {
        createSchedulePresenter.createSchedule(moduleRow);
    }

    @Override
    public void modifyMemo() {
        // Edit mode sends the stored schedule id, so newsUpdateInfo must be non-null here.
        createSchedulePresenter.modifySchedule(newsUpdateInfo.getId(),moduleRow);
    }

    /**
     * Builds an array of {UserId, TXUserId} objects for entries whose type matches; for example,
     * entries of types 1, 2 and 1 with type 1 give two objects. A null input returns null rather
     * than an empty array, which onSave uses to omit the participant block, and an object whose
     * put fails is still appended.
     */
    public JSONArray buildIdAndTXIdArray(ArrayList<CommonSelectInfo> commonSelectInfos,int type) {
        JSONArray jsonArray = new JSONArray();
        if(commonSelectInfos != null){
            for (CommonSelectInfo c : commonSelectInfos) {
                if (c.getType() == type) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("UserId", c.getId());
                        jsonObject.put("TXUserId", c.getTxId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }
        }else {
            jsonArray = null;
        }
        return jsonArray;
    }

    @OnClick({R.id.m_schedule_select_time_rlt, R.id.m_schedule_remind_minute_rlt, R.id.m_schedule_join_users_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_schedule_select_time_rlt:
                selectTime();
                break;
            case R.id.m_schedule_remind_minute_rlt:
                Intent intent = new Intent();
                // The current code is passed so the picker can show it as chosen.
                intent.putExtra("AdvanceInfoType",remindType);
                switchToActivityForResult("42", intent,SELECT_ADVANCE_TIME);
                break;
            case R.id.m_schedule_join_users_rlt:
                intent = new Intent();
                // The current selection is passed so the picker opens with it, with department and
                // friend selection turned off.
                intent.putExtra("AdapterSelectType",2);
                intent.putExtra("TitleText","选择参与人");
                intent.putExtra("SelectData",joinUserCommSelectInfos);
                intent.putExtra("SelectDepartment",false);
                intent.putExtra("SelectFriend",false);
                switchToActivityForResult("30",intent,SELECT_JOIN_USER);
                break;
        }
    }

    private void selectTime(){
        showProjectStartDatePicker();
    }

    private void showProjectStartDatePicker() {
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        // The dialog starts at the date currently shown, parsed with the same pattern onSure
        // writes.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd HH:mm",mScheduleSelectTimeTv.getText().toString().trim());
        dialog.setStartDate(date);
        dialog.setYearLimt(5);
        dialog.setTitle("选择提醒时间");
        dialog.setType(DateType.TYPE_YMDHM);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Only a confirmed pick updates selectDate, and the label is kept in the same
                // pattern.
                selectDate = RxTimeTool.date2String(date,new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
                mScheduleSelectTimeTv.setText(selectDate);
            }
        });
        dialog.show();
    }

    @Override
    public void modifyScheduleOnSuccess() {
        // Local clock reminders are set only when a reminder code is non-zero; the single entry
        // carries the schedule id, memo, converted ticket and code.
        if(remindType != 0){
            CompanyNoticeInfo projectMemoInfo = new CompanyNoticeInfo();
            projectMemoInfo.setId(newsUpdateInfo.getId());
            projectMemoInfo.setMemo(Content);
            if(!RUtils.isEmpty(selectDate)){
                projectMemoInfo.setTicket(TimeUtil.dateTimeStringToSecondString(selectDate));
            }
            projectMemoInfo.setRemindType(remindType);
            List<CompanyNoticeInfo> projectMemoInfos = new ArrayList<>();
            projectMemoInfos.add(projectMemoInfo);
            RemindToClockUtil.remindToClock(projectMemoInfos);
        }
        RxToast.success(getString(R.string.modify_schedule_success));
        // RESULT_OK is returned to the starting screen before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void createScheduleOnSuccess() {
        // Unlike modifyScheduleOnSuccess, creation sets no local clock reminder here.
        RxToast.success(getString(R.string.create_schedule_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addServerFileSuccess() {

    }

    @Override
    public void removeServerFileSuccess() {

    }
}
