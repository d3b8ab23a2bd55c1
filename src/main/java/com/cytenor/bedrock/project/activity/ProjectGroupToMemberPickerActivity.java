/*
 * Lets the user pick project groups, and optionally members within a group, then returns both
 * selections to the caller. setupIntent reads the prior selection and the project id. setupView
 * builds the list and asks the presenter for that project's groups, which arrive in
 * GetMemoProjectGroupsSuccess. Adapter checkbox callbacks toggle groups in selectGroupList.
 * Tapping an unselected group's child view opens a member picker, and its result is handed
 * straight back to the caller.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.adapter.RvProjectGroupPickerAdapter;
import com.cytenor.bedrock.project.presenter.GetMemoProjectGroupsPresenter;
import com.cytenor.bedrock.project.view.GetMemoProjectGroupsView;

import java.util.ArrayList;
import java.util.List;

public class ProjectGroupToMemberPickerActivity extends BaseActivity implements View.OnClickListener, GetMemoProjectGroupsView, RvProjectGroupPickerAdapter.SelectAddMemberListener {
    private String projectId;
    private RecyclerView lv_projects;
    private Button btn_save;
    private int selectType = 1;
    private List<ProjectGroupInfo> projectGroupInfos;
    private RvProjectGroupPickerAdapter projectPickerAdapter;
    private GetMemoProjectGroupsPresenter getMemoProjectGroupsPresenter;
    /**
     * Shared with the adapter through setSelectedMembers, so toggles made here and the adapter's
     * view of the selection refer to the same list object.
     */
    private ArrayList<ProjectGroupInfo> selectGroupList = new ArrayList<>();
    private ArrayList<MemberInfo> selectedMembers = new ArrayList<>();
    public static final int SELECT_MEMBER = 2000;
    private int sourceType;
    private TextView tv_title;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_group_to_member_picker);
    }

    @Override
    protected void setupPresenter() {
        // setupView calls this presenter, so setupPresenter must have run first or the request in
        // setupView would hit a null field.
        getMemoProjectGroupsPresenter = new GetMemoProjectGroupsPresenter(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent.
        selectType = intent.getIntExtra("AdapterSelectType", 1);
        projectId = intent.getStringExtra("ProjectId");
        // If "ProjectGroups" is absent, selectGroupList keeps its empty list; an absent
        // "selectedMembers" leaves that field null. isContain allows for a null selection list.
        ArrayList<ProjectGroupInfo> groups = (ArrayList<ProjectGroupInfo>) intent.getSerializableExtra("ProjectGroups");
        if (groups != null) selectGroupList = groups;
        selectedMembers = (ArrayList<MemberInfo>) intent.getSerializableExtra("selectedMembers");
        sourceType = intent.getIntExtra("SourceType", 1);
        title = intent.getStringExtra("Title");
    }

    @Override
    protected void setupView() {
        btn_save = findViewById(R.id.btn_save);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.picker_project_group);

        // The title takes its last assignment: the default resource, then a fixed string for
        // source types 314, 313 and 321, then any non-empty "Title" extra. For example, sourceType
        // 313 with Title "X" shows "X".
        if (sourceType == 314
                || sourceType == 313
                ||sourceType == 321) {
            tv_title.setText("选择人员分组");
        }
        if (!RUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        lv_projects = findViewById(R.id.lv_projects);

        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        lv_projects.setLayoutManager(layoutmanager);
        lv_projects.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Starts empty; the adapter is bound to this same list, so GetMemoProjectGroupsSuccess
        // refills it in place rather than replacing it.
        projectGroupInfos = new ArrayList<>();

        btn_save.setVisibility(View.VISIBLE);
        btn_save.setText(R.string.btn_finish);

        projectPickerAdapter = new RvProjectGroupPickerAdapter(R.layout.select_project_group_to_member_item, projectGroupInfos);
        projectPickerAdapter.setSelectedMembers(selectGroupList);
        projectPickerAdapter.setSelectAddMemberListener(this);
        lv_projects.setAdapter(projectPickerAdapter);
        // Results come back asynchronously through GetMemoProjectGroupsSuccess.
        getMemoProjectGroupsPresenter.getProjectGroupListForMemo(projectId);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        btn_save.setOnClickListener(this);
        // setupClick uses the adapter created in setupView, so setupView must run before it.
        projectPickerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectGroupInfo data = projectPickerAdapter.getItem(position);
                // Only a group that is not already selected opens the member picker; a selected
                // group's child click does nothing.
                if(isContain(data.getId())==null) {
                    Intent intent = new Intent();
                    intent.putExtra("ProjectId", data.getProjectId());
                    intent.putExtra("ProjectGroupId", data.getId());
                    intent.putExtra("selectedMembers", selectedMembers);
                    // The reply arrives in onActivityResult under SELECT_MEMBER.
                    switchToActivityForResult("328", intent, SELECT_MEMBER);
                }
            }
        });
    }

    /**
     * Linear scan by id that returns the first selected group with a matching id, or null when
     * none matches or the list is null. projectGroupId must not be null, since equals is called on
     * it.
     */
    public ProjectGroupInfo isContain(String projectGroupId) {
        if (selectGroupList != null) {
            for (int i = 0; i < selectGroupList.size(); i++) {
                if (projectGroupId.equals(selectGroupList.get(i).getId())) {
                    return selectGroupList.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Only sets the result. Both callers call finish right after, which is what delivers it to the
     * caller.
     */
    public void save(View view) {
        Intent intent = new Intent();
        intent.putExtra("ProjectGroups", selectGroupList);
        intent.putExtra("selectedMembers", selectedMembers);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {
        save(null);
        finish();
    }

    @Override
    public void GetMemoProjectGroupsSuccess(List<ProjectGroupInfo> datas) {
        projectGroupInfos.clear();
        projectGroupInfos.addAll(datas);
        projectPickerAdapter.notifyDataSetChanged();
        setupData();
    }

    @Override
    public void SelectAddMember(ProjectGroupInfo data) {
        // Toggle: a group already in the selection by id is removed, otherwise it is added. This
        // keeps at most one entry per id when the list starts without duplicates.
        ProjectGroupInfo memberInfo = isContain(data.getId());
        if (memberInfo != null) {
            selectGroupList.remove(memberInfo);
        } else {
            selectGroupList.add(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child result leaves both selections unchanged and keeps this
        // screen open.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case SELECT_MEMBER:
                // Replaces, rather than merges, the member selection with the picker's list, then
                // returns both selections and closes this screen.
                selectedMembers = (ArrayList<MemberInfo>) data.getSerializableExtra("selectedMembers");
                save(null);
                finish();
                break;
            default:
                break;
        }
    }
}
