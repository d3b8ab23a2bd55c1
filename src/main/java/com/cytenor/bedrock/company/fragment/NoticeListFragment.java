/*
 * Shows a paged list of company notices in a RecyclerView, through a ProjectMemoAdapter built over
 * the inherited newsUpdateInfos list. setupPresenter reads the isAddHeader and SourceType
 * arguments and creates the list presenter, and setupView relies on both: it builds the adapter
 * and calls refreshData for the first load. refreshData turns the source type, the read filter,
 * the selected departments and users, and the paging offset into a JSON condition for
 * GetNoticeListPresenter. Results come back through getNoticeListOnSuccess, which replaces or
 * appends rows and updates their read state. Tapping a row opens a detail screen for result.
 */
package com.cytenor.bedrock.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetNoticeListPresenter;
import com.cytenor.bedrock.company.presenter.NoticePostPresenter;
import com.cytenor.bedrock.company.view.GetNoticeListView;
import com.cytenor.bedrock.project.adapter.ProjectMemoAdapter;
import com.cytenor.bedrock.project.listener.ItemPostListener;
import com.cytenor.bedrock.project.view.ProjectPostView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单位公告界面
 */

public class NoticeListFragment extends BaseCompanyMemoFragment implements GetNoticeListView, ItemPostListener ,ProjectPostView, SendMsgListener ,ProjectMemoAdapter.MemoAdapterListener{
    /**
     * Created in setupPresenter; refreshData dereferences it, so setupPresenter must have run
     * first.
     */
    private GetNoticeListPresenter getNoticeListPresenter;
    public ProjectMemoAdapter projectMemoAdapter;
    /**
     * When false, no header is added and refreshData forces the read filter to readStrings.get(2).
     */
    private boolean isAddHeader = true;

    /**
     * inflate view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * The bundle may carry "isAddHeader" and "SourceType"; setupPresenter reads it without a null
     * check, so a non-null bundle is expected.
     */
    public static NoticeListFragment newInstance(Bundle bundle){
        NoticeListFragment fragment = new NoticeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * setup other presenters
     */
    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        getNoticeListPresenter = new GetNoticeListPresenter(this);
        postPresenter = new NoticePostPresenter(this);
        Bundle bundle = getArguments();
        if (bundle.containsKey("isAddHeader"))
            isAddHeader = bundle.getBoolean("isAddHeader");
        if(bundle.containsKey("SourceType"))
        {
            // Without this key, sourceType keeps its inherited value; setupView then maps 0 to
            // 210.
            sourceType = bundle.getInt("SourceType");
        }
    }

    /**
     * setup page view
     */
    @Override
    protected void setupView() {
        super.setupView();
        // Zero counts as unset, so a fragment created without SourceType lists notices (210) and
        // takes the read-filter branch in refreshData.
        if(sourceType == 0){
            sourceType = 210;
        }
        projectMemoAdapter = new ProjectMemoAdapter(R.layout.project_memo_item, newsUpdateInfos);
        projectMemoAdapter.openLoadAnimation();
        // Library settings: the first three items skip the load animation, and each item animates
        // only the first time it appears.
        projectMemoAdapter.setNotDoAnimationCount(3);
        projectMemoAdapter.isFirstOnly(true);
        projectMemoAdapter.openLoadAnimation(3);

        mProjectListHeaderIv.setImageResource(R.drawable.create_notice_iv_bg);

        // The header shifts every adapter position by getHeaderLayoutCount(), which
        // updateCurrentItem accounts for.
        if(isAddHeader)
            projectMemoAdapter.addHeaderView(mHeader);
        projectMemoAdapter.setItemPostListener(this);
        projectMemoAdapter.setMemoAdapterListener(this);
        mProjectListRv.setAdapter(projectMemoAdapter);
        // The first page is requested here; setupData stays empty.
        refreshData();
        // The header image is shown only when the global user has the create-notice permission.
        if(GlobalData.getInstace().user.getCreateNoticeOperation()){
            mProjectListHeaderIv.setVisibility(View.VISIBLE);
        }else {
            mProjectListHeaderIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        projectMemoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that RUtils.isFastClick flags is dropped, so repeated taps don't open the
                // detail screen twice.
                if (RUtils.isFastClick()) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.llt_go_detail:
                        goMemoInfoActivity(projectMemoAdapter.getItem(position));
                        break;
                }
            }
        });
        // This fragment handles pull-to-refresh and load-more, which drive startIndex for
        // refreshData.
        mProjectListSrfl.setOnRefreshLoadmoreListener(this);
    }



    @Override
    protected void setupData() {

    }

    /**
     * refresh page data
     */
    @Override
    public void refreshData() {
        JSONObject condition = new JSONObject();
        JSONObject _filer = new JSONObject();
        // If a put throws, the trace is printed and the request still goes out with whatever keys
        // were already set.
        try {
            _filer.put("showPosts",1);
            _filer.put("showFiles",1);

            // Monthly types 211 and 212 restrict SourceTypes to that one type, with StartDate and
            // EndDate both set to the current year-month. Today's date is converted to seconds,
            // then formatted as year-month.
            if(sourceType == 211)//月度训练
            {
                _filer.put("showMonthTraining",1);
                JSONArray sourceTypes = new JSONArray();
                sourceTypes.put(sourceType);
                condition.put("SourceTypes",sourceTypes);
                condition.put("StartDate",RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                condition.put("EndDate",RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
            }
            if(sourceType == 212)//月度考核
            {
                _filer.put("showMonthAssess",1);
                JSONArray sourceTypes = new JSONArray();
                sourceTypes.put(sourceType);
                condition.put("SourceTypes",sourceTypes);
                condition.put("StartDate",RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
                condition.put("EndDate",RUtils.secondToYM(RUtils.dateStringToSecondString(RUtils.getCurrentDate())));
            }
            // Read filter for notices: a selection equal to readStrings.get(1) sends
            // {"ExistPostOperationTypes":[4]}, one equal to readStrings.get(2) sends
            // {"NotExistPostOperationTypes":[4]}, and any other selection adds no read condition.
            if(sourceType == 210){
                if (!isAddHeader)
                    selectedReadString = readStrings.get(2);
                JSONArray jsonArray = new JSONArray();
                if (readStrings.get(1).equals(selectedReadString)){
                    jsonArray.put(4);
                    condition.put("ExistPostOperationTypes",jsonArray);
                }else if (readStrings.get(2).equals(selectedReadString)){
                    jsonArray.put(4);
                    condition.put("NotExistPostOperationTypes",jsonArray);
                }
            }

            if (commSelectInfos != null && commSelectInfos.size() >0){
                // Type 2 picks department ids out of the selected items; the key is added only
                // when the array is non-empty.
                JSONArray rangeDepartmentArray = buildIdArray(commSelectInfos,2);//获取部门ids
                if (rangeDepartmentArray != null && rangeDepartmentArray.length() >0){
                    condition.put("DepartmentIds",rangeDepartmentArray);
                }
            }

            // Type 1 picks user ids from the selection, then the userId of every
            // departmentMemberInfos entry is appended; ReaderUserIds is sent only if the result is
            // non-empty.
            JSONArray rangeUserArray = buildIdArray(commSelectInfos,1);//获取人员ids
            if(departmentMemberInfos != null && departmentMemberInfos.size() > 0) {
                for(DepartmentMemberInfo departmentMemberInfo: departmentMemberInfos) {
                    rangeUserArray.put(departmentMemberInfo.getUserId());
                }
            }
            if (rangeUserArray != null && rangeUserArray.length()>0){
                condition.put("ReaderUserIds",rangeUserArray);
            }

            condition.put("_filter",_filer);
            // Paging uses offset startIndex with a page size of 10, so the second page has _from
            // 10.
            condition.put("_from",startIndex);
            condition.put("_count",10);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getNoticeListPresenter.getNoticeList(condition);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getNoticeListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {
        if (newsUpdateInfos == null) {
            newsUpdateInfos = new ArrayList<>();
        }

        // startIndex 0 means a fresh load, so the old rows are replaced. Any other offset, e.g.
        // 10, appends the new page after the existing rows.
        if (startIndex == 0) {
            newsUpdateInfos.clear();
        }

        newsUpdateInfos.addAll(companyNoticeInfos);
        projectMemoAdapter.notifyDataSetChanged();
        // Only the rows of this page are copied into a List<NewsUpdateInfo> and passed to
        // updateReadState.
        List<NewsUpdateInfo> datas = new ArrayList<>();
        datas.addAll(companyNoticeInfos);
        updateReadState(datas);
    }

    @Override
    public void goMemoInfoActivity(NewsUpdateInfo newsUpdateInfo) {
        Intent intent = new Intent();
        intent.putExtra("ModuleId",newsUpdateInfo.getId());
        // Monthly training (211) opens route "365", and every other source opens "33". Both use
        // request code 10010 and pass the item id as ModuleId.
        if(newsUpdateInfo.getSourceType() == 211)
        {
            switchToActivityForResult("365",intent,10010);
        }else {
            switchToActivityForResult("33",intent,10010);
        }
    }

    @Override
    public void updateCurrentItem(NewsUpdateInfo newsUpdateInfo) {
        // Adapter position is the header count plus the list index; with a header and the item at
        // index 2, position 3 is redrawn.
        projectMemoAdapter.notifyItemChanged(projectMemoAdapter.getHeaderLayoutCount() + newsUpdateInfos.indexOf(newsUpdateInfo));
    }

    @Override
    public void createModule(){
        Intent intent = new Intent();
        // Opens route "31" for creating a notice, with request code 10 and no extras.
        switchToActivityForResult("31",intent,10);
    }
}
