/*
 * Shows the members of one meeting group as a paged list, and can also act as a search result
 * list. The presenter fetches pages of up to 100 members and hands each page to
 * getMeetingGroupMemberOnSuccess. That method replaces or extends the shared memberInfos list,
 * skipping user ids it already holds, and then shows or hides an empty-list message. startIndex is
 * shared state: refresh and search set it to 0 so the next result replaces the list, and load-more
 * sets it to the current list size so the result is appended. setupPresenter must run before
 * setupView, which may load data, and setupView must run before setupClick, which uses the adapter
 * that setupView creates.
 */
package com.cytenor.medical.meet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.meet.adapter.M_MeetingMemberListAdapter;
import com.cytenor.medical.meet.presenter.GetMeetingGroupMemberPresenter;
import com.cytenor.medical.meet.view.GetMeetingGroupMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_MeetingGroupMemberSearchFragment extends BaseFragment implements GetMeetingGroupMemberView{
    /**
     * These view fields are filled in when ButterKnife.bind runs in onCreateView and are cleared
     * again by the binding's unbind.
     */
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;

    /**
     * Created in setupPresenter with this fragment as its view; getProjectGroupMember sends every
     * request through it.
     */
    private GetMeetingGroupMemberPresenter getProjectGroupMembersPresenter;

    /**
     * Sent as _from; a value of 0 makes the next successful result replace the list instead of
     * extending it.
     */
    private int startIndex;
    /**
     * Filter text set by search(); while it is empty, no filter key is put into the request.
     */
    private String TitleLike="";
    /**
     * Must be set before setupView runs, because that method reads it to decide whether to hide
     * the search entry and skip the first load.
     */
    public boolean isSearch=false;
    String groupId="";
    M_MeetingMemberListAdapter m_meetingMemberListAdapter;
    String projectId="";
    /**
     * The same list object is given to the adapter, so it is only changed in place and then
     * followed by notifyDataSetChanged.
     */
    ArrayList<MemberInfo> memberInfos=new ArrayList<MemberInfo>();


    /**
     * The bundle should carry the "ProjectId" string that setupView reads from the arguments.
     */
    public static M_MeetingGroupMemberSearchFragment newInstance(Bundle bundle) {
        M_MeetingGroupMemberSearchFragment fragment = new M_MeetingGroupMemberSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_cadet_apply_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        getProjectGroupMembersPresenter=new GetMeetingGroupMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        mInfoSrfl.setEnableLoadmore(true);
        mInfoSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        // getArguments() is non-null only when the fragment was built with a bundle, for example
        // through newInstance.
        projectId=getArguments().getString("ProjectId");
        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        m_meetingMemberListAdapter = new M_MeetingMemberListAdapter(memberInfos);
        mTrainRv.setAdapter(m_meetingMemberListAdapter);
        // In search mode the entry bar is hidden and nothing loads until search() is called.
        if (isSearch) {
            mSearchLlt.setVisibility(View.GONE);
        }
        if(!isSearch){
            refreshData();
        }
    }

    private void refreshData() {
        getProjectGroupMember();
    }
    /**
     * Example: with 100 members already loaded, load-more sends _from 100 and _count 100 together
     * with the group and meeting ids.
     */
    public void getProjectGroupMember() {
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObjectSort=new JSONObject();
        try {
            jsonObject.put("_from", startIndex);
            jsonObject.put("_count", 100);
            jsonObject.put("MeetingGroupId",groupId);
            jsonObject.put("MeetingId",projectId);
            if(!RUtils.isEmpty(TitleLike)){
                jsonObject.put(M_ConstantDataBase.RemarkNameLikeAndProjectMemberMobilePhoneLike,TitleLike);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectGroupMembersPresenter.getMeetingGroupMember(jsonObject);
    }
    @Override
    protected void setupClick() {
        mSearchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("CommonSelectType", 5);
                intent.putExtra("ProjectId",projectId);
                switchToActivity("388", intent);
            }
        });
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the search entry back and hides the text input row; the cast assumes the
                // host activity is a BaseActivity.
                mSearchLlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                ((BaseActivity)getActivity()).showTitle();
            }
        });
        m_meetingMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberInfo memberInfo = m_meetingMemberListAdapter.getItem(position);
                String UserId = memberInfo.getUserId();
                Intent intent = new Intent();
                intent.putExtra("ProjectId", memberInfo.getProjectId());
                intent.putExtra("ProjectGroupId", memberInfo.getProjectGroupId());
                intent.putExtra("UserId", UserId);
                intent.putExtra("Id",memberInfo.getId());
                // Members with role 8 or 0 open one screen and all other roles open another; both
                // get the same extras.
                if(memberInfo.getRole()==8||memberInfo.getRole()==0){
                    switchToActivity("28", intent);
                }else{
                    switchToActivity("423", intent);
                }

            }
        });
        mInfoSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The offset is the size of the list after duplicates were skipped, not a count of
                // the rows the server returned.
                startIndex=memberInfos.size();
                refreshData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex=0;
                refreshData();

            }
        });
    }

    @Override
    public void showProgressDialog() {
        // In search mode the progress dialog is suppressed, and the matching hide is skipped in
        // the same way.
        if(!isSearch){
            super.showProgressDialog();
        }

    }

    @Override
    public void hideProgressDialog() {
        if(!isSearch){
            super.hideProgressDialog();
        }

    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFinish() {
        // Both indicators are stopped, because the finish callback does not say whether a refresh
        // or a load-more started the request.
        mInfoSrfl.finishLoadmore();
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Resetting the offset to 0 makes the search result replace the current list rather than
     * extend it.
     */
    public void search(String temp_str) {
        TitleLike=temp_str;
        startIndex=0;
        refreshData();
    }

    public void setSearchNoDataTv(int visibility, String tips) {
        noDataTipsTv.setVisibility(visibility);
        noDataTipsTv.setText(tips);
    }

    @Override
    public void getMeetingGroupMemberOnSuccess(ArrayList<MemberInfo> meetingGrouplist) {
        // Example: after a refresh, startIndex is 0, so the old rows are cleared before the new
        // page is merged in.
        if(startIndex==0){
            memberInfos.clear();
        }
        for(MemberInfo memberInfo:meetingGrouplist){
           // Entries whose user id is already listed are skipped, so overlapping pages do not
           // produce duplicate rows.
           if(!isContains(memberInfo.getUserId())){
               memberInfos.add(memberInfo);
           }
        }
        m_meetingMemberListAdapter.notifyDataSetChanged();
        if(memberInfos.size()==0){
            // An empty list shows the search-specific text in search mode and the general no-data
            // text otherwise.
            if (isSearch) {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_search_data));
            } else {
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
            }
        }else{
            setSearchNoDataTv(View.GONE, "");
        }
    }

    // Whether a member with this user id is already in the list.
    public boolean isContains(String userID){
        // A linear scan, so merging a page costs the page size times the list size.
        boolean isContains=false;
        for(MemberInfo memberInfo:memberInfos){
            if(memberInfo.getUserId().equals(userID)){
                isContains=true;
                break;
            }
        }
        return isContains;


    }
}
