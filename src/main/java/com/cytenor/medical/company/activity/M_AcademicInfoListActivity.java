/*
 * Shows one employee's academic participation records in a pull-to-refresh list and lets the user
 * add, edit and delete them. Rows come from the shared M_globalData employee review record.
 * getEmployeeBaseInfo either reuses that record or asks M_EmployeePresenter to fetch it, and
 * onGetEmployeeReviewInfoSuccess merges the fetched parts back into it. setupData rebuilds the
 * adapter's list from the record and hides rows in record state 3. A delete asks for confirmation,
 * goes through DeleteAcademicParticipationPresenter, and on success edits the shared rows before
 * rebuilding.
 */
package com.cytenor.medical.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_AcademicListAdapter;
import com.cytenor.medical.company.presenter.DeleteAcademicParticipationPresenter;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.view.DeleteAcademicParticipationView;
import com.cytenor.medical.company.view.GetEmployeeReviewInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_AcademicInfoListActivity extends BaseActivity  implements GetEmployeeReviewInfoView,OnRefreshListener ,DeleteAcademicParticipationView{

    @BindView(R.id.m_academic_tt)
    TemplateTitle mAcademicTt;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_academic_rv)
    RecyclerView mAcademicRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_academic_srfl)
    SmartRefreshLayout mAcademicSrfl;

    /**
     * Created in setupPresenter. getEmployeeBaseInfo, called from setupView, dereferences it, so
     * setupPresenter must run before setupView.
     */
    public M_EmployeePresenter m_employeePresenter;
    private M_AcademicListAdapter m_academicListAdapter;

    /**
     * Request codes for the "362" route; onActivityResult rebuilds the list for either one, but
     * only on RESULT_OK.
     */
    public static final int REQUEST_ADD = 1;
    public static final int REQUEST_MODIFY = 2;

    /**
     * Sent as the employee id of the fetch. getStringExtra yields null when the "UserId" extra is
     * absent, which replaces this empty default.
     */
    public String mUserId = "";
    /**
     * Set from M_globalData in getEmployeeBaseInfo or onGetEmployeeReviewInfoSuccess. While it is
     * null, setupData leaves the list as it is.
     */
    public M_EmployeeReviewInfo mEmployeeReviewInfo;
    /**
     * The adapter's backing list: setupData clears and refills this same instance, because the
     * adapter was built with it and would not see a replacement list.
     */
    private List<M_AcademicParticipationInfo> m_academicParticipationInfos = new ArrayList<>();
    private M_AcademicParticipationInfo deleteAcademicParticipationInfo;
    public DeleteAcademicParticipationPresenter deleteAcademicParticipationPresenter;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_academicinfolist);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        mUserId   = getIntent().getStringExtra("UserId");
    }

    @Override
    protected void setupPresenter() {
        m_employeePresenter     = new M_EmployeePresenter(this);
        deleteAcademicParticipationPresenter = new DeleteAcademicParticipationPresenter(this);
    }

    @Override
    protected void setupView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAcademicRv.setLayoutManager(layoutManager);
        // Must run before setupClick, which registers the item listeners on this adapter.
        m_academicListAdapter = new M_AcademicListAdapter(m_academicParticipationInfos);
        mAcademicRv.setAdapter(m_academicListAdapter);

        // Loads without forcing a fetch; on a cache hit only mEmployeeReviewInfo is set, and the
        // rows appear when setupData runs.
        getEmployeeBaseInfo(false);

    }

    /**
     * Fetches from the server when refresh is true or the cached academic participation rows are null or
     * empty. Otherwise it reuses the cached M_globalData record, and no callback runs. Fetched
     * results arrive in onGetEmployeeReviewInfoSuccess.
     */
    public void getEmployeeBaseInfo(boolean refresh) {
        if(refresh|| (M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities() == null || M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities().getRows().size() == 0)) {
            // The _filter asks for the academic participation and base info sections, the two
            // parts onGetEmployeeReviewInfoSuccess merges.
            JSONObject condition = new JSONObject();
            JSONObject _filter = new JSONObject();
            try {
                _filter.put("showAcademicParticipation", 1);
                _filter.put("showBaseInfo", 1);
                condition.put("_filter", _filter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            m_employeePresenter.getEmployeeInfoApply(mUserId, condition);
        }else{
            mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
        }
    }

    @Override
    protected void setupClick() {
        mAcademicSrfl.setEnableLoadmore(false);
        mAcademicSrfl.setOnRefreshListener(this);
        mAcademicTt.setMoreImgAction(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                switchToActivityForResult("362", null, REQUEST_ADD);
            }
        });

        m_academicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.m_edit_iv: {
                        Intent i = new Intent();
                        // Adapter positions skip hidden state-3 rows, so the index is looked up in
                        // the full rows list. With rows [A (state 3), B], tapping B at position 0
                        // sends current_position 1.
                        int index = mEmployeeReviewInfo.getAcademicParticipationEntities().getRows().indexOf(m_academicListAdapter.getItem(position));
                        i.putExtra("current_position", index);
                        switchToActivityForResult("362", i, REQUEST_MODIFY);
                    }
                    break;

                    default:
                        break;
                }
            }
        });

        m_academicListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {

            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() ==  R.id.m_card_view){
                    // Deletion is offered only when the record grants edit permission; otherwise
                    // the long press does nothing.
                    if(mEmployeeReviewInfo.getAcademicParticipationEntities().getEditPermission()){
                        deleteAcademic(m_academicListAdapter.getItem(position));
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void setupData() {
        // When no record is loaded, the list keeps its current contents and is only redrawn.
        if(mEmployeeReviewInfo != null){
            m_academicParticipationInfos.clear();
            if(mEmployeeReviewInfo.getAcademicParticipationEntities() != null) {
                m_academicParticipationInfos.addAll(mEmployeeReviewInfo.getAcademicParticipationEntities().getRows());
            }

            // Record state 3 marks a record as deleted; hide those rows
            List<M_AcademicParticipationInfo> deleteDatas = new ArrayList<M_AcademicParticipationInfo>();
            for (M_AcademicParticipationInfo m_academicParticipationInfo: m_academicParticipationInfos) {
                if(m_academicParticipationInfo.getRecordState() == 3){
                    deleteDatas.add(m_academicParticipationInfo);
                }

            }
            // Matches are collected first and removed after the loop, because removing inside the
            // for-each would throw ConcurrentModificationException.
            m_academicParticipationInfos.removeAll(deleteDatas);
            // With edit permission the title shows the add icon; without it the button is made
            // invisible.
            if(mEmployeeReviewInfo.getAcademicParticipationEntities() != null) {
                if (mEmployeeReviewInfo.getAcademicParticipationEntities().getEditPermission()) {
                    mAcademicTt.setMoreImg(R.mipmap.add_icon);
                }else{
                    mAcademicTt.setMoreImgVisibility(View.INVISIBLE);
                }

            }

        }

        m_academicListAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD:
                case REQUEST_MODIFY:{
                    // Rebuilds from the in-memory record without a server fetch.
                    setupData();
                }
                break;
            }
        }
    }

    @Override
    public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo) {
        // Stops the refresh indicator even when the fetch came from setupView rather than from a
        // pull.
        mAcademicSrfl.finishRefresh();
        // Only non-null sections replace the shared record's parts, so a reply that lacks one
        // section keeps the cached one.
        if(employeeReviewInfo.getAcademicParticipationEntities() != null) {
            M_globalData.getInstace().getmEmployeeReviewInfo().setAcademicParticipationEntities(employeeReviewInfo.getAcademicParticipationEntities());
        }
        if(employeeReviewInfo.getBaseInfo() != null) {
            M_globalData.getInstace().getmEmployeeReviewInfo().setBaseInfo(employeeReviewInfo.getBaseInfo());
        }
        mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
        if(employeeReviewInfo != null) {
            setupData();
        }else{
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getEmployeeBaseInfo(true);
    }

    private void deleteAcademic(final M_AcademicParticipationInfo academicParticipationInfo){

        // Stored before the dialog shows, so it is set even if the user cancels; only a confirmed
        // and successful delete acts on it.
        deleteAcademicParticipationInfo = academicParticipationInfo;

        new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.is_confirm_delete_Academic)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The request names the owner by the shared record's brief info id and the
                        // row by the row's own id.
                        deleteAcademicParticipationPresenter.deleteAcademicParticipationApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(), academicParticipationInfo.getId());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @Override
    public void onDeleteAcademicParticipationSuccess() {

        // A record in state 1 is removed outright; otherwise it is marked deleted (state 3)
        if(deleteAcademicParticipationInfo.getRecordState() == 1)
        {
            M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities().getRows().remove(deleteAcademicParticipationInfo);
        }else{
            // For example, a row in state 2 becomes 3 and stays in the shared rows. setupData then
            // hides it, while edit indices still count it.
            deleteAcademicParticipationInfo.setRecordState(3);
        }

        // Reset for both outcomes, but it only matters for rows kept in state 3, since a removed
        // row is no longer listed.
        deleteAcademicParticipationInfo.setApproveState(0);
        setupData();
    }
}
