/*
 * Lets the user pick one or several groups of a project and returns them as the "ProjectGroups"
 * extra with RESULT_OK. setupView sets single or multiple choice and requests the project's
 * groups. GetMemoProjectGroupsSuccess adds them to the list and then ticks the rows whose ids
 * match the preselected groups. In single mode a tap returns at once. In multiple mode taps toggle
 * entries in selectGroupList until the save button returns it.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.adapter.ProjectGroupPickerAdapter;
import com.cytenor.bedrock.project.presenter.GetMemoProjectGroupsPresenter;
import com.cytenor.bedrock.project.view.GetMemoProjectGroupsView;

import java.util.ArrayList;
import java.util.List;

public class ProjectGroupPickerActivity extends BaseActivity implements View.OnClickListener, GetMemoProjectGroupsView {
    private Button btn_save;
    private TextView tv_title;
    private ListView lv_projects;
    private List<ProjectGroupInfo> projectGroupInfos;
    private ProjectGroupPickerAdapter projectPickerAdapter;

    /**
     * 1单选
     * 2多选
     */
    private int selectType = 1;
    private ArrayList<ProjectGroupInfo> selectGroupList = new ArrayList<>();

    /**
     * Read from "SourceType", default 1; the values 314, 313 and 321 only change the title.
     */
    private int sourceType;
    private String projectId, title;

    private GetMemoProjectGroupsPresenter getMemoProjectGroupsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_group_picker);
    }

    @Override
    protected void setupPresenter() {
        getMemoProjectGroupsPresenter = new GetMemoProjectGroupsPresenter(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        selectType = intent.getIntExtra("AdapterSelectType", 1);
        projectId = intent.getStringExtra("ProjectId");
        // Empty when the "ProjectGroups" extra is absent. setupData then checks no rows.
        selectGroupList = (ArrayList) intent.getSerializableExtra("ProjectGroups");
        if (selectGroupList == null) {
            selectGroupList = new ArrayList<>();
        }
        sourceType = intent.getIntExtra("SourceType", 1);
        title = intent.getStringExtra("Title");
    }

    @Override
    protected void setupView() {
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Title precedence: the default string resource, then fixed text for the listed source
        // types, and a non-empty "Title" extra overrides both.
        tv_title.setText(R.string.picker_project_group);
        if (sourceType == 314 || sourceType == 313 ||
                sourceType == 321) {
            tv_title.setText("选择发布范围");
        }
        if(!RUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        lv_projects = (ListView) findViewById(R.id.lv_projects);
        ViewStub viewStub = new ViewStub(this);
        lv_projects.addFooterView(viewStub);
        projectGroupInfos = new ArrayList<>();
        ProjectGroupInfo projectGroupInfo = new ProjectGroupInfo();
        projectGroupInfo.setName("取消选择");

        if (selectType == 1) {
            btn_save.setVisibility(View.GONE);
            lv_projects.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else if (selectType == 2) {
            btn_save.setVisibility(View.VISIBLE);
            btn_save.setText(R.string.btn_finish);
            lv_projects.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        projectPickerAdapter = new ProjectGroupPickerAdapter(this);
        // The adapter is given projectGroupInfos, the same list the success callback later appends
        // fetched groups to.
        projectPickerAdapter.setProjectInfos(projectGroupInfos);
        lv_projects.setAdapter(projectPickerAdapter);

        // The fetch is asynchronous; rows appear in GetMemoProjectGroupsSuccess.
        getMemoProjectGroupsPresenter.getProjectGroupListForMemo(projectId);
    }

    @Override
    protected void setupData() {
        // Checks the list rows that match preselected groups, so it finds matches only after the
        // fetched groups are in the adapter.
        if (selectGroupList != null) {
            for (int i = 0; i < selectGroupList.size(); i++) {
                String id = selectGroupList.get(i).getId();
                if(RUtils.isEmpty(id)) {
                    // Preselected entries may carry only a project group id. Example: an empty id
                    // with project group id "g1" becomes id "g1", the "g1" row is checked, and
                    // isContain can later find it by getId.
                    id = selectGroupList.get(i).getProjectGroupId();
                    selectGroupList.get(i).setId(selectGroupList.get(i).getProjectGroupId());
                }
                if (!RUtils.isEmpty(id)) {
                    for (int j = 0; j < projectPickerAdapter.getCount(); j++) {
                        if (id.equals(projectPickerAdapter.getItem(j).getId())) {
                            lv_projects.setItemChecked(j, true);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void setupClick() {
        btn_save.setOnClickListener(this);
        lv_projects.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView has already checked the tapped row, so save sees a checked item and
                // returns the single selection before closing.
                if (selectType == 1) {
                    selectGroupList.clear();
                    selectGroupList.add(projectPickerAdapter.getItem(position));
                    save(null);
                    finish();
                } else if (selectType == 2) {
                    // Multiple mode keeps selectGroupList in step with the taps by id. Only this
                    // list is returned; the ListView's checked positions are not read.
                    ProjectGroupInfo projectGroupInfo = isContain(projectPickerAdapter.getItem(position).getId());
                    if (projectGroupInfo == null) {
                        selectGroupList.add(projectPickerAdapter.getItem(position));
                    } else {
                        selectGroupList.remove(projectGroupInfo);
                    }
                }
            }
        });
    }

    /**
     * 判断是否包含该项目的实体类  若包含返回该对象 若不包含返回null
     *
     * @param projectGroupId
     * @return
     */
    private ProjectGroupInfo isContain(String projectGroupId) {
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

    public void save(View view) {
        if (selectType == 1) {
            // In single mode a result is set only when a row is checked. Multiple mode always
            // returns the list, even empty, so the user can clear every group.
            if (lv_projects.getCheckedItemCount() > 0) {
                Intent intent = new Intent();
                intent.putExtra("ProjectGroups", selectGroupList);
                setResult(RESULT_OK, intent);
            }
        } else if (selectType == 2) {
            Intent intent = new Intent();
            intent.putExtra("ProjectGroups", selectGroupList);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Only btn_save has this listener, so any click here saves and closes.
        save(null);
        finish();
    }

    @Override
    public void GetMemoProjectGroupsSuccess(List<ProjectGroupInfo> projectGroupInfos) {
        // New groups are appended to the list the adapter holds. Setting the adapter again redraws
        // the rows before setupData checks the preselected ones.
        this.projectGroupInfos.addAll(projectGroupInfos);
        lv_projects.setAdapter(projectPickerAdapter);
        setupData();
    }
}
