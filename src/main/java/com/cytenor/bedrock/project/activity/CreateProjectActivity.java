/*
 * Collects a new project's name, code, budget, dates, manager, department and type from a form,
 * and hands them to the presenter as one JSON object. The setup hooks bind the views, build the
 * presenter, set length limits and the title-bar finish action, and attach a budget input filter.
 * Row clicks open other screens or date dialogs, and their results are stored in fields of the
 * activity. startCreate reads those fields and builds the payload; when no manager or department
 * was picked, it falls back to the global user and the first company's department. The view
 * callbacks then report success and close the screen with RESULT_OK.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.presenter.CreateProjectPresenter;
import com.cytenor.bedrock.project.view.CreateProjectView;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.vondear.rxtools.RxDataTool;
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

public class CreateProjectActivity extends BaseActivity implements CreateProjectView {

    /**
     * Built with this activity as its view; startCreate passes it the finished JSON.
     */
    private CreateProjectPresenter createProjectPresenter;

    /**
     * companyInfo is overwritten in startCreate with the first global company. departmentInfo
     * holds the last department returned by the department screen and stays null until then.
     */
    private CompanyInfo companyInfo;
    private DepartmentInfo departmentInfo;

    /**
     * Request codes that onActivityResult uses to tell which picker screen answered.
     */
    private static final int SELECT_MANGER = 10;
    private static final int SELECT_DEPARTMENT = 20;
    private static final int SELECT_PROJECT_TYPE = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_create_project);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        createProjectPresenter = new CreateProjectPresenter(this);
    }

    @Override
    protected void setupIntent() {
    }

    @Override
    protected void setupView() {
        // The name input is capped at 200 characters and the code input at 20 through the custom
        // MyEditText.
        mProjectNameEt.setTotalLength(200);
        mProjectNameEt.setTextWatcher();
        mProjectCodeEt.setTotalLength(20);
        mProjectCodeEt.setTextWatcher();
        // This title-bar action is the only caller of startCreate.
        mCreateProjectTt.setMoreTextContext(getString(R.string.finish));
        mCreateProjectTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCreate();
            }
        });

        // Shows the dictionary label for the default type (10), so the row is not blank before the
        // user picks one.
        tvProjectTypeSelect.setText(M_globalData.getInstace().getDictoryByValue(mProjectType,GlobalData.getInstace().ProjectTypeDictionaries));
    }

    @Override
    protected void setupClick() {
        // Each edit re-trims the text and recomputes projectBudget from what remains after the
        // truncation passes below.
        mProjectBudgetEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String lastText = s.toString().trim();
                // Empty input or a lone "." both mean a budget of 0, so parseDouble never sees
                // them.
                if(RUtils.isEmpty(lastText)) {
                    projectBudget = 0;
                } else if(lastText.equals(".")) {
                    projectBudget = 0;
                } else {
                    // Three passes run in order: cap the text at 13 characters, keep at most two
                    // decimals, then cap dot-free input at 10 digits. For example, "12345678901"
                    // (11 digits) becomes "1234567890". After each rewrite the cursor is moved to
                    // the end.
                    if(lastText.length() > 13) {
                        lastText = lastText.substring(0, 13);
                        mProjectBudgetEt.setText(lastText);
                        mProjectBudgetEt.setSelection(mProjectBudgetEt.getText().toString().trim().length());
                    }
                    // length - 1 - indexOf(".") counts the digits after the dot. For "3.14159"
                    // that is 7 - 1 - 1 = 5, which is more than 2, so the text is cut to indexOf +
                    // 3 = 4 characters, giving "3.14".
                    if (lastText.contains(".") && lastText.length() - 1 - lastText.indexOf(".") > 2) {
                        lastText = lastText.subSequence(0, lastText.indexOf(".") + 3) + "";
                        mProjectBudgetEt.setText(lastText);
                        mProjectBudgetEt.setSelection(lastText.length());
                    }
                    if (!lastText.contains(".") && lastText.length() > 10) {
                        lastText = lastText.substring(0, 10);
                        mProjectBudgetEt.setText(lastText);
                        mProjectBudgetEt.setSelection(mProjectBudgetEt.getText().toString().trim().length());
                    }
                    projectBudget = Double.parseDouble(lastText);
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }

    /**
     * Form state filled by the pickers and by startCreate. An empty string means the value was not
     * chosen, and the matching optional JSON key is left out.
     */
    private String projectName = "", endDate = "", startDate = "", projectCode = "", responsibleUserId = "", responsibleTXUserId = "";
    private String responsibleRemarkName = "";
    private double projectBudget = 0d;
    private UserInfo responsibleUser = null;
    private String selectDepartmentId = "";
    /**
     * Default type 10, replaced by the value returned from the type picker.
     */
    private int mProjectType=10;//项目类型

    private void startCreate() {
        projectName = mProjectNameEt.getText().toString().trim();
        projectCode = mProjectCodeEt.getText().toString().trim();
        // The name is the only required field; an empty name shows an error toast and sends
        // nothing.
        if(RxDataTool.isNullString(projectName)) {
            RxToast.error(getString(R.string.project_name_not_empty));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name", projectName);
            // Code, StartDate and EndDate are added only when non-empty. Budget is always sent,
            // and it is 0 when the input was blank.
            if(!RxDataTool.isNullString(projectCode)) {
                jsonObject.put("Code", projectCode);
            }
            jsonObject.put("Budget", projectBudget);
            if(!RxDataTool.isNullString(startDate)) {
                // Dates are held as yyyy-MM-dd text and converted by TimeUtil before they are
                // sent.
                jsonObject.put("StartDate", TimeUtil.dateStringToSecondString(startDate));
            }
            if(!RxDataTool.isNullString(endDate)) {
                jsonObject.put("EndDate", TimeUtil.dateStringToSecondString(endDate));
            }
            // With no manager picked, the global user becomes the manager with source type 5. This
            // also sets responsibleUser, which createProjectSuccess later reads.
            if(responsibleUser == null) {
                responsibleUser = GlobalData.getInstace().user;
                responsibleUserId = responsibleUser.getId();
                responsibleUser.setSourceType(5);
            }
            responsibleTXUserId = responsibleUser.getTXUserId();
            responsibleRemarkName = responsibleUser.getRemarkName();
            // The ID sent depends on the runtime type: a FriendInfo uses its contact ID, and an
            // EmployeeInfo uses its user ID and name. For any other type, responsibleUserId keeps
            // its earlier value.
            if (responsibleUser instanceof FriendInfo)
                responsibleUserId = ((FriendInfo) responsibleUser).getContactId();

            if (responsibleUser instanceof EmployeeInfo){
                responsibleUserId = ((EmployeeInfo) responsibleUser).getUserId();
                responsibleRemarkName = ((EmployeeInfo) responsibleUser).getName();
            }
            jsonObject.put("ResponsibleUserId", responsibleUserId);
            jsonObject.put("ResponsibleTXUserId", responsibleTXUserId);
            jsonObject.put("ResponsibleProjectMemberMobilePhone", responsibleUser.getRegisterMobilePhone());
            // The department defaults to the first company's department. A picked department
            // overrides it unless its ID is "-1", so picking the "-1" entry keeps the company
            // default.
            String departmentId = "";
            if(GlobalData.getInstace().companyInfos.size() > 0) {
                companyInfo = GlobalData.getInstace().companyInfos.get(0);
                departmentId = companyInfo.getDepartmentId();
            }
            if(departmentInfo != null) {
                if(!"-1".equals(departmentInfo.getId()))
                {
                    departmentId = departmentInfo.getId();
                }
            }
            jsonObject.put("DepartmentId", departmentId);
            jsonObject.put("ProjectType",mProjectType);
            // ResponsibleSourceInfo is sent as a string, the nested object's JSON text prefixed
            // with "@@", not as a nested object.
            JSONObject responsibleSourceInfoObj = new JSONObject();
            responsibleSourceInfoObj.put("SourceType", responsibleUser.getSourceType());
            responsibleSourceInfoObj.put("SourceId", responsibleUserId);
            jsonObject.put("ResponsibleSourceInfo", "@@" + responsibleSourceInfoObj.toString());

        } catch (JSONException e) {
            // On JSONException only the stack trace is printed, and the partly filled object is
            // still sent below.
            e.printStackTrace();
        }
        createProjectPresenter.createProject_Step(jsonObject);
    }
    /**
     * Closes with RESULT_OK and no result data.
     */
    @Override
    public void createProjectOnSuccess()
    {
        RxToast.success(getString(R.string.create_project_success));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Returns the project under INTENT_PROJECT, after adding the manager's face image and display
     * name held by this screen.
     */
    @Override
    public void createProjectSuccess(ProjectInfo projectInfo) {
        RxToast.success(getString(R.string.create_project_success));
        Intent intent = new Intent();
        projectInfo.setResponsibleFaceImage(responsibleUser.getFaceImage());
        projectInfo.setResponsibleRemarkName(responsibleRemarkName);
        intent.putExtra(ConstantDataBase.INTENT_PROJECT, projectInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Routes the five row clicks, which the binding class wires to this method.
     */
    @OnClick({R.id.rlt_project_start_date, R.id.rlt_project_end_date, R.id.rlt_project_manger,  R.id.rlt_project_select_department,R.id.rlt_project_type_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_project_start_date:
                showProjectStartDatePicker();
                break;
            case R.id.rlt_project_end_date:
                showProjectEndDatePicker();
                break;
            case R.id.rlt_project_manger:
                selectProjectManger();
                break;
            case R.id.rlt_project_select_department:
                selectDepartment();
                break;
            case R.id.rlt_project_type_select:
                selectProjectType("ProjectType", getString(R.string.project_type_), GlobalData.getInstace().ProjectTypeDictionaries,mProjectType);
                break;
        }
    }
    /**
     * 选择项目类别
     *
     * @param dictoryKey  字典key
     * @param dicstoryTitle 标题
     * @param dictoryList 字典源
     * @param selectedVal 已选中的key
     */
    private void selectProjectType(String dictoryKey, String dicstoryTitle, List<Dictionary> dictoryList, int selectedVal) {
        // Screen "360" receives the dictionary, the current value and a flag that turns the blank
        // option off. Its answer returns as SELECT_PROJECT_TYPE, with the value as a string.
        Intent intnet = new Intent();
        intnet.putExtra("keyname", dictoryKey);
        intnet.putExtra("keydesc", dicstoryTitle);
        intnet.putExtra(M_ConstantDataBase.INTENT_need_blank, false);
        intnet.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) dictoryList);
        intnet.putExtra("value",selectedVal);
        switchToActivityForResult("360", intnet, SELECT_PROJECT_TYPE);
    }
    private void selectDepartment() {
        // Does nothing when no company is loaded. Otherwise it passes the first company's ID and,
        // if one was picked before, the last department ID.
        if (GlobalData.getInstace().companyInfos.size() > 0) {
            Intent intnet = new Intent();
            CompanyInfo companyInfo = GlobalData.getInstace().companyInfos.get(0);
            if (companyInfo != null) {
                intnet.putExtra("CorporationId", companyInfo.getId());
                if (!RxDataTool.isNullString(selectDepartmentId))
                { intnet.putExtra("DepartmentId", selectDepartmentId); }
                switchToActivityForResult("39", intnet, SELECT_DEPARTMENT);
            }
        }
    }

    private void selectProjectManger() {
        // Screen "30" opens with friend selection on; its pick returns under "UserInfo".
        Intent intent = new Intent();
        intent.putExtra("AdapterSelectType", 1);
        intent.putExtra("SelectFriend", true);
        intent.putExtra("TitleText", getString(R.string.select_manger));
        switchToActivityForResult("30", intent, SELECT_MANGER);
    }

    private void showProjectStartDatePicker() {
        // The dialog opens at the date shown in the start label, within a 5-year limit. On
        // confirm, startDate and the label get the same yyyy-MM-dd text.
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setStartDate(RxTimeTool.string2Date("yyyy-MM-dd", tvProjectStartDate.getText().toString().trim()));
        dialog.setYearLimt(5);
        dialog.setTitle(getString(R.string.select_start_date));
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                startDate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                tvProjectStartDate.setText(startDate);
            }
        });
        dialog.show();
    }

    private void showProjectEndDatePicker() {
        // Same flow as the start picker, but writes endDate; start and end are not compared here.
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setStartDate(RxTimeTool.string2Date("yyyy-MM-dd", tvProjectEndDate.getText().toString().trim()));
        dialog.setYearLimt(5);
        dialog.setTitle(getString(R.string.select_end_date));
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                endDate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                tvProjectEndDate.setText(endDate);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves the fields unchanged.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_DEPARTMENT:
                    if (data.hasExtra("DepartmentInfo")) {
                        departmentInfo = (DepartmentInfo) data.getSerializableExtra("DepartmentInfo");
                        // The ID is kept even when it is "-1" and is sent back to the picker next
                        // time; only the label is cleared for "-1".
                        selectDepartmentId = departmentInfo.getId();
                        if ("-1".equals(departmentInfo.getId())) {
                            tvProjectSelectDepartment.setText("");
                        } else
                        {
                            tvProjectSelectDepartment.setText(departmentInfo.getName());
                        }
                    }
                    break;
                case SELECT_MANGER:
                    if(data.hasExtra("UserInfo")) {
                        // Replaces the manager; an EmployeeInfo shows its name, and any other type
                        // shows its remark name.
                        responsibleUser = (UserInfo) data.getSerializableExtra("UserInfo");
                        String respName = responsibleUser.getRemarkName();
                        if (responsibleUser instanceof EmployeeInfo)
                        { respName = ((EmployeeInfo) responsibleUser).getName(); }
                        RUtils.setTextView(tvProjectManger, respName);
                    }
                    break;
                case SELECT_PROJECT_TYPE:
                    // The type value comes back as a string, is parsed to an int, and then the
                    // label is refreshed from the dictionary.
                    mProjectType=Integer.parseInt(data.getStringExtra("value"));
                    tvProjectTypeSelect.setText(M_globalData.getInstace().getDictoryByValue(mProjectType,GlobalData.getInstace().ProjectTypeDictionaries));
                    break;
            }
        }
    }

    /**
     * Bound by ButterKnife.bind in setContentView; these fields are null before that call and
     * after unbind.
     */
    @BindView(R.id.m_create_project_tt)
    TemplateTitle mCreateProjectTt;
    @BindView(R.id.m_project_name_et)
    MyEditText mProjectNameEt;
    @BindView(R.id.tv_project_start_date)
    TextView tvProjectStartDate;
    @BindView(R.id.rlt_project_start_date)
    RelativeLayout rltProjectStartDate;
    @BindView(R.id.tv_project_end_date)
    TextView tvProjectEndDate;
    @BindView(R.id.rlt_project_end_date)
    RelativeLayout rltProjectEndDate;
    @BindView(R.id.tv_project_manger)
    TextView tvProjectManger;
    @BindView(R.id.rlt_project_manger)
    RelativeLayout rltProjectManger;
    @BindView(R.id.m_project_budget_et)
    MyEditText mProjectBudgetEt;
    @BindView(R.id.m_project_code_et)
    MyEditText mProjectCodeEt;
    @BindView(R.id.tv_project_select_department)
    TextView tvProjectSelectDepartment;
    @BindView(R.id.rlt_project_select_department)
    RelativeLayout rltProjectSelectDepartment;
    @BindView(R.id.tv_project_type_select)
    TextView tvProjectTypeSelect;
    @BindView(R.id.rlt_project_type_select)
    RelativeLayout rltProjectTypeSelect;
}
