/*
 * Lets the user pick friends to add to a group, showing them in a list with sticky letter headers
 * and a side index bar. The friend list comes from GlobalData; when the group is known, its
 * current members are left out. A single friendInfos list is filled in place and handed to the
 * adapter, the header decoration and the index bar. Typing filters that list by nickname or remark
 * name, and clearing the text restores it. Tapping a row toggles it in the adapter's
 * selectedFriends, and Save returns that selection as the "addMembers" result. setupView must run
 * before setupClick, because the button and search field used there are only assigned in
 * setupView.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.adapter.AddGroupMemberAdapter;
import com.cytenor.bedrock.contacts.presenter.CreateGroupPresenter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.view.CreateGroupView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 【选择成员】
 */
public class AddGroupMemberActivity extends BaseActivity implements View.OnClickListener, CreateGroupView {

    private Button btn_save;
    private EditText mSearchFriendEdit;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.company_structure_indexBar)
    IndexBar companyStructureIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    private AddGroupMemberAdapter addGroupMemberAdapter;
    /**
     * Created once at field initialisation and then only cleared and refilled, never replaced, so
     * the object passed to the adapter, decoration and index bar in setupView stays the one being
     * filled.
     */
    private ArrayList<FriendInfo> friendInfos = new ArrayList<>();
    private TextView tv_title;
    private LinearLayoutManager layoutManager;
    private GroupInfo groupInfo;

    CreateGroupPresenter createGroupPresenter;

    private SuspensionDecoration mDecoration;

    /**
     * Read from the "groupId" intent extra; onClick uses it to decide whether a selection may be
     * returned when no cached group is found.
     */
    private String groupId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        createGroupPresenter = new CreateGroupPresenter(this);
    }

    @Override
    protected void setupIntent() {

        groupId = getIntent().getStringExtra("groupId");
        // groupInfo is null when GlobalData has no group for this id, and the list then shows
        // every friend without excluding anyone.
        groupInfo = GlobalData.getInstace().getGroupInfoById(groupId);
    }

    @Override
    protected void setupView() {

        // These three views are not bound by ButterKnife, so they are looked up here, and any code
        // that touches them must run after this method.
        mSearchFriendEdit=(EditText) findViewById(R.id.select_friend_search);
        btn_save = (Button) findViewById(R.id.btn_save);
        tv_title =(TextView)findViewById(R.id.tv_title);

        layoutManager = new LinearLayoutManager(this);
        rvMembers.setLayoutManager(layoutManager);
        addGroupMemberAdapter = new AddGroupMemberAdapter(R.layout.select_member_member_item, friendInfos);
        rvMembers.setAdapter(addGroupMemberAdapter);

        //使用indexBar

        mDecoration = new SuspensionDecoration(this, friendInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(getResources().getColor(android.R.color.black))
                .setHeaderViewCount(addGroupMemberAdapter.getHeaderLayoutCount());

        // Header height and font size are converted from dp and sp to pixels; on a screen with
        // density 2.0, the 20dp header becomes 40 pixels.
        rvMembers.addItemDecoration(mDecoration);

        rvMembers.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //如果add两个，那么按照先后顺序，依次渲染。
        companyStructureIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());
        // The index bar gets the same list and header count as the adapter, so a letter's position
        // lines up with the adapter row it jumps to.
        companyStructureIndexBar.setmSourceDatas(friendInfos)
                .setHeaderViewCount(addGroupMemberAdapter.getHeaderLayoutCount())
                .invalidate();


        companyStructureIndexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setmLayoutManager(layoutManager);


    }

    /**
     * Rebuilds the full candidate list: every friend, minus those whose contact id matches a
     * member's user id in the cached group.
     */
    private void getAllFriends()
    {
        if (friendInfos == null)
        {
            friendInfos = new ArrayList<>();
        }

        friendInfos.clear();
        if (groupInfo != null)
        {
            for (FriendInfo friendInfo: GlobalData.getInstace().myFriendList)
            {

                Boolean find = false;
                // Linear scan of the members for each friend, so the cost grows with friends times
                // members.
                for (MemberInfo memberInfo : groupInfo.members)
                {
                    if (memberInfo.getUserId().equals(friendInfo.getContactId()))
                    {
                        find = true;
                        break;
                    }
                }

                if (!find)
                {
                    friendInfos.add(friendInfo);
                }
            }
        }
        else {
            // Without a cached group, every friend is offered, including any who may already be
            // members.
            friendInfos.addAll(GlobalData.getInstace().myFriendList);
        }
    }

    @Override
    protected void setupClick() {

        // Depends on setupView having assigned btn_save and mSearchFriendEdit; running this first
        // would throw a NullPointerException.
        btn_save.setOnClickListener(this);

        mSearchFriendEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An emptied search box reloads the unfiltered list through setupData, not through
                // searchMember with an empty string.
                if (RUtils.isEmpty(editable.toString()))
                {
                    setupData();
                }
                else {

                    searchMember(editable.toString());
                }


            }
        });
        addGroupMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Toggles selection: tapping a row adds that friend, and tapping it again removes
                // them. A double tap therefore leaves the row unselected.
                if (addGroupMemberAdapter.isSelected((FriendInfo) addGroupMemberAdapter.getItem(position)))
                {
                    addGroupMemberAdapter.selectedFriends.remove(addGroupMemberAdapter.getItem(position)); // 如果已经被保存了就取消保存
                }
                else {
                    addGroupMemberAdapter.selectedFriends.add((FriendInfo) addGroupMemberAdapter.getItem(position));
                }

                // A full refresh redraws every row, so each one can show whether it is in
                // selectedFriends.
                addGroupMemberAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The same list reference is re-set on the index bar and then redrawn. searchMember re-sets it
     * too, so the filtered list is re-sorted and its letters rebuilt.
     */
    @Override
    protected void setupData() {
        getAllFriends();
        addGroupMemberAdapter.notifyDataSetChanged();
        companyStructureIndexBar.setmSourceDatas(friendInfos);//数据
        companyStructureIndexBar.invalidate();
    }

    /**
     * Applies the same member exclusion as getAllFriends, then keeps only friends whose nickname
     * or remark name contains the query.
     */
    private void searchMember(String searchString) {
        if (friendInfos == null)
        {
            friendInfos = new ArrayList<>();
        }
        friendInfos.clear();



        if (groupInfo != null)
        {
            for (FriendInfo friendInfo: GlobalData.getInstace().myFriendList)
            {

                Boolean find = false;
                for (MemberInfo memberInfo : groupInfo.members)
                {
                    if (memberInfo.getUserId().equals(friendInfo.getContactId()))
                    {
                        find = true;
                        break;
                    }
                }

                if (!find)
                {
                    // String.contains is case-sensitive; with the query "an", a nickname "Dan"
                    // matches but "ANN" does not.
                    if (friendInfo.getNickName().contains(searchString) || friendInfo.getRemarkName().contains(searchString))
                    {
                        friendInfos.add(friendInfo);
                    }
                }
            }
        }
        else {
            for (FriendInfo friendInfo: GlobalData.getInstace().myFriendList)
            {
                if (friendInfo.getNickName().contains(searchString) || friendInfo.getRemarkName().contains(searchString)) {
                    friendInfos.add(friendInfo);
                }
            }
        }

        companyStructureIndexBar.setmSourceDatas(friendInfos);
        addGroupMemberAdapter.notifyDataSetChanged();
        companyStructureIndexBar.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_save:
                // Saving with nothing selected shows a toast and keeps the screen open.
                if(addGroupMemberAdapter.selectedFriends.size() == 0)
                {
                    RxToast.error("请至少选择一人");
                }
                else if (groupInfo == null)
                {
                    // With no cached group, the selection is returned only if a groupId was
                    // passed. If both are absent, the tap does nothing.
                    if (!RxDataTool.isNullString(groupId))
                    {
                        Intent intent = new Intent();
                        // The selected list is cast to Serializable and returned under
                        // "addMembers" with RESULT_OK for the calling screen to read.
                        intent.putExtra("addMembers",(Serializable) addGroupMemberAdapter.selectedFriends);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("addMembers",(Serializable) addGroupMemberAdapter.selectedFriends);
                    setResult(RESULT_OK,intent);
                    finish();
                }
        }
    }


    public void onCreateGroup(ArrayList<String> ContactsId, ArrayList<String> ContactsName, ArrayList<MemberInfo> ContactsMember) {

        String groupName = GlobalData.getInstace().user.getNickName()+","+RUtils.listToString(ContactsName);
    }

    @Override
    public void onCreateGroupSuccess(GroupInfo groupInfo) {

        Intent intent = new Intent();
        // The new group's id is passed on before this screen closes, so the next screen can find
        // that group.
        intent.putExtra("groupId",groupInfo.getId());
        switchToActivity("323",intent);
        finish();
    }

}
