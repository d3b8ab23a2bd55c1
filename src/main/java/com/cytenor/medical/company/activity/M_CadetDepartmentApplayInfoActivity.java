/*
 * Shows one department application for review and lets the user approve or reject it. The ids from
 * the launching intent feed getData(), which asks M_DepartmentApplyPresenter for the record. The
 * presenter replies through the M_DepartmentApplyView callbacks, and
 * getDepartmentApplyInfoListener stores the record and renders it with setupData(). The approve
 * and reject buttons appear only when the record's operations allow them, and rejecting first
 * collects a reason in a dialog. After either action succeeds the activity sets RESULT_OK and
 * reloads the record, so the fields and buttons show the new state.
 */
package com.cytenor.medical.company.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.DepartmentApplyDetailInfo;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;
import com.cytenor.medical.common.data.M_TextChooseReasonInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.M_TvChooseReasonAdapter;
import com.cytenor.medical.company.presenter.M_DepartmentApplyPresenter;
import com.cytenor.medical.company.view.M_DepartmentApplyView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_CadetDepartmentApplayInfoActivity extends BaseActivity implements M_DepartmentApplyView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.demartment_go)
    ImageView demartmentGo;
    @BindView(R.id.m_detail_demartment_tv)
    TextView mDetailDemartmentTv;
    @BindView(R.id.m_detail_demartment_rlt)
    RelativeLayout mDetailDemartmentRlt;
    @BindView(R.id.num_go)
    ImageView numGo;
    @BindView(R.id.m_detail_num_tv)
    TextView mDetailNumTv;
    @BindView(R.id.m_detail_num_rlt)
    RelativeLayout mDetailNumRlt;
    @BindView(R.id.now_num_go)
    ImageView nowNumGo;
    @BindView(R.id.m_detail_now_num_tv)
    TextView mDetailNowNumTv;
    @BindView(R.id.m_detail_now_num_rlt)
    RelativeLayout mDetailNowNumRlt;
    @BindView(R.id.lack_num_go)
    ImageView lackNumGo;
    @BindView(R.id.m_detail_lack_num_tv)
    TextView mDetailLackNumTv;
    @BindView(R.id.m_detail_lack_num_rlt)
    RelativeLayout mDetailLackNumRlt;
    @BindView(R.id.leave_office_num_go)
    ImageView leaveOfficeNumGo;
    @BindView(R.id.m_detail_leave_office_num_tv)
    TextView mDetailLeaveOfficeNumTv;
    @BindView(R.id.m_detail_leave_office_num_rlt)
    RelativeLayout mDetailLeaveOfficeNumRlt;
    @BindView(R.id.intention_num_go)
    ImageView intentionNumGo;
    @BindView(R.id.m_detail_intention_num_tv)
    TextView mDetailIntentionNumTv;
    @BindView(R.id.m_detail_intention_num_rlt)
    RelativeLayout mDetailIntentionNumRlt;
    @BindView(R.id.m_un_agree_btn)
    TextView mUnAgreeBtn;
    @BindView(R.id.m_agree_btn)
    TextView mAgreeBtn;
    @BindView(R.id.hope_departent_desc)
    TextView hopeDepartentDesc;
    @BindView(R.id.m_detail_hope_departent_rlt)
    RelativeLayout mDetailHopeDepartentRlt;
    @BindView(R.id.rv_names)
    RecyclerView rvNames;
    @BindView(R.id.rlt_rv_names)
    RelativeLayout rltRvNames;
    @BindView(R.id.intention_num_desc)
    TextView intentionNumDesc;
    @BindView(R.id.leave_office_num_desc)
    TextView leaveOfficeNumDesc;
    @BindView(R.id.now_num_desc)
    TextView nowNumDesc;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.m_cadets_tv)
    TextView mCadetsTv;

    /**
     * Created in setupPresenter(). getData(), agreeDepartmentApply() and
     * rejectDepartmentApplyApply() all call it, so it must exist before setupView() triggers the
     * first load.
     */
    private M_DepartmentApplyPresenter m_departmentApplyPresenter;
    /**
     * Rows for rvNames. setupData() clears and refills this same list, then notifies the adapter
     * that was given it in setupView().
     */
    List<M_TextChooseReasonInfo> Names;
    /**
     * Last record received from the presenter; null until the first reply arrives.
     */
    M_DepartmentApplayInfo m_departmentApplayInfo;
    private M_TvChooseReasonAdapter rvNamesAdapter;
    /**
     * Both ids come from the intent in setupIntent(). getStringExtra returns null for an absent
     * extra and replaces these empty defaults. newsUpdateId is also the id sent with approve and
     * reject requests.
     */
    private String newsUpdateId = "";
    private String projectId = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_cadet_department_applay_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        newsUpdateId = getIntent().getStringExtra("ModuleId");
        projectId = getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupPresenter() {
        m_departmentApplyPresenter = new M_DepartmentApplyPresenter(this);
    }

    @Override
    protected void setupView() {
        Names = new ArrayList<>();

        rvNamesAdapter = new M_TvChooseReasonAdapter(Names);
        rvNames.setLayoutManager(new LinearLayoutManager(this));
        rvNames.setNestedScrollingEnabled(false);
        rvNames.setAdapter(rvNamesAdapter);
        // The first load starts here, so the presenter and the intent ids must already be set by
        // this point.
        getData();
    }

    public void getData() {
        m_departmentApplyPresenter.getDepartmentApplyInfo(newsUpdateId, projectId);
    }

    @Override
    protected void setupClick() {
        // Reject sends nothing here; it only opens the reason dialog, and the request goes out
        // from the dialog's confirm handler.
        mUnAgreeBtn.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                showrejectReasonDialog();
            }
        });
        mAgreeBtn.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                agreeDepartmentApply();
            }
        });
    }

    @Override
    protected void setupData() {
        // Cleared first so that a reject reason from an earlier load does not linger when the
        // reloaded record has none.
        tipsTv.setText("");

        if (m_departmentApplayInfo != null) {
            mDetailDemartmentTv.setText(m_departmentApplayInfo.getDepartmentName());
            // If a count is numeric, passing it bare would call TextView.setText(int), which
            // treats the number as a string resource id; turning it into a string shows the digits
            // instead.
            mDetailNumTv.setText("" + m_departmentApplayInfo.getNurseCount());
            mDetailNowNumTv.setText("" + m_departmentApplayInfo.getCurrentCount());
            mDetailLackNumTv.setText("" + m_departmentApplayInfo.getVacancyCount());
            mDetailLeaveOfficeNumTv.setText("" + m_departmentApplayInfo.getExpectDemissionCount());
            mDetailIntentionNumTv.setText("" + m_departmentApplayInfo.getIntentionalRetentionCount());
            mCadetsTv.setText(m_departmentApplayInfo.getRecommendNames());

            // The list is rebuilt on every render, so a reload after approve or reject does not
            // duplicate names.
            Names.clear();
            if (!RUtils.isEmpty(m_departmentApplayInfo.getRejectRemark())) {
                tipsTv.setText("驳回原因：" + m_departmentApplayInfo.getRejectRemark());
            }
            if (m_departmentApplayInfo.getDepartmentApplyDetailEntities() != null) {
                for (DepartmentApplyDetailInfo departmentApplyDetailInfo : m_departmentApplayInfo.getDepartmentApplyDetailEntities().getRows()) {
                    // Only detail rows of type 2 become name/reason entries; rows with types 1, 2
                    // and 2 give two entries.
                    if (departmentApplyDetailInfo.getType() == 2) {
                        M_TextChooseReasonInfo m_textChooseReasonInfo = new M_TextChooseReasonInfo();
                        m_textChooseReasonInfo.setChooseName(departmentApplyDetailInfo.getUserName());
                        m_textChooseReasonInfo.setChooseReason(departmentApplyDetailInfo.getContent());
                        Names.add(m_textChooseReasonInfo);
                    }
                }
            }
            rvNamesAdapter.notifyDataSetChanged();
            // With no type-2 rows the whole names section is hidden rather than shown as an empty
            // list.
            if (Names.size() == 0) {
                rltRvNames.setVisibility(View.GONE);
            } else {
                rltRvNames.setVisibility(View.VISIBLE);
            }

            // Both buttons start hidden, and each is shown only if a matching operation code is
            // present: "BHSQ" for reject, "TYSQ" for approve. A record with neither code offers no
            // action.
            mAgreeBtn.setVisibility(View.GONE);
            mUnAgreeBtn.setVisibility(View.GONE);

            for (OperationInfo operationInfo : m_departmentApplayInfo.getOperations().getRows()) {
                if (operationInfo.getCode().equals("BHSQ")) {
                    mUnAgreeBtn.setVisibility(View.VISIBLE);
                }
                if (operationInfo.getCode().equals("TYSQ")) {
                    mAgreeBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Not used by this screen; the interface requires it.
     */
    @Override
    public void getDepartmentApplyByConditionListener(ArrayList<M_DepartmentApplayInfo> m_departmentApplayInfos) {

    }

    @Override
    public void getDepartmentApplyInfoListener(M_DepartmentApplayInfo m_departmentApplayInfo) {
        // The record is stored even when it is null, but only a non-null one is rendered. A null
        // reply therefore leaves the current screen, including the tip text, unchanged.
        this.m_departmentApplayInfo = m_departmentApplayInfo;
        if (m_departmentApplayInfo != null) {
            setupData();
        }
    }

    @Override
    public void agreeDepartmentApplyListener() {
        RxToast.success("审核成功");
        // RESULT_OK tells the launching screen that the application changed. The reload then
        // refreshes the fields and which buttons are offered.
        setResult(Activity.RESULT_OK);
        getData();
    }

    @Override
    public void rejectDepartmentApplyListener() {
        RxToast.success("驳回成功");
        setResult(Activity.RESULT_OK);
        // Same follow-up as approval: report the change and reload.
        getData();
    }

    @Override
    public void getMyDepartmentApplyPageListener(List<OperationInfo> operationInfos) {

    }

    public void agreeDepartmentApply() {
        // Approval sends only the id taken from the intent, with no body.
        m_departmentApplyPresenter.agreeDepartmentApply(newsUpdateId);
    }

    public void rejectDepartmentApplyApply(String remark) {
        // The reason is sent as a JSON body under M_ConstantDataBase.FIELDNAME_Remark. If put
        // throws, the error is only printed and the request is still sent with the object as it
        // stands.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(M_ConstantDataBase.FIELDNAME_Remark, remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_departmentApplyPresenter.rejectDepartmentApply(newsUpdateId, jsonObject);
    }

    /**
     * Rejection needs a reason. Back closes the dialog without rejecting, and confirm closes it
     * only once a non-blank reason is entered.
     */
    private void showrejectReasonDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.edit_nick_name_dialog_item, null);
        final MyEditText editText = (MyEditText) view.findViewById(R.id.custom_dialog_edit_name_et);
        TextView textView = (TextView) view.findViewById(R.id.custom_dialog_edit_name_desc_tv);
        editText.setHint("驳回原因");
        textView.setText("请输入驳回原因");

        TextView mConfirmTv = (TextView) view.findViewById(R.id.m_confirm_tv);

        // The number listener passed here does nothing with the count it receives.
        editText.setTotalLength(200);
        editText.setTextNumberListener(new MyEditText.TextNumberListener() {
            @Override
            public void setTextNumber(String number) {

            }
        });
        editText.setTextWatcher();
        // setFilters replaces any filters the edit text already had. This one caps the typed
        // reason at 200 characters, matching the total length set above.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        // show() returns the dialog, and the confirm handler keeps this reference so it can
        // dismiss the dialog after sending.
        final AlertDialog builder = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .show();

        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a reason made only of spaces counts as empty: it is refused
                // with a toast and the dialog stays open.
                String nickName = editText.getText().toString().trim();
                if (RxDataTool.isNullString(nickName)) {
                    RxToast.error("请输入驳回原因");
                } else {
                    rejectDepartmentApplyApply(nickName);
                    builder.dismiss();
                }
            }
        });
    }

}
