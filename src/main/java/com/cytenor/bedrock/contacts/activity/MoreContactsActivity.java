/*
 * Lets the user pick chat targets from the friend list, in single or multiple mode as set by the
 * select_type extra, and returns them to the caller as a RecommendCommonInfo list under
 * "SelectData". A tap on a friend row or on an avatar in the top strip toggles an entry in
 * selectCommonInfos and its FriendInfo twin in selectFriendInfos. updateView then refreshes the
 * confirm button and the list. Typing filters friendInfos in place, and clearing the text reloads
 * the full lettered list. Confirm returns the picks, except that several picks in single mode
 * first create a group and return only that group. The header row hands the choice to
 * SelectGroupActivity and relays its answer.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.RecommendCommonInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.HanZiToPinYin;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.adapter.RecommendFriendAdapter;
import com.cytenor.bedrock.contacts.presenter.CreateGroupPresenter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.view.CreateGroupView;
import com.cytenor.bedrock.main.widget.IndexableListView;

import java.util.ArrayList;

import org.json.JSONArray;

public class MoreContactsActivity extends BaseActivity implements RecommendFriendAdapter.RecommendFriendAdapterListener, TextWatcher, View.OnClickListener, CreateGroupView
{
    /**
     * Values for the adapter's btnType and also the request codes for SelectGroupActivity, so a
     * single-mode group pick comes back as request 10 and a multiple-mode pick as 20.
     */
    public static final int SINGLE = 10;
    public static final int MULTIPLE = 20;
    private IndexableListView mSelectFriendLv;
    private RecommendFriendAdapter recommendFriendAdapter;
    /**
     * Rows the adapter shows; getAllFriendInfos and searchFriend clear and refill this same list
     * object rather than assigning a new one.
     */
    private ArrayList<FriendInfo> friendInfos;
    /**
     * FriendInfo side of the selection, kept in step with selectCommonInfos; only addGroupChat
     * reads it, to build the member list of a new group.
     */
    private ArrayList<FriendInfo> selectFriendInfos;
    private ArrayList<MemberInfo> memberInfos;
    private EditText mSearchEdit;
    private ImageView iv_search;
    private Button mConfirmBtn;
    private LinearLayout mSelectGroupLlt;
    private LinearLayout company_contact_llt;
    private LinearLayout menuLinerLayout;
    private View mHeadView;
    private TextView mHeadViewText;
    private TextView mHeadViewNearChatText;
    private JSONArray jsonArray;
    private boolean isSearch = false;
    private ArrayList<RecommendCommonInfo> commonInfoList;
    private ArrayList<RecommendCommonInfo> containComonInfoList;
    /**
     * Current selection as shown in the top avatar strip, counted on the confirm button and
     * returned to the caller.
     */
    private ArrayList<RecommendCommonInfo> selectCommonInfos;
    private String select_type;
    private static final int MORECONTACTS = 10;
    private static final int SELECTGROUP = 11;
    CreateGroupPresenter createGroupPresenter;
    /**
     * The pattern is anchored and "*" allows zero letters, so "b" and "" both give true and "3" or
     * a Han character gives false.
     */
    public static boolean isEnglish(String charaString) {
        return charaString.matches("^[a-zA-Z]*");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_more_contacts);
    }

    @Override
    protected void setupIntent() {
        if (selectFriendInfos == null)
            selectFriendInfos = new ArrayList<>();
        if (selectCommonInfos == null)
            selectCommonInfos = new ArrayList<>();
        if (memberInfos == null)
            memberInfos = new ArrayList<>();
        if (containComonInfoList == null)
            containComonInfoList = new ArrayList<>();
        Intent intent = getIntent();
        // Callers must supply this extra: setupData, onClick and selectGroup call equals on it,
        // and any value other than "single" means multiple mode.
        select_type = intent.getStringExtra("select_type");
        // Optional preselection; when absent the list stays null and setupData skips the copy.
        commonInfoList = (ArrayList<RecommendCommonInfo>) intent.getSerializableExtra("selectCommonList");
    }

    @Override
    protected void setupPresenter() {
        createGroupPresenter = new CreateGroupPresenter(this);
    }

    @Override
    protected void setupView() {
        menuLinerLayout = (LinearLayout) findViewById(R.id.linearLayoutMenu);
        iv_search = (ImageView) findViewById(R.id.search_image);
        mSelectFriendLv = (IndexableListView) findViewById(R.id.friend_listView);
        mSearchEdit = (EditText) findViewById(R.id.share_friend_search);
        mConfirmBtn = (Button) findViewById(R.id.btn_confirm);
        // The header row ("select one group") opens SelectGroupActivity; the company-contact row
        // and the near-chat text in the same layout are hidden here.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.recommand_header_view, null);
        company_contact_llt = (LinearLayout) mHeadView.findViewById(R.id.company_contact_llt);
        company_contact_llt.setVisibility(View.GONE);
        View company_contact_seq = mHeadView.findViewById(R.id.company_contact_seq);
        company_contact_seq.setVisibility(View.GONE);
        mSelectGroupLlt = (LinearLayout) mHeadView.findViewById(R.id.more_contact_llt);
        mHeadViewText = (TextView) mHeadView.findViewById(R.id.head_view_text);
        mHeadViewNearChatText = (TextView) mHeadView.findViewById(R.id.head_view_near_chat_text);
        mHeadViewNearChatText.setVisibility(View.GONE);
        mHeadViewText.setText(R.string.select_one_group);
        if (!isSearch) {
            mSelectFriendLv.addHeaderView(mHeadView);
        }
        mSelectFriendLv.setFastScrollEnabled(true);
    }

    @Override
    protected void setupData() {
        if (commonInfoList != null) {
            // Preselected entries seed the selection so their avatars appear and the confirm count
            // starts above zero.
            selectCommonInfos.addAll(commonInfoList);
        }
        recommendFriendAdapter = new RecommendFriendAdapter(this);
        if (select_type.equals("single")) {
            recommendFriendAdapter.btnType = SINGLE;
        } else {
            recommendFriendAdapter.btnType = MULTIPLE;
        }
        getAllFriendInfos();
        recommendFriendAdapter.setFriendInfos(friendInfos);
        recommendFriendAdapter.setRecommendFriendAdapterListener(this);
        recommendFriendAdapter.setSelectFriendInfos(selectCommonInfos);
        mSelectFriendLv.setAdapter(recommendFriendAdapter);
        // Each preselected entry gets an avatar in the strip; entries with no matching friend,
        // such as groups, stay out of selectFriendInfos.
        if (selectCommonInfos.size() > 0) {
            for (RecommendCommonInfo r : selectCommonInfos) {
                showCheckImage(r);
                // A preselected friend also goes into the group that single mode creates.
                if (isContainFriend(r.getTxId(), friendInfos) != null)
                    selectFriendInfos.add(isContainFriend(r.getTxId(), friendInfos));
            }
        }
        updateView();
    }

    @Override
    protected void setupClick() {
        mSelectGroupLlt.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mSearchEdit.addTextChangedListener(this);
    }

    /**
     * @describe 获取全部好友，并根据名字进行排序
     */
    public void getAllFriendInfos() {
        // Picks each friend's index letter from the first character of the remark name, so an
        // empty remark name fails at charAt(0). For "alice" the letter is "A". For a Han character
        // the first letter of its pinyin is used, and anything whose pinyin does not start with a
        // letter becomes "#". setFirstLetter changes the FriendInfo objects held in GlobalData's
        // list, not copies.
        if (friendInfos == null)
            friendInfos = new ArrayList<>();
        friendInfos.clear();
        for (FriendInfo friendInfo : GlobalData.getInstace().myFriendList) {
            char r = friendInfo.getRemarkName().charAt(0);
            if (isEnglish("" + r)) {
                friendInfo.setFirstLetter(String.valueOf(r).toUpperCase());
            } else {
                String sortString = HanZiToPinYin.toPinYin(r).substring(0, 1).toUpperCase();
                if (sortString.matches("[a-zA-Z]")) {
                    friendInfo.setFirstLetter(sortString.toUpperCase());
                } else {
                    friendInfo.setFirstLetter("#");
                }
            }

            friendInfos.add(friendInfo);
        }
        // The lettered list is passed to the index-bar helper's sortSourceDatas, which is where
        // the list is reordered.
        MyIndexBarDataHelperImpl myIndexBarDataHelper = new MyIndexBarDataHelperImpl();
        myIndexBarDataHelper.sortSourceDatas(friendInfos);
    }

    /**
     * @param position
     * @describe 选择好友
     */
    @Override
    public void selectFriend(int position) {
        // Toggle by Tencent-style txId: a friend already in the selection is removed together with
        // its avatar, otherwise a peerType 1, non-group entry is built from the remark name,
        // contact id and face image and its avatar is added.
        FriendInfo friendInfo = recommendFriendAdapter.getItem(position);
        RecommendCommonInfo friendInfo1 = isContain(friendInfo.getTXUserId(), selectCommonInfos);
        if (friendInfo1 != null) {
            selectCommonInfos.remove(friendInfo1);
            deleteImage(friendInfo.getTXUserId());
        } else {
            RecommendCommonInfo recommendCommonInfo = new RecommendCommonInfo();
            recommendCommonInfo.setName(friendInfo.getRemarkName());
            recommendCommonInfo.setGroupMsg(false);
            recommendCommonInfo.setTxId(friendInfo.getTXUserId());
            recommendCommonInfo.setPeerType(1);
            recommendCommonInfo.setUserId(friendInfo.getContactId());
            recommendCommonInfo.setHeaderImage(friendInfo.getFaceImage());
            showCheckImage(recommendCommonInfo);
            selectCommonInfos.add(recommendCommonInfo);
        }
        // The same decision as above is applied to selectFriendInfos so the two lists keep holding
        // the same friends.
        if (friendInfo1 != null) {
            selectFriendInfos.remove(isContainFriend(friendInfo.getTXUserId(), selectFriendInfos));
        } else {
            selectFriendInfos.add(friendInfo);
        }
        updateView();
    }

    /**
     * Linear scan returning the first entry whose txId equals the given one, or null when none
     * does.
     */
    public RecommendCommonInfo isContain(String txId, ArrayList<RecommendCommonInfo> friendInfos) {
        for (RecommendCommonInfo d : friendInfos) {
            if (d.getTxId().equals(txId))
                return d;
        }
        return null;
    }

    /**
     * Same scan as isContain but over FriendInfo, matching on getTXUserId.
     */
    public FriendInfo isContainFriend(String txId, ArrayList<FriendInfo> friendInfos) {
        for (FriendInfo d : friendInfos) {
            if (d.getTXUserId().equals(txId))
                return d;
        }
        return null;
    }

    private void updateView() {
        // With 3 picks the button reads the confirm string followed by "(3)" and turns blue; the
        // search icon is hidden whenever something is selected and shown again at zero.
        if (selectCommonInfos.size() > 0) {
            mConfirmBtn.setEnabled(true);
            mConfirmBtn.setClickable(true);
            mConfirmBtn.setText(getString(R.string.confirm) + "(" + selectCommonInfos.size() + ")");
            mConfirmBtn.setBackgroundColor(getResources().getColor(R.color.blue));
            mConfirmBtn.setTextColor(getResources().getColor(R.color.white));
            if (iv_search.getVisibility() == View.VISIBLE) {
                iv_search.setVisibility(View.GONE);
            }
        }
        if (selectCommonInfos.size() < 1) {
            if (iv_search.getVisibility() == View.GONE) {
                iv_search.setVisibility(View.VISIBLE);
            }
        }
        if (selectCommonInfos.size() == 0) {
            mConfirmBtn.setEnabled(false);
            mConfirmBtn.setClickable(false);
            mConfirmBtn.setText(getString(R.string.confirm));
            mConfirmBtn.setBackground(null);
            mConfirmBtn.setTextColor(getResources().getColor(R.color.btn_selected_bg_gray));
        }
        // Redraws rows so check marks follow the selection, which the adapter received in
        // setupData.
        recommendFriendAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty query restores the full sorted list and the group header; any other text drops
        // the header and filters.
        if (RUtils.isEmpty(s.toString())) {
            getAllFriendInfos();
            recommendFriendAdapter.notifyDataSetChanged();
            isSearch = false;
            mSelectFriendLv.addHeaderView(mHeadView);
        } else {
            isSearch = true;
            mSelectFriendLv.removeHeaderView(mHeadView);
            searchFriend(s.toString());
        }
    }

    private void searchFriend(String s) {
        if (friendInfos == null)
            friendInfos = new ArrayList<>();
        friendInfos.clear();
        // Case-sensitive substring match on remark or nick name, kept in myFriendList order
        // without re-sorting; letters set by the last getAllFriendInfos stay on the objects.
        for (FriendInfo friendInfo : GlobalData.getInstace().myFriendList) {
            if (friendInfo.getRemarkName().contains(s) || friendInfo.getNickName().contains(s))
                friendInfos.add(friendInfo);
        }
        recommendFriendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm://确认选择(完成)
                // In single mode one pick is returned directly and several picks become a new
                // group; multiple mode always returns the whole selection.
                if (select_type.equals("single")) {
                    createChatRoom();
                } else {
                    selectFinish();
                }

                break;
            case R.id.more_contact_llt://选择群
                selectGroup();
                break;
        }
    }

    private void selectFinish() {
        // The same list object is passed, so whatever selectCommonInfos holds at this moment is
        // returned.
        sendRecentEntity(selectCommonInfos);
    }

    /**
     * @describe 创建聊天室
     */
    private void createChatRoom() {
        // With nothing selected this does nothing; the button is disabled in that state anyway.
        if (selectCommonInfos.size() > 0) {
            if (selectCommonInfos.size() == 1) {//单聊
                sendRecentEntity(selectCommonInfos);
            } else {//创建群聊
                // The group result arrives asynchronously in onCreateGroupSuccess, which replaces
                // the selection with the new group.
                addGroupChat(selectFriendInfos);
            }
        }
    }

    /**
     * @param friendInfos
     * @describe 创建群聊
     */
    private void addGroupChat(ArrayList<FriendInfo> friendInfos) {
        ArrayList<CommonSelectInfo> commonSelectInfos = new ArrayList<>();
        // Each member is sent with its contact id and nick name, not the remark name shown in the
        // list.
        for (FriendInfo friendInfo : friendInfos) {
            CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
            commonSelectInfo.setId(friendInfo.getContactId());
            commonSelectInfo.setName(friendInfo.getNickName());
            commonSelectInfos.add(commonSelectInfo);
        }
        createGroupPresenter.createGroup(commonSelectInfos);
    }

    /**
     * @describe 向上一页传递信息
     */
    private void sendRecentEntity(ArrayList<RecommendCommonInfo> recommendCommonInfos) {
        Intent intent = new Intent();
        intent.putExtra("SelectData", recommendCommonInfos);
        // Returns to the caller with RESULT_OK and closes this screen.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * @describe 选择群
     */
    private void selectGroup() {
        if (select_type.equals("single")) {
            // Single mode opens the group picker with no preselection and request code SINGLE.
            Intent intent = new Intent(MoreContactsActivity.this, SelectGroupActivity.class);
            intent.putExtra("select_type", "single");
            startActivityForResult(intent, SINGLE);
        } else {
            Intent intent = new Intent(MoreContactsActivity.this, SelectGroupActivity.class);
            intent.putExtra("select_type", "multiple");
            // Multiple mode hands the current selection to the group picker so it can show and
            // extend it.
            intent.putExtra("selectCommonList", selectCommonInfos);
            startActivityForResult(intent, MULTIPLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored and the current selection stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SINGLE://选择群聊(单聊)
                    // The group picker's Intent is forwarded unchanged as this screen's own
                    // result.
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case MULTIPLE://选择群聊（多聊）
                    // The returned list replaces the whole selection, friends included, and is
                    // returned to the caller at once.
                    ArrayList<RecommendCommonInfo> selectInfo = (ArrayList<RecommendCommonInfo>) data.getSerializableExtra("SelectData");
                    selectCommonInfos.clear();
                    selectCommonInfos.addAll(selectInfo);
                    selectFinish();
                    break;
            }
        }
    }

    @Override
    public void onCreateGroupSuccess(GroupInfo groupInfo) {
        // The new group is returned as the only entry, marked as a group with peerType 2 and an
        // empty header image.
        RecommendCommonInfo recommendCommonInfo = new RecommendCommonInfo();
        recommendCommonInfo.setName(groupInfo.getName());
        recommendCommonInfo.setGroupMsg(true);
        recommendCommonInfo.setTxId(groupInfo.getTXGroupId());
        recommendCommonInfo.setPeerType(2);
        recommendCommonInfo.setHeaderImage("");
        selectCommonInfos.clear();
        selectCommonInfos.add(recommendCommonInfo);
        sendRecentEntity(selectCommonInfos);
    }

    /**
     * @param recommendCommonInfo
     * @describe 选中出现在屏幕上方
     */
    public void showCheckImage(RecommendCommonInfo recommendCommonInfo) {
        // Each avatar is 108 by 108 pixels with weight 1 and a 6-pixel margin, added at the end of
        // the strip.
        LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(108,
                108, 1.0f);
        View view = LayoutInflater.from(this).inflate(R.layout.item_chatroom_header_item, null);
        ImageView headImage = (ImageView) view.findViewById(R.id.iv_avatar);
        menuLinerLayoutParames.setMargins(6, 6, 6, 6);
        // The txId tag lets deleteImage and the click handler below find this avatar again.
        view.setTag(recommendCommonInfo.getTxId());
        // Group entries get an icon by peerType (2 group, 4 department, 3 project) and other group
        // types get no image; person entries load their header image.
        if (recommendCommonInfo.getIsGroupMsg()) {
            if (recommendCommonInfo.getPeerType() == 2) {
                headImage.setImageResource(R.mipmap.group_chat_icon);
            } else if (recommendCommonInfo.getPeerType() == 4) {
                headImage.setImageResource(R.mipmap.department_chat_icon);
            } else if (recommendCommonInfo.getPeerType() == 3) {
                headImage.setImageResource(R.mipmap.project_chat_icon);
            }
        } else {
            RUtils.setSmallHead(headImage, recommendCommonInfo.getHeaderImage());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an avatar deselects that entry in both lists and removes the avatar.
                String txId = (String) v.getTag();
                RecommendCommonInfo recommendCommonInfo = isContain(txId, selectCommonInfos);
                if (recommendCommonInfo != null) {
                    selectCommonInfos.remove(recommendCommonInfo);
                    deleteImage(recommendCommonInfo.getTxId());
                }
                FriendInfo friendInfo = isContainFriend(txId, selectFriendInfos);
                if (selectFriendInfos.contains(friendInfo)) {
                    selectFriendInfos.remove(friendInfo);
                }
                updateView();
            }
        });
        menuLinerLayout.addView(view, menuLinerLayoutParames);
    }

    public void deleteImage(String txId) {
        // findViewWithTag compares the tag with equals and returns the first match, so one avatar
        // per txId is removed.
        View view = menuLinerLayout.findViewWithTag(txId);
        menuLinerLayout.removeView(view);
    }
}
