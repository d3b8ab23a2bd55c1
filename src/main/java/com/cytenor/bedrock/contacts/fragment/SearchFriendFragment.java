/*
 * Filters the cached friend list in GlobalData by a search string and shows the matches in a plain
 * list, opening a profile screen for a result when a row is tapped. search refills userInfos,
 * which FriendListAdapter shares, then toggles the no-data tip and refreshes the list.
 * getContactsByConditionOnSuccess instead loads presenter results into userInfos, sorted by the
 * index bar helper, and rebuilds mSourceDatas as header data followed by users. Pull-to-refresh,
 * load-more and the index bar are turned off. setupPresenter must run before setupView, because it
 * creates the lists that the adapter is given.
 */
package com.cytenor.bedrock.contacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.FriendListHeadBean;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.adapter.FriendListAdapter;
import com.cytenor.bedrock.contacts.view.GetContactsByConditionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class SearchFriendFragment extends BaseFragment implements GetContactsByConditionView {

    /**
     * Holds the binding from onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.m_friend_list_srfl)
    SmartRefreshLayout mFriendListSrfl;
    @BindView(R.id.m_friends_rv)
    RecyclerView mFriendsRv;
    @BindView(R.id.m_tv_side_bar_int)
    TextView mTvSideBarInt;
    @BindView(R.id.m_index_bar)
    IndexBar mIndexBar;
    /**
     * Passed to FriendListAdapter in setupView and refilled in place by search, so a refresh shows
     * the new matches.
     */
    public ArrayList<UserInfo> userInfos;
    public FriendListAdapter friendListAdapter;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;

    private ArrayList<FriendListHeadBean> mHeaderDatas;
    private ArrayList<FriendInfo> starFriendInfos;
    private ArrayList<BaseIndexPinyinBean> mSourceDatas;

    /**
     * Request code sent with the profile screen launch when a friend is tapped.
     */
    private static final int USER_INFO = 10;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static SearchFriendFragment newInstance(Bundle args) {
        SearchFriendFragment fragment = new SearchFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        // The lists are created here, before setupView hands userInfos to the adapter.
        userInfos = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        mSourceDatas = new ArrayList<>();
        starFriendInfos = new ArrayList<>();
    }

    @Override
    protected void setupView() {
        // The refresh layout is used only as a container; both pull gestures are turned off.
        mFriendListSrfl.setEnableRefresh(false);
        mFriendListSrfl.setEnableLoadmore(false);

        layoutManager = new LinearLayoutManager(getActivity());
        mFriendsRv.setLayoutManager(layoutManager);
        friendListAdapter = new FriendListAdapter(R.layout.friend_list_item, userInfos);
        friendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The item at the tapped position is passed as UserInfo to the profile screen,
                // which is started for a result.
                intent.putExtra("UserInfo", friendListAdapter.getItem(position));
                switchToActivityForResult("10", intent, USER_INFO);
            }
        });
        mFriendsRv.setAdapter(friendListAdapter);
        mFriendsRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The index bar stays hidden, so results appear in list order without letter navigation.
        mIndexBar.setVisibility(View.GONE);
    }

    @Override
    protected void setupClick() {
    }

    @Override
    protected void setupData() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getContactsByConditionOnSuccess(ArrayList<FriendInfo> friendInfos) {
        if (userInfos == null)
            userInfos = new ArrayList<>();
        // Clearing all three lists first means results from earlier calls do not pile up.
        userInfos.clear();
        starFriendInfos.clear();
        mSourceDatas.clear();
        userInfos.addAll(friendInfos);
        // Sorts userInfos in place before it is copied, so mSourceDatas gets the sorted order.
        mIndexBar.getDataHelper().sortSourceDatas(userInfos);
        // Header entries come first, then users.
        mSourceDatas.addAll(mHeaderDatas);
        mSourceDatas.addAll(userInfos);
    }

    public void search(String content) {
        // Cleared first, so empty content leaves an empty list and shows the no-data tip.
        userInfos.clear();
        if (!RUtils.isEmpty(content)) {
            if (GlobalData.getInstace().myFriendList.size() > 0) {
                for (UserInfo userInfo : GlobalData.getInstace().myFriendList) {
                    // Plain String.contains, so the match is case-sensitive and matches any
                    // substring. For example, "138" matches every friend whose mobile number
                    // contains 138.
                    if (userInfo.getRemarkName().contains(content) || userInfo.getMobilePhone().contains(content)) {
                        userInfos.add(userInfo);
                    }
                }
            }
        }

        if (userInfos.size() == 0) {
            setSearchNoDataTv(View.VISIBLE);
        } else {
            setSearchNoDataTv(View.GONE);
        }
        friendListAdapter.notifyDataSetChanged();
    }

    /**
     * Also sets the friend-specific no-data text each time, since the tip view has no other text
     * set here.
     */
    public void setSearchNoDataTv(int visible) {
        noDataTipsTv.setVisibility(visible);
        noDataTipsTv.setText(R.string.no_search_friend);
    }
}
