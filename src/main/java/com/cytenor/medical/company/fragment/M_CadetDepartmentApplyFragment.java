/*
 * Lists one project's department applications with paging, an optional state filter and a search
 * mode. Setup reads the project id from the arguments, builds the state choices and header, wires
 * the listeners, and loads the first page unless in search mode. Every reload goes through
 * refreshData, which builds a JSON condition from projectId, startIndex, TitleLike and state and
 * passes it to the presenter. Results arrive in getDepartmentApplyByConditionListener, which
 * replaces or extends baseInfos depending on startIndex.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.adapter.SelectStringAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.M_CadetDepartmentApplyAdapter;
import com.cytenor.medical.company.presenter.M_DepartmentApplyPresenter;
import com.cytenor.medical.company.view.M_DepartmentApplyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_CadetDepartmentApplyFragment extends BaseFragment implements M_DepartmentApplyView
{
    /**
     * Request code for opening an application's detail screen. A RESULT_OK answer with this code
     * reloads the first page.
     */
    public static final int REFRESH_MEMO_LIST = 10010;
    public static String title = "科室申请列表";
    /**
     * Static, so every instance shares it. When it is true and the fragment is not in search mode,
     * the state header is shown and the State filter is sent.
     */
    public static boolean showHeader = false;

    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;

    private View headerView;
    private TextView headerStateTv;

    private M_DepartmentApplyPresenter m_departmentApplyPresenter;

    private M_CadetDepartmentApplyAdapter m_cadetDepartmentApplyAdapter;

    private List<M_DepartmentApplayInfo> baseInfos = new ArrayList<>();
    private String projectId;
    private String TitleLike = "";
    /**
     * Offset of the next request: 0 to start over, or the number of rows already held to fetch the
     * next page. The response handler also reads it to decide whether to clear the list.
     */
    private int startIndex;
    /**
     * Must be set before setupView to use the fragment as a search result list. In that mode there
     * is no initial load, no search bar and no progress dialog.
     */
    public boolean isSearch = false;

    public FirstPageSelectionDialog firstPageSelectionDialog;
    public SelectStringAdapter checkStateAdapter;
    public List<String> checkStateStrings = new ArrayList<>();

    /**
     * Starts at the second choice, matching state 1 below. selectedState is the label and state is
     * the index of the same choice in checkStateStrings.
     */
    private String selectedState = "待审核";
    public int state = 1;

    public static M_CadetDepartmentApplyFragment newInstance(Bundle args)
    {
        M_CadetDepartmentApplyFragment fragment = new M_CadetDepartmentApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_m_cadet_apply_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter()
    {
        m_departmentApplyPresenter = new M_DepartmentApplyPresenter(this);
    }

    @Override
    protected void setupView()
    {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        checkStateAdapter = new SelectStringAdapter(getActivity());
        checkStateAdapter.setSelectString(selectedState);
        checkStateAdapter.setReadList(checkStateStrings);
        // The order here defines the state values, because the picked position is stored in state:
        // 0 is all, 1 pending, 2 reviewed, 3 rejected.
        checkStateStrings.clear();
        checkStateStrings.add(getString(R.string.all));
        checkStateStrings.add("待审核");
        checkStateStrings.add("已审核");
        checkStateStrings.add("驳回");


        mInfoSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Expects newInstance to have been given a Bundle, because getArguments would otherwise
        // return null. A missing ProjectId key leaves projectId null.
        projectId = getArguments().getString("ProjectId");


        mTrainRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        m_cadetDepartmentApplyAdapter = new M_CadetDepartmentApplyAdapter(baseInfos);
        mTrainRv.setAdapter(m_cadetDepartmentApplyAdapter);


        // The header is inflated even when it is not added, because setupClick attaches listeners
        // to headerView and headerStateTv unconditionally.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.check_manage_list_header, null);
        headerStateTv = (TextView) headerView.findViewById(R.id.m_check_state_tv);
        if(showHeader && !isSearch)
        {
            m_cadetDepartmentApplyAdapter.addHeaderView(headerView);
            state = 1;
            headerStateTv.setText("待审核");
            mSearchLlt.setVisibility(View.GONE);
        }
        if(isSearch)
        {
            mSearchLlt.setVisibility(View.GONE);
        }

        if(!isSearch)
            refreshData();
    }

    /**
     * Builds the query for one page of 10 rows starting at startIndex, so callers set startIndex
     * first. Example: with the header shown and 已审核 picked, state is 2 and State 2 is sent. With
     * 全部 picked, state is 0 and no State key is sent, so rows in every state come back.
     */
    private void refreshData()
    {
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try
        {
            filter.put("showDetail", 1);

            condition.put("SourceType", 350);
            condition.put(M_ConstantDataBase.FIELDNAME_TrainieeId, projectId);
            condition.put("_from", startIndex);
            condition.put("_count", 10);
            if(!RUtils.isEmpty(TitleLike))
                condition.put(M_ConstantDataBase.NameLike, TitleLike);
            if(showHeader && state != 0)
                condition.put("State", state);
            condition.put("_filter", filter);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        m_departmentApplyPresenter.getDepartmentApplyByCondition(condition);
    }

    @Override
    protected void setupClick()
    {
        headerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showStateDialog(view);
            }
        });
        headerStateTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showStateDialog(view);
            }
        });

        // Picking the current state only closes the dialog. Any other pick stores the label and
        // index, resets paging and reloads.
        onStateItemClickListener = new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String stateString = checkStateStrings.get(position);
                if(stateString.equals(selectedState))
                {
                    firstPageSelectionDialog.dismiss();
                    return;
                }
                selectedState = stateString;
                headerStateTv.setText(selectedState);
                state = position;
                // a new filter starts again from the first page
                startIndex = 0;
                refreshData();
                firstPageSelectionDialog.dismiss();
            }
        };

        // Tapping the search bar opens the "388" screen with select type 2 and the project id,
        // rather than searching in place.
        mSearchLlt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.putExtra("CommonSelectType", 2);
                intent.putExtra("ProjectId", projectId);
                switchToActivity("388", intent);
            }
        });
        // Cancel restores the search bar, hides the input row and asks the host to show its title
        // again. The host must be a BaseActivity, or the cast throws.
        mCancelText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mSearchLlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                ((BaseActivity) getActivity()).showTitle();
            }
        });

        m_cadetDepartmentApplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent();
                intent.putExtra("ProjectId", projectId);
                intent.putExtra("ModuleId", m_cadetDepartmentApplyAdapter.getItem(position).getId());
                // Opens the detail screen for the tapped row's id under REFRESH_MEMO_LIST, so
                // onActivityResult can reload the list when that screen ends with RESULT_OK.
                switchToActivityForResult("384", intent, REFRESH_MEMO_LIST);
            }
        });
        mInfoSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout)
            {
                // Load more continues after the rows already held. Example: with 20 rows shown,
                // the next request sends _from 20 and _count 10.
                startIndex = baseInfos.size();
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                startIndex = 0;
                refreshData();
            }
        });
    }

    /**
     * Created in setupClick and passed to the dialog by showStateDialog, so the picker must not
     * open before setupClick has run.
     */
    AdapterView.OnItemClickListener onStateItemClickListener;

    @Override
    protected void setupData()
    {

    }

    /**
     * Hands the current choices and selection to the adapter each time the picker opens, so the
     * highlighted entry follows selectedState.
     */
    public void showStateDialog(View v)
    {
        checkStateAdapter.setReadList(checkStateStrings);
        checkStateAdapter.setSelectString(selectedState);
        firstPageSelectionDialog.setDialogTitle(R.string.m_state)
                .setAdapter(checkStateAdapter)
                .setOnItemClick(onStateItemClickListener)
                .showPopupWindow(v);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onFinish()
    {
        // Both animations are stopped because the finished request may have come from either a
        // pull or a load more.
        mInfoSrfl.finishLoadmore();
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }

    @Override
    public void showProgressDialog()
    {
        // The same isSearch check in hideProgressDialog keeps show and hide paired.
        if(!isSearch) super.showProgressDialog();
    }

    @Override
    public void hideProgressDialog()
    {
        if(!isSearch) super.hideProgressDialog();
    }

    /**
     * Starts a new name search from the first page. An empty filter drops the NameLike condition.
     */
    public void search(String filter)
    {
        TitleLike = filter;
        startIndex = 0;
        refreshData();
    }

    @Override
    public void getDepartmentApplyByConditionListener(ArrayList<M_DepartmentApplayInfo> m_departmentApplayInfos)
    {
        // Offset 0 means a fresh query, so the old rows are dropped; otherwise the page is
        // appended. If the list is then empty, the search or plain no-data text is shown.
        if(startIndex == 0)
            baseInfos.clear();
        baseInfos.addAll(m_departmentApplayInfos);
        m_cadetDepartmentApplyAdapter.notifyDataSetChanged();
        if(baseInfos.size() == 0)
        {
            if(isSearch)
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_search_data));
            else
                setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
        }
        else
        {
            setSearchNoDataTv(View.GONE, "");
        }
    }

    @Override
    public void getDepartmentApplyInfoListener(M_DepartmentApplayInfo m_departmentApplayInfo)
    {

    }

    @Override
    public void agreeDepartmentApplyListener()
    {

    }

    @Override
    public void rejectDepartmentApplyListener()
    {

    }

    @Override
    public void getMyDepartmentApplyPageListener(List<OperationInfo> operationInfos)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            switch(requestCode)
            {
                case REFRESH_MEMO_LIST:
                    startIndex = 0;
                    refreshData();
                    break;
            }
        }
    }

    public void setSearchNoDataTv(int visible, String tipMsg)
    {
        noDataTipsTv.setVisibility(visible);
        noDataTipsTv.setText(tipMsg);
    }
}
