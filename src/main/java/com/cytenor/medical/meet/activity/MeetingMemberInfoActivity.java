/*
 * Shows one meeting group member's details as label/value rows in a list. The member ids come from
 * the launching intent, setupView sends a single member query through the presenter, and the
 * success callback turns the first returned member into rows. Those rows are appended to the list
 * the adapter was given, followed by a refresh. The ids must be read before setupView runs,
 * because the query is built from them.
 */
package com.cytenor.medical.meet.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.meet.adapter.MeetMemberInfoAdapter;
import com.cytenor.medical.meet.presenter.GetMeetingGroupMemberPresenter;
import com.cytenor.medical.meet.view.GetMeetingGroupMemberView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingMemberInfoActivity extends BaseActivity implements GetMeetingGroupMemberView {

    @BindView(R.id.meet_member_info_tt)
    TemplateTitle meetMemberInfoTt;
    @BindView(R.id.meet_member_info_rv)
    RecyclerView meetMemberInfoRv;

    /**
     * Rows shown by the adapter; getData appends to this same list instead of building a new one.
     */
    private ArrayList<MeetMemberInfoAdapter.ItemInfo> infoArrayList;

    private String UserId = "";
    private String MeetingId = "";
    private String MeetingGroupId = "";
    private String memberId = "";

    /**
     * Stays null until the server answers, so the getData call made during setupView adds no rows.
     */
    private MemberInfo memberInfo = null;
    private MeetMemberInfoAdapter meetMemberInfoAdapter;

    private GetMeetingGroupMemberPresenter getProjectGroupMembersPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_meeting_member_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // The intent uses project-style keys, but their values are sent to the server as meeting
        // and meeting group ids.
        MeetingId = getIntent().getStringExtra("ProjectId");
        MeetingGroupId = getIntent().getStringExtra("ProjectGroupId");
        UserId = getIntent().getStringExtra("UserId");
        memberId = getIntent().getStringExtra("Id");
    }

    @Override
    protected void setupPresenter() {
        getProjectGroupMembersPresenter = new GetMeetingGroupMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        meetMemberInfoRv.setLayoutManager(new LinearLayoutManager(this));
        infoArrayList = new ArrayList<>();
        // Runs while memberInfo is still null, so the list is empty when the adapter is created.
        getData();
        meetMemberInfoAdapter = new MeetMemberInfoAdapter(infoArrayList);
        meetMemberInfoRv.setAdapter(meetMemberInfoAdapter);
        meetMemberInfoRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        getProjectGroupMember();
    }

    private void getData() {
        if (memberInfo != null) {
            infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo(getString(R.string.name), memberInfo.getRemarkName()));
            infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo(getString(R.string.detail_sex), getSex()));
            infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("出生日期", RUtils.secondToDate(memberInfo.getBirthDate())));
            infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("职称", memberInfo.getProfessionalTitleName()));
            infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("手机", memberInfo.getProjectMemberMobilePhone()));
            infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo(getString(R.string.email), memberInfo.getEmail()));
            infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("工作单位", memberInfo.getWorkUnit()));
            // Role 7 adds five more rows after the common seven, giving twelve rows instead of
            // seven.
            if (memberInfo.getRole() == 7) {
                infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("发票抬头", memberInfo.getInvoiceTitle()));
                infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("纳税人识别号", memberInfo.getTaxpayerNumber()));
                infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("住宿", memberInfo.getHotel()));
                // Both state fields map 0 to the first label and any other value, including
                // negatives, to the second.
                infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("报名状态", memberInfo.getSignUpConfirmState() == 0 ? "未报名" : "已报名"));
                infoArrayList.add(new MeetMemberInfoAdapter.ItemInfo("缴费状态", memberInfo.getCostConfirmState() == 0 ? "未收费" : "已收费"));
            }
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
    }

    private String getSex() {
        String sex = "";
        // Maps 0, 1 and 2 to string resources; any other sex code gives an empty string rather
        // than failing.
        if (memberInfo.getSex() == 0)
            sex = getString(R.string.not_set);
        else if (memberInfo.getSex() == 1)
            sex = getString(R.string.man);
        else if (memberInfo.getSex() == 2)
            sex = getString(R.string.woman);
        return sex;
    }

    /**
     * Builds the query from the three intent ids and hands it to the presenter; the answer arrives
     * in getMeetingGroupMemberOnSuccess. A missing extra leaves the id null, and JSONObject.put
     * with a null value removes the key instead of sending it.
     */
    public void getProjectGroupMember() {
        JSONObject jsonObject = new JSONObject();
        JSONObject filJson = new JSONObject();
        try {
            jsonObject.put("MeetingGroupId", MeetingGroupId);
            jsonObject.put("MeetingId", MeetingId);
            jsonObject.put("Id", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectGroupMembersPresenter.getMeetingGroupMember(jsonObject);
    }

    @Override
    public void getMeetingGroupMemberOnSuccess(ArrayList<MemberInfo> memberInfos) {
        // An empty result leaves the screen blank; only the first member is used when the server
        // returns more than one.
        if (memberInfos.size() > 0) {
            memberInfo = memberInfos.get(0);
            getData();
            meetMemberInfoAdapter.notifyDataSetChanged();
        }
    }
}
