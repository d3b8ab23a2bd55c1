/*
 * Shows one user's contact card from a UserInfo passed in the intent. It uses the object's runtime
 * type and the GlobalData friend cache to decide whether the viewer is looking at a friend, a
 * blacklisted contact, themselves or a stranger, and shapes the star, remark, menu and main button
 * to match. Actions go through presenters whose success callbacks patch the GlobalData friend
 * cache and mostly end with setResult(RESULT_OK) and finish(). A user query sent from setupView
 * then overwrites the displayed names with server-side values. Between onResume and onDestroy the
 * activity observes two event singletons and re-renders through setupData on each notification.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.BlackContactInfo;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.UserQueryInfo;
import com.cytenor.bedrock.common.event.FriendVerifyApplyEvent;
import com.cytenor.bedrock.common.event.FriendsUpdateEvent;
import com.cytenor.bedrock.common.event.UpdateUserInfoEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.UserQueryPresenter;
import com.cytenor.bedrock.company.view.UserQueryView;
import com.cytenor.bedrock.contacts.presenter.AddBlackContactsPresenter;
import com.cytenor.bedrock.contacts.presenter.GetBlackContactsPresenter;
import com.cytenor.bedrock.contacts.presenter.ModifyContactsPresenter;
import com.cytenor.bedrock.contacts.view.AddBlackContactsView;
import com.cytenor.bedrock.contacts.view.GetBlackContactsByConditionView;
import com.cytenor.bedrock.contacts.view.ModifyContactsView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendSimpleInfoActivity extends BaseActivity implements ModifyContactsView, AddBlackContactsView, GetBlackContactsByConditionView,Observer,UserQueryView {
    @BindView(R.id.m_more_friend_info_rlt)
    RelativeLayout mMoreFriendInfoRlt;
    @BindView(R.id.m_simple_friend_tt)
    TemplateTitle mSimpleFriendTt;
    @BindView(R.id.m_friend_head_fl)
    FrameLayout mFriendHeadFl;
    @BindView(R.id.m_friend_head_iv)
    ImageView mFriendHeadIv;
    @BindView(R.id.m_friend_sex_iv)
    ImageView mFriendSexIv;
    @BindView(R.id.m_friend_remark_name_tv)
    TextView mFriendRemarkNameTv;
    @BindView(R.id.m_edit_remark_name_iv)
    ImageView mEditRemarkNameIv;
    @BindView(R.id.m_friend_name_llt)
    LinearLayout mFriendNameLlt;
    @BindView(R.id.m_friend_nick_name_tv)
    TextView mFriendNickNameTv;
    @BindView(R.id.m_friend_account_tv)
    TextView mFriendAccountTv;
    @BindView(R.id.m_friend_area_tv)
    TextView mFriendAreaTv;
    @BindView(R.id.m_friend_phone_tv)
    TextView mFriendPhoneTv;
    @BindView(R.id.m_friend_phone_llt)
    LinearLayout mFriendPhoneLlt;
    @BindView(R.id.m_friend_post_tv)
    TextView mFriendPostTv;
    @BindView(R.id.m_send_message_button)
    Button mSendMessageButton;
    @BindView(R.id.m_star_iv)
    ImageView mStarIv;

    /**
     * Any UserInfo subtype (FriendInfo, MemberInfo, BlackContactInfo or a plain UserInfo).
     * isMyFriendCheck may swap it for the cached FriendInfo and onActivityResult may replace it,
     * so every id lookup below branches on its runtime type.
     */
    private UserInfo userInfo;
    private ModifyContactsPresenter modifyContactsPresenter;
    private AddBlackContactsPresenter addBlackContactsPresenter;
    private GetBlackContactsPresenter getBlackContactsPresenter;
    private UserQueryPresenter userQueryPresenter;
    /**
     * True when userInfo is a FriendInfo or matches a cached friend; it gates the star, the remark
     * editing, the more icon, the menu items and the chat label.
     */
    private boolean isFriend = false;
    /**
     * Star value sent or applied: 1 means starred, 0 means not.
     */
    private int favorite = 0;
    private String btnStr="";
    private boolean isBlackContacts = false;
    /**
     * JSON card text that GetDesc fills and recommendToFriend forwards.
     */
    private String Desc = "";
    /**
     * Set when userInfo's id equals the signed-in user's id; it hides the main button.
     */
    private boolean isMe = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_friend_simple_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        modifyContactsPresenter  = new ModifyContactsPresenter(this);
        addBlackContactsPresenter = new AddBlackContactsPresenter(this);
        getBlackContactsPresenter = new GetBlackContactsPresenter(this);
        userQueryPresenter = new UserQueryPresenter(this);
    }

    @Override
    protected void setupIntent() {
        // A missing extra leaves userInfo null, so setupData draws nothing and getUserQuery sends
        // an empty id.
        userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
    }

    @Override
    protected void setupView() {
        mSimpleFriendTt.setMoreImg(R.mipmap.more_point_icon);
        // getUserQuery reads userQueryPresenter and userInfo, so setupPresenter and setupIntent
        // must have run before this.
        getUserQuery();
    }

    @Override
    protected void setupClick() {
        mSimpleFriendTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu();
            }
        });
    }

    @Override
    public void onResume() {
        // java.util.Observable.addObserver skips an observer that is already registered, so
        // repeated resumes don't stack registrations; removal happens only in onDestroy, so
        // updates also arrive while paused.
        FriendVerifyApplyEvent.getInstance().addObserver(this);
        FriendsUpdateEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onDestroy(){
        FriendVerifyApplyEvent.getInstance().deleteObserver(this);
        FriendsUpdateEvent.getInstance().deleteObserver(this);
        super.onDestroy();

    }

    @Override
    protected void setupData() {
        if(userInfo != null){
            // Must run first: it sets isFriend, isMe and isBlackContacts and may replace userInfo
            // with a FriendInfo, which the instanceof FriendInfo branch below then sees.
            isMyFriendCheck();
            RUtils.setSmallHead(this, mFriendHeadIv, userInfo.getFaceImage());
            // Without a remark name the nickname takes the title slot (limit 15) and the nickname
            // line is hidden; otherwise the remark name is the title and the nickname shows below
            // with a limit of 10.
            if(userInfo.isRemarkNameIsNull()){
                mFriendRemarkNameTv.setText(RUtils.getSubString(userInfo.getNickName(),15));
                mFriendNickNameTv.setVisibility(View.GONE);
            }else{
                mFriendRemarkNameTv.setText(RUtils.getSubString(userInfo.getRemarkName(),15));
                mFriendNickNameTv.setText(getString(R.string.nick)+RUtils.getSubString(userInfo.getNickName(),10));
                mFriendNickNameTv.setVisibility(View.VISIBLE);
            }
            mFriendAccountTv.setText(getString(R.string.account_)+userInfo.getAccount());
            mFriendAreaTv.setText(userInfo.getCityName());
            mFriendPhoneTv.setText(userInfo.getMobilePhone());
            if (isFriend){

                mStarIv.setVisibility(View.VISIBLE);
                mEditRemarkNameIv.setVisibility(View.VISIBLE);
                mSimpleFriendTt.setMoreImgVisibility(View.VISIBLE);
            }else{
                mStarIv.setVisibility(View.GONE);
                mEditRemarkNameIv.setVisibility(View.GONE);
                mSimpleFriendTt.setMoreImgVisibility(View.GONE);
            }
            // For friends the phone text is replaced by the contact phone, and the star icon
            // reflects getFavorite.
            if (userInfo instanceof FriendInfo){
                updateStarImage();
                mFriendPhoneTv.setText(((FriendInfo)userInfo).getContactsMobilePhone());
            }

            // Sex 1 and 2 pick an icon; any other value leaves the layout's default image in
            // place.
            if(userInfo.getSex() == 1){
                mFriendSexIv.setImageResource(R.mipmap.man_icon);
            }else if(userInfo.getSex() == 2){
                mFriendSexIv.setImageResource(R.mipmap.women_icon);
            }

            // Label priority is friend (chat), then blacklisted (literal remove label), then
            // add-contact; onViewClicked branches in the same order.
            if(isFriend){
                mSendMessageButton.setText(getString(R.string.send_message));
            }else if(isBlackContacts){
                mSendMessageButton.setText("移出黑名单");
            }else{
                mSendMessageButton.setText(getString(R.string.add_contact));
            }

            if(isMe){
                mSendMessageButton.setVisibility(View.GONE);
            }

            // Covers own-profile cases that isMe misses, such as a FriendInfo, whose
            // isMyFriendCheck path never sets isMe.
            if(GlobalData.getInstace().getUserId().equals(userInfo.getId())){
                mSendMessageButton.setVisibility(View.GONE);
            }

        }
    }

    public void getUserQuery(){
        // For example, a FriendInfo with contact id "42" produces {"UserIds":["42"]}; the reply
        // lands in onUserQuerySuccess.
        String userId = getContactUserId();
        JSONObject condition = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(userId);
            condition.put("UserIds",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        userQueryPresenter.getUserInfo(condition);
    }

    public void moreMenu(){
        // The sheet stays uncancelable while items are added and becomes cancelable just before
        // show; for non-friends it opens with no items, though the more icon is hidden for them in
        // setupData.
        ActionSheetDialog actionSheetDialog=new ActionSheetDialog(this).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false);
        if (isFriend){
            actionSheetDialog.addSheetItem(getString(R.string.set_remarkname), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    editRemarkName();
                }
            }).addSheetItem(getString(R.string.recommend_to_friend), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    recommendToFriend();
                }
            }).addSheetItem(getString(R.string.move_to_black), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    moveToBlack();
                }
            }).addSheetItem(getString(R.string.delete_friend), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Id resolution matches addBlackContacts: contact id for FriendInfo, user id
                    // for MemberInfo, else getId, so a BlackContactInfo falls through to getId.
                    String id = "";
                    if (userInfo instanceof  FriendInfo){
                        id = ((FriendInfo)userInfo).getContactId();
                    }else if(userInfo instanceof MemberInfo){
                        id = ((MemberInfo)userInfo).getUserId();
                    }else{
                        id = userInfo.getId();
                    }
                    deleteFriend(id);
                }
            });
        }
        actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
    }
    private void editRemarkName(){
        Intent intent = new Intent();
        intent.putExtra("FriendInfo", userInfo);
        // The "FriendInfo" extra is what onActivityResult reads back from the result intent.
        switchToActivityForResult("21", intent,10);
    }

    private void moveToBlack(){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.add_black_and_no_msg)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addBlackContacts();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    private void addBlackContacts(){
        JSONObject row = new JSONObject();
        try {
            String id;
            if (userInfo instanceof FriendInfo){
                id = ((FriendInfo)userInfo).getContactId();
            }else if(userInfo instanceof MemberInfo){
                id = ((MemberInfo)userInfo).getUserId();
            }else{
                id = userInfo.getId();
            }
            // Request body sends both the app-level user id and the TX user id of the same
            // contact; success arrives in addBlackContactsOnSuccess.
            row.put("BlackUserId", id);
            row.put("BlackTXUserId", userInfo.getTXUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        addBlackContactsPresenter.addBlackContacts(row);
    }

    /**
     * final so the dialog's click listener can capture the id; nothing is sent unless the user
     * confirms.
     */
    private void deleteFriend(final String id){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage("是否将联系人"+userInfo.getRemarkName()+"删除？")
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On success removeContactsOnSuccess drops the friend from the cache and
                        // closes the screen.
                        addBlackContactsPresenter.removeContacts(id);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    private void recommendToFriend(){
        // Must run before the extra is read, since it is the only writer of Desc.
        GetDesc();
        Intent intent = new Intent(this,NewShareWhereActivity.class);
        intent.putExtra("descJson", Desc);
        startActivity(intent);
    }

    /**
     * Builds the card passed as "descJson", shaped
     * {"Code":1,"Data":{Title,Url,Abstract,Image,kUserId}}. The kUserId resolution matches
     * getContactUserId, except that a null userInfo makes an earlier getNickName call fail before this
     * point.
     */
    private void GetDesc(){
        JSONObject jsonObject = new JSONObject();
        JSONObject descJSONObject = new JSONObject();
        try {
            jsonObject.put("Title",getString(R.string.personal_card));
            jsonObject.put("Url", "");
            jsonObject.put("Abstract", userInfo.getNickName());
            jsonObject.put("Image", userInfo.getFaceImage());

            String kUserId = "";
            if ( userInfo instanceof FriendInfo){
                kUserId = ((FriendInfo)userInfo).getContactId();
            }else if(userInfo instanceof MemberInfo){
                kUserId = ((MemberInfo)userInfo).getUserId();
            }else if(userInfo instanceof BlackContactInfo){
                kUserId = ((BlackContactInfo)userInfo).getBlackUserId();
            }else if(userInfo instanceof UserInfo){
                kUserId = userInfo.getId();
            }

            jsonObject.put("kUserId",kUserId);
            descJSONObject.put("Data",jsonObject);
            descJSONObject.put("Code",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Desc = descJSONObject.toString();
    }

    private void updateStarImage(){
        // Casts unchecked, so callers must first make sure userInfo is a FriendInfo; both call
        // sites do.
        if (((FriendInfo)userInfo).getFavorite() == 1){
            mStarIv.setImageResource(R.mipmap.star_icon);
        }else{
            mStarIv.setImageResource(R.mipmap.no_star_icon);
        }
    }

    @OnClick({R.id.m_friend_name_llt, R.id.m_friend_phone_llt, R.id.m_more_friend_info_rlt, R.id.m_send_message_button,R.id.m_star_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_star_iv:
                // Toggle rule: a FriendInfo with favorite 1 requests 0 and any other value
                // requests 1; a non-friend always requests 0. The cached FriendInfo is not changed
                // until modifyContactsOnSuccess.
                favorite = 0;
                if (userInfo instanceof FriendInfo){
                    favorite = ((FriendInfo)userInfo).getFavorite() == 1 ? 0 : 1;
                }
                JSONObject row = new JSONObject();
                try {
                    row.put("Favorite",favorite);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String userId = getContactUserId();
                modifyContactsPresenter.modifyContacts(userId,row);
                break;
            case R.id.m_friend_name_llt:
                if(isFriend){
                    editRemarkName();
                }

                break;
            case R.id.m_friend_phone_llt:
                // Dials getMobilePhone only when it is non-empty, so a contact without a phone
                // makes the tap do nothing.
                if (!RUtils.isEmpty(userInfo.getMobilePhone())){
                    playPhone(userInfo.getMobilePhone());
                }

                break;
            case R.id.m_more_friend_info_rlt:
                Intent intent = new Intent();
                intent.putExtra("UserInfo", userInfo);
                // Passes the whole userInfo under "UserInfo", the same key setupIntent reads.
                switchToActivity("23", intent);
                break;
            case R.id.m_send_message_button:
                // Mirrors the label chosen in setupData: strangers go to the add-contact route
                // "11", blacklisted users get the removal dialog, friends open chat.
                if(!isFriend){
                    if (isBlackContacts){
                        //移出黑名单
                        moveOutBlackContacts();
                    }else{
                        intent = new Intent();
                        intent.putExtra("UserInfo", userInfo);
                        switchToActivity("11", intent);
                    }
                }else{
                    //发起聊天
                    intent = new Intent();
                    // Chat is keyed by the TX user id with a one-to-one (C2C) conversation type.
                    intent.putExtra("identify",userInfo.getTXUserId());
                    intent.putExtra("type", TIMConversationType.C2C);
                    switchToActivity("325",intent);
                }
                break;
        }
    }

    private void playPhone(String phoneNumber){
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    private void moveOutBlackContacts(){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage("是否确认将"+userInfo.getRemarkName()+"移出黑名单")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The removal is keyed by userInfo.getId(); success closes the screen
                        // through removeBlackContactsOnSuccess.
                        getBlackContactsPresenter.removeBlackContacts(userInfo.getId());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    public void isMyFriendCheck(){
        // Only isFriend is reset here; each resolved branch returns as soon as a cached friend is
        // found, after replacing userInfo with it.
        isFriend = false;

        if (userInfo instanceof  FriendInfo){
            isFriend = true;
        }else{
            // A MemberInfo is matched by its user id; if no friend matches, it also reaches the
            // UserInfo check below.
            if (userInfo instanceof MemberInfo){
                if(GlobalData.getInstace().getUserId().equals(((MemberInfo)userInfo).getUserId())){
                    isMe = true;
                }
                if (GlobalData.getInstace().getFriendById(((MemberInfo)userInfo).getUserId()) != null){
                    isFriend = true;
                    userInfo = GlobalData.getInstace().getFriendById(((MemberInfo)userInfo).getUserId());
                    return;
                }
            }
            // userInfo is declared as UserInfo, so this holds for any non-null value and makes the
            // getId lookup the fallback for every type.
            if (userInfo instanceof UserInfo){
                if(GlobalData.getInstace().getUserId().equals(userInfo.getId())){
                    isMe = true;
                }
                if (GlobalData.getInstace().getFriendById(userInfo.getId()) != null){
                    isFriend = true;
                    userInfo = GlobalData.getInstace().getFriendById(userInfo.getId());
                    return;
                }
            }
            // Reached only when no friend matched, so a blacklisted user who is also a cached
            // friend is shown as a friend.
            if (userInfo instanceof BlackContactInfo){
                isBlackContacts = true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code isn't checked, so any child that returns RESULT_OK must put a UserInfo
        // under "FriendInfo".
        if(resultCode == RESULT_OK){
            userInfo = (UserInfo) data.getSerializableExtra("FriendInfo");
            setupData();
            // The query is re-sent because setupData resets the name fields, and
            // onUserQuerySuccess then writes the server names over them again.
            getUserQuery();
        }
    }

    @Override
    public void modifyContactsOnSuccess() {
        if (userInfo instanceof FriendInfo){
            // userInfo's favorite is still the old value here, so this repeats the toggle from the
            // click: for example 0 becomes 1, which is stored locally and in the cached copy.
            favorite = ((FriendInfo)userInfo).getFavorite() == 1 ? 0 : 1;
            ((FriendInfo)userInfo).setFavorite(favorite);
            // The cached FriendInfo may be a different object from userInfo (for instance after
            // onActivityResult), so it is updated separately when present.
            FriendInfo info = GlobalData.getInstace().getFriendById(((FriendInfo)userInfo).getContactId());
            if (info != null){
                info.setFavorite(favorite);
            }
            updateStarImage();
        }


        // For a non-friend favorite stays at the 0 set by the click, so the second toast is shown.
        if (favorite == 1){
            RxToast.success("设置星标好友成功");
        }else{
            RxToast.success("取消星标好友成功");
        }

        // Broadcast on EventBus so other subscribers can reload user data after the star change.
        EventBus.getDefault().post(new UpdateUserInfoEvent());
    }

    @Override
    public void addBlackContactsOnSuccess() {
        String userId = getContactUserId();
        // The lookup result may be null when the contact is not cached; it is handed to remove
        // unchanged.
        FriendInfo friendInfo = GlobalData.getInstace().getFriendById(userId);
        GlobalData.getInstace().myFriendList.remove(friendInfo);
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        RxToast.success("移入黑名单成功");
    }

    private String getContactUserId(){
        String userId = "";
        // Resolution order: contact id for FriendInfo, user id for MemberInfo, blocked user id for
        // BlackContactInfo, getId for any other non-null value, and "" for null.
        if (userInfo instanceof FriendInfo){
            userId = ((FriendInfo)userInfo).getContactId();
        }else if(userInfo instanceof MemberInfo){
            userId = ((MemberInfo)userInfo).getUserId();
        }else if(userInfo instanceof BlackContactInfo){
            userId = ((BlackContactInfo)userInfo).getBlackUserId();
        }else if (userInfo != null){
            userId = userInfo.getId();
        }
        return userId;
    }

    @Override
    public void removeContactsOnSuccess() {
        String userId = "";
        // Only FriendInfo and MemberInfo give an id here; any other type looks up the friend under
        // "".
        if (userInfo instanceof FriendInfo){
            userId = ((FriendInfo)userInfo).getContactId();
        }else if(userInfo instanceof MemberInfo){
            userId = ((MemberInfo)userInfo).getUserId();
        }
        FriendInfo friendInfo = GlobalData.getInstace().getFriendById(userId);
        GlobalData.getInstace().myFriendList.remove(friendInfo);
        // Called after the cache removal so that observers of FriendsUpdateEvent read the list
        // without the deleted contact.
        FriendsUpdateEvent.getInstance().refresh();
        setResult(RESULT_OK);
        finish();
        RxToast.success("删除联系人成功");
    }

    @Override
    public void getBlackContactsByConditionOnSuccess(ArrayList<BlackContactInfo> blackContacts) {

    }

    @Override
    public void removeBlackContactsOnSuccess() {
        setResult(RESULT_OK);
        finish();
        RxToast.success("移除黑名单成功");
    }

    @Override
    public void update(Observable o, Object arg) {
        // Re-runs the full render, including isMyFriendCheck, so a friendship added or removed
        // elsewhere changes the buttons and menu.
        setupData();
    }

    @Override
    public void onUserQuerySuccess(UserQueryInfo userQueryInfo) {
        if(userInfo != null && userQueryInfo != null){
            // Server data overrides the title that setupData set; nothing changes if the query
            // returns null or userInfo is unset.
            mFriendRemarkNameTv.setText(RUtils.getSubString(userQueryInfo.buildFriendRemarkName(),15));
            if(userQueryInfo.needShowEmployeeName()){
                mFriendNickNameTv.setVisibility(View.VISIBLE);
                mFriendNickNameTv.setText(getString(R.string.company_nick) + RUtils.getSubString(userQueryInfo.getEmployeeName(),10));
                // In the medical app variant a literal label replaces the company_nick prefix that
                // was just set.
                if(RUtils.isMedicalApp()){
                    mFriendNickNameTv.setText("院内昵称：" + RUtils.getSubString(userQueryInfo.getEmployeeName(),10));
                }
            }else{
                mFriendNickNameTv.setVisibility(View.GONE);
            }
        }
    }
}
