/*
 * Shows the current user's incoming friend-verification requests in a pull-to-refresh list, where
 * the user can open a sender's profile, accept a request or delete it. Each server call goes
 * through one of the two presenters, and the results come back through the view callbacks, which
 * update the list the adapter shows. Accept and delete store the item they act on, so their
 * success callbacks can find its row again after the list may have changed. Loading marks unread
 * requests read on the server. That success stores a counter value and fires
 * FriendVerifyApplyEvent, which this activity also observes from onResume until onDestroy.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.NewVerifyMsgInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.event.FriendVerifyApplyEvent;
import com.cytenor.bedrock.common.event.FriendsUpdateEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.contacts.adapter.NewVerifyMsgListAdapter;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.presenter.GetVerifyApplyByConditionPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.contacts.view.GetVerifyApplyByConditionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewVerifyMessageActivity extends BaseActivity implements GetVerifyApplyByConditionView, GetUserInfoView, Observer{

    @BindView(R.id.m_new_verify_msg_tt)
    TemplateTitle mNewVerifyMsgTt;
    @BindView(R.id.m_new_verify_msg_rv)
    RecyclerView mNewVerifyMsgRv;
    @BindView(R.id.m_new_verify_msg_srfl)
    SmartRefreshLayout mNewVerifyMsgSrfl;

    /**
     * Clickable row inside the list header. setupView finds it and setupClick gives it its
     * listener, so setupView must run first.
     */
    private LinearLayout mNewVerifyHeaderLlt;

    /**
     * Backing list passed to the adapter's constructor. The load callback refills this same list
     * in place instead of assigning a new one.
     */
    private ArrayList<NewVerifyMsgInfo> newVerifyMsgInfos;
    private NewVerifyMsgListAdapter newVerifyMsgListAdapter;
    private LinearLayoutManager layoutManager;
    private GetVerifyApplyByConditionPresenter getVerifyApplyByConditionPresenter;
    private GetUserInfoPresenter getUserInfoPresenter;
    /**
     * List index of the last long-pressed or child-clicked row. The delete and accept success
     * callbacks do not read it; they find their rows by the items kept below when the server
     * replies.
     */
    private int position;
    /**
     * Items last sent for accepting and deleting. Each new request of a kind overwrites its field,
     * so a reply is matched to the most recent request of that kind.
     */
    private NewVerifyMsgInfo acceptingVerifyMsgInfo;
    private NewVerifyMsgInfo deletingVerifyMsgInfo;

    /**
     * Finds an item's current list index by comparing both ids as strings, so the match does not
     * depend on the type getId returns. Returns -1 for a null item or when no row has that id, for
     * example when a refresh since the request has dropped it.
     */
    private int indexOfVerifyMsg(NewVerifyMsgInfo info) {
        if (info == null) {
            return -1;
        }
        for (int i = 0; i < newVerifyMsgInfos.size(); i++) {
            if (String.valueOf(newVerifyMsgInfos.get(i).getId()).equals(String.valueOf(info.getId()))) {
                return i;
            }
        }
        return -1;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_new_verify_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getVerifyApplyByConditionPresenter = new GetVerifyApplyByConditionPresenter(this);
        getNewVerifyMsg();
    }

    /**
     * Requests the verification applications whose receiver is the current user, with ApplyType 1;
     * the reply arrives in getVerifyApplyByConditionOnSuccess.
     */
    private void getNewVerifyMsg(){
        JSONObject condition = new JSONObject();
        try {
            condition.put("ReceiverPeerId", GlobalData.getInstace().getUserId());
            condition.put("ApplyType", 1);
        } catch (JSONException e) {
            // If a put fails, the error is only printed and the request is still sent with the
            // fields added so far.
            e.printStackTrace();
        }
        getVerifyApplyByConditionPresenter.getVerifyApplyByCondition(condition);
    }

    @Override
    protected void setupIntent() {
        newVerifyMsgInfos = new ArrayList<>();
    }

    @Override
    protected void setupView() {
        layoutManager = new LinearLayoutManager(this);
        mNewVerifyMsgRv.setLayoutManager(layoutManager);
        newVerifyMsgListAdapter = new NewVerifyMsgListAdapter(newVerifyMsgInfos);
        // The header is inflated without a parent and added to the adapter, so adapter rows sit
        // after the header rows, offset from list indexes.
        View header = LayoutInflater.from(this).inflate(R.layout.new_verify_message_header,null);
        mNewVerifyHeaderLlt = (LinearLayout) header.findViewById(R.id.m_new_verify_head_llt);
        newVerifyMsgListAdapter.addHeaderView(header);
        mNewVerifyMsgRv.setAdapter(newVerifyMsgListAdapter);
        mNewVerifyMsgRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void setupClick() {
        mNewVerifyMsgSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNewVerifyMsg();
            }
        });

        mNewVerifyHeaderLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToActivity("09", null);
            }
        });

        newVerifyMsgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the sender's profile. A sender found in the global friend cache is passed
                // directly as FriendInfo. Otherwise the user is fetched, and getUserInfoOnSuccess
                // opens the same screen with the returned UserInfo.
                NewVerifyMsgInfo newVerifyMsgInfo = newVerifyMsgListAdapter.getItem(position);
                FriendInfo friendInfo = null;
                if(newVerifyMsgInfo!=null){
                    friendInfo = GlobalData.getInstace().getFriendById(newVerifyMsgInfo.getSenderPeerId());
                }
                if(friendInfo != null){
                    Intent intent = new Intent();
                    intent.putExtra("UserInfo", friendInfo);
                    switchToActivity("10", intent);
                }else{
                    getUserInfoPresenter.getGetUserInfo(newVerifyMsgInfo.getSenderPeerId());
                }
            }
        });

        newVerifyMsgListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Kept as the last pressed row; deleteVerifyApplyOnSuccess removes the item sent
                // below once the server confirms.
                setPosition(position);
                new AlertDialog.Builder(NewVerifyMessageActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("是否确认删除这条消息内容")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The item is read when the user confirms, not when the dialog
                                // opens, using the long-pressed position the listener received.
                                deletingVerifyMsgInfo = newVerifyMsgListAdapter.getItem(position);
                                getVerifyApplyByConditionPresenter.deleteVerifyApply(deletingVerifyMsgInfo.getId());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
                // Returning true consumes the long press, so it does not also count as a normal
                // item click.
                return true;
            }
        });

        newVerifyMsgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept as the last clicked row; receiveVerifyApplyOnSuccess marks the item sent
                // below once the server confirms.
                setPosition(position);
                NewVerifyMsgInfo newVerifyMsgInfo = newVerifyMsgListAdapter.getItem(position);
                // Only the accept button is handled; clicks on other child views of the row do
                // nothing. The accept is sent with value 1, the same state
                // receiveVerifyApplyOnSuccess later sets on the row.
                switch (view.getId()){
                    case R.id.m_verify_msg_btn:
                        acceptingVerifyMsgInfo = newVerifyMsgInfo;
                        getVerifyApplyByConditionPresenter.receiveVerifyApply(newVerifyMsgInfo.getId(),1);
                        break;
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void getVerifyApplyByConditionOnSuccess(ArrayList<NewVerifyMsgInfo> newVerifyMsgInfos) {
        if(this.newVerifyMsgInfos == null){
            this.newVerifyMsgInfos = new ArrayList<>();
        }
        // Contents are replaced in place, keeping the list object the adapter was built with, and
        // then the whole list is redrawn.
        this.newVerifyMsgInfos.clear();
        this.newVerifyMsgInfos.addAll(newVerifyMsgInfos);
        newVerifyMsgListAdapter.notifyDataSetChanged();
        // Stops the spinner when this load came from a pull; other loads find the layout not
        // refreshing.
        if(mNewVerifyMsgSrfl.isRefreshing()){
            mNewVerifyMsgSrfl.finishRefresh();
        }
        // Collects the ids of unread rows (isRead 0). With three rows of which two are unread,
        // both ids go out in one modifyVerifyApply call; with none unread, no call is made.
        JSONArray jsonArray = new JSONArray();
        for(NewVerifyMsgInfo newVerifyMsgInfo:newVerifyMsgInfos){
            if(newVerifyMsgInfo.getIsRead() == 0){
                jsonArray.put(newVerifyMsgInfo.getId());
            }
        }
        if(jsonArray.length()>0){
            getVerifyApplyByConditionPresenter.modifyVerifyApply(jsonArray);
        }
    }

    @Override
    public void receiveVerifyApplyOnSuccess() {
        // The row is found by the item sent with the accept request.
        int index = indexOfVerifyMsg(acceptingVerifyMsgInfo);
        // If the accepted item is no longer in the list, the stored item still supplies the sender
        // id, and only the row update is skipped.
        NewVerifyMsgInfo newVerifyMsgInfo = acceptingVerifyMsgInfo;
        if (index >= 0) {
            newVerifyMsgInfo = newVerifyMsgListAdapter.getItem(index);
            newVerifyMsgInfo.setState(1);
            // The header count turns the list index
            // into an adapter row: index 2 with one header is row 3.
            int headerCount = newVerifyMsgListAdapter.getHeaderLayoutCount();
            newVerifyMsgListAdapter.notifyItemChanged(index + headerCount);
        }
        // Reports the sender id to FriendsUpdateEvent, whether or not the row was still shown.
        FriendsUpdateEvent.getInstance().updateFriend(newVerifyMsgInfo.getSenderPeerId());
        RxToast.success("验证成功");
    }

    @Override
    public void deleteVerifyApplyOnSuccess() {

        // Removes the row holding the item sent with the delete request.
        int index = indexOfVerifyMsg(deletingVerifyMsgInfo);
        // An item no longer in the list is not removed; the success toast is shown either way.
        if (index >= 0) {
            newVerifyMsgListAdapter.remove(index);
        }
        RxToast.success("删除成功");
    }

    @Override
    public void onModifyVerifyApplySuccess() {
        // Stores -1 under "Friend_verify_count" joined with the user id, so each account has its
        // own entry.
        SharedPreferencesHelper.getInstance().saveData("Friend_verify_count" + GlobalData.getInstace().getUserId() ,-1);
        // This activity observes FriendVerifyApplyEvent itself, so any notification this causes
        // reaches update below and reloads the list.
        FriendVerifyApplyEvent.getInstance().refresh();
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void onResume() {
        // java.util.Observable.addObserver skips an observer already registered, so repeated
        // resumes register this activity once. It stays registered while paused and is removed
        // only in onDestroy.
        FriendVerifyApplyEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        FriendVerifyApplyEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only FriendVerifyApplyEvent triggers a reload; notifications from any other Observable
        // are ignored.
        if (o instanceof FriendVerifyApplyEvent) {
            getNewVerifyMsg();
        }
    }
}
