/*
 * Shows one project's fields as a list of key/value rows and lets the user edit them when the
 * project allows editing. The project is read from the GlobalData cache by id. Tapping a row
 * records its position and opens an editor screen, a picker screen or a date dialog. Each returned
 * value is sent through ModifyProjectPresenter as a one-field JSON object. The new value waits in
 * shared fields until modifyProjectOnSuccess writes it into the cached ProjectInfo and the row at
 * that position, and then redraws the row.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.ProjectFieldInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.bedrock.project.adapter.ProjectFieldAdapter;
import com.cytenor.bedrock.project.presenter.ModifyProjectPresenter;
import com.cytenor.bedrock.project.view.ModifyProjectView;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目信息
 */
public class ProjectInfoActivity extends BaseActivity implements ModifyProjectView {
    /**
     * Request codes 10 to 15 for the editor and picker screens; onActivityResult switches on them,
     * so each must stay distinct.
     */
    private final static int MODIFY_PROJECT_NAME = 0X0A;
    private final static int MODIFY_PROJECT_BUDGET = 0X0B;
    private final static int MODIFY_PROJECT_CODE = 0X0C;
    private final static int MODIFY_MANGER = 0x0d;
    private final static int SELECT_DEPARTMENT = 0x0e;
    private final static int MODIFY_PROJECT_TYPE = 0x0f;

    @BindView(R.id.m_project_info_tt)
    TemplateTitle mProjectInfoTt;
    @BindView(R.id.m_project_info_rv)
    RecyclerView mProjectInfoRv;

    private String projectId;
    private ProjectInfo projectInfo;
    private DepartmentInfo departmentInfo;
    private ArrayList<ProjectFieldInfo> projectFieldInfos;
    private ProjectFieldAdapter mProjectFieldAdapter;
    private ModifyProjectPresenter modifyProjectPresenter;
    /**
     * Adapter index of the last tapped row. modifyProjectOnSuccess uses it to find which row and
     * which ProjectInfo field to update, so a tap must always come before the save it belongs to.
     */
    private int position;
    private int modifyRequestCode;
    private String modifyValue = "";

    /**
     * Manager fields are kept across results so that modifyProjectOnSuccess can apply the same id
     * and display name that were sent.
     */
    private String responsibleUserId = "";
    private String responsibleTXUserId = "";
    private String responsibleRemarkName = "";
    private UserInfo responsibleUser = null;
    /**
     * Starts as the project's department id in setupData and is updated by each department pick;
     * it is passed back to the picker as its preselection.
     */
    private String selectDepartmentId = "";

    /**
     * Project type value last chosen, sent as an int and stored on the project on success.
     */
    private int mProjectType;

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
        setContentView(R.layout.activity_project_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        modifyProjectPresenter = new ModifyProjectPresenter(this);
    }

    @Override
    protected void setupIntent() {
        // projectInfo comes from the GlobalData cache by the "ProjectId" extra. A project that is
        // not cached closes the screen.
        projectId = getIntent().getStringExtra("ProjectId");
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        if (projectInfo == null) {
            finish();
        }
    }

    @Override
    protected void setupView() {
        projectFieldInfos = new ArrayList<>();
        mProjectFieldAdapter = new ProjectFieldAdapter(R.layout.project_field_item, projectFieldInfos);
        // Rows show as editable only when the project's edit flag is set; a null project, which
        // has already been finished, counts as read only.
        mProjectFieldAdapter.setModify(projectInfo != null && projectInfo.getProjectEditOperation());
        mProjectInfoRv.setLayoutManager(new LinearLayoutManager(this));
        mProjectInfoRv.setAdapter(mProjectFieldAdapter);
    }

    @Override
    protected void setupClick() {
        // A row's action is chosen by comparing its key with localized string resources, so a
        // row's key must be exactly the string that setupData used.
        mProjectFieldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setPosition(position);
                ProjectFieldInfo projectFieldInfo = mProjectFieldAdapter.getItem(position);
                // The project is read from the cache again on each tap, so edits are allowed or
                // blocked according to its current edit flag.
                projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
                if(projectInfo.getProjectEditOperation())
                {
                    if (projectFieldInfo != null) {
                Intent intent = new Intent();
                // Name, budget and code share one editor screen, which gets the JSON key name
                // ("keyname"), a label and the current value. The result comes back as
                // "editValue".
                if (getString(R.string.project_name).equals(projectFieldInfo.getProjectFieldKey())) {
                    intent.putExtra("keyname", "Name");
                    intent.putExtra("keydesc", getString(R.string.project_name));
                    intent.putExtra("value", RUtils.filerEmpty(projectInfo.getName()));
                    switchToActivityForResult("120", intent, MODIFY_PROJECT_NAME);
                }
                else if (getString(R.string.project_manger).equals(projectFieldInfo.getProjectFieldKey())) {
                    // Manager selection opens a friend picker; a chosen user comes back in the
                    // "UserInfo" extra.
                    intent.putExtra("AdapterSelectType", 1);
                    intent.putExtra("SelectFriend", true);
                    intent.putExtra("TitleText", getString(R.string.modify_manger));
                    switchToActivityForResult("30", intent, MODIFY_MANGER);
                }
                else if (getString(R.string.project_budget).equals(projectFieldInfo.getProjectFieldKey())) {
                    intent.putExtra("keyname", "Budget");
                    intent.putExtra("keydesc", getString(R.string.project_budget_));
                    // The budget is shown to the editor as a formatted number string rather than
                    // the raw double.
                    intent.putExtra("value", RUtils.getNumberString(projectInfo.getBudget()));
                    switchToActivityForResult("120", intent, MODIFY_PROJECT_BUDGET);
                }
                else if (getString(R.string.project_code).equals(projectFieldInfo.getProjectFieldKey())) {
                    intent.putExtra("keyname", "Code");
                    intent.putExtra("keydesc", getString(R.string.project_code));
                    intent.putExtra("value", RUtils.filerEmpty(projectInfo.getCode()));
                    switchToActivityForResult("120", intent, MODIFY_PROJECT_CODE);
                } else if (getString(R.string.project_start_date).equals(projectFieldInfo.getProjectFieldKey())) {
                    showProjectStartDatePicker();
                } else if (getString(R.string.project_end_date).equals(projectFieldInfo.getProjectFieldKey())) {
                    showProjectEndDatePicker();
                } else if (getString(R.string.department).equals(projectFieldInfo.getProjectFieldKey())) {

                    // The department picker is scoped to the first company in the cache; with no
                    // companies loaded, the tap does nothing.
                    if(GlobalData.getInstace().companyInfos.size() > 0) {
                        Intent intent1 = new Intent();
                        CompanyInfo companyInfo = GlobalData.getInstace().companyInfos.get(0);
                        if(companyInfo != null)
                        {
                            intent1.putExtra("CorporationId", companyInfo.getId());
                            // An empty selection id is left out, so the picker opens with no
                            // department preselected.
                            if(!RxDataTool.isNullString(selectDepartmentId)){
                                intent1.putExtra("DepartmentId", selectDepartmentId);
                            }
                            switchToActivityForResult("39", intent1, SELECT_DEPARTMENT);
                        }
                    }

                } else if (getString(R.string.project_type_).equals(projectFieldInfo.getProjectFieldKey())) {
                    //选择项目类型
                    selectProjectType("ProjectType", getString(R.string.project_type_), GlobalData.getInstace().ProjectTypeDictionaries, mProjectType);
                }
            }
                }
            }
        });
    }

    /**
     * Opens a dictionary picker for an int field with no blank entry allowed. The current value is
     * passed as the preselection, and the result returns as a string in "value" under
     * MODIFY_PROJECT_TYPE.
     */
    private void selectProjectType(String keyname, String keydesc, List<Dictionary> dictionaries, int value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", keyname);
        intent.putExtra("keydesc", keydesc);
        intent.putExtra(M_ConstantDataBase.INTENT_need_blank, false);
        // The list is cast to Serializable so that it can travel as an Intent extra.
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) dictionaries);
        intent.putExtra("value", value);
        switchToActivityForResult("360", intent, MODIFY_PROJECT_TYPE);
    }

    @Override
    protected void setupData() {
        if (projectInfo != null) {
            // The rows are added in this fixed order: code, name, department, manager, budget,
            // start date, end date.
            selectDepartmentId = projectInfo.getDepartmentId();
            ProjectFieldInfo projectFieldInfo1 = new ProjectFieldInfo();
            projectFieldInfo1.setProjectFieldKey(getString(R.string.project_code));
            projectFieldInfo1.setProjectFieldValue(projectInfo.getCode());
            projectFieldInfos.add(projectFieldInfo1);

            ProjectFieldInfo projectFieldInfo2 = new ProjectFieldInfo();
            projectFieldInfo2.setProjectFieldKey(getString(R.string.project_name));
            projectFieldInfo2.setProjectFieldValue(projectInfo.getName());
            projectFieldInfos.add(projectFieldInfo2);

            ProjectFieldInfo projectFieldInfo4 = new ProjectFieldInfo();
            projectFieldInfo4.setProjectFieldKey(getString(R.string.department));
            projectFieldInfo4.setProjectFieldValue(projectInfo.getDepartmentName());
            projectFieldInfos.add(projectFieldInfo4);

            ProjectFieldInfo projectFieldInfo3 = new ProjectFieldInfo();
            projectFieldInfo3.setProjectFieldKey(getString(R.string.project_manger));
            projectFieldInfo3.setProjectFieldValue(projectInfo.getResponsibleRemarkName());
            projectFieldInfos.add(projectFieldInfo3);

            ProjectFieldInfo projectFieldInfo5 = new ProjectFieldInfo();
            projectFieldInfo5.setProjectFieldKey(getString(R.string.project_budget));
            projectFieldInfo5.setProjectFieldValue(RUtils.getNumberString(projectInfo.getBudget()));
            projectFieldInfos.add(projectFieldInfo5);

            ProjectFieldInfo projectFieldInfo6 = new ProjectFieldInfo();
            projectFieldInfo6.setProjectFieldKey(getString(R.string.project_start_date));
            projectFieldInfo6.setProjectFieldValue(TimeUtil.secondToDateYMD(projectInfo.getStartDate()));
            projectFieldInfos.add(projectFieldInfo6);

            ProjectFieldInfo projectFieldInfo7 = new ProjectFieldInfo();
            projectFieldInfo7.setProjectFieldKey(getString(R.string.project_end_date));
            projectFieldInfo7.setProjectFieldValue(TimeUtil.secondToDateYMD(projectInfo.getEndDate()));
            projectFieldInfos.add(projectFieldInfo7);
        }
        // Runs even when the project is null, so the list is then drawn empty.
        mProjectFieldAdapter.notifyDataSetChanged();
    }

    private void showProjectStartDatePicker() {
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        // The stored date has its "@Date@" prefix stripped and is converted to a yyyy-MM-dd
        // string. It is then parsed back into a Date so that the dialog opens on the current start
        // date.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", RUtils.secondToDate(RUtils.filerEmpty(projectInfo.getStartDate()).replace("@Date@", "")));
        dialog.setStartDate(date);

        // Limits how many years the dialog offers.
        dialog.setYearLimt(5);
        dialog.setTitle(getString(R.string.select_start_date));
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Dates are sent as "@Date@" followed by epoch milliseconds; for example,
                // getTime() of 123 becomes "@Date@123". The same string is later stored on the
                // project as its start date.
                modifyValue = "@Date@" + date.getTime();
                JSONObject object = new JSONObject();
                try {
                    object.put("StartDate", modifyValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The date is sent directly from the dialog, not through onActivityResult. The row
                // position recorded by the tap still decides which field the success callback
                // updates.
                modifyProjectPresenter.modifyProject(projectId, object);
            }
        });
        dialog.show();
    }

    private void showProjectEndDatePicker() {
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        // The same prefix stripping and date round trip as the start date picker, applied to the
        // end date.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", RUtils.secondToDate(RUtils.filerEmpty(projectInfo.getEndDate()).replace("@Date@", "")));
        dialog.setStartDate(date);

        dialog.setYearLimt(5);
        dialog.setTitle(getString(R.string.select_end_date));
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Uses the same "@Date@" plus milliseconds form as the start date. It is kept in
                // modifyValue so that modifyProjectOnSuccess can store it as the end date.
                modifyValue = "@Date@" + date.getTime();
                JSONObject object = new JSONObject();
                try {
                    object.put("EndDate", modifyValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                modifyProjectPresenter.modifyProject(projectId, object);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or not OK send nothing.
        if (resultCode == RESULT_OK) {
            JSONObject object = null;
            // The result's request code is recorded in modifyRequestCode before the switch chooses
            // which field to build.
            modifyRequestCode = requestCode;
            switch (requestCode) {
                case MODIFY_PROJECT_NAME:

                    modifyValue = data.getStringExtra("editValue");
                    object = new JSONObject();
                    try {
                        object.put("Name", modifyValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MODIFY_PROJECT_BUDGET:
                    modifyValue = data.getStringExtra("editValue");
                    object = new JSONObject();
                    try {
                        // An empty budget becomes "0", so it is sent as 0.0. Double.parseDouble in
                        // modifyProjectOnSuccess then also gets "0" instead of an empty string.
                        if(RxDataTool.isNullString(modifyValue))
                        {
                            modifyValue = "0";
                        }
                        object.put("Budget", Double.valueOf(modifyValue));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MODIFY_PROJECT_CODE:
                    modifyValue = data.getStringExtra("editValue");
                    object = new JSONObject();
                    try {
                        object.put("Code", modifyValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MODIFY_MANGER:
                    // Without a "UserInfo" extra, the user from an earlier result is reused when
                    // one exists.
                    if(data.hasExtra("UserInfo"))
                    {
                        responsibleUser = (UserInfo)data.getSerializableExtra("UserInfo");
                    }
                    object = new JSONObject();
                    // If no user has been picked at all, the current logged-in user from
                    // GlobalData becomes the manager, with source type 5 and their own id.
                    if(responsibleUser == null)
                    {
                        responsibleUser = GlobalData.getInstace().user;
                        responsibleUserId = responsibleUser.getId();
                        responsibleUser.setSourceType(5);
                    }

                    responsibleTXUserId = responsibleUser.getTXUserId();
                    responsibleRemarkName = responsibleUser.getRemarkName();
                    // The id that is sent depends on the picked type. For a FriendInfo it is the
                    // contact id; for an EmployeeInfo it is the user id, and the display name
                    // comes from the employee name instead of the remark name.
                    if (responsibleUser instanceof FriendInfo)
                    {
                        responsibleUserId = ((FriendInfo) responsibleUser).getContactId();
                    }
                    if (responsibleUser instanceof EmployeeInfo)
                    {
                        responsibleUserId = ((EmployeeInfo) responsibleUser).getUserId();
                        responsibleRemarkName = ((EmployeeInfo) responsibleUser).getName();
                    }
                    try {
                        object.put("ResponsibleUserId", responsibleUserId);
                        object.put("ResponsibleTXUserId", responsibleTXUserId);
                        object.put("ResponsibleProjectMemberMobilePhone", responsibleUser.getRegisterMobilePhone());
                        JSONObject souceObject = new JSONObject();
                        souceObject.put("SourceType", responsibleUser.getSourceType());
                        souceObject.put("SourceId", responsibleUserId);
                        // The source info is sent as a JSON string with a "@@" prefix. For
                        // example, source type 5 and id "u1" give
                        // "@@{"SourceType":5,"SourceId":"u1"}".
                        object.put("ResponsibleSourceInfo",
                                "@@"+souceObject.toString());

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
                case SELECT_DEPARTMENT:
                    // A department change is built only when the picker returned a DepartmentInfo.
                    if(data.hasExtra("DepartmentInfo"))
                    {
                        departmentInfo = (DepartmentInfo) data.getSerializableExtra("DepartmentInfo");
                        selectDepartmentId = departmentInfo.getId();
                        modifyValue = departmentInfo.getName();
                        object = new JSONObject();
                        String departmentId = "";
                        // The first company's department id is the default value to send.
                        if(GlobalData.getInstace().companyInfos.size() > 0) {

                            CompanyInfo companyInfo = GlobalData.getInstace().companyInfos.get(0);
                            departmentId = companyInfo.getDepartmentId();
                        }
                        // An id of "-1" sends the company's default department id and shows an
                        // empty department name. Any other pick sends its own id and shows its
                        // name.
                        if(departmentInfo == null || "-1".equals(departmentInfo.getId()) ){
                            modifyValue = "";
                        }
                        else {
                            departmentId = departmentInfo.getId();
                        }
                        try {
                            object.put("DepartmentId", departmentId);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case MODIFY_PROJECT_TYPE:
                    // The picker returns the chosen dictionary value as a string, which is parsed
                    // to the int that is sent and stored.
                    mProjectType = Integer.parseInt(data.getStringExtra("value"));
                    object = new JSONObject();
                    try {
                        object.put("ProjectType", mProjectType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Every OK result is passed on as a JSON object keyed by the server field name, sent
            // with projectId.
            modifyProjectPresenter.modifyProject(projectId, object);
        }
    }

    @Override
    public void modifyProjectOnSuccess() {
        // The cached instance is updated first, so the change shows in other screens that read
        // GlobalData. This screen's copy is used only if the project has left the cache.
        ProjectInfo projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        if (projectInfo == null)
            projectInfo = this.projectInfo;
        // The recorded tap position picks the row, and its key picks which single ProjectInfo
        // setter to apply.
        ProjectFieldInfo projectFieldInfo = mProjectFieldAdapter.getItem(getPosition());

        if(projectFieldInfo != null) {
            if(getString(R.string.project_name).equals(projectFieldInfo.getProjectFieldKey())) {

                projectInfo.setName(modifyValue);

                projectFieldInfo.setProjectFieldValue(modifyValue);

            }
            else if(getString(R.string.project_manger).equals(projectFieldInfo.getProjectFieldKey())) {

                projectInfo.setResponsibleUserId(responsibleUserId);
                projectInfo.setResponsibleRemarkName(responsibleRemarkName);

                projectFieldInfo.setProjectFieldValue(responsibleRemarkName);

            }
            else if(getString(R.string.project_budget).equals(projectFieldInfo.getProjectFieldKey())) {

                // modifyValue is already "0" when the budget was blank, so the parse here does not
                // see an empty string.
                projectInfo.setBudget(Double.parseDouble(modifyValue));

                projectFieldInfo.setProjectFieldValue(modifyValue);

            }
            else if(getString(R.string.project_code).equals(projectFieldInfo.getProjectFieldKey())) {

                projectInfo.setCode(modifyValue);

                projectFieldInfo.setProjectFieldValue(modifyValue);

            }
            else if(getString(R.string.project_start_date).equals(projectFieldInfo.getProjectFieldKey())) {

                // The raw "@Date@" form is stored, and the row shows the same value formatted by
                // TimeUtil.secondToDateYMD.
                projectInfo.setStartDate(modifyValue);

                projectFieldInfo.setProjectFieldValue(TimeUtil.secondToDateYMD(projectInfo.getStartDate()));

            }
            else if(getString(R.string.project_end_date).equals(projectFieldInfo.getProjectFieldKey())) {

                projectInfo.setEndDate(modifyValue);

                projectFieldInfo.setProjectFieldValue(TimeUtil.secondToDateYMD(projectInfo.getEndDate()));

            }
            else if(getString(R.string.department).equals(projectFieldInfo.getProjectFieldKey())) {

                // Department and project type changes also ask RblProjectEvent to refresh the
                // project list, so other lists show the new values.
                projectInfo.setDepartmentName(modifyValue);

                projectFieldInfo.setProjectFieldValue(modifyValue);

                //刷新列表数据
                RblProjectEvent.getInstance().refreshProjectList();
            }
            else if(getString(R.string.project_type_).equals(projectFieldInfo.getProjectFieldKey())) {

                    projectInfo.setProjectType(mProjectType);
                    // The row displays the dictionary label found for the new int value, not the
                    // number itself.
                    String projectTypeValue = M_globalData.getInstace().getDictoryByValue(mProjectType, GlobalData.getInstace().ProjectTypeDictionaries);

                projectFieldInfo.setProjectFieldValue(projectTypeValue);
                //刷新列表数据
                RblProjectEvent.getInstance().refreshProjectList();
            }
        }
        // Only the tapped row is redrawn, because the other rows did not change.
        mProjectFieldAdapter.notifyItemChanged(position);
    }
}
