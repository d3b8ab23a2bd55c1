/*
 * Shows one user's yearly continuing-education credit application: six credit categories, its
 * review state and any reject remark, with a year picker in the title bar. Data comes from
 * GetCreditApplyInfoPresenter into getCreditApplyInfoOnSuccess, which stores the record and calls
 * setupData to fill the views and decide isEdit. Submit, approve, reject, pull-to-refresh, a year
 * change and a RESULT_OK return each end by calling requestData, so the screen is refilled from a
 * new fetch rather than patched locally. When the record is editable, a second presenter fetches
 * training and video scores that overwrite two of the shown values. isEdit, selectedYear and
 * userId are shared state that decide what each request asks for and which screen a row opens.
 */
package com.cytenor.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CreditApplyInfo;
import com.cytenor.medical.common.data.M_ContinueEducationInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.GetContinueEducationInfoPresenter;
import com.cytenor.medical.company.view.GetContinueEducationInfoView;
import com.cytenor.medical.home.presenter.GetCreditApplyInfoPresenter;
import com.cytenor.medical.home.view.GetCreditApplyInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditApplyActivity extends BaseActivity implements GetCreditApplyInfoView, GetContinueEducationInfoView {

    /**
     * Oldest year offered in the year picker; setupCalendarData lists every year from the current
     * one down to this value, inclusive.
     */
    public final static int MIN_YEAR = 2018 ;

    @BindView(R.id.m_credit_apply_tt)
    TemplateTitle mCreditApplyTt;
    @BindView(R.id.m_credit_arrow)
    ImageView mCreditArrow;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.m_credit_llt)
    LinearLayout mCreditLlt;
    @BindView(R.id.m_outside_credit_arrow)
    ImageView mOutsideCreditArrow;
    @BindView(R.id.m_outside_credit_tv)
    TextView mOutsideCreditTv;
    @BindView(R.id.m_outside_credit_llt)
    LinearLayout mOutsideCreditLlt;
    @BindView(R.id.m_inside_credit_arrow)
    ImageView mInsideCreditArrow;
    @BindView(R.id.m_inside_credit_tv)
    TextView mInsideCreditTv;
    @BindView(R.id.m_inside_credit_llt)
    LinearLayout mInsideCreditLlt;
    @BindView(R.id.m_video_credit_arrow)
    ImageView mVideoCreditArrow;
    @BindView(R.id.m_video_credit_tv)
    TextView mVideoCreditTv;
    @BindView(R.id.m_video_credit_llt)
    LinearLayout mVideoCreditLlt;
    @BindView(R.id.m_grade_credit_arrow)
    ImageView mGradeCreditArrow;
    @BindView(R.id.m_grade_credit_tv)
    TextView mGradeCreditTv;
    @BindView(R.id.m_grade_credit_llt)
    LinearLayout mGradeCreditLlt;
    @BindView(R.id.m_research_credit_arrow)
    ImageView mResearchCreditArrow;
    @BindView(R.id.m_research_credit_tv)
    TextView mResearchCreditTv;
    @BindView(R.id.m_research_credit_llt)
    LinearLayout mResearchCreditLlt;
    @BindView(R.id.m_state_tv)
    TextView mStateTv;
    @BindView(R.id.m_state_arrow)
    ImageView mStateArrow;
    @BindView(R.id.m_credit_apply_srfl)
    SmartRefreshLayout mCreditApplySrfl;
    @BindView(R.id.m_pass_btn)
    TextView mPassBtn;
    @BindView(R.id.m_reject_btn)
    TextView mRejectBtn;
    @BindView(R.id.bottom_menu_llt)
    LinearLayout bottomMenuLlt;
    @BindView(R.id.reject_reason_tv)
    TextView rejectReasonTv;

    /**
     * One popup, created in setupCalendarData and reused for every year pick.
     */
    public FirstPageSelectionDialog firstPageSelectionDialog;

    /**
     * Starts as an empty record so click handlers that read its ids work before the first fetch
     * returns; it is replaced only by non-null results in getCreditApplyInfoOnSuccess.
     */
    private CreditApplyInfo creditApplyInfo = new CreditApplyInfo();
    private GetCreditApplyInfoPresenter getCreditApplyInfoPresenter;
    private GetContinueEducationInfoPresenter getContinueEducationInfoPresenter;

    public SelectStringAdapter selectYearAdapter;

    public ArrayList<String> yearStrings = new ArrayList<>();

    /**
     * Year used by every request, held as a decimal string; it must hold a number before
     * requestData or the submit action parses it, which setupCalendarData ensures by setting the
     * current year.
     */
    private String selectedYear = "";

    /**
     * Whose application is shown: the "UserId" extra when given, otherwise the signed-in user from
     * GlobalData.
     */
    private String userId = "";
    /**
     * Decides whether credit rows open the editable description screen or the read-only one, and
     * is handed to the research list; getStateStr sets it and setupData then overrides it.
     */
    private boolean isEdit = true;
    private boolean isModifyVideo = false;  //是否可以修改从在线教育同步过来的学分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_credit_apply);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        userId = getIntent().getStringExtra("UserId");
        if (RUtils.isEmpty(userId)){
            userId = GlobalData.getInstace().getUserId();
        }
    }

    @Override
    protected void setupPresenter() {
        getContinueEducationInfoPresenter = new GetContinueEducationInfoPresenter(this);
        getCreditApplyInfoPresenter = new GetCreditApplyInfoPresenter(this);
    }

    @Override
    protected void setupView() {
        // setupCalendarData has to run before requestData, because requestData parses selectedYear
        // and that field only gets a year there. The title's image button opens the year picker,
        // while its text button (submit) stays hidden until setupData sees showTJ.
        mCreditApplySrfl.setRefreshFooter(new ClassicsFooter(this));
        mCreditApplyTt.setMoreImg(R.mipmap.calendar_icon);
        mCreditApplyTt.setMoreTextContext(getString(R.string.sumbit));
        mCreditApplyTt.setMoreImgVisibility(View.VISIBLE);
        mCreditApplyTt.setMoreTextVisible(View.GONE);
        setupCalendarData();
        requestData();
    }

    @Override
    protected void setupClick() {
        mCreditApplyTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(v);
            }
        });
        mCreditApplyTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits the application for the year currently shown; the button is visible only
                // when the loaded record's showTJ is true.
                getCreditApplyInfoPresenter.submitCreditApplyInfo(userId, Integer.parseInt(selectedYear));
            }
        });

        // Picking the year already shown just closes the popup; a different year is stored and
        // reloaded before the popup closes.
        onYearItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String yearStr = yearStrings.get(position);
                if (yearStr.equals(selectedYear)) {
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedYear = yearStr;
                    requestData();
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        // Pull-to-refresh refetches the same year; onFinish stops the indicator.
        mCreditApplySrfl.setOnRefreshListener(refreshLayout -> requestData());
    }

    @Override
    protected void setupData() {
        if (creditApplyInfo != null){
            // The inside and video arrows follow isModifyVideo, matching onViewClicked, where
            // those two rows open only when it is true.
            if (isModifyVideo){
                mInsideCreditArrow.setVisibility(View.VISIBLE);
                mVideoCreditArrow.setVisibility(View.VISIBLE);
            }else {
                mInsideCreditArrow.setVisibility(View.INVISIBLE);
                mVideoCreditArrow.setVisibility(View.INVISIBLE);
            }

            mCreditTv.setText(getNumString(creditApplyInfo.getOneCredit()));
            mOutsideCreditTv.setText(getNumString(creditApplyInfo.getOutCredit()));
            mInsideCreditTv.setText(getNumString(creditApplyInfo.getTrainingCredit()));
            mVideoCreditTv.setText(getNumString(creditApplyInfo.getVideoCredit()));
            mGradeCreditTv.setText(getNumString(creditApplyInfo.getDepartmentCredit()));
            mResearchCreditTv.setText(getNumString(creditApplyInfo.getResearchCredit()));
            // getStateStr also sets isEdit from the state, but the check below overrides it: the
            // record is editable when showXG is true or it has no id yet, and only then are the
            // training and video scores fetched.
            mStateTv.setText(getStateStr(creditApplyInfo.getState()));
            if (creditApplyInfo.showXG() || RUtils.isEmpty(creditApplyInfo.getId())){
                requestVideoCredit();
                isEdit = true;
            }else{
                isEdit = false;
            }
            if (creditApplyInfo.showTJ()){
                mCreditApplyTt.setMoreTextVisible(View.VISIBLE);
            }else {
                mCreditApplyTt.setMoreTextVisible(View.GONE);
            }
            // The state arrow appears only when there are flow logs for the state row to open.
            if (RUtils.isEmpty(RUtils.filerEmpty(creditApplyInfo.getFlowLogs()))){
                mStateArrow.setVisibility(View.GONE);
            }else{
                mStateArrow.setVisibility(View.VISIBLE);
            }

            // The approve and reject bar is shown only when the record reports getCheckOperation
            // as true.
            if (creditApplyInfo.getCheckOperation()){
                bottomMenuLlt.setVisibility(View.VISIBLE);
            }else {
                bottomMenuLlt.setVisibility(View.GONE);
            }

            if (RUtils.isEmpty(creditApplyInfo.getRejectRemark())){
                rejectReasonTv.setVisibility(View.GONE);
            }else{
                rejectReasonTv.setVisibility(View.VISIBLE);
                rejectReasonTv.setText(getString(R.string.reject_reason)+creditApplyInfo.getRejectRemark());
            }
        }else{
            mStateTv.setText(getStateStr(0));
        }
    }

    private void setupCalendarData() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(this, R.style.FirstPagePopDilaog);
        selectYearAdapter = new SelectStringAdapter(this);
        selectYearAdapter.setSelectString(selectedYear);
        selectYearAdapter.setReadList(yearStrings);
        // Example: in 2020 the list becomes "2020", "2019", "2018", newest first, and selectedYear
        // becomes "2020". Items are appended, so this runs once per screen.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        selectedYear = String.valueOf(thisYear);
        for (int i=thisYear; i>=MIN_YEAR; --i){
            yearStrings.add(String.valueOf(i));
        }
    }

    private void requestData(){
        getCreditApplyInfoPresenter.getCreditApplyInfo(userId, Integer.parseInt(selectedYear));
    }
    private void requestVideoCredit(){
        // The condition carries the year as an integer under "Year"; the first argument is the id
        // from the employee review brief held in M_globalData, the second the user shown.
        JSONObject condition = new JSONObject();
        try {
            condition.put("Year", Integer.parseInt(selectedYear));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getContinueEducationInfoPresenter.getContinueEducationInfo(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(),userId, condition);
    }

    /**
     * Routes all six credit values through RUtils.getDoubleString so they share one number format.
     */
    private String getNumString(double num){
        return RUtils.getDoubleString(num);
    }

    /**
     * Maps the review state to its label and sets isEdit: 0 (waiting submit) and 3 (rejected) are
     * editable, 1 (waiting check) and 2 (checked) are not; any other value gives an empty label
     * and leaves isEdit as it was.
     */
    private String getStateStr(int state){
        String stateStr = "";
        if (state == 1){
            stateStr = getString(R.string.waiting_check);
            isEdit = false;
        }else if (state == 2){
            stateStr = getString(R.string.already_check);
            isEdit = false;
        }else if (state == 3){
            stateStr = getString(R.string.reject_);
            isEdit = true;
        }else if (state == 0){
            stateStr = getString(R.string.waiting_submit);
            isEdit = true;
        }
        return stateStr;
    }

    @OnClick({R.id.m_credit_llt, R.id.m_research_credit_llt, R.id.m_inside_credit_llt, R.id.m_pass_btn,
            R.id.m_video_credit_llt, R.id.m_outside_credit_llt, R.id.m_state_llt, R.id.m_grade_credit_llt, R.id.m_reject_btn})
    public void onViewClicked(View view) {
        // Drops taps that RUtils treats as too quick, so a double tap does not open two screens or
        // send two approvals.
        if (RUtils.isFastClick())
            return;
        Intent intent;
        switch (view.getId()) {
            case R.id.m_credit_llt:
                goCreditDescription(Constant.COMPANY_SOURCE_TYPE_ONE_CREDIT, creditApplyInfo.getOneCreditDescriptionId());
                break;
            case R.id.m_research_credit_llt:
                goResearchList();
                break;
            case R.id.m_inside_credit_llt:
                if (isModifyVideo){
                    goCreditDescription(Constant.COMPANY_SOURCE_TYPE_INSIDE_CREDIT, creditApplyInfo.getTrainingCreditDescriptionId());
                }
                break;
            case R.id.m_pass_btn:
                // Approves by record id; agreeCreditApplyOnSuccess then reloads to show the new
                // state.
                getCreditApplyInfoPresenter.agreeCreditApplyInfo(creditApplyInfo.getId());
                break;
            case R.id.m_video_credit_llt:
                if (isModifyVideo){
                    goCreditDescription(Constant.COMPANY_SOURCE_TYPE_VIDEO_CREDIT, creditApplyInfo.getVideoCreditDescriptionId());
                }
                break;
            case R.id.m_outside_credit_llt:
                goCreditDescription(Constant.COMPANY_SOURCE_TYPE_OUT_CREDIT, creditApplyInfo.getOutCreditDescriptionId());
                break;
            case R.id.m_state_llt:
                intent = new Intent();
                String flowLogs = creditApplyInfo.getFlowLogs();
                // The flow log screen opens only when logs exist; otherwise the tap does nothing,
                // matching the hidden arrow.
                if (!RUtils.isEmpty(flowLogs)){
                    intent.putExtra(M_ConstantDataBase.RECORD_DETAIL, flowLogs);
                    switchToActivity("406", intent);
                }
                break;
            case R.id.m_grade_credit_llt:
                goCreditDescription(Constant.COMPANY_SOURCE_TYPE_GRADE_CREDIT, creditApplyInfo.getDepartmentCreditDescriptionId());
                break;
            case R.id.m_reject_btn:
                showRejectReasonDialog();
                break;
        }
    }

    private void showRejectReasonDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.edit_nick_name_dialog_item, null);
        MyEditText editText = (MyEditText)view.findViewById(R.id.custom_dialog_edit_name_et);
        TextView textView = (TextView)view.findViewById(R.id.custom_dialog_edit_name_desc_tv);
        editText.setHint(R.string.reject_reason_);
        textView.setText(R.string.please_input_reject_reason);
        TextView mConfirmTv = (TextView)view.findViewById(R.id.m_confirm_tv);

        editText.setTotalLength(200);
        editText.setTextNumberListener(new MyEditText.TextNumberListener() {
            @Override
            public void setTextNumber(String number) {
            }
        });
        editText.setTextWatcher();
        // The length filter cuts typed or pasted input at 100 characters.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(100);
        editText.setFilters(filters);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .show();

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that is empty after trimming shows an error toast and leaves the dialog
                // open; a valid reason is sent with the record id and the dialog closes, with the
                // reload coming from rejectCreditApplyOnSuccess.
                String reason = editText.getText().toString().trim();
                if (RxDataTool.isNullString(reason)){
                    RxToast.error(getString(R.string.please_input_reject_reason));
                }else{
                    getCreditApplyInfoPresenter.rejectCreditApplyInfo(creditApplyInfo.getId(), reason);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Three outcomes: when editable, screen "412" opens for a result with request code 100, so a
     * RESULT_OK return reloads; when read-only with no description id, a toast explains there is
     * nothing to view; otherwise read-only screen "411" opens.
     */
    private void goCreditDescription(int sourceType, String descriptionId){
        Intent intent = new Intent();
        intent.putExtra("SourceType", sourceType);
        intent.putExtra(M_ConstantDataBase.FIELDNAME_DESCRIPTION_ID, RUtils.filerEmpty(descriptionId));
        if (isEdit){
            switchToActivityForResult("412", intent, 100);
        }else if (RUtils.isEmpty(descriptionId)){
            RxToast.error(getString(R.string.no_apply_credit_no_watch));
        }else {
            switchToActivity("411", intent);
        }
    }

    /**
     * The research list is opened for a result in both modes; it gets isEdit to decide editing
     * itself, plus the user and the year as a string.
     */
    private void goResearchList(){
        Intent intent = new Intent();
        intent.putExtra("IsEdit", isEdit);
        intent.putExtra("UserId", userId);
        intent.putExtra(M_ConstantDataBase.FIELDNAME_YEAR, selectedYear);
        switchToActivityForResult("413", intent, 100);
    }

    AdapterView.OnItemClickListener onYearItemClickListener;

    /**
     * Shows all six row arrows when isEdit is true and removes them from layout (GONE) otherwise.
     */
    private void isShowArrow(){
        int visable = isEdit ? View.VISIBLE : View.GONE;
        mCreditArrow.setVisibility(visable);
        mOutsideCreditArrow.setVisibility(visable);
        mInsideCreditArrow.setVisibility(visable);
        mVideoCreditArrow.setVisibility(visable);
        mGradeCreditArrow.setVisibility(visable);
        mResearchCreditArrow.setVisibility(visable);
    }

    /**
     * Resets the adapter's list and highlighted year before each show so the popup marks the year
     * currently loaded; the popup is anchored to the tapped view.
     */
    private void showDatePicker(View view){
        selectYearAdapter.setReadList(yearStrings);
        selectYearAdapter.setSelectString(selectedYear);
        firstPageSelectionDialog.setDialogTitle(R.string.year_).setAdapter(selectYearAdapter)
                .setOnItemClick(onYearItemClickListener).showPopupWindow(view);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Stops whichever indicator is running, refresh or load-more, so the layout does not stay
        // busy after a request ends.
        if (mCreditApplySrfl != null) {
            if (mCreditApplySrfl.isRefreshing()) {
                mCreditApplySrfl.finishRefresh();
            } else if (mCreditApplySrfl.isLoading()) {
                mCreditApplySrfl.finishLoadmore();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen reloads, whatever the request code; a cancelled return
        // keeps the current data.
        if (resultCode == RESULT_OK){
            requestData();
        }
    }

    @Override
    public void getCreditApplyInfoOnSuccess(CreditApplyInfo creditApplyInfo) {
        // A null result is ignored, so the previous record and views stay as they were.
        if (creditApplyInfo != null){
            this.creditApplyInfo = creditApplyInfo;
            setupData();
        }
    }

    @Override
    public void submitCreditApplyOnSuccess() {
        requestData();
    }

    @Override
    public void agreeCreditApplyOnSuccess() {
        requestData();
    }

    @Override
    public void rejectCreditApplyOnSuccess() {
        requestData();
    }

    @Override
    public void getContinueEducationInfoOnSuccess(M_ContinueEducationInfo mContinueEducationInfo) {
        if (mContinueEducationInfo != null){
            // These overwrite the training and video values setupData just wrote, and use plain
            // string concatenation of the scores instead of getNumString, so their format can
            // differ from the other four rows.
            mInsideCreditTv.setText("" + mContinueEducationInfo.getTrainingScore());
            mVideoCreditTv.setText("" + mContinueEducationInfo.getVideoScore());
        }
    }
}
