/*
 * Lists the rotation departments of one project, leaves out those listed in "Ids", and returns
 * either the tapped department or a set of ticked ones. setupIntent reads the project id, the ids
 * to exclude and the mode. setupData sends the project id to M_DepartmentalRotationPresenter; its
 * getMyDepartmentByConditionListener callback filters the answer into the list the adapter draws
 * from, and onFinish stops the pull-to-refresh spinner. In mode 2, each tap flips a row's select
 * flag and adds the row to selectUserList or removes it, and the title's confirm action returns
 * that list. Every reload empties selectUserList.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentEvaluationInfo;
import com.cytenor.medical.common.data.MyRotaionDepartmentInfo;
import com.cytenor.medical.common.data.MyRotationTeacherInfo;
import com.cytenor.medical.company.presenter.M_DepartmentalRotationPresenter;
import com.cytenor.medical.company.view.M_DepartmentalRotationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Picks rotation departments of the trainee project ("ProjectId"), leaving out those already
 * chosen ("Ids", comma separated). Type 1 hands one back under "UserInfo" at the tap; type 2
 * ticks rows and hands them back under "UserInfoList" on confirm.
 */
public class M_SelectOtherRotationDepartmentActivity extends BaseActivity implements M_DepartmentalRotationView {
    @BindView(R.id.m_select_manger_tt)
    TemplateTitle mSelectMangerTt;
    @BindView(R.id.m_select_user_rv)
    RecyclerView mSelectUserRv;
    @BindView(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @BindView(R.id.horizonScrolMenu)
    HorizontalScrollView horizonScrolMenu;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.share_where_search_llt)
    RelativeLayout shareWhereSearchLlt;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_dock_point_srfl)
    SmartRefreshLayout mDockPointSrfl;

    private M_DepartmentalRotationPresenter m_departmentalRotationPresenter;
    private String projectId;
    /**
     * Comma-separated department ids to hide; it is compared as text in
     * getMyDepartmentByConditionListener.
     */
    private String ids = "";
    /**
     * 1 returns the tapped row at once; 2 shows checkboxes and a confirm action for picking
     * several.
     */
    private int mAdapterType = 1;
    private ArrayList<MyRotaionDepartmentInfo> departmentInfos = new ArrayList<>();
    /**
     * The ticked rows in the order they were ticked; confirm returns this list as it stands.
     */
    private ArrayList<MyRotaionDepartmentInfo> selectUserList = new ArrayList<>();
    private BaseQuickAdapter<MyRotaionDepartmentInfo, BaseViewHolder> mSelectUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.m_activity_select_cadeter_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("ProjectId");
        ids = RUtils.filerEmpty(intent.getStringExtra("Ids"));
        mAdapterType = intent.getIntExtra("AdapterSelectType", 1);
    }

    @Override
    protected void setupPresenter() {
        m_departmentalRotationPresenter = new M_DepartmentalRotationPresenter(this);
    }

    @Override
    protected void setupView() {
        mSelectMangerTt.setTitleText(getString(R.string.m_select_rotation_department));
        mSelectMangerTt.setMoreTextContext(getString(R.string.confirm));
        // The confirm text is set in every mode, but it is only visible in mode 2.
        mSelectMangerTt.setMoreTextVisible(mAdapterType == 2 ? View.VISIBLE : View.GONE);
        mSelectMangerTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The list can be empty when nothing is ticked; it is still returned with
                // RESULT_OK.
                data.putExtra("UserInfoList", selectUserList);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        shareWhereSearchLlt.setVisibility(View.GONE);
        mSearchLlt.setVisibility(View.GONE);
        mEtSearchLlt.setVisibility(View.GONE);
        mDockPointSrfl.setEnableLoadmore(false);
        mSelectUserAdapter = new BaseQuickAdapter<MyRotaionDepartmentInfo, BaseViewHolder>(R.layout.m_select_cadeter_item, departmentInfos) {
            @Override
            protected void convert(BaseViewHolder helper, MyRotaionDepartmentInfo item) {
                // setGone with true shows the checkbox, so it appears only in mode 2. It mirrors
                // the row's select flag, which the click handler flips before redrawing the row.
                helper.setImageResource(R.id.user_header, R.mipmap.department_chat_icon)
                        .setText(R.id.user_name, item.getDepartmentName())
                        .setText(R.id.user_desc, "")
                        .setGone(R.id.user_checkbox, mAdapterType == 2)
                        .setChecked(R.id.user_checkbox, item.isSelect())
                        .addOnClickListener(R.id.m_select_user_rlt);
            }
        };
        mSelectUserRv.setLayoutManager(new LinearLayoutManager(this));
        mSelectUserRv.setAdapter(mSelectUserAdapter);
        mSelectUserRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void setupClick() {
        mDockPointSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setupData();
            }
        });
        mSelectUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyRotaionDepartmentInfo departmentInfo = mSelectUserAdapter.getItem(position);
                // A tap whose position no longer maps to a row is ignored.
                if (departmentInfo == null) {
                    return;
                }
                if (mAdapterType == 1) {
                    Intent data = new Intent();
                    data.putExtra("UserInfo", departmentInfo);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // The flag is flipped first and the list then follows the new value, which
                    // keeps selectUserList in step with the checkboxes.
                    departmentInfo.setSelect(!departmentInfo.isSelect());
                    if (departmentInfo.isSelect()) {
                        selectUserList.add(departmentInfo);
                    } else {
                        selectUserList.remove(departmentInfo);
                    }
                    // Only the tapped row is redrawn, so its checkbox shows the new flag.
                    mSelectUserAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected void setupData() {
        JSONObject condition = new JSONObject();
        try {
            // The project id is the only filter; if the "ProjectId" extra is missing, the null
            // value leaves the key out of the query.
            condition.put("ProjectId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_departmentalRotationPresenter.getMyDepartmentByCondition(condition);
    }

    @Override
    public void onFinish() {
        mDockPointSrfl.finishRefresh();
        super.onFinish();
    }

    @Override
    public void getMyDepartmentByConditionListener(List<MyRotaionDepartmentInfo> myRotaionDepartmentInfos) {
        departmentInfos.clear();
        // Ticks are dropped on reload because the rows are replaced.
        selectUserList.clear();
        if (myRotaionDepartmentInfos != null) {
            // Wrapping both sides in commas matches whole ids only. With ids "3,12", id "1" tests
            // ",1," against ",3,12," and is kept, while "12" matches and is dropped.
            for (MyRotaionDepartmentInfo departmentInfo : myRotaionDepartmentInfos) {
                // Departments already on the apply are not offered again.
                if (!("," + ids + ",").contains("," + RUtils.filerEmpty(departmentInfo.getDepartmentId()) + ",")) {
                    departmentInfos.add(departmentInfo);
                }
            }
        }
        // The hint also shows when every department is excluded, not only when none came back.
        noDataTips.setVisibility(departmentInfos.size() == 0 ? View.VISIBLE : View.GONE);
        mSelectUserAdapter.notifyDataSetChanged();
    }

    /**
     * This and the following callbacks serve other rotation screens and do nothing here.
     */
    @Override
    public void addDepartmentEvaluationListener() {
    }

    @Override
    public void modifyDepartmentRotationMemberDetailListener() {
    }

    @Override
    public void getMyTeacherByConditionListener(List<MyRotationTeacherInfo> myRotationTeacherInfos) {
    }

    @Override
    public void getMyDepartmentRotationMemberDetailByConditionListener(List<M_DepartmentEvaluationInfo> m_departmentEvaluationInfos) {
    }
}
