/*
 * Lets the user tick members of one project group and sends the ticked members back to the caller.
 * setupView creates an empty memberInfos list that the adapter shares. setupData fills that list
 * from the GlobalData group named by the ProjectGroupId extra and pre-checks members already in
 * the selectedMembers extra, matched by user id. save collects the checked rows in list order and
 * returns them under the same key. If no row is checked, it shows a toast and the screen stays
 * open.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.adapter.ProjectSignAdapter;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

public class ProjectSignActivity extends BaseActivity {
    private ListView lv_members;
    /**
     * Created empty in setupView and shared with the adapter. setupData fills it once.
     */
    private ArrayList<MemberInfo> memberInfos;
    private ProjectSignAdapter projectSignAdapter;
    private String title = "";
    public TextView tv_edit_title;
    /**
     * Starts as the list passed in by the caller, and save then reuses it for the result.
     */
    private ArrayList<MemberInfo> selectMemberInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_sign);
    }



    @Override
    protected void setupView() {
        tv_edit_title = (TextView) findViewById(R.id.tv_edit_title);
        lv_members = (ListView) findViewById(R.id.lv_members);
        projectSignAdapter = new ProjectSignAdapter(this);
        memberInfos = new ArrayList<>();
        projectSignAdapter.setMemberInfos(memberInfos);
        lv_members.setAdapter(projectSignAdapter);//绑定适配器
    }//初始化控件

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupData() {
        Intent intent = getIntent();
        String projectGroupId = intent.getStringExtra("ProjectGroupId");
        title = intent.getStringExtra("title");
        // The title only replaces the layout text when it is non-empty after RUtils.filerEmpty.
        if (!RUtils.isEmpty(RUtils.filerEmpty(title)))
            tv_edit_title.setText(title);
        // A missing group id becomes "" before the lookup.
        if(RUtils.isEmpty(projectGroupId))
            projectGroupId = "";
        ProjectGroupInfo targetSubProjectInfo = GlobalData.getInstace().getProjectGroupById(projectGroupId);
        selectMemberInfos = (ArrayList<MemberInfo>) intent.getSerializableExtra("selectedMembers");
        // When no group matches, the list stays empty, nothing is checked, and save can only show
        // the toast.
        if (targetSubProjectInfo != null) {
            memberInfos.addAll(targetSubProjectInfo.members);
            projectSignAdapter.notifyDataSetChanged();
        }
        // For each selected member, scans the rows and checks the first one with the same user id.
        // For example, with selected [u2] and rows [u1, u2, u3], row 1 gets checked.
        if (selectMemberInfos != null && memberInfos != null) {
            for (int i = 0; i < selectMemberInfos.size(); i++) {
                for (int j = 0; j < memberInfos.size(); j++) {
                    if (selectMemberInfos.get(i).getUserId().equals(memberInfos.get(j).getUserId())) {
                        lv_members.setItemChecked(j, true);
                        break;
                    }
                }
            }
        }

    }//初始化控件的数据

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupClick() {
    }//初始化控件的点击事件

    @Override
    public void back(View view) {
        finish();
    }

    public void save(View view) {
        if (lv_members.getCheckedItemCount() > 0) {
            if (selectMemberInfos == null)
                selectMemberInfos = new ArrayList<>();
            // The caller's list is emptied and refilled, so earlier selections that are no longer
            // checked drop out.
            selectMemberInfos.clear();
            // Row positions map to memberInfos by index, the same mapping setupData used to check
            // rows.
            for (int i = 0; i < memberInfos.size(); i++) {
                if(lv_members.isItemChecked(i)) {
                    selectMemberInfos.add(memberInfos.get(i));
                }
            }
            Intent intent = new Intent();
            // Stored as a serializable ArrayList under selectedMembers, the same key setupData
            // reads with getSerializableExtra.
            intent.putExtra("selectedMembers", selectMemberInfos);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            RxToast.showToast(getString(R.string.select_atleast_onesigner));
        }
    }
}
