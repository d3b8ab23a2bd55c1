/*
 * Shows a brief profile of the company user named by the "UserId" intent extra, and lets the
 * viewer star that user, call them, chat with them, add them as a contact or open detail pages.
 * setupView asks M_EmployeePresenter for the brief info. onGetEmployeeReviewInfoSuccess keeps the
 * reply in mEmployeeReviewInfo and in M_globalData, then calls setupData to fill the views. The
 * favorite star reads and writes the copy held by M_globalData. A click sends the toggled value
 * through ModifyEmployeePresenter, and modifyEmployeeOnSuccess stores it, redraws the star and
 * posts an UpdateEmployInfoEvent. The other clicks pass mUserId or ids from the brief info on to
 * other screens.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.event.UpdateEmployInfoEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.ModifyEmployeePresenter;
import com.cytenor.bedrock.company.view.ModifyEmployeeView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.view.GetEmployeeReviewInfoView;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.view.RxToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both presenter view interfaces, so this screen itself receives the brief-info reply
 * and the favorite-update reply.
 */
public class M_EmployeeSimpleInfoActivity extends BaseActivity implements GetEmployeeReviewInfoView, ModifyEmployeeView{

    @BindView(R.id.m_simple_employee_tt)
    TemplateTitle mSimpleEmployeeTt;
    @BindView(R.id.m_gary_view)
    View mGaryView;
    @BindView(R.id.m_star_iv)
    ImageView mStarIv;
    @BindView(R.id.m_employee_head_iv)
    CircleImageView mEmployeeHeadIv;
    @BindView(R.id.m_employee_sex_iv)
    ImageView mEmployeeSexIv;
    @BindView(R.id.m_employee_head_fl)
    FrameLayout mEmployeeHeadFl;
    @BindView(R.id.m_employee_remark_name_tv)
    TextView mEmployeeRemarkNameTv;
    @BindView(R.id.m_edit_remark_name_iv)
    ImageView mEditRemarkNameIv;
    @BindView(R.id.m_employee_name_llt)
    LinearLayout mEmployeeNameLlt;
    @BindView(R.id.m_employee_department_tv)
    TextView mEmployeeDepartmentTv;
    @BindView(R.id.m_employee_phone_tv)
    TextView mEmployeePhoneTv;
    @BindView(R.id.m_base_employee_info_rlt)
    RelativeLayout mBaseEmployeeInfoRlt;
    @BindView(R.id.m_work_employee_info_rlt)
    RelativeLayout mWorkEmployeeInfoRlt;
    @BindView(R.id.m_send_message_button)
    Button mSendMessageButton;
    @BindView(R.id.m_white_view)
    View mWhiteView;
    @BindView(R.id.m_continue_education_info_rlt)
    RelativeLayout mContinueEducationInfoRlt;
    /**
     * Created in setupPresenter, so setupPresenter must have run before getEmployeeBriefInfo can
     * send a request.
     */
    M_EmployeePresenter m_employeePresenter;
    private ModifyEmployeePresenter modifyEmployeePresenter;

    /**
     * Id of the viewed user. It is compared with the signed-in user's id to detect the own
     * profile, and it is passed to the detail pages.
     */
    private String mUserId = "";


    /**
     * Null until a non-null reply arrives. Until then setupData and onViewClicked do nothing.
     */
    private M_EmployeeReviewInfo mEmployeeReviewInfo;
    /**
     * Recomputed by isMyFriendCheck on every setupData. It is true for a known friend or for the
     * own profile.
     */
    private boolean isFriend;
    /**
     * Favorite value requested by the last star click, kept until modifyEmployeeOnSuccess stores
     * it. A value of 1 draws the filled star and 0 the empty one.
     */
    private int favorite;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_employee_info);
        // Binding has to follow the layout inflation above, so that the bound views already exist.
        ButterKnife.bind(this);
    }


    @Override
    protected void setupIntent() {
        // getStringExtra returns null when the extra is absent, and that null then replaces the
        // empty default.
        mUserId = getIntent().getStringExtra("UserId");
    }



    @Override
    protected void setupPresenter() {
        m_employeePresenter = new M_EmployeePresenter(this);
        modifyEmployeePresenter = new ModifyEmployeePresenter(this);

    }

    @Override
    protected void setupView() {
        getEmployeeBriefInfo();
    }

    public void getEmployeeBriefInfo()
    {

        // Builds the condition {"_filter":{"showBriefInfo":1}}. A JSONException is only printed,
        // and the request below still goes out with whatever was already put.
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("showBriefInfo", 1);
            condition.put("_filter", _filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view callback that matches this request is onGetEmployeeReviewInfoSuccess.
        m_employeePresenter.getEmployeeInfoApply(mUserId, condition);

    }

    @Override
    protected void setupClick() {
        // The title's more image opens the add-contact sheet. setupData assigns that image only
        // when the viewed user is not a friend.
        mSimpleEmployeeTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu();
            }
        });
    }

    @Override
    protected void setupData() {
        // onResume also calls this method, so the guard covers a resume that happens before the
        // first reply has arrived.
        if(mEmployeeReviewInfo != null){
            // isFriend must be fresh before the title-image decision just below.
            isMyFriendCheck();
            if(!isFriend){
                mSimpleEmployeeTt.setMoreImg(R.mipmap.more_point_icon);
            }
            // Sets the star image from the favorite held in M_globalData. The star's visibility is
            // settled at the end of this method.
            updateStarImage();

            // Sex 1 picks the man icon and 2 the woman icon. Any other value leaves the icon as it
            // was.
            if(mEmployeeReviewInfo.getBriefInfo().getSex() == 1){
                mEmployeeSexIv.setImageResource(R.mipmap.man_icon);
            }else if(mEmployeeReviewInfo.getBriefInfo().getSex() == 2){
                mEmployeeSexIv.setImageResource(R.mipmap.women_icon);
            }
            RUtils.setSmallHead(this, mEmployeeHeadIv, mEmployeeReviewInfo.getBriefInfo().getFaceImage());

            mEmployeeRemarkNameTv.setText(mEmployeeReviewInfo.getBriefInfo().getName());
            mEmployeeDepartmentTv.setText(mEmployeeReviewInfo.getBriefInfo().getDepartmentName());
            mEmployeePhoneTv.setText(mEmployeeReviewInfo.getBriefInfo().getEmployeeMobilePhone());
            // Each permission flag in the brief info shows or removes its detail row. GONE also
            // drops the row's space from the layout.
            if((mEmployeeReviewInfo.getBriefInfo().getShowBaseInfoPermission())){
                mBaseEmployeeInfoRlt.setVisibility(View.VISIBLE);
            }else {
                mBaseEmployeeInfoRlt.setVisibility(View.GONE);
            }
            if((mEmployeeReviewInfo.getBriefInfo().getShowWorkInfoPermission())){
                mWorkEmployeeInfoRlt.setVisibility(View.VISIBLE);
            }else {
                mWorkEmployeeInfoRlt.setVisibility(View.GONE);
            }
            if(mEmployeeReviewInfo.getBriefInfo().getShowContinueEducationPermission()){
                mContinueEducationInfoRlt.setVisibility(View.VISIBLE);
            }else{
                mContinueEducationInfoRlt.setVisibility(View.GONE);
            }
            // The spacer is shown only when the brief info lists at least one operation; for
            // example, an empty list hides it.
            if((mEmployeeReviewInfo.getBriefInfo().getOperations().size())==0){
                mWhiteView.setVisibility(View.GONE);
            }else{
                mWhiteView.setVisibility(View.VISIBLE);
            }

            // This runs after updateStarImage, so it decides the star's visibility here: hidden
            // for your own profile or a stored favorite of 3, visible otherwise.
            if(GlobalData.getInstace().getUserId().equals(mEmployeeReviewInfo.getBriefInfo().getUserId())){
                mSendMessageButton.setVisibility(View.GONE);
                mStarIv.setVisibility(View.GONE);
            }else {
                mSendMessageButton.setVisibility(View.VISIBLE);
                if(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getFavorite() != 3){
                    mStarIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Redraws from the stored info on every return to this screen, for example after a detail
        // page, and does so before the base class resumes.
        setupData();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the six clickable views wired by the view binding. Every click is ignored
     * until the brief info has loaded.
     */
    @OnClick({R.id.m_continue_education_info_rlt, R.id.m_work_employee_info_rlt, R.id.m_base_employee_info_rlt, R.id.m_send_message_button, R.id.m_star_iv, R.id.m_employee_phone_tv})
    public void onViewClicked(View view) {
        if(mEmployeeReviewInfo != null){
            switch (view.getId()) {
                case R.id.m_continue_education_info_rlt:
                    goContinueEducationPage();
                    break;
                case R.id.m_work_employee_info_rlt:
                    gotoWorkInfoPage();
                    break;
                case R.id.m_base_employee_info_rlt:
                    gotoBaseInfoPage();
                    break;
                case R.id.m_send_message_button:
                    gotoChat();
                    break;
                case R.id.m_star_iv:

                    // Toggles from the favorite stored in M_globalData. A stored 1 requests 0, and
                    // any other value, such as 0 or 3, requests 1.
                    if(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getFavorite() == 1){
                        favorite = 0;
                    }else {
                        favorite = 1;
                    }
                    // Request body {"Favorite": favorite}. The stored favorite stays unchanged
                    // until modifyEmployeeOnSuccess runs.
                    JSONObject row = new JSONObject();
                    try {
                        row.put("Favorite", favorite);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo() != null){
                        // Sends the update under the first entry of GlobalData.companyInfos, using
                        // the employee record id from the brief info rather than the user id.
                        modifyEmployeePresenter.modifyEmployeeInfo(GlobalData.getInstace().companyInfos.get(0).getId(), M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(), row);
                    }
                    break;
                case R.id.m_employee_phone_tv:
                    // Only a non-empty number opens the dialer.
                    if(!RUtils.isEmpty(mEmployeeReviewInfo.getBriefInfo().getEmployeeMobilePhone()))
                    playPhone(mEmployeeReviewInfo.getBriefInfo().getEmployeeMobilePhone());
                    break;
            }
        }
    }

    private void playPhone(String str)
    {
        // ACTION_DIAL opens the dialer with the number filled in. The user still places the call,
        // so no call permission is used.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+str));
        startActivity(intent);
    }

    private void gotoChat()
    {
        Intent intent = new Intent();
        // Passes the chat identity from the brief info together with a one-to-one conversation
        // type. The string key given to switchToActivity selects the target screen.
        intent.putExtra("identify",mEmployeeReviewInfo.getBriefInfo().getTXUserId());
        intent.putExtra("type", TIMConversationType.C2C);
        switchToActivity("325", intent);
    }

    /**
     * The base, work and continuing-education pages each receive mUserId. The continuing-education
     * page also receives the employee record id.
     */
    public void gotoBaseInfoPage()
    {
        Intent intent = new Intent();
        intent.putExtra("UserId", mUserId);
        switchToActivity("349",intent);
    }

    public void gotoWorkInfoPage()
    {
        Intent intent = new Intent();
        intent.putExtra("UserId", mUserId);
        switchToActivity("350",intent);
    }

    public void goContinueEducationPage()
    {
        Intent intent = new Intent();
        intent.putExtra("UserId", mUserId);
        intent.putExtra("EmployeeId", mEmployeeReviewInfo.getBriefInfo().getId());
        switchToActivity("407", intent);
    }

    @Override
    public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo) {
        // A non-null reply is also stored in M_globalData, which the star logic reads. A null
        // reply closes the screen.
        if(employeeReviewInfo != null) {
            mEmployeeReviewInfo = employeeReviewInfo;
            M_globalData.getInstace().setmEmployeeReviewInfo(mEmployeeReviewInfo);
            setupData();
        }else {
            finish();
        }
    }

    public void isMyFriendCheck()
    {
        // Reset first so that a true from an earlier call cannot persist. A friend-list entry for
        // mUserId, or a match with the signed-in user's id, sets it.
        isFriend = false;
        if(GlobalData.getInstace().getFriendById(mUserId) != null){
            isFriend = true;
        }else if(GlobalData.getInstace().getUserId().equals(mUserId)){
            isFriend = true;
        }
    }

    public void moreMenu(){
        // The sheet is built non-cancelable, then made cancelable by the back key and by outside
        // touches just before show, so the later settings are the ones in effect.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(M_EmployeeSimpleInfoActivity.this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        actionSheetDialog.addSheetItem(getString(R.string.add_contact), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Gives the add-contact screen a UserInfo that carries only the chat id
                        // and the user id from the brief info.
                        Intent intent = new Intent();
                        UserInfo userInfo = new UserInfo();
                        userInfo.setTXUserId(mEmployeeReviewInfo.getBriefInfo().getTXUserId());
                        userInfo.setId(mEmployeeReviewInfo.getBriefInfo().getUserId());
                        intent.putExtra("UserInfo", userInfo);
                        switchToActivity("11", intent);
                    }
                });
        actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
    }

    private void updateStarImage()
    {
        // This method only ever hides the star: the own profile or a favorite of 3 hides it. A
        // favorite of 1 picks the filled image, and any other value picks the empty one.
        if(GlobalData.getInstace().getUserId().equals(mUserId)){
            mStarIv.setVisibility(View.GONE);
        }
        if(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getFavorite() == 3){
            mStarIv.setVisibility(View.GONE);
        }
        if(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getFavorite() == 1){
            mStarIv.setImageResource(R.mipmap.star_icon);
        }else {
            mStarIv.setImageResource(R.mipmap.no_star_icon);
        }
    }

    @Override
    public void modifyEmployeeOnSuccess()
    {
        // The stored value still holds the state from before the request, so the value the click
        // requested is saved. For example, a request of 0 saves 0 and the empty star is shown.
        M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().setFavorite(favorite);
        updateStarImage();
        // The toast follows the requested value: 1 reports that the star was set, and 0 reports
        // that it was removed.
        if(favorite == 1){
            RxToast.success(getString(R.string.set_star_employee_success));
        }else {
            RxToast.success(getString(R.string.cancle_star_employee_success));
        }

        // Listeners of the event receive only the new favorite, because no other field of this
        // EmployeeInfo is set here.
        EmployeeInfo employeeInfo = new EmployeeInfo();
        employeeInfo.setFavorite(favorite);
        EventBus.getDefault().post(new UpdateEmployInfoEvent(employeeInfo));

    }
}
