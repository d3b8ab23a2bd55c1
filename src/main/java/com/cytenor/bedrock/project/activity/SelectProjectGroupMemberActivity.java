/*
 * Lets the user pick members of one or more project groups and returns the picked list.
 * setupIntent turns the ";"-separated group ids into a JSON array and takes the members already
 * selected; setupView binds the adapter to memberInfos and fetches the first page. Pages are
 * requested through getProjectGroupMember, answered in getProjectMemberByConditionSuccess and
 * closed out in onFinish, with pendingSearches recording for each request whether it was a keyword
 * search. Non-search pages are also cached in allMembers, so leaving search mode restores the full
 * list without a new request. Toggling a row edits selectedMembers, which the adapter shares and
 * the save button returns.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.adapter.SelectProjectGroupMemberAdapter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupMembersPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectMemberByConditionPresenter;
import com.cytenor.bedrock.project.view.GetProjectGroupMembersView;
import com.cytenor.bedrock.project.view.GetProjectMemberListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.vondear.rxtools.RxKeyboardTool;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectProjectGroupMemberActivity extends BaseActivity implements GetProjectGroupMembersView, SelectProjectGroupMemberAdapter.SelectAddMemberListener,
        GetProjectMemberListView, OnLoadmoreListener, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.share_where_rv)
    RecyclerView shareWhereRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.btn_hide_search)
    TextView btnHideSearch;
    @BindView(R.id.fl_show_search)
    FrameLayout flShowSearch;
    @BindView(R.id.activity_rlt)
    LinearLayout activityRlt;
    private String projectId = "";
    /**
     * 项目组选择项 多选
     */
    private String projectGroupId = "";
    GetProjectGroupMembersPresenter getProjectGroupMembersPresenter;
    private JSONArray projectGroupIds;
    /**
     * Members already chosen. The same list object is handed to the adapter, so adds and removes
     * here show up after a notify.
     */
    private ArrayList<MemberInfo> selectedMembers = new ArrayList<>();
    /**
     * Rows currently shown. The adapter was built on this list, so it is cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<MemberInfo> memberInfos = new ArrayList<>();
    private ArrayList<MemberInfo> allMembers = new ArrayList<>();//全部成员
    private SelectProjectGroupMemberAdapter selectProjectGroupMemberAdapter;
    private GetProjectMemberByConditionPresenter getProjectMemberByConditionPresenter;
    private String keyword = "";
    /**
     * Offset sent as "_from". When it is 0, the next answer replaces the shown rows instead of
     * adding to them.
     */
    private int startIndex = 0;
    private boolean isSearch = false;
    /**
     * For each request sent and not yet finished, oldest first, whether it was a search. A search
     * answer is dropped once search mode has been left.
     */
    private LinkedList<Boolean> pendingSearches = new LinkedList<>();
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_project_group_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getProjectGroupMembersPresenter = new GetProjectGroupMembersPresenter(this);
        getProjectMemberByConditionPresenter = new GetProjectMemberByConditionPresenter(this);
    }

    /**
     * Splits "ProjectGroupId" on ";" and keeps the non-empty pieces; for example, "a;;b;" gives
     * ["a","b"]. A missing "selectedMembers" extra becomes an empty list, so later loops and adds
     * need no null checks.
     */
    @Override
    protected void setupIntent() {
        projectId = getIntent().getStringExtra("ProjectId");
        projectGroupId = getIntent().getStringExtra("ProjectGroupId");
        selectedMembers = (ArrayList<MemberInfo>) getIntent().getSerializableExtra("selectedMembers");
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<>();
        }
        projectGroupIds = new JSONArray();
        if (!RUtils.isEmpty(projectGroupId)) {
            String strings[] = projectGroupId.split(";");
            for (String str : strings) {
                if (!RUtils.isEmpty(str)) {
                    projectGroupIds.put(str);
                }
            }
        }
    }

    @Override
    protected void setupView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        shareWhereRv.setLayoutManager(layoutManager);
        shareWhereRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        selectProjectGroupMemberAdapter = new SelectProjectGroupMemberAdapter(R.layout.select_project_group_member_item, memberInfos);
        if (selectedMembers.size() > 0) {
            for (MemberInfo info : selectedMembers) {
            }
        }
        selectProjectGroupMemberAdapter.setSelectAddMemberListener(this);
        selectProjectGroupMemberAdapter.setSelectedMembers(selectedMembers);
        shareWhereRv.setAdapter(selectProjectGroupMemberAdapter);
        // Without a group id there is nothing to query, so the list starts empty.
        if (!RUtils.isEmpty(projectGroupId)) {
            getProjectGroupMember("");
        }
        Drawable drawable = ActivityCompat.getDrawable(this, R.mipmap.search_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here they are 90 by 90 pixels.
        drawable.setBounds(0, 0, 90, 90);
        etSearch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Builds the query from the group ids, filter flags showUser and distinct set to 1, a page of
     * 20 starting at startIndex, and NameLike holding the keyword, which is empty for the
     * unfiltered list. If a put throws, the exception is printed and the request is still sent
     * with the fields put so far.
     */
    public void getProjectGroupMember(String keyword) {
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            condition.put("ProjectGroupIds", projectGroupIds);
            _filter.put("showUser", 1);
            _filter.put("distinct", 1);
            condition.put("_filter", _filter);
            condition.put("_from", startIndex);
            condition.put("_count", 20);
            condition.put("NameLike", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The entry is queued before the request goes out, so the answer finds it; a non-empty
        // keyword marks the request as a search.
        pendingSearches.add(!RUtils.isEmpty(keyword));
        getProjectGroupMembersPresenter.getProjectGroupMemberByCondition(projectId, null, condition);

    }

    @Override
    protected void setupClick() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(this);
        // Returns the current selection under "selectedMembers" with RESULT_OK. The selection
        // includes members that came in through the intent and were not deselected.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // 把返回数据存入Intent
                intent.putExtra("selectedMembers", selectedMembers);
                // 设置返回数据
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        flSearch.setOnClickListener(this);
        btnHideSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit, so each typed character starts a new search from offset 0.
            @Override
            public void afterTextChanged(Editable s) {
                searchMembers(s.toString().trim());
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search: //显示搜索
                showSearchEdit();
                break;
            case R.id.btn_hide_search: //隐藏搜索
                hideSearchEdit();
                break;
            default:
                break;
        }
    }

    private void showSearchEdit() {
        // Entering search hides the title bar and shows an empty list, while allMembers keeps the
        // full list for later.
        isSearch = true;
        top.setVisibility(View.GONE);
        flSearch.setVisibility(View.GONE);
        flShowSearch.setVisibility(View.VISIBLE);
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        etSearch.findFocus();
        RxKeyboardTool.showSoftInput(this, etSearch);
        memberInfos.clear();
        selectProjectGroupMemberAdapter.notifyDataSetChanged();
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * An empty term clears the rows without sending a request. Otherwise the term is kept for
     * load-more and the search restarts at offset 0; for example, typing "li" after "l" replaces
     * the "l" results.
     */
    private void searchMembers(String keyword) {
        if (RUtils.isEmpty(keyword)) { //如果为空则清空列表
            memberInfos.clear();
            selectProjectGroupMemberAdapter.notifyDataSetChanged();
        } else {
            this.keyword = keyword;
            startIndex = 0;
            getProjectGroupMember(keyword); //不为空则按照按照条件搜索

        }
    }

    private void hideSearchEdit() {
        isSearch = false;
        // Clearing the text fires afterTextChanged, which empties the list, so resetMember must
        // run after this or the restored list would be wiped. isSearch is set false first, so
        // search answers that arrive late are dropped.
        etSearch.setText("");
        top.setVisibility(View.VISIBLE);
        flSearch.setVisibility(View.VISIBLE);
        flShowSearch.setVisibility(View.GONE);
        RxKeyboardTool.hideSoftInput(this);
        resetMember();
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Replaces the shown rows with the cached non-search members without contacting the server.
     */
    public void resetMember() {
        memberInfos.clear();
        memberInfos.addAll(allMembers);
        selectProjectGroupMemberAdapter.notifyDataSetChanged();

    }

    //获取项目组成员成功
    @Override
    public void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfos) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A search answer that arrives after search mode was left is not shown or cached.
        if (!isSearch && Boolean.TRUE.equals(pendingSearches.peek())) {
            return;
        }
        // The first page replaces the rows and later pages are appended. Only non-search pages go
        // into allMembers, so the cache holds the unfiltered list as far as it has been paged.
        if (startIndex == 0) {
            this.memberInfos.clear();
        }
        if (!isSearch) {
            allMembers.addAll(memberInfos);
        }
        this.memberInfos.addAll(memberInfos);
        updateView();
    }

    @Override
    public void onFinish() {
        // Each request ends here once, answered or failed, in the order they were sent.
        pendingSearches.poll();
        super.onFinish();
    }

    @Override
    public void onFail() {
        // Stops the refresh and footer animations that a failed page would otherwise leave
        // running, so loading can be tried again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        super.onFail();
    }

    /**
     * Adapter callback that toggles a member. Matching is by user id, so a member passed in
     * through the intent and the same member from a new page count as one; the stored instance is
     * removed, not the one passed in.
     */
    @Override
    public void SelectAddMember(MemberInfo item) {
        MemberInfo selectItem = isContain(item);
        if (selectItem != null) {
            selectedMembers.remove(selectItem);
            deleteImage(selectItem.getUserId());
        } else { //选择
            selectedMembers.add(item);
        }
        updateView();
    }

    /**
     * Builds a 108-pixel avatar view tagged with the user id. Tapping it removes that member from
     * the selection, the same as a second tap on the row.
     */
    public void showCheckImage(MemberInfo memberInfo) {
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(108, 108, 1.0f);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_chatroom_header_item, null);
        ImageView image = headerView.findViewById(R.id.iv_avatar);
        ll.setMargins(6, 6, 6, 6);
        headerView.setTag(memberInfo.getUserId());
        RUtils.setSmallHead(this, image, memberInfo.getFaceImage());
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberInfo item = isContain(memberInfo);
                if (item != null) {
                    selectedMembers.remove(item);
                    deleteImage(item.getUserId());
                }
                updateView();
            }
        });
    }

    private void updateView() {
        selectProjectGroupMemberAdapter.notifyDataSetChanged();

    }

    public void deleteImage(String tag) {

    }

    /**
     * Linear scan by user id that returns the stored instance, or null when the member is not
     * selected.
     */
    private MemberInfo isContain(MemberInfo memeberInfo) {
        for (MemberInfo item : selectedMembers) {
            if (memeberInfo.getUserId().equals(item.getUserId())) {
                return item;
            }
        }
        return null;
    }


    /**
     * Appends to both the shown rows and the cache without clearing either.
     */
    @Override
    public void getProjectMemberListOnSuccess(ArrayList<MemberInfo> memberInfos) {
        this.memberInfos.addAll(memberInfos);
        allMembers.addAll(memberInfos);
        updateView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The next offset is the number of rows shown, for example 20 after one full page, so the next
     * 20 are requested from there. In search mode the last non-empty term is reused.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        startIndex = memberInfos.size();
        if (isSearch) {
            getProjectGroupMember(keyword);
        } else {
            getProjectGroupMember("");
        }
    }
}
