/*
 * Shows an employee's certificates in a pull-to-refresh list, lets users with edit permission add,
 * edit or delete them, and keeps the shared employee record in M_globalData in step. Data comes
 * either from that cached record or from a network fetch; the success callback writes into the
 * record and then rebuilds the list. setupData always rebuilds the visible rows from
 * mEmployeeReviewInfo and drops rows in record state 3. Add and edit happen in the screen opened
 * as "357"; on return the list is rebuilt without a new fetch. A confirmed delete changes the
 * shared record only after the server reports success. setupClick relies on the adapter that
 * setupView creates.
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
import com.cytenor.medical.common.data.M_CertificateInfo;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_CertificatieListAdapter;
import com.cytenor.medical.company.presenter.DeleteCertificatePrensenter;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.view.DeleteCertificateView;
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

public class M_CertificateInfoListActivity extends BaseActivity implements
		GetEmployeeReviewInfoView, OnRefreshListener, DeleteCertificateView {

	@BindView(R.id.m_certicate_tt)
	TemplateTitle mCerticateTt;
	@BindView(R.id.gifview)
	GifImageView gifview;
	@BindView(R.id.m_certicate_rv)
	RecyclerView mCerticateRv;
	@BindView(R.id.no_data_tips_tv)
	TextView noDataTipsTv;
	@BindView(R.id.m_certicate_srfl)
	SmartRefreshLayout mCerticateSrfl;
	/**
	 * setupIntent overwrites this with the "UserId" extra, which is null when the extra is absent;
	 * it is sent with every network fetch.
	 */
	public String mUserId = "";
	/**
	 * Source of the visible rows; while it is null, setupData only refreshes the adapter.
	 */
	public M_EmployeeReviewInfo mEmployeeReviewInfo;
	public M_EmployeePresenter m_employeePresenter;

	private M_CertificatieListAdapter m_certificatieListAdapter;
	/**
	 * Backing list given to the adapter once; it is cleared and refilled in place, so the adapter
	 * always keeps the same list object.
	 */
	private List<M_CertificateInfo> m_certificateInfos = new ArrayList<>();
	/**
	 * Request codes for the add and edit screens; onActivityResult handles both the same way.
	 */
	public static final int REQUEST_ADD=1;
	public static final int REQUEST_MODIFY=2;
	public DeleteCertificatePrensenter deleteCertificatePrensenter;
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_m_certiicatelist);
		ButterKnife.bind(this);
	}

	@Override
	protected void setupIntent() {
		mUserId=getIntent().getStringExtra("UserId");
	}

	@Override
	protected void setupPresenter() {
		m_employeePresenter=new M_EmployeePresenter(this);
		deleteCertificatePrensenter=new DeleteCertificatePrensenter(this);
	}

	@Override
	protected void setupView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mCerticateRv.setLayoutManager(layoutManager);
		m_certificatieListAdapter = new M_CertificatieListAdapter(m_certificateInfos);
		mCerticateRv.setAdapter(m_certificatieListAdapter);
		// A first load with isLoadMore false uses the cached rows when there are any.
		getEmployeeBaseInfo(false);
	}

	@Override
	protected void setupClick() {
		// Only pull-down refresh is enabled, and each refresh forces a fetch from the server.
		mCerticateSrfl.setEnableLoadmore(false);
		mCerticateSrfl.setOnRefreshListener(this);
		mCerticateTt.setMoreImgAction(new OnRepeatClickListener() {
			@Override
			public void onRepeatClick(View v) {
				// Passes no extras, which is how the add request differs from an edit.
				switchToActivityForResult("357",null,REQUEST_ADD);
			}
		});
		m_certificatieListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()){
					case R.id.m_edit_iv:
						Intent intent=new Intent();
						// The adapter shows a filtered copy, so the position is mapped back to the
						// index in the full row list, deleted rows included. For example, if row 0
						// is in state 3, adapter item 0 is row index 1.
						intent.putExtra("current_position", mEmployeeReviewInfo.getCertificateEntities().getRows().indexOf(m_certificatieListAdapter.getItem(position)));
						switchToActivityForResult("357",intent,REQUEST_MODIFY);
						break;
				}
			}
		});
		m_certificatieListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
			@Override
			public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()){
					case R.id.m_card_view:
						// Deleting requires edit permission. The handler returns false in every
						// case, so the long click is never consumed.
						if(mEmployeeReviewInfo.getCertificateEntities().getEditPermission()){
							deleteCertificatie(m_certificatieListAdapter.getItem(position));
						}
						break;
				}
				return false;
			}
		});
	}

	@Override
	protected void setupData() {
		if (mEmployeeReviewInfo!=null) {
			m_certificateInfos.clear();
			// Null certificate entities leave the list empty.
			if (mEmployeeReviewInfo.getCertificateEntities()!=null) m_certificateInfos.addAll(mEmployeeReviewInfo.getCertificateEntities().getRows());

			//筛选掉已删除状态(RecordState == 3)的记录
			List<M_CertificateInfo> deleteDatas = new ArrayList<>();
			for (M_CertificateInfo m_educationInfo : m_certificateInfos) {
				if (m_educationInfo.getRecordState() == 3) {
					deleteDatas.add(m_educationInfo);
				}
			}
			// Rows are removed after the loop because removing inside a for-each loop would throw
			// ConcurrentModificationException.
			m_certificateInfos.removeAll(deleteDatas);
			if (mEmployeeReviewInfo.getCertificateEntities()!=null) {
				// With edit permission the add icon is shown; without it the icon is made
				// invisible but keeps its space.
				if(mEmployeeReviewInfo.getCertificateEntities().getEditPermission()) {
					mCerticateTt.setMoreImg(R.mipmap.add_icon);
				}else {
					mCerticateTt.setMoreImgVisibility(View.INVISIBLE);
				}
			}
		}
		m_certificatieListAdapter.notifyDataSetChanged();
	}

	public void getEmployeeBaseInfo(boolean isLoadMore) {
		// The cached record is used only on a first load that already has certificate rows. A
		// refresh, a missing certificate block or an empty row list all lead to a server fetch.
		if (!isLoadMore && M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities() != null && M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities().getRows().size() != 0) {
			mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
		} else {
			// The filter asks the server to include the certificate and base-info sections in its
			// reply.
			JSONObject condition = new JSONObject();
			JSONObject _filter = new JSONObject();
			try {
				_filter.put("showCertificate", 1);
				_filter.put("showBaseInfo", 1);
				condition.put("_filter", _filter);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			m_employeePresenter.getEmployeeInfoApply(mUserId,condition);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK rebuilds the list, using the in-memory record and no new request.
		if(resultCode== RESULT_OK){
			switch (requestCode){
				case REQUEST_ADD:
				case REQUEST_MODIFY:
					setupData();
					break;
			}
		}
	}

	@Override
	public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo) {
		// Stops the refresh indicator first, whatever the reply contains.
		mCerticateSrfl.finishRefresh();
		// Only sections present in the reply overwrite the shared record, so a reply without
		// certificates keeps the cached ones.
		if (employeeReviewInfo.getCertificateEntities() != null) {
			M_globalData.getInstace().getmEmployeeReviewInfo().setCertificateEntities(employeeReviewInfo.getCertificateEntities());
		}
		if (employeeReviewInfo.getBaseInfo() != null) {
			M_globalData.getInstace().getmEmployeeReviewInfo().setBaseInfo(employeeReviewInfo.getBaseInfo());
		}
		mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
		if (employeeReviewInfo !=null) {
			setupData();
		}else {
			finish();
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// A pull always bypasses the cache.
		getEmployeeBaseInfo(true);
	}

	/**
	 * Set when a delete is confirmed in the dialog and read by the success callback.
	 */
	private M_CertificateInfo deleteCertificateInfo;
	@Override
	public void onDeleteCertificateApplySuccess() {
		// A row in state 1 is removed from the shared list outright. Any other row is marked state
		// 3, which setupData then filters out. In both cases its approval state is reset to 0.
		if(deleteCertificateInfo.getRecordState()==1){
			M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities().getRows().remove(deleteCertificateInfo);
		}else {
			deleteCertificateInfo.setRecordState(3);
		}
		deleteCertificateInfo.setApproveState(0);
		setupData();
	}

	private void deleteCertificatie(final M_CertificateInfo m_certificateInfo){
		new AlertDialog.Builder(M_CertificateInfoListActivity.this).setTitle(R.string.warm_tips).setMessage(R.string.is_confirm_delete_Certificatie)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Stored before the request so that the success callback knows which row
						// to update.
						deleteCertificateInfo=m_certificateInfo;
						// Sends the employee id from the shared record's brief info together with
						// the certificate's own id.
						deleteCertificatePrensenter.deleteCertificateApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(),m_certificateInfo.getId());
					}
				}).setNegativeButton(R.string.cancel, null).create().show();
	}
}
