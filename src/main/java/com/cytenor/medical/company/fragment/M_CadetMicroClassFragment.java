/*
 * Shows a paged list of micro-class videos under a header with three filters (publish year, video
 * category and learning progress), and opens the player for a tapped item. setupView wires the
 * list, builds the header, fills the filter options and makes the first request. Every later
 * request goes through requestData, and its results arrive in getVideoListOnSuccess. Those two
 * share startIndex: it is the offset sent to the server, and when it is zero the success handler
 * replaces the list instead of appending to it. Pull-to-refresh, a changed filter and an OK return
 * from the player reset it to zero, while load-more sets it to the number of items already shown.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.common.data.VideoLocalInfo;
import com.cytenor.medical.common.data.VodRspData;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.activity.NewVodPlayerActivity;
import com.cytenor.medical.company.adapter.M_CadetMicroClassAdapter;
import com.cytenor.medical.company.liteav.net.TXCVodPlayerNetApi;
import com.cytenor.medical.company.liteav.net.TXCVodPlayerNetListener;
import com.cytenor.medical.company.liteav.net.TXPlayInfoResponse;
import com.cytenor.medical.company.liteav.net.TXPlayerAuthParam;
import com.cytenor.medical.home.presenter.GetVideoListPresenter;
import com.cytenor.medical.home.view.GetVideoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts both as the presenter's view, receiving list results and the finish callback, and as the
 * click listener for the three header filter cells.
 */
public class M_CadetMicroClassFragment extends BaseFragment implements GetVideoListView,View.OnClickListener {
    @BindView(R.id.gifview)
    GifImageView gifview;
    public static String title = "微课堂";
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    private M_CadetMicroClassAdapter m_cadetMicroClassAdapter;
    private LinearLayoutManager layoutManager;
    private GetVideoListPresenter getVideoListPresenter;
    private ArrayList<VodRspData> mVodList = new ArrayList<>();
    /**
     * Backing list handed to the adapter. The success callback changes it in place and then
     * notifies the adapter, and load-more reads its size as the next offset.
     */
    private ArrayList<VideoLocalInfo> videoLocalInfos = new ArrayList<>();

    /**
     * One popup dialog serves all three filters. Each filter keeps its own option list and current
     * selection, and a selection equal to the R.string.all text adds no constraint in requestData.
     */
    public FirstPageSelectionDialog firstPageSelectionDialog;
    public SelectStringAdapter videoTypeAdapter,selectYearAdapter,selectProgressAdapter;
    public ArrayList<String> videoTypeStrings = new ArrayList<>();
    private String selectedType = "";
    public ArrayList<String> yearStrings = new ArrayList<>();
    private String selectedYear = "";
    public ArrayList<String> progressStrings = new ArrayList<>();
    private String selectedProgress = "";

    /**
     * Found in setupHeaderView. They must exist before setupHeaderData writes default texts and
     * before setupClick attaches listeners.
     */
    private TextView head_select_text_time,head_select_text_type,head_select_text_progress;
    private LinearLayout head_select_llt_time,head_select_llt_type,head_select_llt_progress;


    public M_CadetMicroClassFragment() {


    }

    //获取下一个资源
    public void getNextInfo()
    {
        // Allows at most one play-info request at a time: it returns while a request is in flight
        // or when the queue is empty. onNetSuccess calls back here, so the queue drains one item
        // per response.
        if (mVodCopyList == null || mVodCopyList.size() == 0 || mIsNetApiWorking) {
            return;
        }
        // The item is taken off the queue before the request, so an AppId that fails to parse
        // drops that item instead of retrying it.
        TXPlayerAuthParam param = mVodCopyList.remove(0);
        try {
            mNetApi.setListener(mNetListener);
            // A non-numeric appId throws before the busy flag is set, so the flag stays false and
            // a later call can continue with the next item.
            mNetApi.getPlayInfo(Integer.parseInt(param.appId), param.fileId, null, null, -1, null);
            mIsNetApiWorking = true;
        } catch (NumberFormatException e) {
            Toast.makeText(getActivity(), "请输入正确的AppId", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * True from a successful getPlayInfo call until either network callback runs.
     */
    private boolean mIsNetApiWorking;
    /**
     * Pending play-info requests, consumed from the front by getNextInfo.
     */
    private ArrayList<TXPlayerAuthParam> mVodCopyList = new ArrayList<TXPlayerAuthParam>();
    private TXCVodPlayerNetApi mNetApi = new TXCVodPlayerNetApi();
    private TXCVodPlayerNetListener mNetListener = new TXCVodPlayerNetListener() {
        @Override

        public void onNetSuccess(TXCVodPlayerNetApi netApi, TXPlayInfoResponse playInfoResponse) {
            // Cleared before getNextInfo is called at the end of this method, otherwise its busy
            // guard would stop the chain.
            mIsNetApiWorking = false;
            if (playInfoResponse != null) {

                VodRspData vodRspData = new VodRspData();
                vodRspData.cover = playInfoResponse.coverUrl();
                vodRspData.duration = playInfoResponse.getSource().getDuration();
                vodRspData.url = playInfoResponse.playUrl();
                vodRspData.title = playInfoResponse.description();
                // A null or empty description falls back to the response name as the title.
                if (vodRspData.title == null || vodRspData.title.length() == 0) {
                    vodRspData.title = playInfoResponse.name();
                }
            }
            // Continues with the next queued item even when the response is null.
            getNextInfo();
        }

        @Override
        public void onNetFailed(TXCVodPlayerNetApi netApi, String reason, int errCode) {
            // Clears the busy flag but does not call getNextInfo, so items left in the queue wait
            // until getNextInfo is called again.
            Toast.makeText(getActivity(), "fileid请求失败", Toast.LENGTH_SHORT).show();
            mIsNetApiWorking = false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_project_list, container, false);
        // Fills the @BindView fields, so setupView can only rely on them after this inflation.
        ButterKnife.bind(this, root);
        return root;
    }

    public static M_CadetMicroClassFragment newInstance(Bundle args) {
        M_CadetMicroClassFragment fragment = new M_CadetMicroClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        getVideoListPresenter = new GetVideoListPresenter(this);
    }

    @Override
    protected void setupView() {
        // The footer gives the load-more gesture that onLoadmore in setupClick answers.
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        layoutManager = new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
        mProjectListRv.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        m_cadetMicroClassAdapter = new M_CadetMicroClassAdapter(videoLocalInfos);
        mProjectListRv.setAdapter(m_cadetMicroClassAdapter);
        // Order matters: the header views must be looked up before setupHeaderData sets their
        // texts and defaults. The first request comes last so it already carries those defaults
        // (current year, all categories, not yet studied).
        setupHeaderView();
        setupHeaderData();
        m_cadetMicroClassAdapter.addHeaderView(mHeader);
        requestData(startIndex);
    }

    /**
     * Builds the filter body for one page starting at offset from. Results reach
     * getVideoListOnSuccess and onFinish through the presenter.
     */
    private void requestData(int from) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_from",from);
            // Page size is fixed at 10, so load-more offsets advance by at most 10 per response.
            jsonObject.put("_count",10);
            jsonObject.put("State",2);
            // A filter whose selection is the "all" text is left out of the request entirely.
            if(!getString(R.string.all).equals(selectedYear)){
                jsonObject.put("PublishYear",selectedYear);
            }
            if(!getString(R.string.all).equals(selectedType)){
                jsonObject.put("SystemTags",selectedType);
            }
            if(!getString(R.string.all).equals(selectedProgress)){
                // Maps the progress label to the server code: 未学习 sends 3, 已学习 sends 2, and any
                // other non-"all" text sends 0.
                int status = 0;
                if("未学习".equals(selectedProgress)){
                    status = 3;
                }else if("已学习".equals(selectedProgress)){
                    status = 2;
                }
                jsonObject.put("BrowsingState",status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getVideoListPresenter.getVideoList(jsonObject);
    }

    private void setupHeaderData() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(),R.style.FirstPagePopDilaog);

        selectYearAdapter = new SelectStringAdapter(getActivity());
        // The selection passed here is the value from before the defaults below are assigned.
        // showDialog sets the list and selection again before every display, so the dialog shows
        // the current values.
        selectYearAdapter.setSelectString(selectedYear);
        selectYearAdapter.setReadList(yearStrings);
        // Year options are "all", then the current year counting down to 2017 inclusive, newest
        // first.
        yearStrings.add(getString(R.string.all));
        int year =  Calendar.getInstance().get(Calendar.YEAR);
        // Defaults to the current year, so the first request is already limited to it rather than
        // to "all".
        selectedYear = String.valueOf(year);
        for(int i=year;i>=2017;i--){
            yearStrings.add(String.valueOf(i));
        }
        head_select_text_time.setText(selectedYear);

        videoTypeAdapter = new SelectStringAdapter(getActivity());
        videoTypeAdapter.setSelectString(selectedType);
        videoTypeAdapter.setReadList(videoTypeStrings);
        videoTypeStrings.add(getString(R.string.all));
        selectedType = getString(R.string.all);
        // Category options are "all" followed by the names of the global video-type dictionaries,
        // in their stored order.
        ArrayList<Dictionary> dictionaries = M_globalData.getInstace().VideoTypeDictionaries;
        for (Dictionary dictionary : dictionaries){
            videoTypeStrings.add(dictionary.getName());
        }
        head_select_text_type.setText(selectedType);

        selectProgressAdapter = new SelectStringAdapter(getActivity());
        selectProgressAdapter.setSelectString(selectedProgress);
        selectProgressAdapter.setReadList(progressStrings);
        // Default progress is 未学习, so the first request sends BrowsingState 3.
        selectedProgress = "未学习";
        progressStrings.add(getString(R.string.all));
        progressStrings.add("未学习");
        progressStrings.add("已学习");
        head_select_text_progress.setText(selectedProgress);

    }

    private View mHeader;
    private void setupHeaderView() {
        // Inflated without a parent because the adapter adds it as a list header in setupView.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.video_list_header, null);
        head_select_text_time = (TextView) mHeader.findViewById(R.id.head_select_text_one);
        head_select_text_type = (TextView) mHeader.findViewById(R.id.head_select_text_two);
        head_select_text_progress = (TextView) mHeader.findViewById(R.id.head_select_text_tree);
        head_select_llt_time = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_one);
        head_select_llt_type = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_two);
        head_select_llt_progress = (LinearLayout) mHeader.findViewById(R.id.head_select_llt_three);
    }

    @Override
    protected void setupClick() {
        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Offset equals the number of items already shown: with 20 loaded, the next
                // request asks from index 20.
                startIndex = videoLocalInfos.size();
                requestData(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offset zero makes getVideoListOnSuccess clear the list before adding the new
                // page.
                startIndex = 0;
                requestData(startIndex);
            }
        });
        m_cadetMicroClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores rapid repeat taps so the player is not started twice.
                if (RUtils.isFastClick()) {//多次点击判定
                    return;
                }
                VideoLocalInfo videoLocalInfo = m_cadetMicroClassAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), NewVodPlayerActivity.class);
                // If there is no item at the position, the player still starts, but with no
                // extras.
                if(videoLocalInfo!=null){
                    intent.putExtra(M_ConstantDataBase.FIELDNAME_VIDEO_ID,videoLocalInfo.getId());
                    // Text extras are passed through filerEmpty before they go to the player.
                    intent.putExtra("video_id", RUtils.filerEmpty(videoLocalInfo.getFileId()));
                    intent.putExtra("video_name", RUtils.filerEmpty(videoLocalInfo.getTitle()));
                    intent.putExtra("Content", RUtils.filerEmpty(videoLocalInfo.getContent()));
                    intent.putExtra(M_ConstantDataBase.FIELDNAME_VIDEO_TYPE,RUtils.filerEmpty(videoLocalInfo.getSystemTags()));
                }
                // The request code lets onActivityResult recognise the return from the player.
                startActivityForResult(intent, GO_PLAY_VIDEO);
            }
        });

        head_select_llt_time.setOnClickListener(this);
        head_select_llt_type.setOnClickListener(this);
        head_select_llt_progress.setOnClickListener(this);

        // Each of the three filter listeners follows the same rule: choosing the current value
        // only closes the dialog. A new value updates the header text, reloads from offset zero
        // and then closes.
        onYearItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String year = yearStrings.get(position);
                if(year.equals(selectedYear)){
                    firstPageSelectionDialog.dismiss();
                }else{
                    selectedYear = year;
                    head_select_text_time.setText(selectedYear);
                    // Resetting to zero makes the result replace the list instead of being
                    // appended to results filtered the old way.
                    startIndex = 0;
                    requestData(startIndex);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        onTypeItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String type = videoTypeStrings.get(position);
                if(type.equals(selectedType)){
                    firstPageSelectionDialog.dismiss();
                }else{
                    selectedType = type;
                    head_select_text_type.setText(selectedType);
                    startIndex = 0;
                    requestData(startIndex);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
        onProgressItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String progress = progressStrings.get(position);
                if(progress.equals(selectedProgress)){
                    firstPageSelectionDialog.dismiss();
                }else{
                    selectedProgress = progress;
                    head_select_text_progress.setText(selectedProgress);
                    startIndex = 0;
                    requestData(startIndex);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private int startIndex = 0;

    @Override
    public void getVideoListOnSuccess(ArrayList<VideoLocalInfo> videos) {
        // Decides between replace and append using startIndex as it stands when the response
        // arrives.
        if(startIndex == 0){
            this.videoLocalInfos.clear();
        }
        this.videoLocalInfos.addAll(videos);
        // Notifies the whole list because a refresh may both remove and add rows.
        m_cadetMicroClassAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // Runs after a request ends, so the refresh or load-more indicator that is still active is
        // stopped.
        super.onFinish();
        // The view may already be unbound when a late response finishes, and the bound field is
        // then null.
        if (mProjectListSrfl != null) {
            if (mProjectListSrfl.isRefreshing()) {
                mProjectListSrfl.finishRefresh();
            }
            if (mProjectListSrfl.isLoading()) {
                mProjectListSrfl.finishLoadmore();
            }
        }
    }

    @Override
    public void getVideoTestPaperOnSuccess(ArrayList<TestPaperInfo> testPaperInfo) {

    }

    @Override
    public void startVideoPlayOnSuccess() {
    }

    @Override
    public void stopVideoPlayOnSuccess() {
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the header cell id to open the shared dialog with that filter's options,
        // selection and item listener.
        switch (view.getId()){
            case R.id.head_select_llt_one:
                showDialog("年份",view,selectYearAdapter,yearStrings,selectedYear,onYearItemClickListener);
                break;
            case R.id.head_select_llt_two:
                showDialog("类别",view,videoTypeAdapter,videoTypeStrings,selectedType,onTypeItemClickListener);
                break;
            case R.id.head_select_llt_three:
                showDialog("完成度",view,selectProgressAdapter,progressStrings,selectedProgress,onProgressItemClickListener);
                break;
        }
    }
    private static final int GO_PLAY_VIDEO = 10;
    public void showDialog(String title, View view, SelectStringAdapter selectStringAdapter, ArrayList<String> strings, String selectedString, AdapterView.OnItemClickListener onItemClick){
        // Resets the options and the highlighted selection on every show, so the one dialog and
        // each adapter reflect the latest selection.
        selectStringAdapter.setReadList(strings);
        selectStringAdapter.setSelectString(selectedString);
        firstPageSelectionDialog.setDialogTitle(title)
                .setAdapter(selectStringAdapter)
                .setOnItemClick(onItemClick)
                .showPopupWindow(view);
    }

    /**
     * Assigned in setupClick. Until then they are null, and showDialog would pass a null listener.
     */
    AdapterView.OnItemClickListener onTypeItemClickListener,onYearItemClickListener,onProgressItemClickListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the player reloads the list from the first page; other results
        // leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GO_PLAY_VIDEO://从播放页面回来刷新列表
                    startIndex = 0;
                    requestData(startIndex);
                    break;
                default:
                    break;
            }
        }
    }
}
