/*
 * Shows the sign-in, sign-up or sign-off records of a training module, either as a list of
 * department groups or as the members of one department. There are two modes. When the launching
 * intent sets showMembers, setupIntent copies the passed member rows into baseInfos and sorts
 * them. Otherwise setupView asks GetTrainingMemberPresenter for grouped data, and
 * onGetTrainingMemberSuccess refills baseInfos. The adapter is built over that same baseInfos
 * list, so each refill changes the list in place and then notifies the adapter. Tapping a member
 * opens a member screen, and tapping a department opens a member-mode screen with that
 * department's rows and a computed header.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentSignGroupInfo;
import com.cytenor.medical.company.adapter.M_SignInOrSignUpMemberAdapter;
import com.cytenor.medical.company.presenter.GetTrainingMemberPresenter;
import com.cytenor.medical.company.view.GetTrainingMemberView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing GetTrainingMemberView lets the presenter created in setupPresenter deliver its
 * results to onGetTrainingMemberSuccess.
 */
public class M_SignInOrSignUpMemberListActivity extends BaseActivity implements GetTrainingMemberView{

    @BindView(R.id.m_company_structure_tt)
    TemplateTitle mCompanyStructureTt;
    @BindView(R.id.m_head_title_tv)
    TextView mHeadTitleTv;
    @BindView(R.id.company_structure_rv)
    RecyclerView companyStructureRv;

    /**
     * Created in setupView; setupClick attaches its listener to it, so setupView must run before
     * setupClick.
     */
    private M_SignInOrSignUpMemberAdapter m_signInOrSignUpMemberAdapter;
    /**
     * Selects the title, the sort date and the header format: 1 and 2 sort by the sign-in date,
     * and 3 (sign-off) sorts by the sign-off date; it defaults to 1 when the extra is absent.
     */
    private int sign_type=1;
    private boolean showMembers = false;
    private String headerTtitle = "";
    private String trainId = "";
    /**
     * The one list the adapter displays. In member mode it holds RowsBean items, and in department
     * mode it holds M_DepartmentSignGroupInfo items; the click handler tells the two apart.
     */
    private List<BaseInfo> baseInfos = new ArrayList<>();
    /**
     * Taken from the ProjectId extra; whether it is empty decides which route a member tap opens,
     * and it is passed on unchanged to department taps.
     */
    private String sourceId = "";
    private GetTrainingMemberPresenter getTrainingMemberPresenter;
    private boolean fromTrainNotice = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_sign_in_or_sign_up_member_list);
        ButterKnife.bind(this);

    }

    @Override
    protected void setupIntent() {
         fromTrainNotice = getIntent().getBooleanExtra("fromTrainNotice",false);
         sourceId = getIntent().getStringExtra("ProjectId");
         trainId = getIntent().getStringExtra("ModuleId");
         sign_type = getIntent().getIntExtra("sign_type",1);
         showMembers = getIntent().getBooleanExtra("showMembers",false);
         headerTtitle = getIntent().getStringExtra("headerTtitle");
         // Read unconditionally but used only in member mode; a caller that sets showMembers must
         // also supply Members, since ArrayList.addAll(null) throws NullPointerException.
         List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean> rowsBeans = (List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean>) getIntent().getSerializableExtra("Members");
         if (showMembers){
             baseInfos.addAll(rowsBeans);
             if (sign_type == 1 || sign_type==2){
                 // The comparator compares o2 to o1, so the newest date comes first: if A was
                 // modified before B, B is listed above A. Every element must be a RowsBean for
                 // the cast to succeed.
                 Collections.sort(baseInfos, new Comparator<BaseInfo>() {
                     @Override
                     public int compare(BaseInfo o1, BaseInfo o2) {
                         return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignInStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignInStateModifyDate());
                     }
                 });
             }else if (sign_type ==3){
                 //签退
                 Collections.sort(baseInfos, new Comparator<BaseInfo>() {
                     @Override
                     public int compare(BaseInfo o1, BaseInfo o2) {
                         // Same newest-first order, keyed on the sign-off date instead.
                         return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignOffStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignOffStateModifyDate());
                     }
                 });
             }
         }
    }

    @Override
    protected void setupPresenter() {
        getTrainingMemberPresenter = new GetTrainingMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        // A sign_type other than 1, 2 or 3 leaves the title text unchanged.
        if (sign_type == 1){
            mCompanyStructureTt.setTitleText(getString(R.string.m_sign_in_info));
        }else if (sign_type ==2) {
            mCompanyStructureTt.setTitleText(getString(R.string.m_sign_up_info));
        }else if (sign_type ==3){
            mCompanyStructureTt.setTitleText("签退详情");
        }
        mHeadTitleTv.setText(RUtils.filerEmpty(headerTtitle));
        // The adapter receives the list itself, so later clear/add calls on baseInfos followed by
        // notifyDataSetChanged update what is shown.
        m_signInOrSignUpMemberAdapter = new M_SignInOrSignUpMemberAdapter(baseInfos);
        m_signInOrSignUpMemberAdapter.setSign_type(sign_type);
        companyStructureRv.setLayoutManager(new LinearLayoutManager(this));
        companyStructureRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        companyStructureRv.setAdapter(m_signInOrSignUpMemberAdapter);
        // In member mode the rows came with the intent, so no request is made.
        if (!showMembers){
            getTrainingMember();
        }

    }

    /**
     * Builds the query body and hands it to the presenter with trainId; the response arrives later
     * in onGetTrainingMemberSuccess.
     */
    public void getTrainingMember(){
        JSONObject jsonObject = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            // The showMyDepartment flag goes inside the nested _filter object, and only when the
            // screen was opened with fromTrainNotice.
            if (fromTrainNotice){
                _filter.put("showMyDepartment",1);
            }
            jsonObject.put("GroupDepartment",1);
            // Sign-off lists (type 3) query by SignInState, while types 1 and 2 query by
            // SignUpState.
            if (sign_type==3){
                jsonObject.put("SignInState",1);
            }else {
                jsonObject.put("SignUpState",1);
            }
            jsonObject.put("_filter",_filter);
            jsonObject.put("_count",1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getTrainingMemberPresenter.getTrainingMemberByCondition(trainId,jsonObject);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        m_signInOrSignUpMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseInfo baseInfo = m_signInOrSignUpMemberAdapter.getItem(position);
                // In member mode every item is treated as a member; in department mode the runtime
                // type decides, so a RowsBean item still opens the member screen.
                if (showMembers || baseInfo instanceof M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean){
                    //查看人员资料
                    Intent intent = new Intent();
                    intent.putExtra("UserId",((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean)baseInfo).getUserId());
                    intent.putExtra("ProjectId",sourceId);
                    // An empty sourceId routes to "28", and any other value routes to "377"; both
                    // receive UserId and ProjectId.
                    if (RUtils.isEmpty(sourceId)){
                        switchToActivity("28", intent);
                    }else {
                        switchToActivity("377", intent);
                    }
                }else {
                    //查看部门签到详情
                    Intent intent = new Intent();
                    intent.putExtra("ModuleId",trainId);
                    intent.putExtra("sign_type",sign_type);
                    intent.putExtra("showMembers",true);
                    intent.putExtra("ProjectId", sourceId);
                    // Type 2 header is name (rows/childMemberCount); for example, 12 rows in a
                    // department of 30 gives "Name (12/30)".
                    if (sign_type == 2){
                        intent.putExtra("headerTtitle",((M_DepartmentSignGroupInfo)baseInfo).getName()+" ("+((M_DepartmentSignGroupInfo)baseInfo).getRTrainingMember().getRows().size()+"/"+((M_DepartmentSignGroupInfo)baseInfo).getChildMemberCount()+")");
                        intent.putExtra("Members", (Serializable) ((M_DepartmentSignGroupInfo)baseInfo).getRTrainingMember().getRows());
                    }else if (sign_type == 1){
                        // Counts rows whose signInState is 1. With 10 rows of which 7 are signed
                        // in, the header becomes "Name (7/10)".
                        List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean> signInList = new ArrayList<>();
                        for (M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean rowsBean: ((M_DepartmentSignGroupInfo)baseInfo).getRTrainingMember().getRows()){
                            if (rowsBean.getSignInState()==1)
                                signInList.add(rowsBean);
                        }
                        Collections.sort(signInList, new Comparator<BaseInfo>() {
                            @Override
                            public int compare(BaseInfo o1, BaseInfo o2) {
                                return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignInStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignInStateModifyDate());
                            }
                        });
                        intent.putExtra("headerTtitle",((M_DepartmentSignGroupInfo)baseInfo).getName()+" ("+signInList.size()+"/"+((M_DepartmentSignGroupInfo)baseInfo).getRTrainingMember().getRows().size()+")");
                        // Members carries every row of the department, not only the signed-in
                        // subset.
                        intent.putExtra("Members", (Serializable) ((M_DepartmentSignGroupInfo)baseInfo).getRTrainingMember().getRows());
                    }else if (sign_type==3){
                        // The type 3 header is signed-off over signed-in. For example, 8 of 10
                        // rows signed in and 5 signed off gives "Name (5/8)".
                        List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean> signInList = new ArrayList<>();
                        List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean> signOffList = new ArrayList<>();
                        for (M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean rowsBean: ((M_DepartmentSignGroupInfo)baseInfo).getRTrainingMember().getRows()){
                            if (rowsBean.getSignInState()==1)
                                signInList.add(rowsBean);
                            if (rowsBean.getSignOffState()==1)
                                signOffList.add(rowsBean);
                        }
                        Collections.sort(signInList, new Comparator<BaseInfo>() {
                            @Override
                            public int compare(BaseInfo o1, BaseInfo o2) {
                                return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignInStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignInStateModifyDate());
                            }
                        });
                        Collections.sort(signOffList, new Comparator<BaseInfo>() {
                            @Override
                            public int compare(BaseInfo o1, BaseInfo o2) {
                                return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignOffStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignOffStateModifyDate());
                            }
                        });
                        intent.putExtra("headerTtitle",((M_DepartmentSignGroupInfo)baseInfo).getName()+" ("+signOffList.size()+"/"+signInList.size()+")");
                        // The Serializable cast lets the row list pass through putExtra; the
                        // list's runtime class must actually implement Serializable or the cast
                        // throws.
                        intent.putExtra("Members", (Serializable) ((M_DepartmentSignGroupInfo)baseInfo).getRTrainingMember().getRows());
                    }
                    // Every department tap goes to route "368" with the mode, module, project and
                    // member extras built above.
                    switchToActivity("368", intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity to its current content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onGetTrainingMemberSuccess(ArrayList<M_DepartmentSignGroupInfo> m_departmentSignGroupInfos) {
        // Clearing first makes each response replace the list rather than append to it.
        baseInfos.clear();
        // Exactly one group is shown as its members; zero or several groups fall through to the
        // department branch, so an empty response leaves the list empty.
        if (m_departmentSignGroupInfos.size() == 1){
            //部门下人员
            baseInfos.addAll(m_departmentSignGroupInfos.get(0).getRTrainingMember().getRows());
            if (sign_type == 1 || sign_type==2){
                Collections.sort(baseInfos, new Comparator<BaseInfo>() {
                    @Override
                    public int compare(BaseInfo o1, BaseInfo o2) {
                        return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignInStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignInStateModifyDate());
                    }
                });
            }else if (sign_type ==3){
                Collections.sort(baseInfos, new Comparator<BaseInfo>() {
                    @Override
                    public int compare(BaseInfo o1, BaseInfo o2) {
                        return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignOffStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignOffStateModifyDate());
                    }
                });
            }
            // The header here overrides any headerTtitle from the intent. Types 1 and 3 add a
            // fixed prefix before the name, and type 2 has no prefix.
            if (sign_type == 2){
                headerTtitle = m_departmentSignGroupInfos.get(0).getName()+" ("+m_departmentSignGroupInfos.get(0).getRTrainingMember().getRows().size()+"/"+m_departmentSignGroupInfos.get(0).getChildMemberCount()+")";
            }else if (sign_type ==1){
                List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean> signInList = new ArrayList<>();
                for (M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean rowsBean: m_departmentSignGroupInfos.get(0).getRTrainingMember().getRows()){
                    if (rowsBean.getSignInState()==1)
                        signInList.add(rowsBean);
                }
                // Same counting as a department tap: with 7 of 10 rows signed in, the text ends in
                // "(7/10)".
                headerTtitle = "已签到 "+m_departmentSignGroupInfos.get(0).getName()+" ("+signInList.size()+"/"+m_departmentSignGroupInfos.get(0).getRTrainingMember().getRows().size()+")";
            }else if (sign_type==3){
                List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean> signInList = new ArrayList<>();
                List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean> signOffList = new ArrayList<>();
                for (M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean rowsBean: m_departmentSignGroupInfos.get(0).getRTrainingMember().getRows()){
                    if (rowsBean.getSignInState()==1)
                        signInList.add(rowsBean);
                    if (rowsBean.getSignOffState()==1)
                        signOffList.add(rowsBean);
                }
                Collections.sort(signInList, new Comparator<BaseInfo>() {
                    @Override
                    public int compare(BaseInfo o1, BaseInfo o2) {
                        return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignInStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignInStateModifyDate());
                    }
                });
                Collections.sort(signOffList, new Comparator<BaseInfo>() {
                    @Override
                    public int compare(BaseInfo o1, BaseInfo o2) {
                        return ((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o2).getLastSignOffStateModifyDate().compareTo(((M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean) o1).getLastSignOffStateModifyDate());
                    }
                });
                // The count is signed-off over signed-in; for example, 5 signed off out of 8
                // signed in gives "(5/8)".
                headerTtitle = "已签退 "+m_departmentSignGroupInfos.get(0).getName()+" ("+signOffList.size()+"/"+signInList.size()+")";
            }
            mHeadTitleTv.setText(RUtils.filerEmpty(headerTtitle));
        }else {
            //部门
            for (M_DepartmentSignGroupInfo m_departmentSignGroupInfo: m_departmentSignGroupInfos){
                // Groups whose id RUtils.isEmpty reports as empty are left out of the department
                // list.
                if (!RUtils.isEmpty(m_departmentSignGroupInfo.getId())){
                    baseInfos.add(m_departmentSignGroupInfo);
                }
            }
        }
        // The change is reported only once, after the list has been fully rebuilt.
        m_signInOrSignUpMemberAdapter.notifyDataSetChanged();

    }
}
