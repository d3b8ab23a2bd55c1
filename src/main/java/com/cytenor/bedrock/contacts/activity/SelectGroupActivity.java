/*
 * Lets the user pick groups from a paged list: in one mode a tapped group is returned at once, in
 * the other several groups are toggled into a selection that the confirm button returns.
 * Selections are RecommendCommonInfo items matched by TX group id, and in multi mode they start
 * from the list passed in the intent. Groups load page by page through GetGroupsPresenter, with
 * the number already loaded as the offset, and each page is appended to groupInfos. Results go
 * back through setResult with the selection under "SelectData".
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.RecommendCommonInfo;
import com.cytenor.bedrock.contacts.adapter.SelectGroupAdapter;
import com.cytenor.bedrock.contacts.presenter.GetGroupsPresenter;
import com.cytenor.bedrock.contacts.view.GetMyGroupsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;

public class SelectGroupActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, SelectGroupAdapter.SelectGroupItemListener, OnLoadmoreListener, GetMyGroupsView {

    private ListView mSelectGroupLv;
    private Button mConfirmBtn;
    private SelectGroupAdapter mSelectGroupAdapter;

    private ArrayList<RecommendCommonInfo> commonInfoList;
    /**
     * Current selection and the list the confirm button returns. In multi mode it starts with the
     * items passed in the intent.
     */
    private ArrayList<RecommendCommonInfo> selectCommonInfos;

    /**
     * "single" returns one group per tap; any other value toggles groups into a multi selection.
     */
    private String select_type;
    private SmartRefreshLayout smartRefreshLayout;
    private final static int MORECONTACTS = 10;
    public GetGroupsPresenter getGroupsPresenter;
    /**
     * All groups loaded so far; its size is the offset for the next page.
     */
    private ArrayList<GroupInfo> groupInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_group);
    }

    @Override
    protected void setupIntent() {

        if (commonInfoList == null) {
            commonInfoList = new ArrayList<>();
        }
        if (selectCommonInfos == null) {
            selectCommonInfos = new ArrayList<>();
        }
        Intent intent = getIntent();
        select_type = intent.getStringExtra("select_type");
        // Replaces the empty list created above with the intent's list, which is null when the
        // extra is absent; setupData checks for that before copying it.
        commonInfoList = (ArrayList<RecommendCommonInfo>) intent.getSerializableExtra("selectCommonList");
    }

    @Override
    protected void setupPresenter() {
        getGroupsPresenter = new GetGroupsPresenter(this);
    }

    @Override
    protected void setupClick() {
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    protected void setupView() {
        mConfirmBtn = (Button) findViewById(R.id.btn_confirm);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mSelectGroupLv = (ListView) findViewById(R.id.select_group_lv);

        mSelectGroupAdapter = new SelectGroupAdapter(this);
        groupInfos = new ArrayList<>();

        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));//设置上拉加载Footer
    }

    @Override
    protected void setupData() {
        if (select_type.equals("single")) {
            mConfirmBtn.setVisibility(View.GONE);
            // Single mode hides confirm, since tapping a group returns it at once. The adapter
            // gets btnType 10 here and 20 in multi mode.
            mSelectGroupAdapter.btnType = 10;
        } else {
            mConfirmBtn.setVisibility(View.VISIBLE);
            mSelectGroupAdapter.btnType = 20;
            if (commonInfoList != null) {
                selectCommonInfos.addAll(commonInfoList);
            }
        }

        mSelectGroupAdapter.setGroupInfos(groupInfos);
        mSelectGroupAdapter.setSelectGroupInfos(selectCommonInfos);
        mSelectGroupAdapter.setSelectGroupItemListener(this);
        mSelectGroupLv.setAdapter(mSelectGroupAdapter);

        updateView();
        // First page: groupInfos is still empty here, so the offset is 0.
        getGroupsPresenter.getMyGroupByCondition(groupInfos.size());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns the tapped group's id and TX group id, marked as a group, and closes the screen.
        GroupInfo groupInfo = mSelectGroupAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("isGroup", true);
        intent.putExtra("peerId", groupInfo.getId());
        intent.putExtra("mStrPeerName", groupInfo.getTXGroupId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                sendRecommendCommonInfos(selectCommonInfos);
                break;
        }
    }

    private void sendRecommendCommonInfos(ArrayList<RecommendCommonInfo> recommendCommonInfos) {
        Intent intent = new Intent();
        intent.putExtra("SelectData", recommendCommonInfos);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void selectGroup(int position) {
        GroupInfo groupInfo = mSelectGroupAdapter.getItem(position);
        // In single mode the tapped group is wrapped in a one-item list and returned at once.
        // Otherwise the tap toggles it: an existing selection with the same TX group id is
        // removed, else a new entry is added, and the button is updated.
        if (select_type.equals("single")) {
            RecommendCommonInfo commonInfo = constructionCommonInfo(groupInfo);
            ArrayList<RecommendCommonInfo> commonInfos = new ArrayList<>();
            commonInfos.clear();
            commonInfos.add(commonInfo);
            sendRecommendCommonInfos(commonInfos);
        } else {
            RecommendCommonInfo commonInfo1 = isContain(groupInfo.getTXGroupId(), selectCommonInfos);
            if (commonInfo1 != null) {
                selectCommonInfos.remove(commonInfo1);
            } else {
                RecommendCommonInfo commonInfo = constructionCommonInfo(groupInfo);
                selectCommonInfos.add(commonInfo);
            }
            updateView();
        }
    }

    /**
     * Builds a selection entry from the group's name, TX group id and id. The entry is marked as a
     * group message with peer type 2 and an empty header image.
     */
    private RecommendCommonInfo constructionCommonInfo(GroupInfo groupInfo) {
        RecommendCommonInfo commonInfo = new RecommendCommonInfo();
        commonInfo.setName(groupInfo.getName());
        commonInfo.setGroupMsg(true);
        commonInfo.setTxId(groupInfo.getTXGroupId());
        commonInfo.setPeerType(2);
        commonInfo.setUserId(groupInfo.getId());
        commonInfo.setHeaderImage("");
        return commonInfo;
    }

    /**
     * With three selected, the button is enabled, blue, and shows the confirm string followed by
     * "(3)". With none, it is disabled, has no background and uses gray text.
     */
    private void updateView() {
        if (selectCommonInfos.size() > 0) {
            mConfirmBtn.setEnabled(true);
            mConfirmBtn.setClickable(true);
            mConfirmBtn.setText(getString(R.string.confirm) + "(" + selectCommonInfos.size() + ")");
            mConfirmBtn.setBackgroundColor(getResources().getColor(R.color.blue));
            mConfirmBtn.setTextColor(getResources().getColor(R.color.white));
        }
        if (selectCommonInfos.size() == 0) {
            mConfirmBtn.setEnabled(false);
            mConfirmBtn.setClickable(false);
            mConfirmBtn.setText(getString(R.string.confirm));
            mConfirmBtn.setBackground(null);
            mConfirmBtn.setTextColor(getResources().getColor(R.color.btn_selected_bg_gray));
        }
    }

    /**
     * Returns the first selection whose TX id equals txId, or null when none does, which includes
     * an empty list.
     */
    public RecommendCommonInfo isContain(String txId, ArrayList<RecommendCommonInfo> friendInfos) {
        RecommendCommonInfo flag = null;
        for (RecommendCommonInfo info : friendInfos) {
            if (info.getTxId().equals(txId)) {
                return info;
            }
        }
        return flag;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the next page from the number of groups already held: with 20 groups loaded,
        // the offset is 20.
        getGroupsPresenter.getMyGroupByCondition(groupInfos.size());
    }

    @Override
    public void onGetMyGroupsSuccess(ArrayList<GroupInfo> groupInfos) {
        // Appends the page, redraws the list and stops the load-more footer. An empty page adds
        // nothing but still stops the footer.
        this.groupInfos.addAll(groupInfos);
        mSelectGroupAdapter.notifyDataSetChanged();
        smartRefreshLayout.finishLoadmore();
    }
}
