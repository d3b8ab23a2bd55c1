/*
 * Lists blocked contacts in a pull-to-refresh RecyclerView and opens a detail screen for a tapped
 * entry. GetBlackContactsPresenter is asked for contacts with an empty JSON condition at three
 * points: when the presenter is set up, on each pull-to-refresh, and whenever a started screen
 * returns RESULT_OK. Its success callback replaces the contents of blackContacInfos, the same list
 * instance the adapter was given, then tells the adapter to redraw and ends a refresh that is
 * running.
 */
package com.cytenor.bedrock.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.BlackContactInfo;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.contacts.adapter.FriendListAdapter;
import com.cytenor.bedrock.contacts.presenter.GetBlackContactsPresenter;
import com.cytenor.bedrock.contacts.view.GetBlackContactsByConditionView;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class BlackContactsListActivity extends BaseActivity implements GetBlackContactsByConditionView {

    @BindView(R.id.m_black_contacts_list_tt)
    TemplateTitle mBlackContactsListTt;
    @BindView(R.id.m_black_contacts_list_rv)
    RecyclerView mBlackContactsListRv;
    @BindView(R.id.m_black_contacts_list_srfl)
    SmartRefreshLayout mBlackContactsListSrfl;
    private GetBlackContactsPresenter getBlackContactsPresenter;
    /**
     * Shared with blackContactsAdapter: it is created in setupIntent and afterwards only changed
     * in place.
     */
    private ArrayList<BlackContactInfo> blackContacInfos;
    /**
     * Request code for the detail screen started from an item tap.
     */
    private static final int BLACK_CONTACTS_INFO = 10;

    private FriendListAdapter blackContactsAdapter;
    private LinearLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_black_contacts_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getBlackContactsPresenter = new GetBlackContactsPresenter(this);
        // Starts the first load immediately, and its success handler uses blackContactsAdapter
        // from setupView, so that adapter must exist before a response arrives.
        getBlackContactsList();
    }

    @Override
    protected void setupIntent() {
        blackContacInfos = new ArrayList<>();
    }

    @Override
    protected void setupView() {
        mBlackContactsListSrfl.setRefreshHeader(new DeliveryHeader(this));
        layoutManager = new LinearLayoutManager(this);
        mBlackContactsListRv.setLayoutManager(layoutManager);
        // The adapter receives the list object itself, which is why the success callback refills
        // that list instead of assigning a new one.
        blackContactsAdapter = new FriendListAdapter(R.layout.friend_list_item, blackContacInfos);
        mBlackContactsListRv.setAdapter(blackContactsAdapter);
        mBlackContactsListRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void setupClick() {
        mBlackContactsListSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                    getBlackContactsList();
            }
        });
        blackContactsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped item is passed under the key UserInfo, and the cast requires its type
                // to implement Serializable.
                intent.putExtra("UserInfo",(Serializable) blackContactsAdapter.getItem(position));
                // The target screen is selected by the key "10" through switchToActivityForResult.
                // Its result comes back to onActivityResult.
                switchToActivityForResult("10",intent,BLACK_CONTACTS_INFO);
            }
        });
    }

    @Override
    protected void setupData() {

    }

    private void getBlackContactsList(){
        // No filter fields are put into the condition, so the request carries an empty JSON
        // object.
        JSONObject condition = new JSONObject();
        getBlackContactsPresenter.getBlackContactsByCondition(condition);
    }

    @Override
    public void getBlackContactsByConditionOnSuccess(ArrayList<BlackContactInfo> blackContactInfos) {
        if (blackContacInfos == null)
            blackContacInfos = new ArrayList<>();
        // Clearing and then adding keeps the adapter's list identity. A response with no contacts
        // leaves the list empty and the screen blank.
        blackContacInfos.clear();
        blackContacInfos.addAll(blackContactInfos);
        blackContactsAdapter.notifyDataSetChanged();

        // finishRefresh runs only while a pull is in progress, so the initial load does not touch
        // the refresh header.
        if (mBlackContactsListSrfl.isRefreshing())
            mBlackContactsListSrfl.finishRefresh();
    }

    @Override
    public void removeBlackContactsOnSuccess() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list whatever the request code, and any other result leaves
        // the list unchanged.
        if (resultCode == RESULT_OK){
            getBlackContactsList();
        }
    }
}
