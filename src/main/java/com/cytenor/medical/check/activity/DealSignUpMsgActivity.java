/*
 * Screen that shows a training's sign-up members in sectioned rows, lets the user tick or untick
 * them and add users chosen on another screen, then submits the changes. Members arrive through
 * the member presenter in onGetTrainSignUpMembersSuccess, which builds section 1 (applications)
 * and section 3 (already signed up). onActivityResult rebuilds the list and adds section 2 from
 * the users in M_globalData's selectUserList. signUpToRemote turns the row selection states into
 * sign or cancel rows, and trainSignUpSuccess closes the screen. setupView needs setupIntent and
 * setupPresenter to have run, because it already sends the member request.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.SubmitSignUpMemberAdapter;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;
import com.cytenor.medical.common.data.SignUpMemberSection;
import com.cytenor.medical.common.data.TrainingApplyInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.GetTrainingSignUpMemberPresenter;
import com.cytenor.medical.company.presenter.TrainSignUpPresenter;
import com.cytenor.medical.company.view.GetTrainSignUpMembersView;
import com.cytenor.medical.company.view.TrainSignUpView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealSignUpMsgActivity extends BaseActivity implements TrainSignUpView, GetTrainSignUpMembersView {
    /**
     * Request code for the user picker; onActivityResult acts only on this code with RESULT_OK.
     */
    private final static int SELECT_MEMBER = 10;
    @BindView(R.id.sign_up_tt)
    TemplateTitle signUpTt;
    @BindView(R.id.select_user_rv)
    RecyclerView selectUserRv;
    /**
     * These four header views come from the inflated list header in setupView, not from the bound
     * layout.
     */
    TextView trainingTitleTv;
    TextView trainingTimeTv;
    TextView trainingPlaceTv;
    TextView selectUserTv;

    private TrainingApplyInfo trainingApplyInfo;
    private ArrayList<M_TrainSignUpMemberInfo> selectAllUserList;
    /**
     * Keeps the loaded members in the apply and signed states, so onActivityResult can rebuild
     * sections 1 and 3 without a new request.
     */
    private List<M_TrainSignUpMemberInfo> trainSignUpMemberInfos;
    private TrainSignUpPresenter trainSignUpPresenter;
    private GetTrainingSignUpMemberPresenter getTrainingSignUpMemberPresenter;
    /**
     * Rows shown by the adapter, header sections included; code refills this list in place and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<SignUpMemberSection> signUpMemberSectionArrayList;
    /**
     * Rows the user has toggled by tapping; an entry is added on the first tap and removed on the
     * next.
     */
    private ArrayList<SignUpMemberSection> selectSignUpMemberSectionArrayList;

    private SubmitSignUpMemberAdapter signUpMemberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_deal_sign_up_msg);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // getMemberData and the picker click use this without a null check, so the intent must
        // carry a TrainingApplyInfo under this key.
        trainingApplyInfo = (TrainingApplyInfo) getIntent().getSerializableExtra("ModuleInfo");
    }

    @Override
    protected void setupPresenter() {
        trainSignUpPresenter = new TrainSignUpPresenter(this);
        getTrainingSignUpMemberPresenter = new GetTrainingSignUpMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        selectAllUserList = new ArrayList<>();
        signUpMemberSectionArrayList = new ArrayList<>();
        selectSignUpMemberSectionArrayList = new ArrayList<>();

        signUpTt.setMoreTextContext(getString(R.string.confirm));

        View headerView = LayoutInflater.from(this).inflate(R.layout.deal_sign_up_header_view, null);

        trainingTitleTv = (TextView) headerView.findViewById(R.id.training_title_tv);
        trainingTimeTv = (TextView) headerView.findViewById(R.id.training_time_tv);
        trainingPlaceTv = (TextView) headerView.findViewById(R.id.training_place_tv);
        selectUserTv = (TextView) headerView.findViewById(R.id.select_user_tv);

        selectUserRv.setLayoutManager(new LinearLayoutManager(this));
        selectUserRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Item rows and section header rows use separate layouts; the list is empty until the
        // member request returns.
        signUpMemberAdapter = new SubmitSignUpMemberAdapter(R.layout.select_user_item, R.layout.deal_sign_up_section_header_item, signUpMemberSectionArrayList);
        // The header takes adapter position 0, which is why the item click handler adds one to the
        // data position.
        signUpMemberAdapter.addHeaderView(headerView);
        selectUserRv.setAdapter(signUpMemberAdapter);

        // Sends the member request here; the rows are built later in
        // onGetTrainSignUpMembersSuccess.
        getMemberData();
    }

    @Override
    protected void setupClick() {
        selectUserTv.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("ModuleId", trainingApplyInfo.getId());
            // Both global lists are cleared before the picker opens, so onActivityResult reads
            // only users picked in this round.
            M_globalData.getInstace().selectUserList.clear();
            M_globalData.getInstace().allSelectUserList.clear();
            List<SignUpMemberSection> data = signUpMemberAdapter.getData();
            // Collects every non-header row's user id, each followed by a comma: users a and b
            // give "a,b,".
            StringBuilder ids = new StringBuilder();
            for (SignUpMemberSection signUpMemberSection : data) {
                if (!signUpMemberSection.isHeader) {
                    M_TrainSignUpMemberInfo memberInfo = signUpMemberSection.t;
                    ids.append(memberInfo.getUserId()).append(",");
                }
            }
            intent.putExtra("Ids", ids.toString());
            intent.putExtra("isApply", true);
            // The picker's result returns to onActivityResult with SELECT_MEMBER.
            switchToActivityForResult("367", intent, SELECT_MEMBER);
        });

        signUpMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SignUpMemberSection signUpMemberSection = signUpMemberAdapter.getItem(position);
            if (!signUpMemberSection.isHeader) {
                M_TrainSignUpMemberInfo signUpMemberInfo = signUpMemberSection.t;
                if (signUpMemberInfo != null) {
                    switch (view.getId()) {
                        case R.id.m_select_user_rlt:
                            // position + 1 accounts for the adapter's header view
                            CheckBox checkBox = (CheckBox) adapter.getViewByPosition(selectUserRv, position + 1, R.id.user_checkbox);
                            if (checkBox != null) {
                                // With the checkbox neither clickable nor focusable, a tap on the
                                // row is the only thing that changes the member's state.
                                checkBox.setClickable(false);
                                checkBox.setFocusable(false);
                                // Toggles the row in the tapped-rows list by user id: an
                                // unselected member is added, then removed again on the next tap.
                                SignUpMemberSection info = isContainUser(signUpMemberInfo.getUserId(), selectSignUpMemberSectionArrayList);

                                if (info == null) {
                                    selectSignUpMemberSectionArrayList.add(signUpMemberSection);
                                } else {
                                    selectSignUpMemberSectionArrayList.remove(info);
                                }

                                // The member's own select flag is what signUpToRemote reads; the
                                // checkbox only mirrors it.
                                signUpMemberInfo.setSelect(!signUpMemberInfo.isSelect());
                                checkBox.setEnabled(false);
                                checkBox.setChecked(signUpMemberInfo.isSelect());
                                checkBox.setEnabled(true);
                            }
                            break;
                    }
                }
            }
        });
        // The confirm text in the title bar submits the current selection.
        signUpTt.setMoreTextAction(v -> signUpToRemote());
    }

    @Override
    protected void setupData() {
        if (trainingApplyInfo != null) {
            trainingTitleTv.setText("培训标题: " + trainingApplyInfo.getTitle());
            // Start and end dates are formatted with two different RUtils helpers and joined with
            // "~".
            trainingTimeTv.setText("时间: " + RUtils.secondToDateTime(trainingApplyInfo.getStartDate()) + "~" + RUtils.secondToDateHHMM(trainingApplyInfo.getEndDate()));

            // The place line is shown only for type 1; any other type hides it.
            if (trainingApplyInfo.getType() == 1) {
                trainingPlaceTv.setVisibility(View.VISIBLE);
                trainingPlaceTv.setText("地点: " + trainingApplyInfo.getTrainPlace());
            } else {
                trainingPlaceTv.setVisibility(View.GONE);
            }
        }
    }

    private void getMemberData() {
        JSONObject condition = new JSONObject();
        try {
            // If a put fails the error is only printed, and the request below is still sent with
            // whatever was put so far.
            condition.put("TrainingId", trainingApplyInfo.getId());

            JSONArray jsonArray = new JSONArray();
            // Asks only for members in the sign and apply-sign states, the two states the sections
            // are built from.
            jsonArray.put(M_Constant.SIGN_UP_STATE_SIGN);
            jsonArray.put(M_Constant.SIGN_UP_STATE_APPLY_SIGN);
            condition.put("SignUpStates", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        getTrainingSignUpMemberPresenter.getTrainingSignUpMemberByCondition(trainingApplyInfo.getId(), condition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_MEMBER:
                    // Rebuilds the list as section 1 header, apply-sign members, section 2 header,
                    // picked users, section 3 header, signed members. Two applicants, three picked
                    // users and one signed member give 3 headers plus 6 rows, 9 items. If the
                    // member request has not returned yet, the list stays empty.
                    signUpMemberSectionArrayList.clear();
                    if (trainSignUpMemberInfos != null) {
                        SignUpMemberSection signUpMemberSection1 = new SignUpMemberSection(true, "报名申请");
                        signUpMemberSectionArrayList.add(signUpMemberSection1);

                        for (M_TrainSignUpMemberInfo member : trainSignUpMemberInfos) {
                            if (member.getSignUpState() == M_Constant.SIGN_UP_STATE_APPLY_SIGN) {
                                // Every apply-sign member is marked selected here, whatever its
                                // isRead value or earlier toggle.
                                member.setSelect(true);

                                SignUpMemberSection signUpMemberSection = new SignUpMemberSection(member);
                                signUpMemberSection.setSection(1);

                                signUpMemberSectionArrayList.add(signUpMemberSection);
                            }
                        }

                        SignUpMemberSection signUpMemberSection2 = new SignUpMemberSection(true, "选择报名");
                        signUpMemberSectionArrayList.add(signUpMemberSection2);
                        ArrayList<M_TrainSignUpMemberInfo> selectUserList = M_globalData.getInstace().selectUserList;
                        // The picked users from M_globalData form section 2, and each one starts
                        // selected.
                        selectAllUserList.addAll(selectUserList);
                        for (int i = 0; i < selectAllUserList.size(); i++) {
                            M_TrainSignUpMemberInfo signUpMemberInfo = selectAllUserList.get(i);
                            signUpMemberInfo.setSelect(true);
                            SignUpMemberSection signUpMemberSection = new SignUpMemberSection(signUpMemberInfo);
                            signUpMemberSection.setSection(2);

                            signUpMemberSectionArrayList.add(signUpMemberSection);
                        }

                        SignUpMemberSection signUpMemberSection3 = new SignUpMemberSection(true, "已报名");
                        signUpMemberSectionArrayList.add(signUpMemberSection3);
                        for (M_TrainSignUpMemberInfo member :
                                trainSignUpMemberInfos) {
                            if (member.getSignUpState() == M_Constant.SIGN_UP_STATE_SIGN) {
                                // Signed members also start selected; unticking one later marks it
                                // for cancellation.
                                member.setSelect(true);

                                SignUpMemberSection signUpMemberSection = new SignUpMemberSection(member);
                                signUpMemberSection.setSection(3);

                                signUpMemberSectionArrayList.add(signUpMemberSection);
                            }
                        }

                    }
                    signUpMemberAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Section 1 and 2 rows that are selected become sign rows, and section 3 rows that are
     * unselected become cancel rows. Selected section 3 rows and unselected section 1 or 2 rows
     * send nothing. One ticked applicant and one unticked signed member give two rows.
     */
    public void signUpToRemote() {
        List<M_TrainSignUpMemberInfo> addUsers = new ArrayList<>();
        List<M_TrainSignUpMemberInfo> deleteUsers = new ArrayList<>();

        List<SignUpMemberSection> data = signUpMemberAdapter.getData();
        for (SignUpMemberSection signUpMemberSection : data) {
            // Header rows are skipped only by their section number, since this loop does not check
            // isHeader.
            if (signUpMemberSection.getSection() == 1 || signUpMemberSection.getSection() == 2) {
                M_TrainSignUpMemberInfo memberInfo = signUpMemberSection.t;
                if (memberInfo.isSelect()) {
                    addUsers.add(memberInfo);
                }
            }
            if (signUpMemberSection.getSection() == 3) {
                M_TrainSignUpMemberInfo memberInfo = signUpMemberSection.t;
                if (!memberInfo.isSelect()) {
                    deleteUsers.add(memberInfo);
                }
            }
        }

        JSONObject jsonObject = null;
        JSONArray rows = new JSONArray();

        try {
            for (M_TrainSignUpMemberInfo trainM_TrainSignUpMemberInfo : addUsers) {
                jsonObject = new JSONObject();
                jsonObject.put("UserId", trainM_TrainSignUpMemberInfo.getUserId());
                jsonObject.put("TXUserId", trainM_TrainSignUpMemberInfo.getTXUserId());
                jsonObject.put("SignUpState", M_Constant.SIGN_UP_STATE_SIGN);
                rows.put(jsonObject);
            }
            for (M_TrainSignUpMemberInfo trainM_TrainSignUpMemberInfo : deleteUsers) {
                jsonObject = new JSONObject();
                jsonObject.put("UserId", trainM_TrainSignUpMemberInfo.getUserId());
                jsonObject.put("TXUserId", trainM_TrainSignUpMemberInfo.getTXUserId());
                jsonObject.put("SignUpState", M_Constant.SIGN_UP_STATE_CANNEL_SIGN);
                rows.put(jsonObject);
            }

            // The request body is an object whose "Rows" key holds the array built above.
            jsonObject = new JSONObject();
            jsonObject.put("Rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing is sent when no row changed state, and the screen stays open.
        if (rows.length() > 0) {
            trainSignUpPresenter.trainingSignUp(trainingApplyInfo.getId(), jsonObject);
        }
    }

    /**
     * Linear search that skips header rows and returns the first row whose member user id equals
     * the id passed through RUtils.filerEmpty. It returns null if there is no match, and also
     * stops with null at the first null entry.
     */
    public SignUpMemberSection isContainUser(String id, ArrayList<SignUpMemberSection> allUserInfos) {
        SignUpMemberSection contact = null;
        for (SignUpMemberSection info : allUserInfos) {
            if (info == null) {
                contact = null;
                break;
            } else if (info.isHeader) {
                continue;
            }
            M_TrainSignUpMemberInfo memberInfo = info.t;
            if (RUtils.filerEmpty(id).equals(memberInfo.getUserId())) {
                contact = info;
                break;
            }
        }
        return contact;
    }

    @Override
    public void trainSignUpSuccess() {
        // Called by the sign-up presenter once submission succeeds; the screen closes after the
        // toast.
        Toast.makeText(this, "报名成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGetTrainSignUpMembersSuccess(List<M_TrainSignUpMemberInfo> trainSignUpMemberInfos) {
        // A null result leaves the current rows untouched. Otherwise the list is rebuilt with only
        // sections 1 and 3, and section 2 appears only after the picker returns.
        if (trainSignUpMemberInfos != null) {
            signUpMemberSectionArrayList.clear();
            if (this.trainSignUpMemberInfos == null) {
                this.trainSignUpMemberInfos = new ArrayList<>();
            }
            SignUpMemberSection signUpMemberSection1 = new SignUpMemberSection(true, "报名申请");
            signUpMemberSectionArrayList.add(signUpMemberSection1);
            for (M_TrainSignUpMemberInfo member : trainSignUpMemberInfos) {
                if (member.getSignUpState() == M_Constant.SIGN_UP_STATE_APPLY_SIGN) {
                    // this.trainSignUpMemberInfos is the cached field, while the bare name in the
                    // loop is the parameter. Each call appends to the cache, which is created on
                    // the first call.
                    this.trainSignUpMemberInfos.add(member);
                    // An applicant with isRead 1 starts unticked and any other value starts
                    // ticked, so only ticked applicants are submitted for sign-up.
                    if (member.isRead() == 1) {
                        member.setSelect(false);
                    } else {
                        member.setSelect(true);
                    }

                    SignUpMemberSection signUpMemberSection = new SignUpMemberSection(member);
                    signUpMemberSection.setSection(1);

                    signUpMemberSectionArrayList.add(signUpMemberSection);
                }
            }

            SignUpMemberSection signUpMemberSection3 = new SignUpMemberSection(true, "已报名");
            signUpMemberSectionArrayList.add(signUpMemberSection3);
            for (M_TrainSignUpMemberInfo member :
                    trainSignUpMemberInfos) {
                if (member.getSignUpState() == M_Constant.SIGN_UP_STATE_SIGN) {
                    this.trainSignUpMemberInfos.add(member);
                    member.setSelect(true);

                    SignUpMemberSection signUpMemberSection = new SignUpMemberSection(member);
                    signUpMemberSection.setSection(3);

                    signUpMemberSectionArrayList.add(signUpMemberSection);
                }
            }
            // Called after both sections are added, so the view shows the whole rebuilt list at
            // once.
            signUpMemberAdapter.notifyDataSetChanged();
        }
    }
}
