/*
 * Shows a department, or the company's top department, with its name, member count and a grid of
 * members, loaded through two chained requests. setGetDepartmentInfo asks for the department. Its
 * callback stores the first result in groupInfo and calls getProjectGroupMember. Each member
 * callback writes the returned rows into groupInfo's member container and calls setupData, which
 * refills the memberInfos list and refreshes the grid adapter. The isCompany flag chooses both the
 * department id and which presenter fetches members. The showAllMember flag switches between a
 * 20-member preview and the full list without the header.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.company.adapter.DepartmentMemberGridAdapter;
import com.cytenor.bedrock.company.presenter.GetChildDepartmentAndMemberListPresenter;
import com.cytenor.bedrock.company.presenter.GetDepartmentMemberListPresenter;
import com.cytenor.bedrock.company.presenter.GetEmployeeListPresenter;
import com.cytenor.bedrock.company.view.GetChildDepartmentAndMemberListView;
import com.cytenor.bedrock.company.view.GetDepartmentMemberListView;
import com.cytenor.bedrock.company.view.GetEmployeeListView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentInfoActivity extends BaseActivity implements View.OnClickListener,
        GetChildDepartmentAndMemberListView,GetDepartmentMemberListView,GetEmployeeListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.rlt_group_name)
    RelativeLayout rltGroupName;
    @BindView(R.id.rlt_more_group_member)
    RelativeLayout rltMoreGroupMember;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.tv_group_name_desc)
    TextView tvGroupNameDesc;
    @BindView(R.id.llt_group_info)
    LinearLayout lltGroupInfo;
    @BindView(R.id.imageView2)
    ImageView imageView2;

    /**
     * Replaced in setupIntent by the "groupId" extra. That extra is the department id queried when
     * isCompany is false.
     */
    String groupId="";
    MyGridView gv_members;
    /**
     * The list handed to the grid adapter in setupView. setupData clears and refills this same
     * list in place before notifying the adapter.
     */
    ArrayList<EmployeeInfo> memberInfos=new ArrayList<>();
    DepartmentMemberGridAdapter groupMemberGridAdapter;
    /**
     * Set from the intent. onClick passes true when opening the full member list, which hides the
     * header and the "more" row and shows every row.
     */
    private boolean showAllMember = false;
    private boolean isCompany;
    /**
     * Assigned only in getChildDepartmentAndMemberListOnSuccess. getProjectGroupMember, the member
     * callbacks, more and onClick read it without a null check, so they depend on that callback
     * having run.
     */
    DepartmentInfo groupInfo;
    private GetDepartmentMemberListPresenter getDepartmentMemberListPresenter;
    private GetChildDepartmentAndMemberListPresenter getChildDepartmentAndMemberListPresenter;
    private GetEmployeeListPresenter getEmployeeListPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_groupinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getChildDepartmentAndMemberListPresenter = new GetChildDepartmentAndMemberListPresenter(this);
        getDepartmentMemberListPresenter=new GetDepartmentMemberListPresenter(this);
        getEmployeeListPresenter=new GetEmployeeListPresenter(this);
    }

    @Override
    protected void setupIntent() {
        isCompany = getIntent().getBooleanExtra("isCompany",false);
        groupId=getIntent().getStringExtra("groupId");
        showAllMember = getIntent().getBooleanExtra("showAllMember", false);
    }

    @Override
    protected void setupView() {
        tvGroupNameDesc.setText(R.string.department_name);
        // When RUtils.isMedicalApp() is true, a fixed label replaces the string resource set just
        // above.
        if(RUtils.isMedicalApp())tvGroupNameDesc.setText("科室名称");
        imageView2.setVisibility(View.GONE);
        btnMore.setVisibility(View.GONE);

        // Not bound by ButterKnife, so it is looked up here, before the adapter is attached.
        gv_members=(MyGridView) findViewById(R.id.gv_members);
        groupMemberGridAdapter=new DepartmentMemberGridAdapter(this);
        groupMemberGridAdapter.setUserInfos(memberInfos);
        groupMemberGridAdapter.setCanaAddMember(false);
        gv_members.setAdapter(groupMemberGridAdapter);
        if (showAllMember) {
            lltGroupInfo.setVisibility(View.GONE);
            rltMoreGroupMember.setVisibility(View.GONE);
        }


        // Starts the request chain. The screen shows nothing until the callbacks below fill
        // groupInfo.
        setGetDepartmentInfo();
    }

    /**
     * In company mode this queries the department id of the first entry in GlobalData
     * companyInfos. If that list is empty, no request is sent and the screen stays unfilled.
     */
    public void setGetDepartmentInfo()
    {
        if(isCompany == false)
        {
            getChildDepartmentAndMemberListPresenter.getChildDepartmentAndMemberList(groupId,new JSONObject());
        }
        else
        {
            if(GlobalData.getInstace().companyInfos.size()>0)
            getChildDepartmentAndMemberListPresenter.getChildDepartmentAndMemberList(GlobalData.getInstace().companyInfos.get(0).getDepartmentId(),new JSONObject());
        }
    }

    /**
     * Sends the member query for groupInfo. In company mode it asks for employees by corporation
     * id; otherwise it asks for department members by groupId.
     */
    public void getProjectGroupMember()
    {
        // Asks for the first 20 members (_from 0, _count 20), matching the 20-row cap in
        // setupData, or with showAllMember for every counted member. Company queries also ask
        // for the total, which arrives as sumTotal.
        JSONObject jsonObject=new JSONObject();

        try {
            jsonObject.put("ShowChildMember",1);
            jsonObject.put("_from",0);
            // With showAllMember, a ChildMemberCount of 57 gives _count 57, while 12 still gives
            // 20. Without it, _count is always 20.
            jsonObject.put("_count",showAllMember ? Math.max(20, groupInfo.getChildMemberCount()) : 20);
            if(isCompany)
            {
                jsonObject.put("ShowSumTotal",1);
                jsonObject.put("ContainsNotUser",1);
            }
            jsonObject.put("State",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(isCompany)
        {
            getEmployeeListPresenter.getEmployeeList(groupInfo.getCorporationId(),jsonObject);
        }
        else
        {
            getDepartmentMemberListPresenter.getDepartmentMemberList(groupId,jsonObject);
        }

    }

    @Override
    protected void setupClick() {
        rltGroupName.setOnClickListener(this);
        rltMoreGroupMember.setOnClickListener(this);
        // Only items whose view type is 0 open the member's details, passing the member's user id
        // as the "UserId" extra.
        gv_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmployeeInfo memberInfo=groupMemberGridAdapter.getItem(position);
                if (groupMemberGridAdapter.getItemViewType(position) == 0) {
                    //查看群成员信息
                    String userId = memberInfo.getUserId();

                    Intent intent = new Intent();
                    intent.putExtra("UserId", userId);
                    switchToActivity("28", intent);
                }
            }
        });
    }

    /**
     * If groupInfo is null, only the adapter notification runs. Otherwise the name goes to both
     * the header and the title, and the rows are copied into memberInfos.
     */
    @Override
    protected void setupData() {

        if(groupInfo != null)
        {
            if(groupInfo != null)
            {
                RUtils.setTextView(tvGroupName,groupInfo.getName());
                RUtils.setTextView(tvTitle,groupInfo.getName());
                //群成员
                memberInfos.clear();
                // Full-list mode copies every returned row, and never shows the "more" row.
                if (showAllMember) {
                    if(groupInfo.getRDepartmentMember() != null)
                    memberInfos.addAll(groupInfo.getRDepartmentMember().getRows());
                    rltMoreGroupMember.setVisibility(View.GONE);
                } else {
                    if(groupInfo.getRDepartmentMember() != null)
                    {
                        if(groupInfo.getRDepartmentMember().getRows().size() <= 20)
                        {
                            memberInfos.addAll(groupInfo.getRDepartmentMember().getRows());
                        }
                        else
                        {
                            // Preview mode keeps at most 20 rows. For example, 35 returned rows
                            // show rows 0 through 19.
                            memberInfos.addAll(groupInfo.getRDepartmentMember().getRows().subList(0,20));
                        }
                    }

                    // The "more" row depends on ChildMemberCount, not on the rows received. A
                    // count of 35 shows it, even if fewer rows arrived.
                    if (groupInfo.getChildMemberCount() <= 20) {
                        rltMoreGroupMember.setVisibility(View.GONE);
                    } else {
                        rltMoreGroupMember.setVisibility(View.VISIBLE);
                    }
                }

                // The count label reads "0" whenever the member container is missing, whatever
                // ChildMemberCount holds.
                if(groupInfo.getRDepartmentMember() != null)
                tvMemberNum.setText(groupInfo.getChildMemberCount()+"");
                else
                    tvMemberNum.setText("0");

            }

        }
        // Runs on every path, so the grid redraws even after memberInfos was only cleared.
        groupMemberGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Because the two creator checks are complementary, the sheet gets exactly one item: leave for
     * a non-creator, delete for the creator.
     */
    public void more(View view) {
        ActionSheetDialog groupDiaog = new ActionSheetDialog(this).builder();
        if (groupInfo.getCreatePersonId().equals(GlobalData.getInstace().getUserId()) == false) {
            groupDiaog.addSheetItem(getString(R.string.left_project_group), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                }
            });
        }
        if (groupInfo.getCreatePersonId().equals(GlobalData.getInstace().getUserId())) {
            groupDiaog.addSheetItem(getString(R.string.delete_project_group), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                }
            });
        }
        groupDiaog.setCanceledOnTouchOutside(true).setCancelable(true).show();
    }

    /**
     * The "more" row opens route "348" with showAllMember true, isCompany, the group name, and the
     * id that getProjectGroupMember would query. In company mode that id is the corporation id;
     * otherwise it is groupId.
     */
    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.rlt_more_group_member:

                Intent intent=new Intent();
                if(isCompany)intent.putExtra("groupId",groupInfo.getCorporationId());
                else
                    intent.putExtra("groupId",groupId);

                intent.putExtra("isCompany",isCompany);
                intent.putExtra("showAllMember", true);
                intent.putExtra("Name", groupInfo.getName());
                switchToActivity("348", intent);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * In department mode setupData runs at once, so the name appears before the members arrive.
     * Company mode waits for the employee callback. A null or empty result closes the screen.
     */
    @Override
    public void getChildDepartmentAndMemberListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        if(departmentInfos != null && departmentInfos.size()>0)
        {
            groupInfo = departmentInfos.get(0);
            if(isCompany == false)
            setupData();
            getProjectGroupMember();
        }
        else
        {
            finish();
        }
    }

    @Override
    public void getDepartmentMemberListOnSuccess(ArrayList<DepartmentMemberInfo> departmentMemberInfos) {
        // Overwrites the rows inside groupInfo's existing member container, so that container must
        // be non-null here.
        groupInfo.getRDepartmentMember().setRows(departmentMemberInfos);
        setupData();
    }

    @Override
    public void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> employeeInfos) {
        Gson gson = new Gson();
        // Round-tripping through JSON re-types each EmployeeInfo as a DepartmentMemberInfo by
        // matching field names. Fields that have no counterpart are dropped.
        ArrayList<DepartmentMemberInfo> memberInfos = gson.fromJson(gson.toJson(employeeInfos),
                new TypeToken<ArrayList<DepartmentMemberInfo>>(){}.getType());
        groupInfo.getRDepartmentMember().setRows(memberInfos);
        setupData();
    }

    @Override
    public void getEmployeeInfoByConditionOnSuccess(ArrayList<EmployeeInfo> employeeInfos) {

    }

    /**
     * sumTotal replaces ChildMemberCount, which then drives the count label and the "more" row.
     * For example, sumTotal 45 shows "45" and makes the "more" row visible.
     */
    @Override
    public void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> employeeInfos, int sumTotal) {
        Gson gson = new Gson();
        ArrayList<DepartmentMemberInfo> memberInfos = gson.fromJson(gson.toJson(employeeInfos),
                new TypeToken<ArrayList<DepartmentMemberInfo>>(){}.getType());
        groupInfo.getRDepartmentMember().setRows(memberInfos);
        groupInfo.setChildMemberCount(sumTotal);
        setupData();
    }
}
