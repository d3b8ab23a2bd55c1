/*
 * Lets the user pick an employee and an assessment project, then asks AddClinicalAssessPresenter
 * to create a clinical assessment for that pair. The employee comes from the "30" picker route and
 * the project from M_SelectAssessProjectListActivity. Both return to onActivityResult and are held
 * in employeeInfo and m_assessProjectInfo until the sign-up button sends them. After a successful
 * create, the first returned assessment is filled with the assessed user's details and opened in
 * the "379" route. When that route returns RESULT_OK, this screen returns RESULT_OK as well and
 * closes.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.presenter.AddClinicalAssessPresenter;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.AddClinicalAssessView;
import com.cytenor.medical.company.view.M_AssessView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_AddClinicalAssessActivity extends BaseActivity implements AddClinicalAssessView ,M_AssessView{

    @BindView(R.id.edit_clinical_tt)
    TemplateTitle editClinicalTt;
    @BindView(R.id.m_user_tv)
    TextView mUserTv;
    @BindView(R.id.m_user_desc)
    TextView mUserDesc;
    @BindView(R.id.m_user_arrow)
    ImageView mUserArrow;
    @BindView(R.id.m_user_llt)
    LinearLayout mUserLlt;
    @BindView(R.id.m_project_tv)
    TextView mProjectTv;
    @BindView(R.id.m_project_desc)
    TextView mProjectDesc;
    @BindView(R.id.m_project_arrow)
    ImageView mProjectArrow;
    @BindView(R.id.m_project_llt)
    LinearLayout mProjectLlt;
    @BindView(R.id.m_immediately_sign_up_btn)
    TextView mImmediatelySignUpBtn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Request codes for the two pickers; request code 1 is used separately for the "379" route.
     */
    private static  final  int SELECT_SIGNER =  20;
    private static final int SELECT_PROJECT = 30;

    /**
     * Both stay null until a picker returns a value, and addClinicalAssess sends nothing while
     * either is null.
     */
    public EmployeeInfo employeeInfo = null;
    public M_AssessProjectInfo m_assessProjectInfo = null;

    private AddClinicalAssessPresenter addClinicalAssessPresenter;
    private M_AssessPresenter m_assessPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_add_clinical_assess);
       ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupPresenter() {
        addClinicalAssessPresenter = new AddClinicalAssessPresenter(this);
        m_assessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.m_immediately_sign_up_btn, R.id.m_project_llt, R.id.m_user_llt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_immediately_sign_up_btn:
                addClinicalAssess();
                break;
            case R.id.m_project_llt:
                Intent intent = new Intent(this, M_SelectAssessProjectListActivity.class);
                startActivityForResult(intent,SELECT_PROJECT);
                break;
            case R.id.m_user_llt: {
                String companyId = "";
                CompanyInfo companyInfo = null;
                // The first company in GlobalData supplies the picker's CompanyId; with no
                // companies it is the empty string.
                if(GlobalData.getInstace().companyInfos.size()>0) {
                    companyInfo = GlobalData.getInstace().companyInfos.get(0);
                }
                companyId = companyInfo == null?"":companyInfo.getId();
                Intent i = new Intent();
                i.putExtra("CompanyId", companyId);
                i.putExtra("AdapterSelectType", 2);
                i.putExtra("SelectDepartment",false);
                i.putExtra("SelectFriend",false);
                i.putExtra("SelectCustom",false);
                i.putExtra("CompanyContacts",true);
                // putExtra replaces the earlier AdapterSelectType value, so the picker receives 1,
                // not 2.
                i.putExtra("AdapterSelectType", 1);
                i.putExtra("TitleText","选择考核人员");
                switchToActivityForResult(
                        "30",
                        i,
                        SELECT_SIGNER);


            }
            break;
            default:
                break;
        }
    }


     public void addClinicalAssess(){
        // The checks run in order, so with nothing chosen only the employee toast appears.
        if(employeeInfo == null){
            RxToast.showToast("请选择考核人员");
        }else if(m_assessProjectInfo == null){
            RxToast.showToast("请选择考核项目");
        }else{
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("UserId", employeeInfo.getUserId());
                // Only a DepartmentMemberInfo carries a department; any other EmployeeInfo sends
                // an empty DepartmentId.
                if(employeeInfo instanceof DepartmentMemberInfo){
                    jsonObject.put("DepartmentId",((DepartmentMemberInfo)employeeInfo).getDepartmentId());
                }else{
                    jsonObject.put("DepartmentId","");
                }
                jsonObject.put(M_ConstantDataBase.FIELDNAME_ASSESSPROJECTID,m_assessProjectInfo.getId());

            } catch (JSONException e) {
                // A failed put is only logged, and the partly filled object is still sent.
                e.printStackTrace();
            }

            addClinicalAssessPresenter.addClinicalAssess(jsonObject);
        }
    }
    /**
     * Builds a lookup for one assessment by Id with State 2 and Type 2. Its _filter asks for the
     * user list, the user and the examiner user, and the reply arrives in onGetAssessListSuccess.
     */
    public void getAssessByCondition(String assessId){
        JSONObject filter = new JSONObject();
        JSONObject cField = new JSONObject();
        try {
            cField.put("Id", assessId);
            filter.put("showUserList", 1);
            filter.put("showUser", 1);
            filter.put("showExaminerUser",1);
            cField.put("_filter",filter);
            cField.put("State",2);
            cField.put("Type",2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        m_assessPresenter.getAssessByCondition(cField);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode ==RESULT_OK ){
            switch (requestCode){
                case  SELECT_SIGNER:
                 // A null "UserInfo" extra leaves the label unchanged but clears any earlier pick,
                 // so addClinicalAssess will refuse until a new pick.
                 employeeInfo = (EmployeeInfo) data.getSerializableExtra("UserInfo");
                 if(employeeInfo != null) {
                     mUserTv.setText(employeeInfo.getName());
                 }
                    break;
                case  SELECT_PROJECT:
                    // The project picker also returns its pick under the "UserInfo" key, here read
                    // as an M_AssessProjectInfo.
                    m_assessProjectInfo = (M_AssessProjectInfo) data.getSerializableExtra("UserInfo");
                    if(m_assessProjectInfo != null) {
                        mProjectTv.setText(m_assessProjectInfo.getName());
                    }
                    break;
                // Request code 1 belongs to the "379" route opened in onAddClinicalAssessSuccess;
                // its RESULT_OK ends this screen with RESULT_OK too.
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAddClinicalAssessSuccess( List<M_AssessInfo> assessInfos) {
        // A null or empty reply opens nothing. The first user row of the first assessment supplies
        // the user, department and project passed on.
        if(assessInfos != null && assessInfos.size() > 0){
            M_AssessInfo info = assessInfos.get(0);
            M_AssessMemberInfo rAssessUserInfo = info.getRAssessUserList().getRows().get(0);

            Intent i = new Intent();

            info.setUserId(rAssessUserInfo.getUserId());
            String assessUserName =  rAssessUserInfo.getUserName();
            // The department is added in parentheses only when present. User "U1" in department
            // "D1" gives "U1(D1)"; with no department the name is just "U1".
            if(!RUtils.isEmpty(rAssessUserInfo.getDepartmentName())){
                assessUserName = rAssessUserInfo.getUserName() + "(" + rAssessUserInfo.getDepartmentName() +")";
            }
            info.setUserName(assessUserName);
            info.setAssessProjectId(rAssessUserInfo.getAssessProjectId());
            info.setAssessProjectName(rAssessUserInfo.getAssessProjectName());
            i.putExtra("ModuleInfo", info);
            i.putExtra("IsEdit",true);
            // The filled assessment goes as ModuleInfo with IsEdit true, and the result returns
            // under request code 1.
            switchToActivityForResult("379",i,1);
        }
    }

    /**
     * Empty body: a delete success has no effect on this screen.
     */
    @Override
    public void onDeleteClinicalAssessSuccess() {

    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> assessInfos) {
        if(assessInfos != null && assessInfos.size() >0){
        }
    }

    /**
     * The remaining M_AssessView callbacks have empty bodies, so this screen ignores whatever they
     * deliver.
     */
    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> assessProjectDetailInfos) {

    }

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> assessProjectInfos) {

    }

    @Override
    public void onSetAssessUserScoreSuccess() {

    }

    @Override
    public void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos) {

    }

    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> assessMemberInfos) {

    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {

    }

    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> assessMemberInfos) {

    }

    @Override
    public void assessSignUp() {

    }

    @Override
    public void cancelAssessSignUp() {

    }
}
