/*
 * Adds a new education record or edits an existing one in the shared employee review data held by
 * M_globalData. setupIntent picks the record by the "current_position" index, and setupView fills
 * the form from that record or, with no record, only switches the title to the add text.
 * Graduation date comes from a year-month dialog, education and degree come from a dictionary
 * screen whose result arrives in onActivityResult, and language ability comes from a popup list.
 * onSave validates the form and collects the changed fields into moduleRow, and submitMemo sends
 * them to the presenter. The presenter's success callbacks copy the form values into the shared
 * list and finish with RESULT_OK.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.BottomSimpleChatInput;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_EducationInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.EducationApplyPresenter;
import com.cytenor.medical.company.view.EducationApplyView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class M_EditEducationActivity extends BaseActivity implements EducationApplyView, View.OnFocusChangeListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.m_m_School_et)
    MyEditText mMSchoolEt;
    @BindView(R.id.m_School_rlt)
    RelativeLayout mSchoolRlt;
    @BindView(R.id.m_GraduationDate_desc)
    TextView mGraduationDateDesc;
    @BindView(R.id.tv_m_GraduationDate_arrow)
    ImageView tvMGraduationDateArrow;
    @BindView(R.id.m_m_GraduationDate_tv)
    TextView mMGraduationDateTv;
    @BindView(R.id.m_GraduationDate_rlt)
    RelativeLayout mGraduationDateRlt;
    @BindView(R.id.m_Education_desc)
    TextView mEducationDesc;
    @BindView(R.id.tv_Education_arrow)
    ImageView tvEducationArrow;
    @BindView(R.id.m_Education_tv)
    TextView mEducationTv;
    @BindView(R.id.m_Education_rlt)
    RelativeLayout mEducationRlt;
    @BindView(R.id.m_Degree_desc)
    TextView mDegreeDesc;
    @BindView(R.id.tv_Degree_arrow)
    ImageView tvDegreeArrow;
    @BindView(R.id.m_Degree_tv)
    TextView mDegreeTv;
    @BindView(R.id.m_Degree_rlt)
    RelativeLayout mDegreeRlt;
    @BindView(R.id.m_m_LanguageAbility_et)
    MyEditText mMLanguageAbilityEt;
    @BindView(R.id.m_LanguageAbility_rlt)
    RelativeLayout mLanguageAbilityRlt;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.bar_bottom)
    BottomSimpleChatInput barBottom;
    @BindView(R.id.rlt_main)
    RelativeLayout rltMain;
    private EducationApplyPresenter educationApplyPresenter;
    /**
     * Index into the shared education rows; -1 (the default when the extra is absent) means add
     * mode.
     */
    public int mCuttentPositon = -1;
    /**
     * Dictionary values of the chosen education and degree; both stay 0 in add mode until picked,
     * and onSave rejects only an education of 0.
     */
    private int mEducation;
    private int mDegree;
    /**
     * Payload of changed fields, rebuilt by onSave on every save and read by submitMemo.
     */
    public JSONObject moduleRow;
    /**
     * Element taken from the shared rows list, so the setters in onModifyEducationApplySuccess
     * change the entry that other screens read.
     */
    private M_EducationInfo m_educationInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_edit_education);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // Any index other than -1 must be valid for the shared rows list, or get throws
        // IndexOutOfBoundsException.
        mCuttentPositon = getIntent().getIntExtra("current_position", -1);;
        if(mCuttentPositon != -1)
        {
            m_educationInfo = M_globalData.getInstace().getmEmployeeReviewInfo().getEducationEntities().getRows().get(mCuttentPositon);
        }
    }

    @Override
    protected void setupPresenter() {
        educationApplyPresenter = new EducationApplyPresenter(this);
    }

    @Override
    protected void setupView() {
        if(m_educationInfo != null)
        {
            mMSchoolEt.setText(m_educationInfo.getSchool());
            // The stored graduation date is turned into "yyyy-MM" text, the same format the picker
            // writes and onSave converts back.
            mMGraduationDateTv.setText(RUtils.secondToDate(m_educationInfo.getGraduationDate(), "yyyy-MM"));
            mEducation = m_educationInfo.getEducation();
            mDegree = m_educationInfo.getDegree();
            // Dictionary values are shown by their names, looked up in the matching dictionary
            // list.
            mEducationTv.setText(M_globalData.getInstace().getDictoryByValue(mEducation,M_globalData.getInstace().EducationDiciorys));
            mDegreeTv.setText(M_globalData.getInstace().getDictoryByValue(mDegree,M_globalData.getInstace().DegreeDiciorys));
            mMLanguageAbilityEt.setText(m_educationInfo.getLanguageAbility());
        }
        else
        {
            // In add mode the fields stay empty and mEducation and mDegree stay 0.
            tvEditTitle.setText(R.string.add_educationinfo_title);
        }
    }

    @Override
    protected void setupClick() {
        // The popup opens both on gaining focus and on click: the first tap on the field only
        // gives it focus, and later taps on the focused field fire a click but no focus change.
        mMLanguageAbilityEt.setOnFocusChangeListener(this);
        mMLanguageAbilityEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListPopulWindow();
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateEducationApplySuccess(M_EducationInfo m_educationInfo) {
        // Unless the returned approve state equals M_Constant.FIVE, the new record gets record
        // state 1, which onModifyEducationApplySuccess later treats as directly editable. The form
        // values are copied in and the record is inserted at index 0, so it heads the shared list.
        if(m_educationInfo.getApproveState() != M_Constant.FIVE) {
            m_educationInfo.setRecordState(1);
        }
        m_educationInfo.setLanguageAbility(mMLanguageAbilityEt.getText().toString().trim());
        m_educationInfo.setGraduationDate(RUtils.dateYMStringToSecondString(mMGraduationDateTv.getText().toString().trim()));
        m_educationInfo.setSchool(mMSchoolEt.getText().toString().trim());
        m_educationInfo.setDegree(mDegree);
        m_educationInfo.setEducation(mEducation);
        M_globalData.getInstace().getmEmployeeReviewInfo().getEducationEntities().getRows().add(0,m_educationInfo);
        setResult(RESULT_OK);
        RxToast.showToast(R.string.create_Education_success);
        finish();
    }

    @Override
    public void onModifyEducationApplySuccess(M_EducationInfo m_educationInfo) {
        // The approve state is read from the returned record, but the values are written to the
        // record held on this screen.
        if(m_educationInfo.getApproveState() == M_Constant.FIVE) {
            this.m_educationInfo.setLanguageAbility(mMLanguageAbilityEt.getText().toString().trim());
            this.m_educationInfo.setGraduationDate(RUtils.dateYMStringToSecondString(mMGraduationDateTv.getText().toString().trim()));
            this.m_educationInfo.setSchool(mMSchoolEt.getText().toString().trim());
            this.m_educationInfo.setDegree(mDegree);
            this.m_educationInfo.setEducation(mEducation);
        }
        else
        {
            // A record state other than 1 keeps its current values and stores the edits under
            // field-name keys via setNewValue. State 1, which creation sets, overwrites the fields
            // directly.
            if(this.m_educationInfo.getRecordState() != 1)
            {
                this.m_educationInfo.setNewValue("LanguageAbility", mMLanguageAbilityEt.getText().toString().trim());
                this.m_educationInfo.setNewValue("GraduationDate", RUtils.dateYMStringToSecondString(mMGraduationDateTv.getText().toString().trim()));
                this.m_educationInfo.setNewValue("School", mMSchoolEt.getText().toString().trim());
                this.m_educationInfo.setNewValue("Degree", mDegree);
                this.m_educationInfo.setNewValue("Education", mEducation);
            }
            else
            {
                this.m_educationInfo.setLanguageAbility(mMLanguageAbilityEt.getText().toString().trim());
                this.m_educationInfo.setGraduationDate(RUtils.dateYMStringToSecondString(mMGraduationDateTv.getText().toString().trim()));
                this.m_educationInfo.setSchool(mMSchoolEt.getText().toString().trim());
                this.m_educationInfo.setDegree(mDegree);
                this.m_educationInfo.setEducation(mEducation);
            }
        }
        setResult(RESULT_OK);
        RxToast.showToast(R.string.modify_Education_success);
        finish();
    }

    @Override
    public void onDeleteEducationApplySuccess() {

    }

    private void showListPopulWindow()
    {
        // Builds the popup rows from the language ability dictionary names, each placed at its
        // entry's position in the dictionary list.
        final String[] list = new String[M_globalData.getInstace().LanguageAbilityDiciorys.size()];//要填充的数据
        for(Dictionary dictionary : M_globalData.getInstace().LanguageAbilityDiciorys)
        {
            list[M_globalData.getInstace().LanguageAbilityDiciorys.indexOf(dictionary)] = dictionary.getName();
        }
        final ListPopupWindow listPopupWindow;//popupwindow
        listPopupWindow = new ListPopupWindow(this);
        /**
         * ListPopupWindow数据源为ListAdapter类型，因此将字符串数组转换为通用的ArrayAdapter
         */
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, list);
        listPopupWindow.setAdapter(adapter);
        //设置ListPopupWindow的锚点，
        // 即ListPopupWindow和EditText的上下位置关系。
        listPopupWindow.setAnchorView(mMLanguageAbilityEt);
        // Modal, so the popup takes all touch and key input while it is shown.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name replaces the field text and the cursor moves to its end.
                mMLanguageAbilityEt.setText(list[position]);
                mMLanguageAbilityEt.setSelection(list[position].length());
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Routes the four click targets that the view binding wires to this method.
     */
    @OnClick({R.id.btn_save, R.id.m_GraduationDate_rlt, R.id.m_Education_rlt, R.id.m_Degree_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                onSave();
                break;
            case R.id.m_GraduationDate_rlt:
                showDutyDatePicker();
                break;
            case R.id.m_Education_rlt:
                gotoSelectDictory("Education",getString(R.string.education),M_globalData.getInstace().EducationDiciorys,mEducation);
                break;
            case R.id.m_Degree_rlt:
                gotoSelectDictory("Degree",getString(R.string.education_degree),M_globalData.getInstace().DegreeDiciorys,mDegree);
                break;
        }
    }

    /**
     * Sends the field key, a label, the dictionary list (cast to Serializable, so the list passed
     * must be serializable) and the current value. The screen opens with request code 2, and the
     * key comes back in the result to tell onActivityResult which field to update.
     */
    private void gotoSelectDictory(String keyName,String keyDesc,List<Dictionary> dictionaries,int value)
    {
        Intent intent = new Intent();
        intent.putExtra("keyname",keyName);
        intent.putExtra("keydesc",keyDesc);
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys,(Serializable) dictionaries);
        intent.putExtra("value",value);
        switchToActivityForResult("360",intent,2);
    }

    private void showDutyDatePicker()
    {
        // Hides the soft keyboard first, because the language ability field may still hold focus
        // with it open.
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        Date date = RxTimeTool.string2Date("yyyy-MM",mMGraduationDateTv.getText().toString().trim());
        dialog.setStartDate(date);
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle(getString(R.string.select_Graduation_date));
        //设置类型
        dialog.setType(DateType.TYPE_YM);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Writes "yyyy-MM" in the default locale, the form that onSave passes to
                // RUtils.dateYMStringToSecondString.
                String newdate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
                mMGraduationDateTv.setText(newdate);
            }
        });
        dialog.show();
    }

    private void onSave()
    {
        // Checks run in order (school, then graduation date, then education), and the first
        // failure shows a toast and sends nothing. Degree and language ability are optional.
        if(mMSchoolEt.getText().toString().trim().length() == 0)
        {
            RxToast.showToast(getString(R.string.edit_edication_school_tip));
        }
        else if(mMGraduationDateTv.getText().toString().trim().length() == 0)
        {
            RxToast.showToast(getString(R.string.edit_GraduationDate_tip));
        }
        else if(mEducation == 0)
        {
            RxToast.showToast(getString(R.string.edit_Education_tip));
        }
        else {
            moduleRow = new JSONObject();
            try {
                // In add mode every field is put. In edit mode only differing fields are put: for
                // example, changing only the school gives {"School": ...} with length 1, while no
                // change gives length 0, and submitMemo then just finishes.
                if (m_educationInfo == null || !m_educationInfo.getSchool().equals(mMSchoolEt.getText().toString().trim())) {
                    moduleRow.put("School", mMSchoolEt.getText().toString().trim());
                }
                if (m_educationInfo == null || !m_educationInfo.getGraduationDate().equals(RUtils.dateYMStringToSecondString(mMGraduationDateTv.getText().toString().trim()))) {
                    moduleRow.put("GraduationDate", RUtils.dateYMStringToSecondString(mMGraduationDateTv.getText().toString().trim()));
                }
                if (m_educationInfo == null || m_educationInfo.getEducation() != mEducation) {
                    moduleRow.put("Education", mEducation);
                }
                if (m_educationInfo == null || m_educationInfo.getDegree() != mDegree) {
                    moduleRow.put("Degree", mDegree);
                }
                // equals is called on the form text, so a stored null language ability counts as
                // changed instead of throwing.
                if (m_educationInfo == null || !mMLanguageAbilityEt.getText().toString().trim().equals(m_educationInfo.getLanguageAbility()))
                {
                    moduleRow.put("LanguageAbility", mMLanguageAbilityEt.getText().toString().trim());
                }
                submitMemo();
            }catch (JSONException e)
            {
                // A JSONException from put skips submitMemo, so nothing is sent and the screen
                // stays open.
                e.printStackTrace();
            }
        }
    }

    private void submitMemo()//保存提交
    {
        // Adding posts under the employee id from the brief info, and modifying also passes the
        // record id. Both results come back through the success callbacks.
        if(m_educationInfo == null)
        {
            educationApplyPresenter.addEducationApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(),
                    moduleRow);
        }
        else
        {
            if(moduleRow.length() == 0)
            {
                finish();
            }
            else
            {
                educationApplyPresenter.modifyEducationApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(),
                        m_educationInfo.getId(),moduleRow);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled selection keeps the old values. The value
        // comes back as a string extra and is parsed, so non-numeric text would throw
        // NumberFormatException.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    String keyName = data.getStringExtra("keyname");
                    if("Education".equals(keyName))
                    {
                        mEducation = Integer.parseInt(data.getStringExtra("value"));
                        mEducationTv.setText(M_globalData.getInstace().getDictoryByValue(mEducation,M_globalData.getInstace().EducationDiciorys));
                    }
                    else if("Degree".equals(keyName))
                    {
                        mDegree = Integer.parseInt(data.getStringExtra("value"));
                        mDegreeTv.setText(M_globalData.getInstace().getDictoryByValue(mDegree,M_globalData.getInstace().DegreeDiciorys));
                    }
                    break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing; only gaining it opens the popup.
        if(hasFocus)
        {
            showListPopulWindow();
        }
    }
}
