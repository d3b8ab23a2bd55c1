/*
 * Lets the user pick a set of members, shows the picks as a row of avatars above a sectioned list,
 * and hands the picks back to the caller. The full candidate list comes from one of three sources.
 * In assess mode, the current assess members arrive as the preset selection and the organisation
 * member list is requested afterwards; in apply mode, training sign-ups whose ids appear in the
 * "Ids" extra are dropped; otherwise, training sign-ups that are already signed up start out
 * selected. The displayed list, the unfiltered list and selectUserList are kept in step by user id
 * through isContainUser. updateBtnNum refreshes the confirm label and the empty-selection tip
 * after each change. On confirm, selectUserList is written back to M_globalData.selectUserList and
 * the activity finishes with RESULT_OK.
 */
package com.cytenor.medical.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.M_SelectTrainSignUpMemberAdapter;
import com.cytenor.medical.company.presenter.GetTrainingSignUpMemberPresenter;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.GetTrainSignUpMembersView;
import com.cytenor.medical.company.view.M_AssessView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both presenter view interfaces so either presenter can report back here; only the
 * training sign-up callback and the two assess member callbacks do any work.
 */
public class M_SelectTrainSignUpMemberActivity extends BaseActivity implements GetTrainSignUpMembersView,M_AssessView{
    @BindView(R.id.m_title_tt)
    TemplateTitle mTitleTt;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt;
    @BindView(R.id.common_select_all_rlt)
    RelativeLayout commonSelectAllRlt;
    @BindView(R.id.common_select_all_text)
    TextView commonSelectAllText;
    @BindView(R.id.common_select_all_checkbox)
    CheckBox commonSelectAllCheckbox;
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @BindView(R.id.horizonScrolMenu)
    HorizontalScrollView horizonScrolMenu;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    @BindView(R.id.share_where_search_llt)
    RelativeLayout shareWhereSearchLlt;

    /**
     * True when the "isAssess" extra is set; member data is then loaded through M_AssessPresenter
     * instead of the training sign-up presenter.
     */
    private boolean isAssess;
    /**
     * Only read in the training sign-up callback, where it switches from preselecting signed-up
     * members to excluding the users listed in ids.
     */
    private boolean isApply;
    /**
     * Holds the "ModuleId" extra, sent as TrainingId for training requests and as the assess id
     * field for assess requests.
     */
    private String trainId = "";
    private GetTrainingSignUpMemberPresenter getTrainingSignUpMemberPresenter;
    /**
     * Backs the adapter and the SuspensionDecoration as the same list object, so it is always
     * changed in place with clear/addAll and never reassigned; it holds either the full list or
     * the current search hits. showCheckImage casts it to ArrayList, which holds because of this
     * initialiser.
     */
    private List<M_TrainSignUpMemberInfo> m_trainSignUpMemberInfos = new ArrayList<>();
    /**
     * Unfiltered candidate list that search, cancel, select-all and the all-selected checks all
     * work against.
     */
    private List<M_TrainSignUpMemberInfo> allM_trainSignUpMemberInfos = new ArrayList<>();
    /**
     * Current picks, matched to list rows by user id rather than by object, because in assess mode
     * the picked entries are separate objects from the rows.
     */
    private ArrayList<M_TrainSignUpMemberInfo> selectUserList = new ArrayList<>();
    private SuspensionDecoration mDecoration;
    private M_SelectTrainSignUpMemberAdapter m_selectTrainSignUpMemberAdapter;
    /**
     * Posts the delayed scroll of the avatar strip; this is separate from the hander field further
     * down, which opens the keyboard.
     */
    private Handler handler = new Handler();
    private TextView txt_more;
    /**
     * Set once a preset selection has been loaded, so confirm stays enabled even after the user
     * clears every pick and can submit the emptied selection.
     */
    private boolean isModify = false;
    private M_AssessPresenter m_assessPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_select_train_sign_up_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // Missing boolean extras default to false, which gives the plain training sign-up mode.
        isAssess = intent.getBooleanExtra("isAssess",false);
        isApply = intent.getBooleanExtra("isApply",false);
        trainId = intent.getStringExtra("ModuleId");
        ids = intent.getStringExtra("Ids");
        // Takes the reference held by M_globalData, so until that global field is reassigned,
        // clear() and add() here also change the list the global holds.
        selectUserList = M_globalData.getInstace().selectUserList;

        // Falls back to an empty list so size checks and iteration never see null.
        if (selectUserList == null){
            selectUserList = new ArrayList<>();
        }
    }

    @Override
    protected void setupPresenter() {
        getTrainingSignUpMemberPresenter = new GetTrainingSignUpMemberPresenter(this);
        m_assessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {
        txt_more = (TextView) mTitleTt.findViewById(R.id.txt_more);
        txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(), R.color.font_light_gray));
        mTitleTt.setMoreTextContext(getString(R.string.confirm));
        // The title's right-hand text acts as the confirm button; it starts grey and updateBtnNum
        // recolours and enables it.
        mTitleTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The result intent carries no extras, so the caller must read the selection from
                // M_globalData.selectUserList after RESULT_OK.
                M_globalData.getInstace().selectUserList = selectUserList;
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The adapter and the decoration below receive the same list, so one notifyDataSetChanged
        // after in-place changes keeps the rows and the section headers together.
        m_selectTrainSignUpMemberAdapter = new M_SelectTrainSignUpMemberAdapter(m_trainSignUpMemberInfos);
        m_selectTrainSignUpMemberAdapter.setAssess(isAssess);
        mTrainRv.setLayoutManager(new LinearLayoutManager(this));
        // Header height and font size are given in dp and sp and converted to pixels with the
        // screen metrics, for example 30dp becomes 90px at density 3.
        mDecoration = new SuspensionDecoration(this, m_trainSignUpMemberInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this,R.color.font_black))
                .setHeaderViewCount(0);
        mTrainRv.addItemDecoration(mDecoration);
        mTrainRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mTrainRv.setAdapter(m_selectTrainSignUpMemberAdapter);
        // Fires the asynchronous load; updateBtnNum then labels the button from whatever selection
        // came in through the global list, before the load returns.
        getMemberData();
        updateBtnNum();
    }

    /**
     * Chooses the source. In assess mode it delegates to requestMember; otherwise it sends the
     * train id both as an argument and inside the condition, and the result is handled in
     * onGetTrainSignUpMembersSuccess.
     */
    private void getMemberData() {
        JSONObject condition = new JSONObject();
        if (isAssess){
            requestMember();
        }else {
            try {
                condition.put("TrainingId", trainId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            getTrainingSignUpMemberPresenter.getTrainingSignUpMemberByCondition(trainId, condition);
        }
    }

    /**
     * Only this one request is made, with a start of 0 and a count of 10000 plus the assess id;
     * the members it returns seed the selection in onGetAssessMemberLisSuccess.
     */
    public void requestMember(){
        JSONObject condition = new JSONObject();
        try {
            condition.put("_from", 0);
            condition.put("_count", 10000);
            condition.put(M_ConstantDataBase.FIELDNAME_ASSESSID,trainId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessUserListByCondition(condition);
    }

    /**
     * Uses the adapter created in setupView, so it needs setupView to have run first.
     */
    @Override
    protected void setupClick() {
        // Clicking the whole row acts like clicking the checkbox, but only while the box is
        // enabled, which it is except during the programmatic updates below.
        commonSelectAllRlt.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                if (commonSelectAllCheckbox.isEnabled()) {
                    commonSelectAllCheckbox.performClick();
                }
            }
        });
        // Code that only wants to show a state disables the box before setChecked, so this guard
        // skips allSelect/allNoSelect during those updates and acts only on user clicks.
        commonSelectAllCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isEnabled()) {
                    if (isChecked) {
                        allSelect();
                    } else {
                        allNoSelect();
                    }
                }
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
            public void afterTextChanged(Editable s) {
                // Apostrophes are stripped and the text is trimmed, so an input such as " ' "
                // counts as empty.
                String search = mSearchEt.getText().toString().trim().replace("\'", "");
                // Empty input empties the visible list rather than restoring it; the full list
                // only comes back through the cancel button.
                if (RxDataTool.isNullString(search)) {
                    m_trainSignUpMemberInfos.clear();
                    m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
                } else {
                    search(search);
                }
            }
        });
        mSearchLlt.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                // Enters search mode. The title, select-all row and avatar area are hidden, and
                // the list is emptied so nothing shows until something is typed.
                mSearchLlt.setVisibility(View.GONE);
                mEtSearchLlt.setVisibility(View.VISIBLE);
                mTitleTt.setVisibility(View.GONE);
                commonSelectAllRlt.setVisibility(View.GONE);
                shareWhereSearchLlt.setVisibility(View.GONE);
                m_trainSignUpMemberInfos.clear();
                m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
                mSearchEt.requestFocus();
                // The keyboard is opened 500 ms later by hander, after the search field has been
                // shown and focused.
                hander.sendEmptyMessageDelayed(0, 500);
            }
        });
        mCancelText.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                // Clearing the text runs afterTextChanged, which empties the visible list, so the
                // full list must be restored after this call; doing it first would let the watcher
                // wipe it.
                mSearchEt.setText("");
                hideMsgInputKeyboard();
                mSearchLlt.setVisibility(View.VISIBLE);
                commonSelectAllRlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                mTitleTt.setVisibility(View.VISIBLE);
                shareWhereSearchLlt.setVisibility(View.VISIBLE);
                m_trainSignUpMemberInfos.clear();
                m_trainSignUpMemberInfos.addAll(allM_trainSignUpMemberInfos);
                m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
            }
        });

        m_selectTrainSignUpMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            M_TrainSignUpMemberInfo userInfo = m_selectTrainSignUpMemberAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.m_select_user_rlt:
                    // The row checkbox is made unclickable so only the row click changes
                    // selection, keeping the checkbox and selectUserList from drifting apart.
                    CheckBox checkBox = (CheckBox) adapter.getViewByPosition(mTrainRv, position, R.id.user_checkbox);
                    checkBox.setClickable(false);
                    checkBox.setFocusable(false);
                    if (userInfo != null) {
                        // Matches by user id: a new id is appended with an avatar, and an existing
                        // match is removed along with its avatar found by tag.
                        M_TrainSignUpMemberInfo info = isContainUser(userInfo.getUserId(), selectUserList);
                        if (info == null) {
                            selectUserList.add(userInfo);
                            showCheckImage(userInfo);
                        } else {
                            selectUserList.remove(info);
                            deleteImage(info.getUserId());
                        }
                        // Flips the row's own flag, which in assess mode is a different object
                        // from the one kept in selectUserList.
                        userInfo.setSelect(!userInfo.isSelect());
                        // Uses the same disable, set, enable pattern as the select-all box, so the
                        // visible state changes without counting as a user click.
                        checkBox.setEnabled(false);
                        checkBox.setChecked(userInfo.isSelect());
                        checkBox.setEnabled(true);
                        boolean idAllSelect = true;
                        // Every member of the full list must have an id in the selection for the
                        // select-all box to show checked. For example, with members A, B, C and
                        // picks A, B, C missing leaves the box unchecked.
                        for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : allM_trainSignUpMemberInfos) {
                            M_TrainSignUpMemberInfo selectM_TrainSignUpMemberInfo = isContainUser(trainSignUpMemberInfo.getUserId(), selectUserList);
                            if (selectM_TrainSignUpMemberInfo == null) {
                                idAllSelect = false;
                            }
                        }
                        if (idAllSelect) {
                            commonSelectAllCheckbox.setEnabled(false);
                            commonSelectAllCheckbox.setChecked(true);
                            commonSelectAllCheckbox.setEnabled(true);
                        } else {
                            commonSelectAllCheckbox.setEnabled(false);
                            commonSelectAllCheckbox.setChecked(false);
                            commonSelectAllCheckbox.setEnabled(true);
                        }
                    }
                    updateBtnNum();
                    break;
            }
        });
    }

    /**
     * Removes the avatar of every current pick and clears its flag before the refill, so no avatar
     * is added twice.
     */
    private void allSelect() {
        for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : selectUserList) {
            deleteImage(m_trainSignUpMemberInfo.getUserId());
            m_trainSignUpMemberInfo.setSelect(false);
        }
        selectUserList.clear();
        // Picks become the very objects in the full list, so their flags and the rows stay linked.
        selectUserList.addAll(allM_trainSignUpMemberInfos);
        for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : selectUserList) {
            showCheckImage(m_trainSignUpMemberInfo);
            m_trainSignUpMemberInfo.setSelect(true);
        }
        m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
        updateBtnNum();
        // After adding every member, each id is found, so this check always ends with the box
        // checked.
        boolean idAllSelect = true;
        for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : allM_trainSignUpMemberInfos) {
            M_TrainSignUpMemberInfo selectM_TrainSignUpMemberInfo = isContainUser(trainSignUpMemberInfo.getUserId(), selectUserList);
            if (selectM_TrainSignUpMemberInfo == null) {
                idAllSelect = false;
            }
        }
        if (idAllSelect) {
            commonSelectAllCheckbox.setEnabled(false);
            commonSelectAllCheckbox.setChecked(true);
            commonSelectAllCheckbox.setEnabled(true);
        } else {
            commonSelectAllCheckbox.setEnabled(false);
            commonSelectAllCheckbox.setChecked(false);
            commonSelectAllCheckbox.setEnabled(true);
        }
    }

    /**
     * Clears both the pick list and the full list, because in assess mode picks and rows are
     * different objects and each carries its own flag.
     */
    private void allNoSelect() {
        for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : selectUserList) {
            deleteImage(m_trainSignUpMemberInfo.getUserId());
            m_trainSignUpMemberInfo.setSelect(false);
        }
        selectUserList.clear();

        for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : allM_trainSignUpMemberInfos) {
            deleteImage(m_trainSignUpMemberInfo.getUserId());
            m_trainSignUpMemberInfo.setSelect(false);
        }
        m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
        updateBtnNum();
        // Nothing is selected afterwards, so the box ends unchecked unless the full list is empty;
        // with zero members the loop never sets the flag to false and the box is checked again.
        boolean idAllSelect = true;
        for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : allM_trainSignUpMemberInfos) {
            M_TrainSignUpMemberInfo selectM_TrainSignUpMemberInfo = isContainUser(trainSignUpMemberInfo.getUserId(), selectUserList);
            if (selectM_TrainSignUpMemberInfo == null) {
                idAllSelect = false;
            }
        }
        if (idAllSelect) {
            commonSelectAllCheckbox.setEnabled(false);
            commonSelectAllCheckbox.setChecked(true);
            commonSelectAllCheckbox.setEnabled(true);
        } else {
            commonSelectAllCheckbox.setEnabled(false);
            commonSelectAllCheckbox.setChecked(false);
            commonSelectAllCheckbox.setEnabled(true);
        }
    }

    @Override
    protected void setupData() {

    }

    /**
     * Runs 500 ms after search mode opens and shows the soft keyboard for the now-focused search
     * field.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSearchEt.setFocusable(true);
            mSearchEt.setFocusableInTouchMode(true);
            mSearchEt.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) mSearchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mSearchEt, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Rebuilds the visible list from the full list in its sorted order, without touching the
     * selection.
     */
    private void search(String s) {
        m_trainSignUpMemberInfos.clear();
        for (M_TrainSignUpMemberInfo friendInfo : allM_trainSignUpMemberInfos) {
            // The match is a case-sensitive substring test, so "an" finds "Jan" but not "AN".
            if (friendInfo.getName().contains(s)) {
                m_trainSignUpMemberInfos.add(friendInfo);
            }
        }
        m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Comma-joined user ids from the "Ids" extra, with a trailing comma, that are left out of the
     * list in apply mode.
     */
    private String ids = "";

    /**
     * Adds one avatar to the strip for a pick, keyed by user id so deleteImage and the avatar's
     * own click can find it again.
     */
    public void showCheckImage(M_TrainSignUpMemberInfo userInfo) {

        if (noDataTips.getVisibility() == View.VISIBLE)
            noDataTips.setVisibility(View.GONE);
        // The size and margins are raw pixel values, not dp, so the avatar size on screen depends
        // on density.
        LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout
                .LayoutParams(108, 108);
        menuLinerLayoutParames.weight = 1;
        View view1 = LayoutInflater.from(this).inflate(R.layout.common_select_header_item, null);
        ImageView headImage = (ImageView) view1.findViewById(R.id.iv_header);
        menuLinerLayoutParames.setMargins(6, 3, 6, 3);
        RUtils.setSmallHead(this,headImage,userInfo.getFaceImage());

        // The tag is the user id; deleteImage relies on findViewWithTag matching this exact
        // string.
        view1.setTag(userInfo.getUserId());
        linearLayoutMenu.addView(view1, menuLinerLayoutParames);

        // Tapping an avatar deselects that user. It removes the pick by id, clears the matching
        // visible row's flag and removes the avatar through deleteImage, which also updates the
        // button.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) v.getTag();
                M_TrainSignUpMemberInfo info = isContainUser(id, selectUserList);
                if (info != null) {
                    selectUserList.remove(info);

                    M_TrainSignUpMemberInfo _info = isContainUser(id, (ArrayList<M_TrainSignUpMemberInfo>) m_trainSignUpMemberInfos);
                    if (_info != null) {
                        _info.setSelect(false);
                    }
                    deleteImage(id);
                    commonSelectAllCheckbox.setEnabled(false);
                    // The box stays checked only if it was checked and the id is not in the full
                    // list; for any listed member it becomes unchecked.
                    commonSelectAllCheckbox.setChecked(commonSelectAllCheckbox.isChecked() && isContainUser(id, (ArrayList<M_TrainSignUpMemberInfo>) allM_trainSignUpMemberInfos) == null);
                    commonSelectAllCheckbox.setEnabled(true);
                    m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
                }
            }
        });

        // Scrolls the strip to its right end after 100 ms, giving the new avatar time to be laid
        // out, so the newest pick is visible.
        handler.postDelayed(new Runnable() {
            public void run() {
                horizonScrolMenu.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100L);
    }

    /**
     * Shows the empty tip before the removal when no picks remain, then removes the tagged avatar.
     * removeView is called with whatever findViewWithTag returns, which may be null when no avatar
     * has that id.
     */
    public void deleteImage(String Id) {
        if (selectUserList.size() == 0)
            noDataTips.setVisibility(View.VISIBLE);
        View view = linearLayoutMenu.findViewWithTag(Id);
        linearLayoutMenu.removeView(view);
        if (selectUserList.size() == 0 && noDataTips.getVisibility() == View.GONE) {
            noDataTips.setVisibility(View.VISIBLE);
        }
        updateBtnNum();
    }

    /**
     * Keeps the empty tip and the confirm button in step with the number of picks; call it after
     * every change to selectUserList.
     */
    public void updateBtnNum() {
        if(selectUserList.size()==0){
            noDataTips.setVisibility(View.VISIBLE);
        }else {
            noDataTips.setVisibility(View.GONE);
        }
        // With 3 picks the label is the sure string followed by "(3)" in blue. With none but
        // isModify set, the label has no count and the button stays enabled. With none and no
        // preset, it is grey and disabled.
        if (selectUserList.size() > 0 || isModify) {
            txt_more.setEnabled(true);
            txt_more.setClickable(true);
            if (selectUserList.size() > 0) {
                txt_more.setText(getString(R.string.sure) + "(" + selectUserList.size() + ")");
            } else {
                txt_more.setText(getString(R.string.sure));
            }
            txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(), R.color.memo_info_blue));
        } else if (selectUserList.size() == 0) {
            txt_more.setEnabled(false);
            txt_more.setClickable(false);
            txt_more.setText(getString(R.string.sure));
            txt_more.setTextColor(ActivityCompat.getColor(getApplicationContext(), R.color.font_light_gray));
        }
    }

    /**
     * Linear search returning the first entry with an equal user id, or null. The id must not be
     * null, because equals is called on it.
     */
    public M_TrainSignUpMemberInfo isContainUser(String id, ArrayList<M_TrainSignUpMemberInfo> allUserInfos) {
        for (M_TrainSignUpMemberInfo info : allUserInfos) {
            if (id.equals(info.getUserId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Handles the training sign-up list. Within this method the unqualified list name is the
     * parameter, while this.m_trainSignUpMemberInfos is the field backing the adapter.
     */
    @Override
    public void onGetTrainSignUpMembersSuccess(List<M_TrainSignUpMemberInfo> m_trainSignUpMemberInfos) {
        if (isApply){
            // Apply mode ignores any preset selection and starts from zero picks; clearing also
            // empties the list shared with M_globalData.
            M_globalData.getInstace().allSelectUserList.clear();
            selectUserList.clear();
            this.m_trainSignUpMemberInfos.clear();
            Collections.sort(m_trainSignUpMemberInfos);
            // The incoming list is sorted first, so the visible and full lists keep that order.
            // For example, with ids "u1,u2," the member u2 is excluded because ",u1,u2," contains
            // ",u2,", while u12 would still be kept.
            for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : m_trainSignUpMemberInfos) {
                // ids is comma-joined with a trailing comma, so a user id is matched as a whole
                // entry.
                if (!("," + ids).contains("," + trainSignUpMemberInfo.getUserId() + ",")){
                    allM_trainSignUpMemberInfos.add(trainSignUpMemberInfo);
                    this.m_trainSignUpMemberInfos.add(trainSignUpMemberInfo);
                }
            }
            m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
        }else {
            // Starts true and turns false as soon as any listed member is not among the picks.
            boolean idAllSelect = true;

            M_globalData.getInstace().allSelectUserList.clear();
            selectUserList.clear();
            for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : m_trainSignUpMemberInfos) {
                // Only members whose sign-up state equals SIGN_UP_STATE_SIGN become preset picks,
                // and they are also stored in the global allSelectUserList.
                if (trainSignUpMemberInfo.getSignUpState() == M_Constant.SIGN_UP_STATE_SIGN) {
                    trainSignUpMemberInfo.setSelect(true);
                    M_globalData.getInstace().allSelectUserList.add(trainSignUpMemberInfo);
                }
            }
            selectUserList.addAll(M_globalData.getInstace().allSelectUserList);
            // A non-empty preset marks the screen as modifying an existing selection, which keeps
            // confirm enabled even if every pick is later removed.
            if (selectUserList.size() > 0) {
                isModify = true;
            }
            for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : m_trainSignUpMemberInfos) {
                M_TrainSignUpMemberInfo selectM_TrainSignUpMemberInfo = isContainUser(trainSignUpMemberInfo.getUserId(), selectUserList);
                if (selectM_TrainSignUpMemberInfo != null) {
                    trainSignUpMemberInfo.setSelect(true);
                    // Refreshes face, name and TX id on the matching pick from the fresh list;
                    // here the pick is usually the same object, so this matters most when picks
                    // came from elsewhere.
                    selectM_TrainSignUpMemberInfo.setFaceImage(trainSignUpMemberInfo.getFaceImage());
                    selectM_TrainSignUpMemberInfo.setName(trainSignUpMemberInfo.getName());
                    selectM_TrainSignUpMemberInfo.setTXUserId(trainSignUpMemberInfo.getTXUserId());
                } else {
                    idAllSelect = false;
                }
            }

            if (idAllSelect) {
                commonSelectAllCheckbox.setEnabled(false);
                commonSelectAllCheckbox.setChecked(true);
                commonSelectAllCheckbox.setEnabled(true);
            }
            // Sorting before the copy means the full list and the visible list are filled in the
            // same sorted order.
            Collections.sort(m_trainSignUpMemberInfos);
            // The full list is appended to, not cleared, so each callback adds its members to
            // whatever is already there.
            this.m_trainSignUpMemberInfos.clear();
            allM_trainSignUpMemberInfos.addAll(m_trainSignUpMemberInfos);
            this.m_trainSignUpMemberInfos.addAll(m_trainSignUpMemberInfos);
            m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();
            // Builds one avatar per pick only after the list is in place; updateBtnNum then sets
            // the tip and the count label.
            for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : selectUserList) {
                showCheckImage(m_trainSignUpMemberInfo);
            }
            updateBtnNum();
        }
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

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {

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

    /**
     * First step of the assess flow: each member received becomes a selected pick, and only then
     * is the full member list requested, because getAssessMemberByConditionList matches against
     * these picks.
     */
    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos) {
        M_globalData.getInstace().allSelectUserList.clear();
        selectUserList.clear();
        // A null list leaves the selection empty but still goes on to request the full member
        // list.
        if (m_assessMemberInfos!=null){
            for (M_AssessMemberInfo member: m_assessMemberInfos) {
                M_TrainSignUpMemberInfo m_trainSignUpMemberInfo = new M_TrainSignUpMemberInfo();
                m_trainSignUpMemberInfo.setUserId(member.getUserId());
                m_trainSignUpMemberInfo.setName(member.getName());
                m_trainSignUpMemberInfo.setDepartmentName(member.getDepartmentName());
                m_trainSignUpMemberInfo.setFaceImage(member.getFaceImage());
                m_trainSignUpMemberInfo.setTXUserId(member.getTXUserId());
                m_trainSignUpMemberInfo.setSelect(true);
                M_globalData.getInstace().allSelectUserList.add(m_trainSignUpMemberInfo);
            }
        }
        // Picks are new objects built here, separate from the rows created later, so from now on
        // all matching between them is by user id.
        selectUserList.addAll(M_globalData.getInstace().allSelectUserList);

        // The second request sends IgnorePermissions as 0 and a count of 10000, and carries no
        // assess id.
        JSONObject condition = new JSONObject();
        try {
            condition.put("IgnorePermissions", 0);
            condition.put("_count", 10000);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        m_assessPresenter.getAssessMemberByCondition(condition);
    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {

    }

    /**
     * Second step of the assess flow: turns the full member list into rows, marks those already
     * picked, and fills the visible and full lists. A local list shadows the field of the same
     * name here.
     */
    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> m_assessMemberInfos) {
        List<M_TrainSignUpMemberInfo> m_trainSignUpMemberInfos = new ArrayList<>();
        boolean idAllSelect = true;
        // With a null member list no rows are built; the all-selected flag then stays true and the
        // select-all box is set checked.
        if (m_assessMemberInfos!=null) {
            for (M_AssessMemberInfo member : m_assessMemberInfos) {
                M_TrainSignUpMemberInfo m_trainSignUpMemberInfo = new M_TrainSignUpMemberInfo();
                m_trainSignUpMemberInfo.setUserId(member.getUserId());
                m_trainSignUpMemberInfo.setName(member.getName());
                m_trainSignUpMemberInfo.setDepartmentName(member.getDepartmentName());
                m_trainSignUpMemberInfo.setFaceImage(member.getFaceImage());
                m_trainSignUpMemberInfo.setTXUserId(member.getTXUserId());
                m_trainSignUpMemberInfos.add(m_trainSignUpMemberInfo);
            }
        }

            if (selectUserList.size() > 0) {
                isModify = true;
            }
            // Each row whose id is among the picks is flagged, and the pick takes the row's face,
            // name and TX id. For example, with 4 rows and 4 matching picks the select-all box
            // ends checked.
            for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : m_trainSignUpMemberInfos) {
                M_TrainSignUpMemberInfo selectM_TrainSignUpMemberInfo = isContainUser(trainSignUpMemberInfo.getUserId(), selectUserList);
                if (selectM_TrainSignUpMemberInfo != null) {
                    trainSignUpMemberInfo.setSelect(true);
                    selectM_TrainSignUpMemberInfo.setFaceImage(trainSignUpMemberInfo.getFaceImage());
                    selectM_TrainSignUpMemberInfo.setName(trainSignUpMemberInfo.getName());
                    selectM_TrainSignUpMemberInfo.setTXUserId(trainSignUpMemberInfo.getTXUserId());
                } else {
                    idAllSelect = false;
                }
            }

            if (idAllSelect) {
                commonSelectAllCheckbox.setEnabled(false);
                commonSelectAllCheckbox.setChecked(true);
                commonSelectAllCheckbox.setEnabled(true);
            }
            // Sorts the new rows, replaces the visible list with them and appends them to the full
            // list, then rebuilds the avatars and button from the picks.
            Collections.sort(m_trainSignUpMemberInfos);
            this.m_trainSignUpMemberInfos.clear();
            allM_trainSignUpMemberInfos.addAll(m_trainSignUpMemberInfos);
            this.m_trainSignUpMemberInfos.addAll(m_trainSignUpMemberInfos);
            m_selectTrainSignUpMemberAdapter.notifyDataSetChanged();

            for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : selectUserList) {
                showCheckImage(m_trainSignUpMemberInfo);
            }
            updateBtnNum();
    }
}
