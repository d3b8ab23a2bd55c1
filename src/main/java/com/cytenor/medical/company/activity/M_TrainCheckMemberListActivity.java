/*
 * Loads one check with its trainee list, shows each trainee's college and score, and leads to
 * scoring. setupIntent reads the check; refreshMembers asks M_AssessPresenter for it by id, and
 * onGetAssessListSuccess copies the trainee rows of the first result into the list the adapter
 * draws from. A tap writes that trainee's user and project into the same M_AssessInfo and starts
 * screen "379" with request code 1. An OK result for that code reloads the list, as does a pull to
 * refresh, and onFinish stops the spinner.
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
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The trainees of one check (an M_AssessInfo under "ModuleInfo") with their scores. Tapping a
 * trainee opens the scoring screen "379" for him, if the user may score; a saved score reloads
 * the list.
 */
public class M_TrainCheckMemberListActivity extends BaseActivity implements M_AssessView {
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

    private M_AssessPresenter m_assessPresenter;
    /**
     * Read in setupIntent and used at once by setupView and refreshMembers, so the "ModuleInfo"
     * extra is required. Each tap overwrites its user and project fields before it is passed on.
     */
    private M_AssessInfo m_assessInfo;
    private ArrayList<M_AssessMemberInfo> userInfos = new ArrayList<>();
    private BaseQuickAdapter<M_AssessMemberInfo, BaseViewHolder> mSelectUserAdapter;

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
        m_assessInfo = (M_AssessInfo) getIntent().getSerializableExtra("ModuleInfo");
    }

    @Override
    protected void setupPresenter() {
        m_assessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {
        // The title is set once, from the project name the check had at start; later taps change
        // that name on m_assessInfo but not the title.
        mSelectMangerTt.setTitleText(RUtils.filerEmpty(m_assessInfo.getAssessProjectName()));
        mSelectMangerTt.setMoreTextVisible(View.GONE);
        shareWhereSearchLlt.setVisibility(View.GONE);
        mSearchLlt.setVisibility(View.GONE);
        mEtSearchLlt.setVisibility(View.GONE);
        mDockPointSrfl.setEnableLoadmore(false);
        mSelectUserAdapter = new BaseQuickAdapter<M_AssessMemberInfo, BaseViewHolder>(R.layout.quality_department_item, userInfos) {
            @Override
            protected void convert(BaseViewHolder helper, M_AssessMemberInfo item) {
                // A score shows only once the trainee has been scored (state 1).
                helper.setText(R.id.department_name, RUtils.filerEmpty(item.getUserName()))
                        .setText(R.id.assessproject_name, RUtils.filerEmpty(item.getCollegeName()))
                        .setText(R.id.user_score, item.getState() == 1 ? RUtils.getDoubleString(item.getScore()) + "分" : "")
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
                refreshMembers();
            }
        });
        mSelectUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                M_AssessMemberInfo member = mSelectUserAdapter.getItem(position);
                if (member == null) {
                    return;
                }
                // Only a trainee whose IsScore flag is 1 opens the scoring screen; any other value
                // shows a refusal toast and stops.
                if (member.getIsScore() != 1) {
                    RxToast.showToast("您不是考核人，不可以对此学员进行考核!");
                    return;
                }
                // The whole check object is passed on with this trainee and project filled in, so
                // "379" receives the check's id along with who is being scored.
                m_assessInfo.setUserId(member.getUserId());
                m_assessInfo.setUserName(member.getUserName());
                m_assessInfo.setAssessProjectId(member.getAssessProjectId());
                m_assessInfo.setAssessProjectName(member.getAssessProjectName());
                Intent intent = new Intent();
                intent.putExtra("ModuleInfo", m_assessInfo);
                intent.putExtra("IsEdit", m_assessInfo.showCZKH());
                // Request code 1 is the one onActivityResult waits for to reload.
                switchToActivityForResult("379", intent, 1);
            }
        });
    }

    @Override
    protected void setupData() {
        refreshMembers();
    }

    /**
     * Asks for the check itself with its trainee list.
     */
    private void refreshMembers() {
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            // These flags ask for the college name shown in each row and for the trainee list that
            // onGetAssessListSuccess reads.
            filter.put("showCollege", 1);
            filter.put("showUserList", 1);
            condition.put("_filter", filter);
            // The check is fetched again by its id; the answer is a list, and only its first entry
            // is used.
            condition.put("Id", m_assessInfo.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessByCondition(condition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or another request code leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 1) {
            refreshMembers();
        }
    }

    @Override
    public void onFinish() {
        // Stops the pull spinner before the base class does its own finishing work.
        mDockPointSrfl.finishRefresh();
        super.onFinish();
    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {
        userInfos.clear();
        // Only the first check is read; a null or empty answer at any step of this chain leaves
        // the list empty and shows the no-data hint.
        if (m_assessInfos != null && m_assessInfos.size() > 0 && m_assessInfos.get(0).getRAssessUserList() != null
                && m_assessInfos.get(0).getRAssessUserList().getRows() != null) {
            userInfos.addAll(m_assessInfos.get(0).getRAssessUserList().getRows());
        }
        noDataTips.setVisibility(userInfos.size() == 0 ? View.VISIBLE : View.GONE);
        mSelectUserAdapter.notifyDataSetChanged();
    }

    /**
     * This and the following callbacks serve other assessment screens that share the view
     * interface; they do nothing here.
     */
    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectInfos) {
    }

    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {
    }

    @Override
    public void onSetAssessUserScoreSuccess() {
    }

    @Override
    public void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos) {
    }

    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos) {
    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {
    }

    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> m_assessMemberInfos) {
    }

    @Override
    public void assessSignUp() {
    }

    @Override
    public void cancelAssessSignUp() {
    }
}
