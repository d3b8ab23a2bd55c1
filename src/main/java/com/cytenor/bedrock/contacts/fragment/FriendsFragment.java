/*
 * Shows the user's friends in a RecyclerView whose adapter is wrapped to add two headers, a search
 * and new-friend entry followed by a starred-friends strip, plus a contact-count footer, a letter
 * IndexBar and sticky section titles. Friends come either from GlobalData.myFriendList or from
 * GetContactsPresenter; both paths sort them, rebuild mSourceDatas as the starred-header bean
 * followed by the users, refill the starred list and call initData to refresh the index bar,
 * footer and decoration. Reloads are started by pull-to-refresh, an OK activity result, a
 * FriendsUpdateEvent notification and an EventBus UpdateUserInfoEvent, while
 * FriendVerifyApplyEvent only redraws the new-request badge. setupView relies on the lists that
 * setupPresenter creates.
 */
package com.cytenor.bedrock.contacts.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.FriendListHeadBean;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.event.FriendVerifyApplyEvent;
import com.cytenor.bedrock.common.event.FriendsUpdateEvent;
import com.cytenor.bedrock.common.event.UpdateUserInfoEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.contacts.adapter.FriendListAdapter;
import com.cytenor.bedrock.contacts.presenter.GetContactsPresenter;
import com.cytenor.bedrock.contacts.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.utils.ViewHolder;
import com.cytenor.bedrock.contacts.view.GetContactsByConditionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FriendsFragment extends BaseFragment implements GetContactsByConditionView, Observer {

    /**
     * Request code for the friend detail screen; onActivityResult does not check it and reloads on
     * any RESULT_OK.
     */
    private static final int USER_INFO = 10;

    @BindView(R.id.m_friend_list_srfl)
    SmartRefreshLayout mFriendListSrfl;
    @BindView(R.id.m_friends_rv)
    RecyclerView mFriendsRv;
    @BindView(R.id.m_tv_side_bar_int)
    TextView mTvSideBarInt;
    @BindView(R.id.m_index_bar)
    IndexBar mIndexBar;
    Unbinder unbinder;

    private LinearLayoutManager layoutManager;
    private SuspensionDecoration mDecoration;
    /**
     * The same instance is handed to mDecoration and mIndexBar, so it is cleared and refilled in
     * place.
     */
    private ArrayList<BaseIndexPinyinBean> mSourceDatas;//总的数据源
    private ArrayList<UserInfo> userInfos;
    /**
     * The same instance sits inside the starred header bean and in the adapter built when that
     * header binds, so it is cleared and refilled rather than reassigned.
     */
    private ArrayList<FriendInfo> starFriendInfos;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Holds one bean, which backs header position 1 and is also the first entry of mSourceDatas;
     * this is why the header counts below subtract this list's size.
     */
    private ArrayList<FriendListHeadBean> mHeaderDatas;
    private FriendListAdapter friendListAdapter;
    private DividerItemDecoration headDividerItemDecoration;
    private GetContactsPresenter getContactsPresenter;
    private TextView mFooterViewTv;
    private View mFooterView;
    /**
     * Null until header 0 is first bound.
     */
    private TextView tv_newcontact_noticenum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 返回根布局
        return view;
    }

    /**
     * 创建Fragment，并将传来的数据设置到Fragment的Arguments对象中
     */
    public static FriendsFragment newInstance(Bundle args) {
        FriendsFragment fragment = new FriendsFragment();
        // 设置参数
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        userInfos = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        mSourceDatas = new ArrayList<>();
        starFriendInfos = new ArrayList<>();

        getContactsPresenter = new GetContactsPresenter(this);

        // The starred bean starts with the still-empty starFriendInfos and is filled on each load.
        mHeaderDatas.add(new FriendListHeadBean(starFriendInfos, "星标好友", "\u2606\ufe0f"));
    }

    @Override
    protected void setupView() {
        layoutManager = new LinearLayoutManager(getActivity());
        mFriendsRv.setLayoutManager(layoutManager);
        friendListAdapter = new FriendListAdapter(R.layout.friend_list_item, userInfos);
        friendListAdapter.openLoadAnimation();
        // Skips the animation for the first three items and plays it only the first time an item
        // appears; the later openLoadAnimation call selects the alpha fade-in.
        friendListAdapter.setNotDoAnimationCount(3);
        friendListAdapter.isFirstOnly(true);
        friendListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        friendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The click position counts the wrapper's header rows, so they are subtracted to
                // index userInfos; with two headers, row 5 opens the friend at index 3.
                intent.putExtra("UserInfo", (Serializable) friendListAdapter.getItem(position - mHeaderAdapter.getHeaderViewCount()));
                // Started for a result under USER_INFO, so coming back with RESULT_OK reloads the
                // list.
                FriendsFragment.this.switchToActivityForResult("10", intent, USER_INFO);
            }
        });
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(friendListAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // The layout id tells the two headers apart; header 0 has no bound object, header
                // 1 gets the starred bean.
                switch (layoutId) {
                    case R.layout.my_friends_header_item:
                        // The badge that freshNewFriendVerifyCount sets.
                        tv_newcontact_noticenum = holder.getView(R.id.tv_newcontact_noticenum);
                        holder.getView(R.id.m_search_friend_llt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.putExtra("CommonSelectType", 3);
                                FriendsFragment.this.switchToActivity("09", intent);
                            }
                        });
                        holder.getView(R.id.m_new_friend_msg_rlt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switchToActivity("13", null);
                                // Stores -1 under this user's key, which freshNewFriendVerifyCount
                                // treats like zero; refresh() is then called on the same
                                // observable that update() listens to.
                                SharedPreferencesHelper.getInstance().saveData("Friend_verify_count"+ GlobalData.getInstace().getUserId(), -1);
                                FriendVerifyApplyEvent.getInstance().refresh();
                            }
                        });
                        // Binding is the first moment the badge exists, so it is filled here from
                        // the stored count.
                        freshNewFriendVerifyCount();
                        break;
                    case R.layout.friend_list_item_header:
                        FriendListHeadBean meituanHeaderBean = (FriendListHeadBean) o;
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.m_friend_list_star_item);
                        List<FriendInfo> friendInfos = meituanHeaderBean.getFriendInfos();
                        // A new adapter over the bean's list is built on each bind, so after
                        // starFriendInfos is refilled and the wrapper notified, the strip shows
                        // the current starred friends; its positions need no header offset.
                        final FriendListAdapter starAdapter = new FriendListAdapter(R.layout.friend_list_item_1, friendInfos);
                        starAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent();
                                intent.putExtra("UserInfo", (Serializable) starAdapter.getItem(position));
                                FriendsFragment.this.switchToActivityForResult("10", intent, USER_INFO);
                            }
                        });
                        recyclerView.setAdapter(starAdapter);

                        // Kept in a field so the divider is added only on the first bind and
                        // rebinding the strip does not stack dividers.
                        if (headDividerItemDecoration == null) {
                            headDividerItemDecoration = new DividerItemDecoration(
                                    getActivity(), DividerItemDecoration.VERTICAL);
                            recyclerView.addItemDecoration(headDividerItemDecoration);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        break;
                }
            }
        };
        // Header 0 is the search and new-friend entry and header 1 the starred strip, giving a
        // header count of 2.
        mHeaderAdapter.setHeaderView(0, R.layout.my_friends_header_item, "");
        mHeaderAdapter.setHeaderView(1, R.layout.friend_list_item_header, mHeaderDatas.get(0));
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.friend_list_foot_view, (ViewGroup) mFriendsRv.getParent(), false);
        mFooterView = footerView;
        mFooterViewTv = (TextView) footerView.findViewById(R.id.m_footer_view_tv);
        // initData updates this text after each load.
        if (userInfos.size() > 0)
            mFooterViewTv.setText(userInfos.size() + "位联系人");
        mHeaderAdapter.addFooterView(footerView);
        mFriendsRv.setAdapter(mHeaderAdapter);
        // Sticky titles are drawn from mSourceDatas, 30dp tall with 14sp text; the header offset
        // is 2 headers minus 1 bean, giving 1, because the starred bean is itself the first entry
        // of mSourceDatas and lines up with header position 1, so only the search header is
        // skipped.
        mDecoration = new SuspensionDecoration(getContext(), mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(getActivity(), R.color.font_black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());//这里要减掉

        mFriendsRv.addItemDecoration(mDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        mFriendsRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The same offset of 1 makes a letter tapped on the bar map to the right adapter row; the
        // letter being pressed shows in mTvSideBarInt.
        mIndexBar.setmPressedShowTextView(mTvSideBarInt)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        mIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());//一些数据的例如排序分组等操作放到MyIndexBarDataHelperImpl中处理了
    }

    /**
     * Pushes the rebuilt mSourceDatas to the index bar and decoration and redraws the wrapper,
     * which also rebinds the starred header. The footer is cleared before being re-added so
     * repeated loads leave one footer; with 12 friends it reads "12位联系人", and with none it is
     * removed.
     */
    private void initData() {
        mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                .invalidate();
        if (userInfos.size() > 0) {
            mFooterViewTv.setText(userInfos.size() + "位联系人");
            mHeaderAdapter.clearFooterView();
            mHeaderAdapter.addFooterView(mFooterView);
        } else
            mHeaderAdapter.clearFooterView();
        mHeaderAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(mSourceDatas);
    }

    @Override
    protected void setupClick() {
        mFriendListSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An empty JSONObject asks the presenter with no condition; the answer arrives in
                // getContactsByConditionOnSuccess, which also ends the refresh animation.
                getContactsPresenter.getContactsByCondition(new JSONObject());
            }
        });
    }

    @Override
    protected void setupData() {
        // A non-empty GlobalData.myFriendList is used directly; when it is empty a fetch starts
        // and the lists are rebuilt in getContactsByConditionOnSuccess.
        if (GlobalData.getInstace().myFriendList.size() == 0) {
            getContactsPresenter.getContactsByCondition(new JSONObject());
        } else {
            userInfos.clear();
            starFriendInfos.clear();
            userInfos.addAll(GlobalData.getInstace().myFriendList);
            mSourceDatas.clear();
            // Sorted before copying so mSourceDatas keeps the header bean first and the users in
            // the helper's order after it.
            mIndexBar.getDataHelper().sortSourceDatas(userInfos);//先排序
            mSourceDatas.addAll(mHeaderDatas);
            mSourceDatas.addAll(userInfos);

            FriendListHeadBean header = mHeaderDatas.get(0);
            for (UserInfo userInfo : userInfos) {
                // Only a favorite value of exactly 1 counts as starred; the same FriendInfo
                // objects stay in userInfos too.
                if (userInfo instanceof FriendInfo && ((FriendInfo) userInfo).getFavorite() == 1) {
                    starFriendInfos.add((FriendInfo) userInfo);
                }
            }
            header.setFriendInfos(starFriendInfos);
            // An empty tag is set when nobody is starred; getContactsByConditionOnSuccess does
            // the same.
            if (starFriendInfos.size() > 0) {
                header.setSuspensionTag("星标好友");
            } else {
                header.setSuspensionTag("");
            }
            initData();
        }
    }

    @Override
    public void onResume() {
        // Added on each resume and removed in onDestroyView and onDestroy; java.util.Observable ignores
        // re-adding the same observer, so repeated resumes don't stack.
        FriendVerifyApplyEvent.getInstance().addObserver(this);
        FriendsUpdateEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Deleting an observer that is not registered does nothing, so repeating the removal after
        // onDestroyView raises no error.
        FriendVerifyApplyEvent.getInstance().deleteObserver(this);
        FriendsUpdateEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        FriendVerifyApplyEvent.getInstance().deleteObserver(this);
        FriendsUpdateEvent.getInstance().deleteObserver(this);
        super.onDestroyView();
        // Nulls the bound views; they must not be used again until onCreateView binds a new
        // layout.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so an UpdateUserInfoEvent posted while stopped is not
        // delivered here; pairing with onStop keeps the registration from being made twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        // Rebuilds from the cached list, or fetches when it is empty.
        setupData();
    }

    @Override
    public void getContactsByConditionOnSuccess(ArrayList<FriendInfo> friendInfos) {
        if (userInfos == null) {
            userInfos = new ArrayList<>();
        }
        userInfos.clear();
        starFriendInfos.clear();
        mSourceDatas.clear();
        // Same rebuild as the cached path in setupData, from the presenter's result instead.
        userInfos.addAll(friendInfos);
        mIndexBar.getDataHelper().sortSourceDatas(userInfos);//先排序
        mSourceDatas.addAll(mHeaderDatas);
        mSourceDatas.addAll(userInfos);

        FriendListHeadBean header = mHeaderDatas.get(0);
        for (UserInfo userInfo : userInfos) {
            if (userInfo instanceof FriendInfo && ((FriendInfo) userInfo).getFavorite() == 1) {
                starFriendInfos.add((FriendInfo) userInfo);
            }
        }
        header.setFriendInfos(starFriendInfos);
        if (starFriendInfos.size() > 0) {
            header.setSuspensionTag("星标好友");
        } else {
            header.setSuspensionTag("");
        }
        initData();
        // Ends the pull-to-refresh animation whichever trigger started the load.
        mFriendListSrfl.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reloads, not only USER_INFO.
        if (resultCode == Activity.RESULT_OK) {
            getContactsPresenter.getContactsByCondition(new JSONObject());
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Notifications from any other observable are ignored.
        if (observable instanceof FriendVerifyApplyEvent) {
            freshNewFriendVerifyCount();
        } else if (observable instanceof FriendsUpdateEvent) {
            getContactsPresenter.getContactsByCondition(new JSONObject());
        }
    }

    public void freshNewFriendVerifyCount() {
        // The count is stored per user id. The default 0 and the stored -1 both hide the badge;
        // the text is set even when the badge is hidden. Before header 0 is bound there is no
        // badge yet; its bind calls this again.
        if (tv_newcontact_noticenum == null)
            return;
        // Reads the same per-user key that the new-friend click handler writes; a stored 3 shows a
        // visible badge reading "3".
        int count = (int) SharedPreferencesHelper.getInstance().getData("Friend_verify_count" + GlobalData.getInstace().getUserId(), 0);
        if (count > 0) {
            tv_newcontact_noticenum.setVisibility(View.VISIBLE);
        } else {
            tv_newcontact_noticenum.setVisibility(View.GONE);
        }
        tv_newcontact_noticenum.setText(count + "");
    }

}
