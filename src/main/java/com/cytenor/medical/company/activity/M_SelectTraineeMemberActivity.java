/*
 * Lets the user pick trainee members from an alphabetically indexed list, either one member that
 * is returned at once or several collected in a shared list. Intent extras set the mode, the
 * source id and any earlier selection. The presenter then fetches the members and calls back
 * onGetTraineeMembersSuccess, which sorts them, refills the lists behind the adapter and restores
 * checked marks. In multiple mode, row taps and the select-all box both edit the static
 * selectUserList, and updateBtnNum and allSelected keep the confirm label and the select-all box
 * in step with it.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.company.adapter.SelectTraineeAdapter;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.view.GetTraineeMemberView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_SelectTraineeMemberActivity extends BaseActivity implements GetTraineeMemberView{

    @BindView(R.id.m_select_manger_tt)
    TemplateTitle mSelectMangerTt;
    @BindView(R.id.m_select_user_rv)
    RecyclerView mSelectUserRv;
    /**
     * Sent to the presenter as the member source; stays empty when the intent has no SourceId
     * extra.
     */
    private  String  traineeId = "";
    private TextView txt_more;//确定的TextView

    /**
     * The adapter and the index decoration hold this list by reference, so it must be refilled in
     * place for new data to show.
     */
    private ArrayList<M_TraineeMemberInfo> userInfos;
    /**
     * Holds the same members as userInfos after each load; allSelected checks coverage against
     * this list.
     */
    private ArrayList<M_TraineeMemberInfo> allUserInfos;

    /**
     * Static, so it outlives this screen and is shared across instances; it is replaced only when
     * a mode 2 intent carries UserInfoList, and otherwise a new empty list is made only if none
     * exists yet.
     */
    public static ArrayList<M_TraineeMemberInfo> selectUserList;//选择的userList
    private int mAdapterType =1;
    private String titleText ="";
    private String userId ="";
    private Handler handler  = new Handler();

    private LinearLayoutManager layoutManager;

    //全选checkbox
    private View m_select_all_llt;
    private RelativeLayout common_select_all_rlt;
    private CheckBox common_select_all_checkbox;
    private GetTraineeMemberPresenter getTraineeMemberPresenter;

    /**
     * Linear search by userId string equality that returns the first matching member or null, so
     * an empty list always gives null; callers use it to test membership by id rather than by
     * object identity.
     */
    public  M_TraineeMemberInfo isContainUser(String userId,ArrayList<M_TraineeMemberInfo> userList){
        M_TraineeMemberInfo isContainIdOk=null;
        for(M_TraineeMemberInfo user:userList){
            if(user.getUserId().equals(userId)){
                isContainIdOk=user;
                break;
            }
        }
        return isContainIdOk;
    }

    private SelectTraineeAdapter mSelectUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_select_trainee_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        userInfos=new ArrayList<M_TraineeMemberInfo>();
        allUserInfos=new ArrayList<M_TraineeMemberInfo>();

        Intent intent = getIntent();
        if (intent.hasExtra("SourceId")) {
            traineeId = intent.getStringExtra("SourceId");
        }
        // 1: single selection, 2: multiple selection
        mAdapterType = intent.getIntExtra("AdapterSelectType", 1);
        if(mAdapterType == 1){
            if (intent.hasExtra("UserInfo")) {
                userId = intent.getStringExtra("UserInfo");
            }
        }else if(mAdapterType == 2){
            if (intent.hasExtra("UserInfoList")) {
                selectUserList =(ArrayList<M_TraineeMemberInfo>)intent.getSerializableExtra("UserInfoList");
            }
        }
        if(selectUserList == null){
            selectUserList = new ArrayList<M_TraineeMemberInfo>();
        }
        titleText = intent.getStringExtra("TitleText");

    }

    @Override
    protected void setupPresenter() {
        // Relies on setupIntent having created userInfos beforehand.
        userInfos.clear();
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
    }
    public   void getTraineeMemberByCondition(){
        // Builds the condition {"_filter": {}}, an empty filter, so the request is narrowed only
        // by traineeId.
        JSONObject condition = new JSONObject();
        JSONObject filter  = new JSONObject();
        try {
            condition.put("_filter",filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result comes back through the GetTraineeMemberView callbacks, not as a return value.
        getTraineeMemberPresenter.getTraineeMemberByCondition(traineeId, condition);
    }

    @Override
    protected void setupView() {
        txt_more = (TextView)mSelectMangerTt.findViewById(R.id.txt_more);

        // The confirm text starts gray until updateBtnNum sees a selection.
        txt_more.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_light_gray));
        mSelectMangerTt.setTitleText(RUtils.filerEmpty(titleText));
        mSelectMangerTt.setMoreTextContext(getString(R.string.confirm));
        mSelectMangerTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                if(mAdapterType==1){
                    i.putExtra("UserInfoList", selectUserList);
                }
                setResult(RESULT_OK, i);
                finish();
            }
        });

        // Single mode hides confirm because tapping a row already returns the choice.
        if(mAdapterType==1){
            mSelectMangerTt.setMoreTextVisible(View.GONE);
        }
         //索引
        MyIndexBarDataHelperImpl myIndexBarDataHelper = new MyIndexBarDataHelperImpl();
        // Sorting here only matters if userInfos already holds data; each load is sorted again in
        // onGetTraineeMembersSuccess.
        myIndexBarDataHelper.sortSourceDatas(userInfos);
        mSelectUserAdapter = new SelectTraineeAdapter(R.layout.select_user_item,userInfos);
        mSelectUserAdapter.setmAdapterType(mAdapterType);
        layoutManager = new LinearLayoutManager(this);
        mSelectUserRv.setLayoutManager(layoutManager);
        mSelectUserRv.setAdapter(mSelectUserAdapter);

        m_select_all_llt = (View)findViewById(R.id.m_select_all_llt);
        common_select_all_rlt = (RelativeLayout) findViewById(R.id.common_select_all_rlt);
        common_select_all_checkbox = (CheckBox) findViewById(R.id.common_select_all_checkbox);

        if(mAdapterType!=1){
            m_select_all_llt.setVisibility(View.VISIBLE);
        }else{
            m_select_all_llt.setVisibility(View.GONE);
        }

        // Draws floating index titles from userInfos; the 30dp title height and 14sp font are
        // converted to pixels for the current display, and the adapter's header count is passed so
        // the titles line up with data rows.
        SuspensionDecoration   mDecoration = new SuspensionDecoration(this, userInfos)
                    .setmTitleHeight(((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())))
                    .setColorTitleBg(0xffefefef)
                    .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                    .setColorTitleFont(ContextCompat.getColor(this, R.color.font_black))
                    .setHeaderViewCount(mSelectUserAdapter.getHeaderLayoutCount());
        mSelectUserRv.addItemDecoration(mDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        mSelectUserRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Starts the fetch only after the adapter and decoration exist, since the callback
        // notifies the adapter.
        getTraineeMemberByCondition();
    }

    @Override
    protected void setupClick() {

        common_select_all_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row toggles the box through performClick, which fires
                // the change listener below.
                common_select_all_checkbox.performClick();
            }
        });
        common_select_all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Programmatic updates disable the box first, so only user toggles reach allSelect
                // or allNoSelect; otherwise syncing the box would wipe or fill the selection.
                if (compoundButton.isEnabled())
                {
                    if (b) {
                        allSelect();
                    } else {
                        allNoSelect();
                    }
                    updateBtnNum();
                }
            }
        });

        mSelectUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                M_TraineeMemberInfo userInfo =  mSelectUserAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.m_select_user_rlt: {
                        if(mAdapterType == 1){
                            Intent i = new Intent();
                            i.putExtra("UserInfo", userInfo);
                            setResult(RESULT_OK, i);
                            finish();
                        }else if(mAdapterType == 2){

                            // Gets the row's checkbox so its state can be set directly instead of
                            // rebinding the row.
                            CheckBox checkBox = (CheckBox) adapter.getViewByPosition(mSelectUserRv,position, R.id.user_checkbox);
                            checkBox.setClickable(false);
                            checkBox.setFocusable(false);
                            if (userInfo != null) {
                                // Toggles by id: a member already in selectUserList, possibly a
                                // different object passed in through the intent, is removed, and
                                // otherwise the tapped member is added.
                                M_TraineeMemberInfo isContain = isContainUser(userInfo.getUserId(), selectUserList);
                                if (isContain == null) {
                                    selectUserList.add(userInfo);
                                } else {
                                    selectUserList.remove(isContain);
                                }

                                userInfo.setSelect(!userInfo.isSelect());
                                checkBox.setEnabled(false);
                                checkBox.setChecked(userInfo.isSelect());
                                checkBox.setEnabled(true);
                            }

                            updateBtnNum();
                            // Keeps the select-all box in step, e.g. checking the last unchecked
                            // of 3 members checks it; it is set while disabled so the listener
                            // does not run allSelect again.
                            if (allSelected()) {
                                common_select_all_checkbox.setEnabled(false);
                                common_select_all_checkbox.setChecked(true);
                                common_select_all_checkbox.setEnabled(true);

                            } else {
                                common_select_all_checkbox.setEnabled(false);
                                common_select_all_checkbox.setChecked(false);
                                common_select_all_checkbox.setEnabled(true);
                            }
                        }
                        break;
                    }

                }
            }

        });
    }

    /**
     * Replaces the selection with every loaded member, marks each one selected and redraws all
     * rows.
     */
    private void allSelect() {

        selectUserList.clear();
        selectUserList.addAll(userInfos);
        for(M_TraineeMemberInfo user: userInfos){
            user.setSelect(true);
        }
        mSelectUserAdapter.notifyDataSetChanged();

    }

    /**
     * Clears the selection and every member's flag, then redraws.
     */
    private void allNoSelect() {

        selectUserList.clear();
        for(M_TraineeMemberInfo user: userInfos){
            user.setSelect(false);
        }
        mSelectUserAdapter.notifyDataSetChanged();

    }
    /**
     * Shows the count on the confirm text and enables it, e.g. 2 selected gives the sure string
     * followed by (2); with none selected the text is disabled and grayed. The else-if covers
     * every remaining case, since a size is never negative.
     */
    public  void updateBtnNum(){

        if(selectUserList.size()>0){
            txt_more.setEnabled(true);
            txt_more.setClickable(true);
            txt_more.setText(getString(R.string.sure)+"("+selectUserList.size()+")");
            txt_more.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.memo_info_blue));
        }else if(selectUserList.size()==0){
            txt_more.setEnabled(false);
            txt_more.setClickable(false);
            txt_more.setText(getString(R.string.sure));
            txt_more.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.font_light_gray));
        }
    }
    /**
     * Marks loaded members whose id appears in selectUserList; if userInfos is empty nothing is
     * marked, which is why onGetTraineeMembersSuccess calls this again after each load.
     */
    @Override
    protected void setupData() {
        if(selectUserList!=null){

            for(M_TraineeMemberInfo user:selectUserList){
                M_TraineeMemberInfo isContainIdOk = isContainUser(user.getUserId(), userInfos);
                if(isContainIdOk!=null)
                    isContainIdOk.setSelect(true);
            }
        }
        updateBtnNum();
    }


    /**
     * Left empty; this screen only reads the member list.
     */
    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }

    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> traineeMemberInfos) {
        // Clears both lists in place rather than replacing them, because the adapter and
        // decoration hold these references.
        allUserInfos.clear();
        userInfos.clear();
        MyIndexBarDataHelperImpl myIndexBarDataHelper = new MyIndexBarDataHelperImpl();
        myIndexBarDataHelper.sortSourceDatas(traineeMemberInfos);
        allUserInfos.addAll(traineeMemberInfos);
        userInfos.addAll(traineeMemberInfos);
        mSelectUserAdapter.notifyDataSetChanged();
        setupData();
        // The select-all box is shown only in multiple mode; it is set while disabled so the
        // listener leaves selectUserList untouched.
        if(mAdapterType!=1){
            if (allSelected()) {
                common_select_all_checkbox.setEnabled(false);
                common_select_all_checkbox.setChecked(true);
                common_select_all_checkbox.setEnabled(true);
            } else {
                common_select_all_checkbox.setEnabled(false);
                common_select_all_checkbox.setChecked(false);
                common_select_all_checkbox.setEnabled(true);
            }
        }
        updateBtnNum();


    }



    /**
     * True only when both lists are non-empty and every loaded member's id is in selectUserList;
     * with 3 loaded and 2 selected it returns false at the first missing one. Selected ids that
     * are not among the loaded members do not affect the result.
     */
    private boolean allSelected() {
        boolean result = false;

        if (allUserInfos.size() == 0 || selectUserList.size() == 0) {
            result = false;
        } else {
            for (M_TraineeMemberInfo user : allUserInfos) {
                M_TraineeMemberInfo isSelect = isContainUser(user.getUserId(), selectUserList);
                if (isSelect == null) {
                    return false;
                }
            }
            result = true;
        }

        return result;
    }


    /**
     * Left empty; single-member results are not used here.
     */
    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo traineeMemberInfo) {

    }
}
