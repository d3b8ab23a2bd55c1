/*
 * Shows the departments of one assessment as a searchable list and lets a checker pick a quality
 * result for each department. The assessment arrives in the "ModuleInfo" extra. refreshProject
 * asks M_AssessPresenter for that assessment with its member rows. onGetAssessListSuccess splits
 * the rows into not yet ended and ended, sorts each part, and fills allUserInfos; userInfos is the
 * shown subset and backs the adapter. Tapping a row copies its department and project into
 * m_assessInfo and opens a choice dialog: the first choice opens another screen for a result,
 * other new choices are saved through the presenter, and both paths reload the list on success.
 */
package com.cytenor.medical.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.company.adapter.M_QualityDepartmentAdapter;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_Quality_DepartmentListActivity extends BaseActivity implements M_AssessView {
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
    /**
     * Built in setupView on userInfos, so setupClick, which registers its click listener, must run
     * after setupView.
     */
    private M_QualityDepartmentAdapter mSelectUserAdapter;
    private TextView txt_more;
    private M_AssessPresenter m_assessPresenter;
    /**
     * Rows currently shown. The adapter was built on this instance, so it is only cleared and
     * refilled in place followed by notifyDataSetChanged, never reassigned.
     */
    private ArrayList<M_AssessMemberInfo> userInfos;
    /**
     * Every row from the last load, in display order: not yet ended first, then ended. Search
     * results and the cancel button draw from this list.
     */
    private ArrayList<M_AssessMemberInfo> allUserInfos;
    /**
     * Row of the last tapped item. The dialog and OnChangeResult read its score and isScore flag.
     */
    private M_AssessMemberInfo m_assessMemberInfo;
    private M_AssessInfo m_assessInfo;

    /**
     * Overwritten in setupIntent by the assessment's score rule and handed to the adapter in
     * setupView.
     */
    private int mAssessScoreRule = 3;
    /**
     * Returned under "UserInfoList" by the title's confirm action. Its size drives the label in
     * updateBtnNum.
     */
    private ArrayList<UserInfo> selectUserList;
    private LinearLayoutManager layoutManager;
    private String titleText = "";
    private Handler handler = new Handler();
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.m_activity_select_cadeter_list);
        ButterKnife.bind(this);
    }

    /**
     * Must run before setupView, which uses the lists, title and score rule set here. The caller
     * must put an M_AssessInfo under "ModuleInfo", since getScoreRole is called on it directly.
     */
    @Override
    protected void setupIntent() {
        userInfos = new ArrayList<>();
        allUserInfos = new ArrayList<>();
        m_assessInfo = (M_AssessInfo) getIntent().getSerializableExtra("ModuleInfo");
        mAssessScoreRule = m_assessInfo.getScoreRole();
        if (selectUserList == null)
            selectUserList = new ArrayList<>();
        titleText = "科室列表";
    }

    @Override
    protected void setupPresenter() {
        m_assessPresenter = new M_AssessPresenter(this);

    }

    /**
     * Linear search returning the first match or null. FriendInfo entries match on their contact
     * id, and other entries match on getId. A null entry fails the instanceof test and is then
     * skipped by the null check.
     */
    public UserInfo isContainUser(String id, ArrayList<UserInfo> userInfos1) {
        UserInfo isContainUserInfo = null;
        for (UserInfo temp : userInfos1) {
            if (temp instanceof FriendInfo) {
                FriendInfo friendInfo = (FriendInfo) temp;
                if (friendInfo.getContactId().equals(id)) {
                    isContainUserInfo = friendInfo;
                    break;
                }
            } else {
                if (temp != null && id.equals(temp.getId())) {
                    isContainUserInfo = temp;
                    break;
                }
            }
        }
        return isContainUserInfo;
    }

    /**
     * Pull-to-refresh stays on but load-more is off. The title's confirm button is hidden, and the
     * search bar starts collapsed with only the search entry visible.
     */
    @Override
    protected void setupView() {
        mDockPointSrfl.setEnableLoadmore(false);
        txt_more = (TextView) mSelectMangerTt.findViewById(R.id.txt_more);
        txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(), R.color.font_light_gray));
        mSelectMangerTt.setTitleText(RUtils.filerEmpty(titleText));
        mSelectMangerTt.setMoreTextContext(getString(R.string.confirm));
        mSelectMangerTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("UserInfoList", selectUserList);
                M_Quality_DepartmentListActivity.this.setResult(RESULT_OK, intent);
                M_Quality_DepartmentListActivity.this.finish();
            }
        });
        mSelectMangerTt.setMoreTextVisible(View.GONE);
        shareWhereSearchLlt.setVisibility(View.GONE);
        mSearchLlt.setVisibility(View.VISIBLE);
        mEtSearchLlt.setVisibility(View.GONE);
        new MyIndexBarDataHelperImpl().sortSourceDatas(userInfos);
        mSelectUserAdapter = new M_QualityDepartmentAdapter(R.layout.quality_department_item, userInfos);
        mSelectUserAdapter.setmAdapterScoreRule(mAssessScoreRule);
        layoutManager = new LinearLayoutManager(this);
        mSelectUserRv.setLayoutManager(layoutManager);
        mSelectUserRv.setAdapter(mSelectUserAdapter);
        // The decoration is configured but not attached to the list
        new SuspensionDecoration(this, userInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
                .setColorTitleBg(0XFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this, R.color.font_black))
                .setHeaderViewCount(0);
        mSelectUserRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // With selectUserList still empty here, this sets the disabled plain label. The first load
        // is then started.
        updateBtnNum();
        refreshProject();


    }

    /**
     * Builds {"_filter":{"showCollege":1,"showUserList":1,"showExaminerUser":1},"Id":<assessment
     * id>}. The filter object is added before it is filled, but it holds a reference, so the later
     * puts still appear in the query. The result comes back in onGetAssessListSuccess, and
     * onFinish ends the refresh spinner.
     */
    public void refreshProject() {
        JSONObject queryJB = new JSONObject();
        JSONObject entitiesJB = new JSONObject();
        try {
            queryJB.put("_filter", entitiesJB);
            entitiesJB.put("showCollege", 1);
            entitiesJB.put("showUserList", 1);
            entitiesJB.put("showExaminerUser", 1);
            queryJB.put("Id", m_assessInfo.getId());
        } catch (JSONException e) {
            // A JSON error is only printed and the request is still sent with whatever was put so
            // far.
            e.printStackTrace();
        }
        m_assessPresenter.getAssessByCondition(queryJB);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        mDockPointSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshProject();
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims the text and removes single quotes, so "a'b " becomes "ab".
                String s = mSearchEt.getText().toString().trim().replace("'", "");
                // Empty text empties the shown list instead of restoring it. The full list comes
                // back only through the cancel button.
                if (RxDataTool.isNullString(s)) {
                    userInfos.clear();
                    mSelectUserAdapter.notifyDataSetChanged();
                } else {
                    search(s);
                }
            }
        });

        // Enters search mode by disabling pull-to-refresh, hiding the title and showing the input.
        // The list stays blank until text is typed.
        mSearchLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDockPointSrfl.setEnableRefresh(false);
                mSearchLlt.setVisibility(View.GONE);
                mEtSearchLlt.setVisibility(View.VISIBLE);
                mSelectMangerTt.setVisibility(View.GONE);
                shareWhereSearchLlt.setVisibility(View.GONE);
                userInfos.clear();
                mSelectUserAdapter.notifyDataSetChanged();
            }
        });

        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text first fires the watcher, which empties userInfos. Refilling
                // from allUserInfos must come after this step, or the watcher would wipe the
                // restored list.
                mSearchEt.setText("");
                hideMsgInputKeyboard();
                mDockPointSrfl.setEnableRefresh(true);
                mSearchLlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                mSelectMangerTt.setVisibility(View.VISIBLE);
                shareWhereSearchLlt.setVisibility(View.GONE);
                userInfos.clear();
                userInfos.addAll(allUserInfos);
                mSelectUserAdapter.notifyDataSetChanged();
            }
        });

        // Only taps on the child view m_select_user_rlt react. The department id is stored as both
        // user id and department id, and the department name as both user name and department
        // name, before the dialog opens.
        mSelectUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                m_assessMemberInfo = mSelectUserAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.m_select_user_rlt:
                        m_assessInfo.setUserId(m_assessMemberInfo.getDepartmentId());
                        m_assessInfo.setDepartmentId(m_assessMemberInfo.getDepartmentId());
                        m_assessInfo.setUserName(m_assessMemberInfo.getDepartmentName());
                        m_assessInfo.setDepartmentName(m_assessMemberInfo.getDepartmentName());
                        m_assessInfo.setAssessProjectId(m_assessMemberInfo.getAssessProjectId());
                        m_assessInfo.setAssessProjectName(m_assessMemberInfo.getAssessProjectName());
                        showSelectDialog();
                        break;
                }
            }
        });

    }

    /**
     * The member's score, cast to int, is the preselected index, so a score of 2 checks the third
     * entry of R.array.quality. Picking any entry handles it and closes the dialog.
     */
    private void showSelectDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.quality, (int) m_assessMemberInfo.getScore(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        OnChangeResult(which);
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Index 0 opens screen "379" with request code 1, but only when the row's isScore flag is 1;
     * otherwise a toast refuses. Any other index is saved only if it differs from the current
     * score: with score 2, choosing 2 does nothing and choosing 1 saves.
     */
    private void OnChangeResult(int index) {
        if (index == 0) {
            Intent intent = new Intent();
            intent.putExtra("ModuleInfo", m_assessInfo);
            intent.putExtra("IsEdit", m_assessInfo.showCZKH());
            if (m_assessMemberInfo.getIsScore() == 1) {//是否有资格打分
                switchToActivityForResult("379", intent, 1);
            } else {
                RxToast.showToast("您不是检查人，不可以对此科室进行质量评价!");
            }
        } else if(index != (int) m_assessMemberInfo.getScore()){
            saveResult();
        }
    }

    /**
     * Sends the assessment id, the user id (set to the department id on tap) and the project id
     * with an empty entities object. Success triggers onSetAssessUserScoreSuccess.
     */
    public void saveResult() {
        JSONObject entities = new JSONObject();
        m_assessPresenter.setAssessUserScore(m_assessInfo.getId(), m_assessInfo.getUserId(), m_assessInfo.getAssessProjectId(), entities);
    }

    /**
     * Case-sensitive substring match on department name over allUserInfos, keeping load order.
     */
    private void search(String s) {
        this.userInfos.clear();
        for (M_AssessMemberInfo friendInfo : allUserInfos) {
            if (friendInfo.getDepartmentName().contains(s))
                userInfos.add(friendInfo);
        }
        mSelectUserAdapter.notifyDataSetChanged();
    }

    /**
     * With three selected users the label reads the "sure" string followed by "(3)" in blue and is
     * clickable. With none it is disabled and gray.
     */
    public void updateBtnNum() {
        if (selectUserList.size() > 0) {
            txt_more.setEnabled(true);
            txt_more.setClickable(true);
            txt_more.setText(getString(R.string.sure) + "(" + selectUserList.size() + ")");
            txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(), R.color.memo_info_blue));

        } else if (selectUserList.size() == 0) {
            txt_more.setEnabled(false);
            txt_more.setClickable(false);
            txt_more.setText(getString(R.string.sure));
            txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(), R.color.font_light_gray));
        }
    }


    /**
     * Both lists are cleared first, so an empty or null response, or one without a member list,
     * leaves an empty screen. Otherwise the first returned assessment replaces m_assessInfo, and
     * later taps edit that object.
     */
    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {
        allUserInfos.clear();
        userInfos.clear();
        if (m_assessInfos != null && m_assessInfos.size() > 0 && m_assessInfos.get(0).getRAssessUserList() != null) {
            m_assessInfo = m_assessInfos.get(0);
            Collections.sort(m_assessInfos.get(0).getRAssessUserList().getRows(), new Comparator<M_AssessMemberInfo>() {
                @Override
                public int compare(M_AssessMemberInfo o1, M_AssessMemberInfo o2) {
                    return o1.getStartDate().compareTo(o2.getStartDate());
                }
            });
            List<M_AssessMemberInfo> upM_assessInfos = new ArrayList<>();
            List<M_AssessMemberInfo> downM_assessInfos = new ArrayList<>();
            // The loop variable shadows the m_assessInfo field. Inside the loop it is a member
            // row.
            for (M_AssessMemberInfo m_assessInfo : m_assessInfos.get(0).getRAssessUserList().getRows()) {
                // End dates are compared as strings with "@Date@" followed by the current epoch
                // milliseconds. Rows at or after now go to the first group. Character order
                // matches time order only while the digit parts have equal length.
                if (m_assessInfo.getEndDate().compareTo("@Date@" + System.currentTimeMillis()) >= 0) {
                    upM_assessInfos.add(m_assessInfo);
                }else{
                    downM_assessInfos.add(m_assessInfo);
                }
            }
            Collections.sort(upM_assessInfos, new Comparator<M_AssessMemberInfo>() {
                @Override
                public int compare(M_AssessMemberInfo o1, M_AssessMemberInfo o2) {
                    return o1.getStartDate().compareTo(o2.getStartDate());
                }
            });
            // This comparator fixes the final order of the first group: start date string, then
            // state, then group index, then item index, all ascending. For two rows with equal
            // start dates and states 1 and 2, the state-1 row comes first.
            Collections.sort(upM_assessInfos, new Comparator<M_AssessMemberInfo>() {
                @Override
                public int compare(M_AssessMemberInfo o1, M_AssessMemberInfo o2) {
                    //升序比较order的值
                    return o1.getStartDate().compareTo(o2.getStartDate()) == 0 ?
                            (o1.getState() == o2.getState() ?
                                    (
                                            (o1.getGroupItemIndex() == o2.getGroupItemIndex() ?
                                                    (o1.getItemIndex() - o2.getItemIndex())
                                                    : (o1.getGroupItemIndex() - o2.getGroupItemIndex()))
                                    )
                                    : (o1.getState() - o2.getState()))
                            : o1.getStartDate().compareTo(o2.getStartDate());
                }
            });
            // Ended rows get the same four-key order and are appended after the first group.
            Collections.sort(downM_assessInfos, new Comparator<M_AssessMemberInfo>() {
                @Override
                public int compare(M_AssessMemberInfo o1, M_AssessMemberInfo o2) {
                    //升序比较order的值
                    return o1.getStartDate().compareTo(o2.getStartDate()) == 0 ?
                            (o1.getState() == o2.getState() ?
                                    (
                                            (o1.getGroupItemIndex() == o2.getGroupItemIndex() ?
                                                    (o1.getItemIndex() - o2.getItemIndex())
                                                    : (o1.getGroupItemIndex() - o2.getGroupItemIndex()))
                                    )
                                    : (o1.getState() - o2.getState()))
                            : o1.getStartDate().compareTo(o2.getStartDate());
                }
            });
            if (m_assessInfos.size() > 0){
                allUserInfos.addAll(upM_assessInfos);
                allUserInfos.addAll(downM_assessInfos);
                userInfos.addAll(allUserInfos);
            }
        }
        mSelectUserAdapter.notifyDataSetChanged();
    }

    /**
     * Only a RESULT_OK reply to request code 1, from screen "379", reloads the list. Other replies
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                refreshProject();
                break;
        }
    }

    @Override
    public void onFinish() {
        mDockPointSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Has no effect on this screen. The presenter results used here are the assessment list and
     * the score save.
     */
    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {

    }

    @Override
    public void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos) {

    }

    @Override
    public void onSetAssessUserScoreSuccess() {
        RxToast.success(getString(R.string.set_assess_success));
        refreshProject();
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

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectDetailInfos) {

    }
}
