/*
 * Lets the user pick people from a group's member list, either one person or a multi-select set,
 * and returns the choice to the caller as a result intent. The AdapterSelectType extra sets the
 * mode. In mode 1 a row tap returns that one entry as "UserInfo" and closes. In mode 2
 * selectUserList, a horizontal strip of avatar views tagged by userId, a select-all checkbox and a
 * counting confirm button are kept in step. Members arrive through GetNurseHeadListView after the
 * presenter request, are deduplicated into allUserInfos and copied into userInfos, which the
 * adapter and the letter-header decoration both draw from; searching only filters userInfos.
 * setupPresenter must run before setupView, which sends the first request, and setupView before
 * setupClick, which attaches listeners to the adapter setupView creates.
 */
package com.cytenor.medical.company.activity;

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
import android.view.LayoutInflater;
import android.view.View;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.NurseHeadInfo;
import com.cytenor.medical.company.adapter.M_SelectNurseHeadAdapter;
import com.cytenor.medical.company.presenter.GetNurseHeadPresenter;
import com.cytenor.medical.company.view.GetNurseHeadListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class M_SelectNurseHeadsActivity extends BaseActivity implements GetNurseHeadListView {

    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    @BindView(R.id.m_select_manger_tt)
    TemplateTitle mSelectMangerTt;
    @BindView(R.id.share_where_search_llt)
    RelativeLayout shareWhereSearchLlt;
    @BindView(R.id.m_select_user_rv)
    RecyclerView mSelectUserRv;
    @BindView(R.id.m_dock_point_srfl)
    SmartRefreshLayout mDockPointSrfl;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.horizonScrolMenu)
    HorizontalScrollView horizonScrolMenu;
    @BindView(R.id.view_line)
    View     viewLine;
    @BindView(R.id.linearLayoutMenu)
    LinearLayout  linearLayoutMenu;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;//搜索edittext
    @BindView(R.id.m_cancel_text)
    TextView mCancelText; //搜索框：取消
    @BindView(R.id.m_et_search_llt)
    LinearLayout mEtSearchLlt; // 搜索框容器
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt; // 搜索容器

    private LinearLayoutManager layoutManager;
    /**
     * Selection mode from the AdapterSelectType extra: 1 returns a single tapped entry, 2 allows
     * multi-select with confirm; any other value gets the multi-select views, but a row tap then
     * does nothing.
     */
    private int mAdapterType =1;
    private String titleText ="";
    private String traineeId;
    private View m_select_all_llt;
    private RelativeLayout common_select_all_rlt;
    private CheckBox common_select_all_checkbox;
    /**
     * Rows currently shown; the adapter and the header decoration hold this same list object, so
     * after setupView it is cleared and refilled in place rather than reassigned.
     */
    private ArrayList<NurseHeadInfo> userInfos =new ArrayList<>();
    /**
     * Current picks; in mode 2 it may start from the caller's UserInfoList, and it is what the
     * confirm action returns.
     */
    private ArrayList<NurseHeadInfo> selectUserList;
    private M_SelectNurseHeadAdapter mSelectUserAdapter;
    /**
     * Every loaded member, unique by userId; search results and the cancel action rebuild the
     * shown rows from it.
     */
    private ArrayList<NurseHeadInfo> allUserInfos =new ArrayList<>();
    private GetNurseHeadPresenter getNurseHeadPresenter;
    private String userId ="";
    private TextView txt_more;
    /**
     * Main-thread handler used only to delay scrolling the avatar strip.
     */
    private Handler handler=new Handler();
    private String ids="";
    private String groupId = "";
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
     * Reads the request: the group id for the member query, the mode, and the prior selection for
     * mode 2, while mode 1 reads only a userId string. selectUserList is forced non-null so later
     * code can iterate and size it without checks.
     */
    @Override
    protected void setupIntent() {
        userInfos =new ArrayList<>();
        allUserInfos =new ArrayList<>();
        Intent intent = getIntent();
        traineeId = getIntent().getStringExtra("ProjectId");
        groupId = getIntent().getStringExtra("ProjectGroupId");
        mAdapterType = intent.getIntExtra("AdapterSelectType", 1);
        if(mAdapterType == 1) { //根据是否有复选框的类型判断传入的userInfo
            if (intent.hasExtra("UserInfo")) {
                userId = intent.getStringExtra("UserInfo");
            }
        }else if(mAdapterType == 2){
            if(intent.hasExtra("UserInfoList")){
                selectUserList = (ArrayList<NurseHeadInfo>) intent.getSerializableExtra("UserInfoList");
            }
        }
        if(selectUserList ==null){
            selectUserList =new ArrayList<>();
        }
        titleText ="选择人员";

    }

    /**
     * Creates the presenter that the request sent in setupView needs, then flags any shown entry
     * whose userId is already in the selection.
     */
    @Override
    protected void setupPresenter() {
        getNurseHeadPresenter =new GetNurseHeadPresenter(this);
        if(selectUserList!=null){
            for (NurseHeadInfo u:selectUserList){
                if(u instanceof NurseHeadInfo)
                {
                    NurseHeadInfo mUser = isContainUser(u.getUserId(),userInfos);
                    if(mUser != null){
                        ((NurseHeadInfo)mUser).setSelect(true);
                    }
                }
            }
        }
    }

    /**
     * Linear search by userId returning the first matching entry or null. Selection is compared
     * this way throughout, so two different objects with the same id count as the same person;
     * null list elements fall to the second branch and are skipped.
     */
    public NurseHeadInfo isContainUser(String userId, ArrayList<NurseHeadInfo> allUserInfos)
    {
        for (Object u :allUserInfos){
            if(u instanceof NurseHeadInfo){
                if(((NurseHeadInfo)u).getUserId().equals(userId))
                    return (NurseHeadInfo)u;
            }else{
                if(u != null && userId.equals(((NurseHeadInfo)u).getUserId()))
                    return (NurseHeadInfo)u;
            }
        }
        return null;
    }

    /**
     * Configures the title and the mode-specific views, builds the adapter over userInfos, then
     * sends the first member request, so rows appear only once the presenter answers.
     */
    @Override
    protected void setupView() {
        // Only pull-to-refresh is used, since each response replaces the whole list.
        mDockPointSrfl.setEnableLoadmore(false);
        m_select_all_llt =findViewById(R.id.m_select_all_llt);
        common_select_all_rlt = (RelativeLayout)findViewById(R.id.common_select_all_rlt);
        common_select_all_checkbox = (CheckBox)findViewById(R.id.common_select_all_checkbox);
        txt_more = (TextView) mSelectMangerTt.findViewById(R.id.txt_more);
        txt_more.setTextColor((ActivityCompat.getColor(getApplicationContext(), R.color.font_light_gray)));
        mSelectMangerTt.setTitleText(RUtils.filerEmpty(titleText));
        mSelectMangerTt.setMoreTextContext(getString(R.string.confirm));//设置右面确定
        mSelectMangerTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the whole current selection, including entries carried in from the
                // intent even if no loaded row matches them.
                Intent data = new Intent();
                data.putExtra("UserInfoList",selectUserList);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Mode 1 needs no confirm, so the title action is hidden and only the collapsed search
        // entry shows. Mode 2 instead rebuilds the avatar strip for each preselected person.
        if(mAdapterType == 1) {//不用确定
            mSelectMangerTt.setMoreTextVisible(View.GONE);
            shareWhereSearchLlt.setVisibility(View.GONE);
            mSearchLlt.setVisibility(View.VISIBLE);
            mEtSearchLlt.setVisibility(View.GONE);
        }else{
            for (NurseHeadInfo userInfo: selectUserList){//动态生成添加到人的选项
                showCheckImage(userInfo);
            }
        }

        if(mAdapterType !=1){
            m_select_all_llt.setVisibility(View.VISIBLE);
        }else{
            m_select_all_llt.setVisibility(View.GONE);
        }
        // Sorts by index letter so SuspensionDecoration can group the rows under letter headers.
        new MyIndexBarDataHelperImpl().sortSourceDatas(userInfos);
        mSelectUserAdapter =new M_SelectNurseHeadAdapter(R.layout.m_select_cadeter_item,userInfos);
        mSelectUserAdapter.setmAdapterType(mAdapterType);
        layoutManager =new LinearLayoutManager(this);
        mSelectUserRv.setLayoutManager(layoutManager);
        mSelectUserRv.setAdapter(mSelectUserAdapter);
        // Header height and font size are converted from 30dp and 14sp to pixels for the current
        // screen, and the adapter's header count keeps letter headers aligned with adapter
        // positions.
        SuspensionDecoration mDecoration = new SuspensionDecoration(M_SelectNurseHeadsActivity.this, userInfos)
                .setmTitleHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30,M_SelectNurseHeadsActivity.this.getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,14,M_SelectNurseHeadsActivity.this.getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this, R.color.font_black))
                .setHeaderViewCount(mSelectUserAdapter.getHeaderLayoutCount());
        mSelectUserRv.addItemDecoration(mDecoration);
        mSelectUserRv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Sets the confirm label for the starting selection, for example a count of 2 when two
        // users were passed in.
        updateBtnNum();

        getTraineeMemberByCondition();
    }

    /**
     * Builds the member query from SourceType 1000, the GroupId from the intent and, when a
     * company is stored, the first company's id as SourceId; the members it yields are handled in
     * onGetNurseHeadListListener.
     */
    public void getTraineeMemberByCondition(){
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("showCollege",1);
            jsonObject.put("SourceType",1000);
            jsonObject.put("GroupId",groupId);
            // With no stored company the query goes out without a SourceId key.
            if(GlobalData.getInstace().companyInfos.size() > 0)
                jsonObject.put("SourceId",GlobalData.getInstace().companyInfos.get(0).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getNurseHeadPresenter.getRedundancyGroupMemberByCondition(jsonObject);
    }



    /**
     * Wires refresh, search, row taps and select-all; it uses mSelectUserAdapter, so setupView
     * must already have created it.
     */
    @Override
    protected void setupClick() {
        mDockPointSrfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTraineeMemberByCondition();
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims the text and strips single quotes before matching, so " Li " searches for
                // Li. An empty query clears the shown list rather than showing everyone, so in
                // search mode rows appear only after typing.
                String content = mSearchEt.getText().toString().trim().replace("'", "");
                if (RxDataTool.isNullString(content)) {
                    userInfos.clear();
                    mSelectUserAdapter.notifyDataSetChanged();
                } else {
                    search(content);
                }
            }
        });
        mSearchLlt.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                mSearchLlt.setVisibility(View.GONE);
                mEtSearchLlt.setVisibility(View.VISIBLE);
                mSelectMangerTt.setVisibility(View.GONE);
                shareWhereSearchLlt.setVisibility(View.GONE);
                // Search mode starts from an empty list, and allUserInfos is left untouched so
                // cancel can restore it.
                userInfos.clear();
                mSelectUserAdapter.notifyDataSetChanged();
            }
        });
        mCancelText.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                hideMsgInputKeyboard();
                mSearchLlt.setVisibility(View.VISIBLE);
                mEtSearchLlt.setVisibility(View.GONE);
                mSelectMangerTt.setVisibility(View.VISIBLE);
                shareWhereSearchLlt.setVisibility(View.GONE);
                userInfos.clear();
                // Restores the full loaded list in place, discarding any search filter; the
                // selection is kept.
                userInfos.addAll(allUserInfos);
                mSelectUserAdapter.notifyDataSetChanged();
            }
        });
        mSelectUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final NurseHeadInfo userInfo = mSelectUserAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.m_select_user_rlt:
                        // Mode 1 returns the tapped entry itself rather than a list.
                        if(mAdapterType == 1){
                            Intent data = new Intent();
                            data.putExtra("UserInfo", userInfo);
                            setResult(RESULT_OK, data);
                            finish();
                        }else if(mAdapterType == 2){
                            // The row handles the tap, so the checkbox is made non-interactive and
                            // only mirrors the flag.
                            CheckBox checkBox  = (CheckBox) adapter.getViewByPosition(mSelectUserRv, position, R.id.user_checkbox);
                            checkBox.setClickable(false);
                            checkBox.setFocusable(false);
                            if (userInfo != null) {
                                // Toggles by userId: if absent, the entry and its avatar are
                                // added; if present, the stored instance is removed, which may be
                                // a different object from the tapped row. Example: with selection
                                // {A}, tapping A removes A and its avatar; tapping B then gives
                                // {B}.
                                NurseHeadInfo mUser = isContainUser(userInfo.getUserId(),selectUserList);
                                if (mUser == null) {
                                    selectUserList.add(userInfo);
                                    showCheckImage(userInfo);
                                } else {
                                    selectUserList.remove(mUser);
                                    if(mUser instanceof NurseHeadInfo){
                                        deleteImage(mUser.getUserId());
                                    }
                                }
                                // The choice lives in two places: membership in selectUserList and
                                // the item's select flag. The flag is set here to match the
                                // membership change made just above.
                                userInfo.setSelect(mUser == null);
                                checkBox.setEnabled(false);
                                checkBox.setChecked(userInfo.isSelect());
                                checkBox.setEnabled(true);
                            }
                            updateBtnNum();
                            // The select-all box is disabled around setChecked because its
                            // listener acts only while enabled, so this code-driven change does
                            // not run allSelect or allNoSelect.
                            if(allSelected()){
                                common_select_all_checkbox.setEnabled(false);
                                common_select_all_checkbox.setChecked(true);
                                common_select_all_checkbox.setEnabled(true);
                            }else{
                                common_select_all_checkbox.setEnabled(false);
                                common_select_all_checkbox.setChecked(false);
                                common_select_all_checkbox.setEnabled(true);
                            }
                        }
                        break;
                }
            }
        });
        // The whole header row forwards to the checkbox, so tapping either one goes through the
        // same listener with the box enabled.
        common_select_all_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_select_all_checkbox.performClick();
            }
        });
        common_select_all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user clicks arrive here enabled; code-driven updates disable the box first.
                if(buttonView.isEnabled()){
                    if(isChecked)
                        allSelect();
                    else
                        allNoSelect();
                    updateBtnNum();
                }
            }
        });
    }

    /**
     * True only when both lists are non-empty and every loaded userId is in the selection;
     * selected ids missing from the loaded list do not count. Example: loaded A,B with selection A
     * gives false, and selection A,B,C gives true.
     */
    private boolean allSelected() {
        if(allUserInfos.size() ==0 ||selectUserList.size() ==0){
            return false;
        }else{
            for (NurseHeadInfo userInfo:allUserInfos){
                NurseHeadInfo mUser = isContainUser(userInfo.getUserId(),selectUserList);
                if(mUser == null){
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces the selection with the rows currently shown, so during a search only matching rows
     * end up selected and earlier picks outside the filter are dropped. Example: with 10 loaded
     * and a search showing 2, select-all leaves exactly those 2 selected.
     */
    private void allSelect() {
        ArrayList<NurseHeadInfo> oldList = new ArrayList<>(selectUserList);
        selectUserList.clear();
        selectUserList.addAll(userInfos);
        // The selection is already refilled at this point, so deleteImage shows the empty hint
        // only when no rows are shown.
        for (NurseHeadInfo userInfo:oldList){
            deleteImage(userInfo.getUserId());
        }
        // Flags are cleared on every loaded entry first, so rows hidden by a search end up
        // unflagged.
        for (NurseHeadInfo userInfo:allUserInfos){
            userInfo.setSelect(false);
        }
        for (NurseHeadInfo userInfo:userInfos){
            userInfo.setSelect(true);
            showCheckImage(userInfo);
        }
        mSelectUserAdapter.notifyDataSetChanged();
    }
    /**
     * Clears the selection, the previous picks' avatars and every loaded flag. Because the list is
     * emptied first, each deleteImage call sees an empty selection, so the empty hint shows once
     * any avatar has been removed.
     */
    private void allNoSelect() {
        ArrayList<NurseHeadInfo> oldList = new ArrayList<>(selectUserList);
        selectUserList.clear();
        for (NurseHeadInfo userInfo:oldList){
            deleteImage(userInfo.getUserId());
        }
        for (NurseHeadInfo userInfo:allUserInfos){
            userInfo.setSelect(false);
        }
        mSelectUserAdapter.notifyDataSetChanged();
    }

    /**
     * Substring match on the nickname against all loaded members, case-sensitive as
     * String.contains is. The result replaces the shown rows in place, keeps their order, and
     * keeps their select flags because they are the same objects.
     */
    private void search(String content) {
        userInfos.clear();
        for (NurseHeadInfo friendInfo : allUserInfos) {
            if(friendInfo.getNickName().contains(content)){
                userInfos.add(friendInfo);
            }
        }
        mSelectUserAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one avatar for a picked user to the strip and hides the empty hint. The view's tag is
     * the userId, which is how deleteImage and the avatar's own click find it later. Its size is
     * 108 by 108 pixels with equal weight and 6/3 pixel margins, not density-scaled.
     */
    public void showCheckImage(NurseHeadInfo userInfo)
    {
        if (noDataTips.getVisibility() == View.VISIBLE) {
            noDataTips.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(108, 108, 1.0f);

        View view1 = LayoutInflater.from(this).inflate(R.layout.common_select_header_item, null);
        ImageView headImage = (ImageView) view1.findViewById(R.id.iv_header);
        menuLinerLayoutParames.setMargins(6, 3, 6, 3);
        RUtils.setSmallHead(this, headImage, (userInfo).getFaceImage());
        //设置layout的标识为userId
        if(userInfo instanceof NurseHeadInfo)
            view1.setTag(userInfo.getUserId());
        else
            view1.setTag(userInfo.getUserId());
        linearLayoutMenu.addView(view1, menuLinerLayoutParames);
        // Tapping an avatar deselects that person. It drops the stored instance and clears the
        // flag on both that instance and the loaded entry with the same id, since these can be
        // different objects, then removes the avatar, which also refreshes the confirm count.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //layout的标识即userId
                String userIdToFind = (String) view.getTag();
                NurseHeadInfo mUser = isContainUser(userIdToFind,selectUserList);//从已选中的列表中找
                if (mUser != null) {
                    selectUserList.remove((NurseHeadInfo)mUser);
                    ((NurseHeadInfo) mUser).setSelect(false);
                    NurseHeadInfo loadedUser = isContainUser(userIdToFind,allUserInfos);
                    if (loadedUser != null) {
                        loadedUser.setSelect(false);
                    }
                    deleteImage(userIdToFind);
                    mSelectUserAdapter.notifyDataSetChanged();
                }
            }
        });
        // Scrolls to the right end so the newly appended avatar is visible.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonScrolMenu.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        },100);//延迟100ms未了适应动画时间
    }

    /**
     * Removes the avatar tagged with this userId and refreshes the confirm button. The empty hint
     * returns only once selectUserList is empty, so callers update the list before calling.
     */
    public void deleteImage(String Id)
    {
        View v = linearLayoutMenu.findViewWithTag(Id);
        linearLayoutMenu.removeView(v);
        if (selectUserList.size() == 0 && noDataTips.getVisibility() == View.GONE) {
            noDataTips.setVisibility(View.VISIBLE);
        }
        updateBtnNum();
    }

    /**
     * The confirm label tracks the selection size: three picks show the sure text followed by (3)
     * in the active color, and with none the button is disabled and gray.
     */
    public void updateBtnNum(){
        //更新确定按钮状态
        if(selectUserList.size() >0){
            txt_more.setEnabled(true);
            txt_more.setClickable(true);
            txt_more.setText(getString(R.string.sure)+"("+selectUserList.size()+")");
            txt_more.setTextColor((ActivityCompat.getColor(getApplicationContext(), R.color.memo_info_blue)));
        }else if(selectUserList.size() ==0){
            txt_more.setEnabled(false);
            txt_more.setClickable(false);
            txt_more.setText(getString(R.string.sure));
            txt_more.setTextColor((ActivityCompat.getColor(getApplicationContext(), R.color.font_light_gray)));
        }
    }

    /**
     * Matches the selection to loaded rows by userId and sets their flags, so entries passed in
     * the intent show as checked even though they are different objects. It only sets flags;
     * clearing happens in the toggle, avatar and select-all paths.
     */
    @Override
    protected void setupData() {
        if(selectUserList!=null){
            for (NurseHeadInfo u:selectUserList){
                NurseHeadInfo mUser = isContainUser(u.getUserId(),userInfos);
                if(mUser != null){
                    ((NurseHeadInfo)mUser).setSelect(true);
                }
            }
        }
        updateBtnNum();
    }

    /**
     * Stops the pull-to-refresh animation before the base class does its own handling.
     */
    @Override
    public void onFinish() {
        mDockPointSrfl.finishRefresh();
        super.onFinish();
    }

    /**
     * Sorts the received members for the letter headers, keeps the first entry for each userId,
     * and replaces both lists in place, which also drops any search filter. Example: input A, B, A
     * gives A, B in allUserInfos and in the shown rows.
     */
    @Override
    public void onGetNurseHeadListListener(List<NurseHeadInfo> nurseHeadInfos) {
        allUserInfos.clear();
        userInfos.clear();
        new MyIndexBarDataHelperImpl().sortSourceDatas(nurseHeadInfos);
        for (NurseHeadInfo userInfo:nurseHeadInfos){
            NurseHeadInfo mUser = isContainUser(userInfo.getUserId(),allUserInfos);
            if(mUser == null){
                allUserInfos.add(userInfo);
            }
        }
        userInfos.addAll(allUserInfos );
        mSelectUserAdapter.notifyDataSetChanged();
        // Restores check marks from the selection onto the new row objects; in multi-select modes
        // the select-all box is then synced without triggering its listener.
        setupData();
        if(mAdapterType !=1){
            //更新列表头的全选
            if(allSelected()){
                common_select_all_checkbox.setEnabled(false);
                common_select_all_checkbox.setChecked(true);
                common_select_all_checkbox.setEnabled(true);
            }else{
                common_select_all_checkbox.setEnabled(false);
                common_select_all_checkbox.setChecked(false);
                common_select_all_checkbox.setEnabled(true);
            }
        }
        updateBtnNum();
    }

    @Override
    public void onCustomGroupListListener(ArrayList<GroupInfo> groupInfoArrayList) {

    }
}
