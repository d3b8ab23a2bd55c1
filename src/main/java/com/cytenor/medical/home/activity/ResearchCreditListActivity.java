/*
 * Lists a user's research credit entries for one year, with user and year taken from the intent,
 * loaded ten at a time through GetResearchListPresenter. startIndex carries the paging state:
 * refresh, deletion and an OK result from a child screen reset it to 0, and load-more sets it to
 * the number of rows already shown. getResearchListOnSuccess clears the list only when startIndex
 * is 0, so a reload replaces the rows and load-more appends to them. In edit mode the screen also
 * offers an add menu, long-press delete, and editors opened for a result, after which it reloads
 * and passes RESULT_OK back to its own caller.
 */
package com.cytenor.medical.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.ResearchInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.home.adapter.ScoreListAdapter;
import com.cytenor.medical.home.presenter.GetResearchInfoPresenter;
import com.cytenor.medical.home.presenter.GetResearchListPresenter;
import com.cytenor.medical.home.view.GetResearchInfoView;
import com.cytenor.medical.home.view.GetResearchListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResearchCreditListActivity extends BaseActivity implements GetResearchListView,GetResearchInfoView {
    @BindView(R.id.m_research_credit_rv)
    RecyclerView mResearchCreditRv;
    @BindView(R.id.m_add_research_iv)
    ImageView mAddResearchIv;
    @BindView(R.id.no_data_tip_tv)
    TextView noDataTipTv;
    @BindView(R.id.m_research_credit_list_srfl)
    SmartRefreshLayout mResearchCreditListSrfl;
    private ScoreListAdapter scoreListAdapter;
    private GetResearchListPresenter getResearchListPresenter;
    private GetResearchInfoPresenter getResearchInfoPresenter;
    private String userId = "";
    /**
     * Must hold a decimal integer: requestData passes it to Integer.valueOf, which throws
     * NumberFormatException for null or non-numeric text, and the JSONException catch does not
     * handle that.
     */
    private String selectYear = "";
    /**
     * Created in setupView and handed to the adapter; later updates change this same list and then
     * notify the adapter.
     */
    private ArrayList<ScoreInfo> scoreInfos;
    /**
     * Row offset of the next page request; 0 means the first page, and the response then replaces
     * the list instead of being added to it.
     */
    private int startIndex;
    /**
     * Comes from the "IsEdit" extra, false by default; it controls the add button, long-press
     * delete, the empty tip, and which screen a card opens.
     */
    private boolean isEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_research_credit_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        isEdit = getIntent().getBooleanExtra("IsEdit",false);
        userId = getIntent().getStringExtra("UserId");
        selectYear = getIntent().getStringExtra(M_ConstantDataBase.FIELDNAME_YEAR);
    }

    @Override
    protected void setupPresenter() {
        getResearchListPresenter = new GetResearchListPresenter(this);
        getResearchInfoPresenter = new GetResearchInfoPresenter(this);
        startIndex = 0;
        // Loads the first page as soon as the presenter exists.
        requestData();
    }

    private void requestData()
    {
        // Each request sends the user, the year, the offset "_from" and a page size "_count" of
        // 10; for example, after 20 rows are loaded, load-more sends _from 20.
        JSONObject condition = new JSONObject();
        try {
            condition.put("UserId", userId);
            condition.put(M_ConstantDataBase.FIELDNAME_YEAR, Integer.valueOf(selectYear));
            condition.put("_from", startIndex);
            condition.put("_count", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getResearchListPresenter.getResearchList(condition);
    }

    @Override
    protected void setupView() {
        scoreInfos = new ArrayList<>();
        mResearchCreditListSrfl.setRefreshFooter(new ClassicsFooter(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mResearchCreditRv.setLayoutManager(layoutManager);
        scoreListAdapter = new ScoreListAdapter(scoreInfos,4);//科研学分是4
        mResearchCreditRv.setAdapter(scoreListAdapter);
        // Only edit mode can add entries, so the button is removed from layout otherwise.
        if(isEdit)
        {
            mAddResearchIv.setVisibility(View.VISIBLE);
        }else {
            mAddResearchIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupClick() {
        mResearchCreditListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the rows already shown: with 10 rows loaded, _from
                // becomes 10.
                startIndex = scoreInfos.size();
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the success handler clear the list before adding the fresh
                // first page.
                startIndex = 0;
                requestData();
            }
        });
        scoreListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete is offered only on the card view and only in edit mode, and then the long
                // click is consumed so the click does not also fire; otherwise it is left unconsumed.
                if(view.getId() == R.id.m_score_list_card_view && isEdit)
                {
                    ScoreInfo scoreInfo = scoreListAdapter.getItem(position);
                    deleteResearchCredit(scoreInfo);
                    return true;
                }
                return false;
            }
        });
        scoreListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only card-view clicks do anything; the source type picks the key passed to
                // switchToActivity ("417"/"418" for paper credit, "415"/"416" for task credit),
                // and any other source type is ignored.
                Intent intent = new Intent();
                ScoreInfo scoreInfo = scoreListAdapter.getItem(position);
                if(scoreInfo != null)
                {
                    switch (view.getId())
                    {
                        case R.id.m_score_list_card_view:
                            intent.putExtra("Id",scoreInfo.getId());
                            if(Constant.COMPANY_SOURCE_TYPE_PAPER_CREDIT == scoreInfo.getSourceType())
                            {
                                if(isEdit) {
                                    // Edit screens are opened with request code 100 so that
                                    // onActivityResult can reload the list when they return
                                    // RESULT_OK.
                                    switchToActivityForResult("417",intent,100);
                                }else {
                                    switchToActivity("418",intent);
                                }
                            }else if(Constant.COMPANY_SOURCE_TYPE_TASK_CREDIT == scoreInfo.getSourceType())
                            {
                                if(isEdit) {
                                    switchToActivityForResult("415",intent,100);
                                }else {
                                    switchToActivity("416",intent);
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }

    //删除科研学分
    private void deleteResearchCredit(final ScoreInfo scoreInfo)
    {
        // Deletion runs only after the user confirms, and cancel does nothing; on success the
        // presenter calls deleteResearchInfoOnSuccess, which reloads the list from offset 0.
        new AlertDialog.Builder(this).setTitle(R.string.warm_tips)
                .setMessage("是否确认删除该科研学分？")
                .setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getResearchInfoPresenter.deleteResearchInfo(scoreInfo.getId());
                    }
                })
                .setNegativeButton(R.string.cancel,null)
                .create().show();
    }

    @OnClick(R.id.m_add_research_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_add_research_iv:
                //添加论文，课题
                view.setAnimation(RUtils.viewDismissToBottomAnimation());
                view.setVisibility(View.GONE);
                showMenu();
                break;
        }
    }
    private void showMenu()
    {
        // Both menu entries open an editor with an empty intent, so no Id is passed, for a result
        // with request code 100, just as editing an existing entry does.
        ActionSheetDialog scoreItemActionSheetDialog = new ActionSheetDialog(this).builder();
        scoreItemActionSheetDialog
                .addSheetItem("课题", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent();
                                switchToActivityForResult("415",intent,100);
                            }
                        })
                .addSheetItem("论文", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent();
                                switchToActivityForResult("417",intent,100);
                            }
                        })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        // This runs on every dismissal, including a cancel or a touch outside, so the add button
        // always comes back.
        scoreItemActionSheetDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mAddResearchIv.setVisibility(View.VISIBLE);
                mAddResearchIv.setAnimation(RUtils.viewShowFromBottomAnimation());
                dialog.dismiss();
            }
        });
        scoreItemActionSheetDialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Whichever indicator is active is ended, with refresh checked first, so the
        // pull-to-refresh or load-more spinner stops when a request finishes.
        if(mResearchCreditListSrfl != null)
        {
            if(mResearchCreditListSrfl.isRefreshing())
            {
                mResearchCreditListSrfl.finishRefresh();
            }else if(mResearchCreditListSrfl.isLoading())
            {
                mResearchCreditListSrfl.finishLoadmore();
            }
        }
    }

    @Override
    public void getResearchListOnSuccess(ArrayList<ScoreInfo> scoreInfos) {
        // A null page is ignored and the current rows are kept.
        if(scoreInfos != null)
        {
            if(startIndex == 0)
            {
                this.scoreInfos.clear();
            }
            this.scoreInfos.addAll(scoreInfos);
            scoreListAdapter.notifyDataSetChanged();
            // The empty tip appears only in edit mode, when the list holds no rows at all.
            if(this.scoreInfos.size() <= 0 && isEdit)
            {
                noDataTipTv.setVisibility(View.VISIBLE);
            }else {
                noDataTipTv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void getResearchInfoOnSuccess(ResearchInfo researchInfo) {

    }

    /**
     * Resets paging to offset 0 and reloads, so the deleted row disappears and the list is rebuilt
     * from the first page.
     */
    @Override
    public void deleteResearchInfoOnSuccess() {
        //重新刷新列表
        startIndex = 0;
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads from the first page and also sets RESULT_OK on this screen, so the
        // screen that opened it learns that data changed.
        if(resultCode == RESULT_OK)
        {
            startIndex = 0;
            requestData();
            setResult(RESULT_OK);
        }
    }
}
