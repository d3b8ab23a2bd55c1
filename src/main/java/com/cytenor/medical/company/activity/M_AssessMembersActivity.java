/*
 * Lists the members of one assessment and filters them locally as the user types. setupData sends
 * a condition built from the "LinkId" extra through M_AssessPresenter. The result arrives in
 * onGetAssessMemberLisSuccess, which keeps the full list in allUserInfos and rebuilds the shown
 * list from the current search text. Pull-to-refresh repeats the same request, and onFinish closes
 * the refresh indicator. Filtering works only on the copy already fetched and never calls the
 * server.
 */
package com.cytenor.medical.company.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The members signed up for an assessment ("LinkId"), with their departments; the search bar
 * narrows them by name.
 */
public class M_AssessMembersActivity extends BaseActivity implements M_AssessView {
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
    private String assessId;
    /**
     * This is the list handed to the adapter, so showMembers must clear and refill it rather than
     * assign a new list; otherwise the adapter would keep showing the old one.
     */
    private ArrayList<M_AssessMemberInfo> userInfos = new ArrayList<>();
    /**
     * Every member from the last response. Each filter pass reads from it, and searching leaves it
     * unchanged.
     */
    private ArrayList<M_AssessMemberInfo> allUserInfos = new ArrayList<>();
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
        // refreshMembers sends this value as the assess id of every request.
        assessId = getIntent().getStringExtra("LinkId");
    }

    @Override
    protected void setupPresenter() {
        m_assessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {
        mSelectMangerTt.setTitleText(getString(R.string.m_assess_members));
        mSelectMangerTt.setMoreTextVisible(View.GONE);
        // Hides the other search bar of the shared layout and starts with the collapsed search
        // entry showing; tapping that entry swaps in the text field.
        shareWhereSearchLlt.setVisibility(View.GONE);
        mSearchLlt.setVisibility(View.VISIBLE);
        mEtSearchLlt.setVisibility(View.GONE);
        // Load-more is off because refreshMembers asks for up to 10000 rows in one page.
        mDockPointSrfl.setEnableLoadmore(false);
        mSelectUserAdapter = new BaseQuickAdapter<M_AssessMemberInfo, BaseViewHolder>(R.layout.quality_department_item, userInfos) {
            @Override
            protected void convert(BaseViewHolder helper, M_AssessMemberInfo item) {
                // The row layout's ids are reused here: department_name shows the member's name,
                // assessproject_name shows the department, and the score view is blanked because
                // this screen shows no scores.
                helper.setText(R.id.department_name, RUtils.filerEmpty(item.getUserName()))
                        .setText(R.id.assessproject_name, RUtils.filerEmpty(item.getDepartmentName()))
                        .setText(R.id.user_score, "");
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
        mSearchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchLlt.setVisibility(View.GONE);
                mEtSearchLlt.setVisibility(View.VISIBLE);
            }
        });
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which runs showMembers with an empty
                // text and restores the full list before the field is hidden.
                mSearchEt.setText("");
                hideMsgInputKeyboard();
                mSearchLlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit after trimming, so "ab " and "ab" match the same members.
                // The match is a case-sensitive substring: "ab" matches "xabc" but not "XABC".
                showMembers(editable.toString().trim());
            }
        });
    }

    @Override
    protected void setupData() {
        refreshMembers();
    }

    private void refreshMembers() {
        JSONObject condition = new JSONObject();
        try {
            // _from 0 with _count 10000 fetches the whole list as one page. A JSONException is
            // only printed, and the request is sent anyway.
            condition.put("_from", 0);
            condition.put("_count", 10000);
            condition.put(M_ConstantDataBase.FIELDNAME_ASSESSID, assessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessUserListByCondition(condition);
    }

    /**
     * Shows the members whose name holds the text; an empty text shows them all.
     */
    private void showMembers(String text) {
        // The shown list is rebuilt from allUserInfos on each call, so an earlier, narrower filter
        // cannot hide members from a wider one.
        userInfos.clear();
        for (M_AssessMemberInfo member : allUserInfos) {
            if (RUtils.isEmpty(text) || RUtils.filerEmpty(member.getUserName()).contains(text)) {
                userInfos.add(member);
            }
        }
        // The empty-state tip shows both for an empty response and for a search with no match.
        noDataTips.setVisibility(userInfos.size() == 0 ? View.VISIBLE : View.GONE);
        mSelectUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // Stops the pull-to-refresh indicator before BaseActivity's own finish handling.
        mDockPointSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * These M_AssessView callbacks are left empty; apart from onFinish, this screen reacts only to
     * the member list.
     */
    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {
    }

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
        allUserInfos.clear();
        // A null list is treated like an empty one.
        if (m_assessMemberInfos != null) {
            allUserInfos.addAll(m_assessMemberInfos);
        }
        // Reapplies the current search text, so a refresh during a search keeps the same filter.
        showMembers(mSearchEt.getText().toString().trim());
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
