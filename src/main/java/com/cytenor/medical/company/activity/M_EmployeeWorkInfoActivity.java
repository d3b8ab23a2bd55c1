/*
 * Shows the work-information part of an employee review record as a read-only screen of labeled
 * rows. setContentView inflates and binds the layout. setupTextViewMap ties work-info field names
 * such as "WorkingLife" and "Mark" to their value views. getEmployeeInfo either takes the cached
 * record from M_globalData or asks the base class to fetch it, and setupData renders only when
 * mEmployeeReviewInfo and its work info are both non-null. Rendering fills every value first, then
 * applies text colors, with red last for fields listed as unsubmitted.
 */
package com.cytenor.medical.company.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_BaseBuildInfo;
import com.cytenor.medical.common.global.M_globalData;

import java.util.LinkedHashMap;

/**
 * Each row has an arrow ImageView, a value TextView and a RelativeLayout container, and a few rows
 * add a description TextView. Of these, this class only writes text and colors to the value
 * TextViews.
 */
public class M_EmployeeWorkInfoActivity extends AbEmployeeBaseInfoActivity {
    @BindView(R.id.titlebar)
    TemplateTitle titlebar;
    @BindView(R.id.worklife_go)
    ImageView worklifeGo;
    @BindView(R.id.m_detail_worklife_tv)
    TextView mDetailWorklifeTv;
    @BindView(R.id.m_detail_worklife_rlt)
    RelativeLayout mDetailWorklifeRlt;
    @BindView(R.id.worklife_year_go)
    ImageView worklifeYearGo;
    @BindView(R.id.m_detail_worklife_year_tv)
    TextView mDetailWorklifeYearTv;
    @BindView(R.id.m_detail_worklife_year_rlt)
    RelativeLayout mDetailWorklifeYearRlt;
    @BindView(R.id.joindate_desc)
    TextView joindateDesc;
    @BindView(R.id.joindate_go)
    ImageView joindateGo;
    @BindView(R.id.m_detail_joindate_tv)
    TextView mDetailJoindateTv;
    @BindView(R.id.m_detail_joindate_rlt)
    RelativeLayout mDetailJoindateRlt;
    @BindView(R.id.joindate_year_desc)
    TextView joindateYearDesc;
    @BindView(R.id.joindate_year_go)
    ImageView joindateYearGo;
    @BindView(R.id.m_detail_joindate_year_tv)
    TextView mDetailJoindateYearTv;
    @BindView(R.id.m_detail_joindate_year_rlt)
    RelativeLayout mDetailJoindateYearRlt;
    @BindView(R.id.grade_desc)
    TextView gradeDesc;
    @BindView(R.id.grade_go)
    ImageView gradeGo;
    @BindView(R.id.m_detail_grade_tv)
    TextView mDetailGradeTv;
    @BindView(R.id.m_detail_grade_rlt)
    RelativeLayout mDetailGradeRlt;
    @BindView(R.id.professionaltitle_go)
    ImageView professionaltitleGo;
    @BindView(R.id.m_detail_professionaltitle_tv)
    TextView mDetailProfessionaltitleTv;
    @BindView(R.id.m_detail_professionaltitle_rlt)
    RelativeLayout mDetailProfessionaltitleRlt;
    @BindView(R.id.ProfessionalTitleDate_go)
    ImageView ProfessionalTitleDateGo;
    @BindView(R.id.m_detail_ProfessionalTitleDate_tv)
    TextView mDetailProfessionalTitleDateTv;
    @BindView(R.id.m_detail_ProfessionalTitleDate_rlt)
    RelativeLayout mDetailProfessionalTitleDateRlt;
    @BindView(R.id.post_go)
    ImageView postGo;
    @BindView(R.id.m_detail_post_tv)
    TextView mDetailPostTv;
    @BindView(R.id.m_detail_post_rlt)
    RelativeLayout mDetailPostRlt;
    @BindView(R.id.Department_go)
    ImageView DepartmentGo;
    @BindView(R.id.m_detail_Department_tv)
    TextView mDetailDepartmentTv;
    @BindView(R.id.m_detail_Department_rlt)
    RelativeLayout mDetailDepartmentRlt;
    @BindView(R.id.Duty_go)
    ImageView DutyGo;
    @BindView(R.id.m_detail_Duty_tv)
    TextView mDetailDutyTv;
    @BindView(R.id.m_detail_Duty_rlt)
    RelativeLayout mDetailDutyRlt;
    @BindView(R.id.DutyDate_go)
    ImageView DutyDateGo;
    @BindView(R.id.m_detail_DutyDate_tv)
    TextView mDetailDutyDateTv;
    @BindView(R.id.m_detail_DutyDate_rlt)
    RelativeLayout mDetailDutyDateRlt;
    @BindView(R.id.State_go)
    ImageView StateGo;
    @BindView(R.id.m_detail_State_tv)
    TextView mDetailStateTv;
    @BindView(R.id.m_detail_State_rlt)
    RelativeLayout mDetailStateRlt;
    @BindView(R.id.teacher_go)
    ImageView teacherGo;
    @BindView(R.id.m_detail_is_teacher_tv)
    TextView mDetailIsTeacherTv;
    @BindView(R.id.m_detail_is_teacher_rlt)
    RelativeLayout mDetailIsTeacherRlt;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_employee_workinfo);
        // Binding must come after inflation, because ButterKnife looks the ids up in the content
        // view just set; before it, the required lookups would fail.
        ButterKnife.bind(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void setupData() {
        // Both levels are checked because setupBaseInfo dereferences getWorkInfo() on every line
        // without checks of its own; when either is null the screen is left as it is.
        if (mEmployeeReviewInfo != null && mEmployeeReviewInfo.getWorkInfo() != null) {
            setupBaseInfo();
        }
    }

    @Override
    public void setupIvArrows() {

    }

    @Override
    public void setupTextViewMap() {
        // A LinkedHashMap keeps insertion order, so iterating the map visits rows in the order
        // listed here. Keys are the work-info field names also looked up in the unsubmitted-field
        // map in setupBaseInfo, such as "WorkingLife" and "JoinDate". The two year views and the
        // title bar have no entry.
        mKey2TextViewMap = new LinkedHashMap<>();
        mKey2TextViewMap.put("WorkingLife", mDetailWorklifeTv);
        mKey2TextViewMap.put("ProfessionalTitle", mDetailProfessionaltitleTv);
        mKey2TextViewMap.put("ProfessionalTitleDate", mDetailProfessionalTitleDateTv);
        mKey2TextViewMap.put("Grade", mDetailGradeTv);
        mKey2TextViewMap.put("JoinDate", mDetailJoindateTv);
        mKey2TextViewMap.put("Duty", mDetailDutyTv);
        mKey2TextViewMap.put("DutyDate", mDetailDutyDateTv);
        mKey2TextViewMap.put("Post", mDetailPostTv);
        mKey2TextViewMap.put("DepartmentName", mDetailDepartmentTv);
        mKey2TextViewMap.put("State", mDetailStateTv);
        // "Mark" maps to the teacher row, whose text showIsTeacher sets from getMark().
        mKey2TextViewMap.put("Mark",mDetailIsTeacherTv);

    }

    @Override
    public void getEmployeeInfo(boolean needupLoad) {
        // With no upload requested, the cached record is reused when it exists and already holds
        // work info. An upload request, an empty cache, or a cached record without work info
        // triggers a fetch.
        if (!needupLoad && (M_globalData.getInstace().getmEmployeeReviewInfo() != null && M_globalData.getInstace().getmEmployeeReviewInfo().getWorkInfo() != null)) {
            mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
        } else {
            // This branch does not set mEmployeeReviewInfo itself; the "showWorkInfo" tag is
            // handed to the base class's fetch.
            getEmployeeBaseInfo("showWorkInfo");
        }
    }

    @Override
    public void onModifyEmployeeReviewInfoSuccess(M_BaseBuildInfo baseBuildInfo) {

    }

    /**
     * Fills every value view from mEmployeeReviewInfo.getWorkInfo(), so callers must make sure
     * both are non-null, as setupData does.
     */
    public void setupBaseInfo() {

        // Working life and join date each feed two views: the date through RUtils.secondToDate,
        // and on the following line getWorkLife's result with the localized "year" string
        // appended.
        RUtils.setTextView(mDetailWorklifeTv, RUtils.secondToDate(mEmployeeReviewInfo.getWorkInfo().getWorkingLife()));
        RUtils.setTextView(mDetailWorklifeYearTv, getWorkLife(mEmployeeReviewInfo.getWorkInfo().getWorkingLife()) + M_EmployeeWorkInfoActivity.this.getString(R.string.year));

        // Coded fields (professional title, grade, duty, post) get their display text by looking
        // the stored value up in the matching M_globalData dictionary. The "" + prefix turns
        // whatever the lookup returns into a String.
        RUtils.setTextView(mDetailProfessionaltitleTv, "" + M_globalData.getInstace().getDictoryByValue(mEmployeeReviewInfo.getWorkInfo().getProfessionalTitle(), M_globalData.getInstace().ProfessionalDiciorys));
        RUtils.setTextView(mDetailProfessionalTitleDateTv, RUtils.secondToDate(mEmployeeReviewInfo.getWorkInfo().getProfessionalTitleDate()));
        RUtils.setTextView(mDetailGradeTv, "" + M_globalData.getInstace().getDictoryByValue(mEmployeeReviewInfo.getWorkInfo().getGrade(), M_globalData.getInstace().GradeDiciorys));
        RUtils.setTextView(mDetailJoindateTv, RUtils.secondToDate(mEmployeeReviewInfo.getWorkInfo().getJoinDate()));
        RUtils.setTextView(mDetailJoindateYearTv, getWorkLife(mEmployeeReviewInfo.getWorkInfo().getJoinDate()) + M_EmployeeWorkInfoActivity.this.getString(R.string.year));
        RUtils.setTextView(mDetailDutyTv, "" + M_globalData.getInstace().getDictoryByValue(mEmployeeReviewInfo.getWorkInfo().getDuty(), M_globalData.getInstace().DutyDiciorys));
        RUtils.setTextView(mDetailDutyDateTv, RUtils.secondToDate(mEmployeeReviewInfo.getWorkInfo().getDutyDate()));
        RUtils.setTextView(mDetailPostTv, "" + M_globalData.getInstace().getDictoryByValue(mEmployeeReviewInfo.getWorkInfo().getPost(), M_globalData.getInstace().PostDiciorys));
        // The department name is shown as stored, with no dictionary lookup.
        RUtils.setTextView(mDetailDepartmentTv, mEmployeeReviewInfo.getWorkInfo().getDepartmentName());
        showIsTeacher();
        showState();
        // Colors are applied only after all text is set, and the red marking comes last so nothing
        // later in this method changes those colors.
        setTextColorBlack();
        // The year views are not in mKey2TextViewMap, so this method colors them directly and
        // checks the "WorkingLife" and "JoinDate" entries for them. Example: if the unsubmitted
        // map holds only "JoinDate", mDetailJoindateYearTv turns tip_red while
        // mDetailWorklifeYearTv stays light black.
        mDetailWorklifeYearTv.setTextColor(ActivityCompat.getColor(this, R.color.font_light_black));
        mDetailJoindateYearTv.setTextColor(ActivityCompat.getColor(this, R.color.font_light_black));
        // A null or empty unsubmitted-field map skips the red step entirely.
        if (mEmployeeReviewInfo.getWorkInfo().getmUnSubmitFileds() != null && !mEmployeeReviewInfo.getWorkInfo().getmUnSubmitFileds().isEmpty()) {
            setTextColorRed(mEmployeeReviewInfo.getWorkInfo().getmUnSubmitFileds());
            if (mEmployeeReviewInfo.getWorkInfo().getmUnSubmitFileds().containsKey("WorkingLife")) {
                mDetailWorklifeYearTv.setTextColor(ActivityCompat.getColor(this, R.color.tip_red));
            }
            if (mEmployeeReviewInfo.getWorkInfo().getmUnSubmitFileds().containsKey("JoinDate")) {
                mDetailJoindateYearTv.setTextColor(ActivityCompat.getColor(this, R.color.tip_red));
            }
        }

    }

    private void showIsTeacher(){
        String str;
        // Only a mark of exactly 1 shows "是"; 0, a negative value or any other value shows "否".
        // The text is set directly rather than through RUtils.setTextView.
        if (mEmployeeReviewInfo.getWorkInfo().getMark()==1)
            str="是";
        else
            str="否";
        mDetailIsTeacherTv.setText(str);
    }
    public void showState() {
        String state = "";
        // States 1, 2 and 3 map to the on-job, invalid and not-on-job strings. Any other value,
        // such as 0, leaves state empty, so the row shows blank.
        if (mEmployeeReviewInfo.getWorkInfo().getState() == 1) {
            state = getString(R.string.on_job);
        } else if (mEmployeeReviewInfo.getWorkInfo().getState() == 2) {
            state = getString(R.string.un_valid);
        } else if (mEmployeeReviewInfo.getWorkInfo().getState() == 3) {
            state = getString(R.string.not_on_job);
        }
        RUtils.setTextView(mDetailStateTv, state);

    }
}
