/*
 * Shows an employee's education records in a pull-to-refresh list and lets the user add, edit or
 * delete them. Records come from the review info held by M_globalData. getEmployeeBaseInfo reuses
 * that info when it already has education rows; otherwise it asks M_EmployeePresenter to load
 * them, and the success callback merges the reply into the shared object. setupData then copies
 * the rows into the adapter's list, leaving out rows in record state 3. Deletion goes through a
 * confirm dialog and EducationApplyPresenter, and its success callback edits the shared rows
 * before redrawing; add and edit results also redraw from the shared rows.
 */
package com.cytenor.medical.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.cytenor.medical.common.data.M_EducationInfo;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_EducationListAdapter;
import com.cytenor.medical.company.presenter.EducationApplyPresenter;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.view.EducationApplyView;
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

public class M_EducationInfoActivity extends BaseActivity implements GetEmployeeReviewInfoView, OnRefreshListener, EducationApplyView {

    /**
     * Set from the "UserId" extra in setupIntent and sent with each load request; getStringExtra
     * leaves it null when the extra is absent.
     */
    public String mUserId = "";

    /**
     * Request codes for the screen started with key "381"; onActivityResult redraws the list for
     * either one, but only on RESULT_OK.
     */
    public static final int REQUEST_ADD = 1;
    public static final int REQUEST_MODIFY = 2;

    @BindView(R.id.m_education_tt)
    TemplateTitle mEducationTt;
    @BindView(R.id.m_education_rv)
    RecyclerView mEducationRv;

    public M_EmployeePresenter m_employeePresenter;

    /**
     * Once loaded, this points at the same object M_globalData holds, so row changes made through
     * M_globalData (as in onDeleteEducationApplySuccess) appear on the next setupData call.
     */
    public M_EmployeeReviewInfo mEmployeeReviewInfo;

    private M_EducationListAdapter m_educationListAdapter;
    /**
     * The adapter was built on this instance, so setupData refills it in place rather than
     * replacing it.
     */
    private List<M_EducationInfo> m_educationInfos = new ArrayList<M_EducationInfo>();

    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_education_srfl)
    SmartRefreshLayout mEducationSrfl;

    /**
     * Record picked for deletion, kept from the long press until onDeleteEducationApplySuccess
     * reads it.
     */
    private M_EducationInfo deleteEducationInfo;

    private EducationApplyPresenter educationApplyPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_education_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        mUserId = getIntent().getStringExtra("UserId");
    }

    @Override
    protected void setupPresenter() {
        m_employeePresenter = new M_EmployeePresenter(this);
        educationApplyPresenter = new EducationApplyPresenter(this);
    }

    @Override
    protected void setupView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mEducationRv.setLayoutManager(linearLayoutManager);
        m_educationListAdapter = new M_EducationListAdapter(m_educationInfos);
        mEducationRv.setAdapter(m_educationListAdapter);
        // Passing false lets cached rows be used without a request.
        getEmployeeBaseInfo(false);
    }

    @Override
    protected void setupClick() {
        mEducationSrfl.setEnableLoadmore(false);     //是否启用加载
        // A pull-down calls onRefresh, which always forces a fresh load.
        mEducationSrfl.setOnRefreshListener(this);
        mEducationTt.setMoreImgAction(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                switchToActivityForResult("381", null, REQUEST_ADD);
            }
        });
        m_educationListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.m_edit_iv:
                        Intent intent = new Intent();
                        // Sends the record's index in the full shared rows, not the adapter
                        // position, because the shown list omits state-3 rows; with rows [A (state
                        // 3), B, C] the list is [B, C], and tapping C at position 1 sends index 2.
                        intent.putExtra("current_position", mEmployeeReviewInfo.getEducationEntities().getRows().indexOf(m_educationListAdapter.getItem(position)));
                        switchToActivityForResult("381", intent, REQUEST_MODIFY);
                        break;
                }
            }
        });

        /**
         * 删除教育经历的操作
         */
        m_educationListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.m_card_view:  //长按卡片删除
                        // Deletion starts only when the education entities grant edit permission;
                        // otherwise the long press does nothing.
                        if (mEmployeeReviewInfo.getEducationEntities().getEditPermission()) {
                            deleteEducationInfo(m_educationListAdapter.getItem(position));
                        }
                        break;
                    default:
                        break;
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void setupData() {
        // Until review info is loaded, this only re-notifies the adapter with its unchanged list.
        if (mEmployeeReviewInfo != null) {
            m_educationInfos.clear();
            if (mEmployeeReviewInfo.getEducationEntities() != null) {
                m_educationInfos.addAll(mEmployeeReviewInfo.getEducationEntities().getRows());
            }
            // Deleted rows are gathered first and removed after the loop, since removing inside
            // the for-each would throw ConcurrentModificationException.
            List<M_EducationInfo> deleteDatas = new ArrayList<M_EducationInfo>();
            for (M_EducationInfo educationInfo : m_educationInfos) {
                // 3: record marked as deleted
                if (educationInfo.getRecordState() == 3) {
                    deleteDatas.add(educationInfo);
                }
            }
            m_educationInfos.removeAll(deleteDatas);

            if (mEmployeeReviewInfo.getEducationEntities() != null) {
                // With permission the title shows the add icon; without it the button is hidden
                // but still keeps its space (INVISIBLE, not GONE).
                if (mEmployeeReviewInfo.getEducationEntities().getEditPermission()) {
                    mEducationTt.setMoreImg(R.mipmap.add_icon);
                } else {
                    mEducationTt.setMoreImgVisibility(View.INVISIBLE);
                }
            }
        }
        m_educationListAdapter.notifyDataSetChanged();
    }

    public void getEmployeeBaseInfo(boolean isHaveNew) {
        // Requests from the server when forced by a refresh, or when the shared info has no
        // education entities or no rows; the request body is {"_filter":{"showEducation":1}}.
        if (isHaveNew || M_globalData.getInstace().getmEmployeeReviewInfo().getEducationEntities() == null || M_globalData.getInstace().getmEmployeeReviewInfo().getEducationEntities().getRows().size() == 0) {
            JSONObject condition = new JSONObject();
            JSONObject _filter = new JSONObject();
            try {
                _filter.put("showEducation", 1);
                condition.put("_filter", _filter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            m_employeePresenter.getEmployeeInfoApply(mUserId, condition);
        } else {
            // No request is made here, so no success callback runs; the list is filled from this
            // object the next time setupData is called.
            mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
        }
    }

    @Override
    public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo _mEmployeeReviewInfo) {
        // Ends the pull-to-refresh animation whether or not data came back.
        mEducationSrfl.finishRefresh();
        if (_mEmployeeReviewInfo != null && _mEmployeeReviewInfo.getEducationEntities() != null) {
            // Only the education part of the shared info is replaced; a reply without education
            // entities leaves the old ones in place.
            M_globalData.getInstace().getmEmployeeReviewInfo().setEducationEntities(_mEmployeeReviewInfo.getEducationEntities());
        }
        mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
        if (_mEmployeeReviewInfo != null) {
            setupData();
        } else {
            // A null reply closes the screen.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getEmployeeBaseInfo(true);
    }

    @Override
    public void onCreateEducationApplySuccess(M_EducationInfo m_educationInfo) {

    }

    @Override
    public void onModifyEducationApplySuccess(M_EducationInfo m_educationInfo) {

    }

    @Override
    public void onDeleteEducationApplySuccess() {
        // 1: newly added record, removed outright; otherwise marked as deleted (3)
        if (deleteEducationInfo.getRecordState() == 1) {
            // Uses List.remove(Object), so it depends on the record's equals to match the stored
            // row.
            M_globalData.getInstace().getmEmployeeReviewInfo().getEducationEntities().getRows().remove(deleteEducationInfo);
        } else {
            deleteEducationInfo.setRecordState(3);
        }
        deleteEducationInfo.setApproveState(0);
        // setupData rereads the shared rows, so the record leaves the display whether it was
        // removed or marked 3.
        setupData();
    }

    private void deleteEducationInfo(final M_EducationInfo m_educationInfo) {
        deleteEducationInfo = m_educationInfo;
        new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.is_confirm_delete_Education)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the employee id from the shared brief info plus the record's id;
                        // the list changes only when the presenter reports success.
                        educationApplyPresenter.deleteEducationApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(), m_educationInfo.getId());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            switch (requestCode) {
                case REQUEST_ADD:
                case REQUEST_MODIFY:
                    // Redraws from the shared rows without a new request.
                    setupData();
                    break;
            }
        }
    }
}
