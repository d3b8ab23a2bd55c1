/*
 * Lets the user pick at most one member as the replacement for a shift and returns that choice to
 * the caller. setupIntent reads the currently chosen member and the shift date, refreshData
 * requests members for that date, and getChangeScheduleListOnSuccess fills both the displayed list
 * and a full copy. A search box filters the displayed list by name, while taps toggle a single
 * selection held in selectMember. The confirm action returns selectMember under "UserInfo" with
 * RESULT_OK, and it is null if the user cleared the selection.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.SelectShiftMemberAdapter;
import com.cytenor.medical.check.presenter.GetChangeScheduleUserPresenter;
import com.cytenor.medical.check.view.GetChangeScheduleUserView;
import com.cytenor.medical.common.data.ScheduleMemberInfo;
import com.cytenor.medical.common.global.M_globalData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectShiftMemberActivity extends BaseActivity implements GetChangeScheduleUserView {
    @BindView(R.id.top_tt)
    TemplateTitle topTt;
    @BindView(R.id.select_shift_member_rv)
    RecyclerView selectShiftMemberRv;


    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;


    private GetChangeScheduleUserPresenter getChangeScheduleUserPresenter;
    /**
     * List the adapter renders; it holds either every member or the current search matches, drawn
     * from the same objects as allMemberInfos, so select flags survive filtering.
     */
    private ArrayList<ScheduleMemberInfo> memberInfos;
    private SelectShiftMemberAdapter selectShiftMemberAdapter;

    /**
     * The single selected member or null; it starts as the member passed in and is swapped for the
     * matching list object once the list loads.
     */
    private ScheduleMemberInfo selectMember;

    private String changeDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_shift_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // UserInfo is null when the caller passes no member, which leaves nothing preselected.
        selectMember = (ScheduleMemberInfo) intent.getSerializableExtra("UserInfo");
        changeDate = intent.getStringExtra("ChangeDate");
    }

    @Override
    protected void setupPresenter() {
        getChangeScheduleUserPresenter = new GetChangeScheduleUserPresenter(this);
    }


    @Override
    protected void setupView() {
        topTt.setMoreTextContext(getString(R.string.confirm));
        topTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns whatever is selected, including null, which SelectChangeShiftActivity
                // treats as clearing the row.
                Intent data = new Intent();
                data.putExtra("UserInfo", selectMember);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        memberInfos = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        selectShiftMemberRv.setLayoutManager(layoutManager);

        selectShiftMemberAdapter = new SelectShiftMemberAdapter(memberInfos);
        selectShiftMemberRv.setAdapter(selectShiftMemberAdapter);
        selectShiftMemberRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        refreshData();
    }

    public void refreshData() {
        JSONObject condition = new JSONObject();
        try {
            condition.put("SourceType", 205);
            condition.put("SourceId", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentId());
            // The shift date arrives as a seconds string and is converted with RUtils.secondToDate
            // before sending.
            condition.put("ChangeDate", RUtils.secondToDate(changeDate));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getChangeScheduleUserPresenter.getChangeScheduleUser(condition);
    }

    @Override
    protected void setupClick() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds matches from allMemberInfos on every edit with a case-sensitive
                // substring test; an empty query matches everyone, so clearing the text shows the
                // full list again.
                searchMemberInfos.clear();
                for (ScheduleMemberInfo memberInfo : allMemberInfos) {
                    if (memberInfo.getUserName().contains(s.toString())) {
                        searchMemberInfos.add(memberInfo);
                    }
                }
                memberInfos.clear();
                memberInfos.addAll(searchMemberInfos);
                selectShiftMemberAdapter.notifyDataSetChanged();
            }
        });
        mSearchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the search bar and title for the text field; cancel reverses this and
                // restores the full list.
                mEtSearchLlt.setVisibility(View.VISIBLE);
                mSearchLlt.setVisibility(View.GONE);
                topTt.setVisibility(View.GONE);
            }
        });
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                mSearchLlt.setVisibility(View.VISIBLE);

                memberInfos.clear();
                memberInfos.addAll(allMemberInfos);
                selectShiftMemberAdapter.notifyDataSetChanged();

            }
        });


        selectShiftMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleMemberInfo memberInfo = selectShiftMemberAdapter.getItem(position);
                // Three cases: with nothing selected the tapped member becomes selected; tapping
                // the selected member clears the selection; tapping another moves the selection,
                // unflagging the old one and redrawing its row if it is displayed. The identity
                // test relies on selectMember being a list object, which
                // getChangeScheduleListOnSuccess arranges for a passed-in member.
                if (null == selectMember) {
                    memberInfo.setSelect(true);
                    selectMember = memberInfo;

                    selectShiftMemberAdapter.setmSelectedPos(position);
                    selectShiftMemberAdapter.notifyItemChanged(position);

                } else {
                    if (selectMember == memberInfo) {
                        selectMember = null;
                        memberInfo.setSelect(false);
                        selectShiftMemberAdapter.notifyItemChanged(position);
                    } else {
                        selectMember.setSelect(false);
                        int selectedPos = memberInfos.indexOf(selectMember);
                        // The old selection may be filtered out of view, so indexOf can return -1
                        // and then no row is redrawn.
                        if (selectedPos >= 0) {
                            selectShiftMemberAdapter.notifyItemChanged(selectedPos);
                        }

                        selectShiftMemberAdapter.setmSelectedPos(position);
                        memberInfo.setSelect(true);
                        selectMember = memberInfo;
                        selectShiftMemberAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Full member list from the last load; search filters from here and cancel restores from here.
     */
    private ArrayList<ScheduleMemberInfo> allMemberInfos = new ArrayList<>();
    /**
     * Scratch list for search matches, copied into memberInfos after each edit.
     */
    private ArrayList<ScheduleMemberInfo> searchMemberInfos = new ArrayList<>();

    @Override
    protected void setupData() {

    }

    @Override
    public void getChangeScheduleListOnSuccess(ArrayList<ScheduleMemberInfo> memberInfos) {
        this.memberInfos.clear();
        allMemberInfos.clear();
        this.memberInfos.addAll(memberInfos);
        allMemberInfos.addAll(memberInfos);

        // Matches the passed-in member by userId, marks the list's own object selected and
        // replaces selectMember with it, so later taps can compare by identity and the adapter
        // gets the selected position.
        if (selectMember != null) {
            for (ScheduleMemberInfo m : this.memberInfos) {
                if (selectMember.getUserId().equals(m.getUserId())) {
                    m.setSelect(true);
                    selectMember = m;
                    selectShiftMemberAdapter.setmSelectedPos(this.memberInfos.indexOf(m));
                }
            }
        }
        selectShiftMemberAdapter.notifyDataSetChanged();
    }


}
