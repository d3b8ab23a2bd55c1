/*
 * Lists custom groups in a RecyclerView; they are fetched once through GetNurseHeadPresenter and
 * delivered back through onCustomGroupListListener. Tapping a group's row starts another screen
 * for result, passing the group id and the users already chosen. Those users arrive as
 * CommonSelectInfo in the starting intent and are converted to NurseHeadInfo records that carry
 * only the user id. When that screen returns OK with a user list, its intent is handed back
 * unchanged as this activity's result and the activity finishes. setupView must create the adapter
 * before setupClick attaches its listener.
 */
package com.cytenor.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.NurseHeadInfo;
import com.cytenor.medical.company.presenter.GetNurseHeadPresenter;
import com.cytenor.medical.company.view.GetNurseHeadListView;
import com.cytenor.medical.home.adapter.SelectCustomGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCustomGroupActivity extends BaseActivity implements GetNurseHeadListView{

    @BindView(R.id.custom_group_rv)
    RecyclerView customGroupRv;

    /**
     * Request code for the member-picking screen; onActivityResult acts only on this code.
     */
    private static final int SELECT_CUSTOM_MEMBER =10;
    /**
     * Null when the starting intent lacks the extra; the click handler then sends an empty user
     * list.
     */
    private ArrayList<CommonSelectInfo> commonSelectInfos;
    private GetNurseHeadPresenter getNurseHeadPresenter;
    private ArrayList<GroupInfo> groupInfos;
    private SelectCustomGroupAdapter customGroupAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_custom_group);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        commonSelectInfos = (ArrayList<CommonSelectInfo>) getIntent().getSerializableExtra("UserInfoList");

    }

    @Override
    protected void setupPresenter() {
        getNurseHeadPresenter = new GetNurseHeadPresenter(this);
    }

    @Override
    protected void setupView() {
        // The adapter is given this exact list instance; later results are copied into it rather
        // than replacing it.
        groupInfos = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        customGroupAdapter = new SelectCustomGroupAdapter(groupInfos);
        customGroupRv.setAdapter(customGroupAdapter);
        customGroupRv.setLayoutManager(linearLayoutManager);
        customGroupRv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        requestData();
    }
    private void requestData(){
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try{
            jsonObject1.put("showCollege",1);
            // SourceId is added only when at least one company is held globally; with none, the
            // request goes out with SourceType alone.
            if (GlobalData.getInstace().companyInfos.size()>0){
                jsonObject.put("SourceId", GlobalData.getInstace().companyInfos.get(0).getId());
            }
            jsonObject.put("SourceType",1000);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getNurseHeadPresenter.getCunstomGroupByCondition(jsonObject);
    }

    @Override
    protected void setupClick() {
        customGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks whose position yields no item are ignored.
                GroupInfo groupInfo =customGroupAdapter.getItem(position);
                if (groupInfo ==null){
                    return;
                }
                switch (view.getId()){
                    case R.id.m_select_custom_group_rlt:
                        Intent intent = new Intent();
                        intent.putExtra("AdapterSelectType",2);

                        // Only the id of each preselected user is carried over; the other fields
                        // of each NurseHeadInfo keep their defaults.
                        ArrayList<NurseHeadInfo> selectUserList = new ArrayList<>();
                        if (commonSelectInfos!=null){
                            for (CommonSelectInfo commonSelectInfo:commonSelectInfos){
                                NurseHeadInfo nurseHeadInfo = new NurseHeadInfo();
                                nurseHeadInfo.setUserId(commonSelectInfo.getId());
                                selectUserList.add(nurseHeadInfo);
                            }

                        }
                        intent.putExtra("UserInfoList",selectUserList);
                        intent.putExtra("ProjectGroupId",groupInfo.getId());
                        // The target screen is named by the string key passed here rather than by
                        // a class, and its reply comes back through onActivityResult under
                        // SELECT_CUSTOM_MEMBER.
                        switchToActivityForResult("393",intent,SELECT_CUSTOM_MEMBER);
                        break;
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }

    /**
     * Required by the view interface; this screen does not use nurse head lists.
     */
    @Override
    public void onGetNurseHeadListListener(List<NurseHeadInfo> nurseHeadInfos) {

    }

    @Override
    public void onCustomGroupListListener(ArrayList<GroupInfo> groupInfos) {
        // A null result leaves the shown groups as they are; otherwise the list is refilled in
        // place and the adapter is notified.
        if (groupInfos!=null){
            this.groupInfos.clear();
            this.groupInfos.addAll(groupInfos);
            customGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case SELECT_CUSTOM_MEMBER:
                    // Without the UserInfoList extra the result is ignored and this screen stays
                    // open; with it, the whole returned intent becomes this activity's result.
                    if (data.hasExtra("UserInfoList")){
                        ArrayList<CommonSelectInfo> commonSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("UserInfoList");
                        setResult(RESULT_OK,data);
                        finish();
                    }
                    break;
            }
        }
    }
}
