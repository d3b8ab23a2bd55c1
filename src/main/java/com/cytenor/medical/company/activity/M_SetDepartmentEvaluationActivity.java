/*
 * Shows one trainee's department evaluation and, when the intent carries an editable record, lets
 * the user change the grade, the stay-in answer and two free-text fields and save them. The
 * overridden setup methods do the work: they read the intent extras, build the presenter, fill the
 * views and wire the title-bar save action. Two extras choose the mode: an editable "ModuleInfo"
 * record or a read-only "AdvanceInfo" record. The grade is picked in a separate dictionary screen
 * whose result comes back through onActivityResult into editValue. The stay-in answer is picked in
 * a single-choice dialog and stored in stayInState. onSave packs both with the text fields into
 * JSON for the presenter, whose success callback closes the screen with RESULT_OK.
 */
package com.cytenor.medical.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentEvaluationInfo;
import com.cytenor.medical.common.data.M_DepartmentRotationInfo;
import com.cytenor.medical.common.data.MyRotaionDepartmentInfo;
import com.cytenor.medical.common.data.MyRotationTeacherInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.M_DepartmentalRotationPresenter;
import com.cytenor.medical.company.view.M_DepartmentalRotationView;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the rotation view interface but acts only on the add-evaluation callback; the other
 * callbacks have empty bodies.
 */
public class M_SetDepartmentEvaluationActivity extends BaseActivity implements M_DepartmentalRotationView {
    @BindView(R.id.titlebar)
    TemplateTitle titlebar;
    @BindView(R.id.nick_go)
    ImageView nickGo;
    @BindView(R.id.m_detail_nick_tv)
    TextView mDetailNickTv;
    @BindView(R.id.m_detail_nick_rlt)
    RelativeLayout mDetailNickRlt;
    @BindView(R.id.evaluation_go)
    ImageView evaluationGo;
    @BindView(R.id.m_detail_evaluation_tv)
    TextView mDetailEvaluationTv;
    @BindView(R.id.m_detail_evaluation_rlt)
    RelativeLayout mDetailEvaluationRlt;
    @BindView(R.id.et_memo_content)
    EditText etMemoContent;
    @BindView(R.id.m_detail_stay_opinion_tv)
    TextView mDetailStayOpinionTv;
    @BindView(R.id.m_detail_stay_opinion_rlt)
    RelativeLayout mDetailStayOpinionRlt;
    @BindView(R.id.et_other_content)
    EditText etOtherContent;
    @BindView(R.id.stay_opinion_go)
    ImageView stayOpinionGo;

    /**
     * Editable record from the "ModuleInfo" extra. When it is non-null, saving and the picker rows
     * are enabled, and it supplies UserId and Id to onSave.
     */
    private M_DepartmentEvaluationInfo m_departmentEvaluationInfo;
    /**
     * Read-only record from the "AdvanceInfo" extra. When it is non-null, both text fields are
     * disabled and the row arrows are hidden.
     */
    private M_DepartmentRotationInfo m_departmentRotationInfo;

    private M_DepartmentalRotationPresenter m_departmentalRotationPresenter;
    /**
     * Request code for the dictionary picker, matched again in onActivityResult.
     */
    public static final int MODIFY_DICTORY = 2;
    /**
     * Selected grade held as a decimal string and parsed with Integer.parseInt when saving and
     * when opening the picker. setupView overwrites it with the record's grade (grade 3 becomes
     * "3"), so "-1" remains only when no editable record was supplied.
     */
    private String editValue = "-1";
    /**
     * Stay-in answer: 1 means yes and any other value displays as no. The dialog writes 1 for yes
     * and 2 for no.
     */
    private int stayInState;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_set_department_evaluation);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        m_departmentEvaluationInfo = (M_DepartmentEvaluationInfo) getIntent().getSerializableExtra("ModuleInfo");
        m_departmentRotationInfo = (M_DepartmentRotationInfo) getIntent().getSerializableExtra("AdvanceInfo");
    }

    @Override
    protected void setupPresenter() {
        m_departmentalRotationPresenter = new M_DepartmentalRotationPresenter(this);
    }

    @Override
    protected void setupView() {
        // Without a read-only record the title bar's extra text is shown; setupClick attaches the
        // save action to it when an editable record exists.
        if (m_departmentRotationInfo == null){
            titlebar.setMoreTextVisible(View.VISIBLE);
        }
        if (m_departmentEvaluationInfo != null){
            mDetailNickTv.setText(m_departmentEvaluationInfo.getUserName());
            etMemoContent.setText(m_departmentEvaluationInfo.getContent());
            etOtherContent.setText(m_departmentEvaluationInfo.getOther());
            String evaluationString = "未选择";
            // Falls back to the unselected label when the grade has no dictionary entry or the
            // lookup yields an empty string.
            if (!RUtils.isEmpty(M_globalData.getInstace().getDictoryByValue(m_departmentEvaluationInfo.getEvluation(),
                    M_globalData.getInstace().departmentEvaluationDictionaries))) {
                evaluationString = M_globalData.getInstace().getDictoryByValue(m_departmentEvaluationInfo.getEvluation(),
                        M_globalData.getInstace().departmentEvaluationDictionaries);
            }
            mDetailEvaluationTv.setText(evaluationString);
            // Seeds editValue from the stored grade, so saving without opening the picker keeps
            // the existing grade.
            editValue = "" + m_departmentEvaluationInfo.getEvluation();
            // Puts the cursor after the prefilled text in both fields.
            etMemoContent.setSelection(etMemoContent.getText().length());
            etOtherContent.setSelection(etOtherContent.getText().length());
            stayInState = m_departmentEvaluationInfo.getIsStayIn();
            if (stayInState == 1){
                mDetailStayOpinionTv.setText("是");
            }else {
                mDetailStayOpinionTv.setText("否");
            }
        }
        if (m_departmentRotationInfo != null){
            // Read-only mode shows the remark name of the current trainee member from global data,
            // not a name taken from the record.
            mDetailNickTv.setText(M_globalData.getInstace().getM_traineeMemberInfo().getRemarkName());
            // Hiding the arrows and disabling the edits marks the fields as fixed. The row click
            // handlers also ignore taps here, because no editable record is present.
            evaluationGo.setVisibility(View.INVISIBLE);
            String evaluationString = "未选择";
            if (!RUtils.isEmpty(M_globalData.getInstace().getDictoryByValue(m_departmentRotationInfo.getEvluation(),
                    M_globalData.getInstace().departmentEvaluationDictionaries))) {
                evaluationString = M_globalData.getInstace().getDictoryByValue(m_departmentRotationInfo.getEvluation(),
                        M_globalData.getInstace().departmentEvaluationDictionaries);
            }
            mDetailEvaluationTv.setText(evaluationString);
            etMemoContent.setEnabled(false);
            etMemoContent.setText(m_departmentRotationInfo.getContent());
            etOtherContent.setEnabled(false);
            stayOpinionGo.setVisibility(View.INVISIBLE);
            etOtherContent.setText(m_departmentRotationInfo.getOther());
            if (m_departmentRotationInfo.getIsStayIn() == 1){
                mDetailStayOpinionTv.setText("是");
            }else {
                mDetailStayOpinionTv.setText("否");
            }
        }
    }

    @Override
    protected void setupClick() {
        // Only editable mode gets a save action.
        if (m_departmentEvaluationInfo != null){
            titlebar.setMoreTextAction(new OnRepeatClickListener() {
                @Override
                public void onRepeatClick(View v) {
                    onSave();
                }
            });
        }
    }

    /**
     * Reads the trimmed text of both fields, the chosen grade and the stay-in answer, and sends
     * them to the presenter with the record's Id.
     */
    private void onSave(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId",m_departmentEvaluationInfo.getUserId());
            jsonObject.put("Content",etMemoContent.getText().toString().trim());
            // editValue must hold an integer string here; a non-numeric value throws
            // NumberFormatException, which the JSONException catch does not handle.
            jsonObject.put("Evluation",Integer.parseInt(editValue));
            jsonObject.put("IsStayIn",stayInState);
            jsonObject.put("Other",etOtherContent.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The presenter reports success through addDepartmentEvaluationListener, which closes the
        // screen.
        m_departmentalRotationPresenter.addDepartmentEvaluation(m_departmentEvaluationInfo.getId(),jsonObject);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Success path of the save request: shows a toast, returns RESULT_OK to the caller and
     * finishes.
     */
    @Override
    public void addDepartmentEvaluationListener() {
        RxToast.success("评价成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Empty because this screen sends only the add-evaluation request.
     */
    @Override
    public void modifyDepartmentRotationMemberDetailListener() {

    }

    @Override
    public void getMyTeacherByConditionListener(List<MyRotationTeacherInfo> myRotationTeacherInfos) {

    }

    @Override
    public void getMyDepartmentByConditionListener(List<MyRotaionDepartmentInfo> myRotaionDepartmentInfos) {

    }

    @Override
    public void getMyDepartmentRotationMemberDetailByConditionListener(List<M_DepartmentEvaluationInfo> m_departmentEvaluationInfos) {

    }

    /**
     * Handles taps on the three detail rows. The name row has no case and does nothing, and the
     * other two rows act only in editable mode.
     */
    @OnClick({R.id.m_detail_nick_rlt, R.id.m_detail_evaluation_rlt, R.id.m_detail_stay_opinion_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_detail_evaluation_rlt:{
                if (m_departmentEvaluationInfo != null){
                    // Opens the picker with the current grade so it can mark it; editValue must
                    // parse as an integer.
                    gotoSelectDictory("evaluation", "科室评价",
                            M_globalData.getInstace().departmentEvaluationDictionaries, Integer.parseInt(editValue));
                }
                break;
            }
            case R.id.m_detail_stay_opinion_rlt:{
                if (m_departmentEvaluationInfo != null){
                    final String[] stayInName = {"是", "否"};
                    AlertDialog stayInTypeDialog = new AlertDialog.Builder(M_SetDepartmentEvaluationActivity.this)
                            .setSingleChoiceItems(stayInName, stayInState - 1, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mDetailStayOpinionTv.setText(stayInName[which]);
                                    // Maps the index back (yes at 0 becomes 1, no at 1 becomes 2),
                                    // matching the encoding that setupView reads.
                                    stayInState = which + 1;
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(true)
                            .create();
                    stayInTypeDialog.setCanceledOnTouchOutside(true);
                    stayInTypeDialog.show();
                }
                break;
            }
        }
    }

    /**
     * Packs the key name, label, dictionary list and current value into an intent and starts the
     * picker screen for a result under MODIFY_DICTORY.
     */
    private void gotoSelectDictory(String keyName, String keyDesc, List<Dictionary> dictionaries, int value){
        Intent intent = new Intent();
        intent.putExtra("keyname", keyName);
        intent.putExtra("keydesc", keyDesc);
        // The list is cast to Serializable for the extra, so its concrete type must be
        // serializable.
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) dictionaries);
        intent.putExtra("value", value);
        switchToActivityForResult("360", intent, MODIFY_DICTORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves editValue and the label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case MODIFY_DICTORY: {
                    String keyName = data.getStringExtra("keyname");
                    // The picker returns the value as a string, which becomes editValue and is
                    // parsed again to look up the label; for example, "2" shows the dictionary
                    // name for grade 2.
                    editValue = data.getStringExtra("value");
                    mDetailEvaluationTv.setText(M_globalData.getInstace().getDictoryByValue(Integer.parseInt(editValue), M_globalData.getInstace().departmentEvaluationDictionaries));
                    break;
                }
            }
        }
    }
}
