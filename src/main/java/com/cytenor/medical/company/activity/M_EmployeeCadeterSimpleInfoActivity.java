/*
 * Shows a short profile of one trainee member picked by the intent extras "UserId" and
 * "ProjectId". The member is requested from GetTraineeMemberPresenter. A non-null reply is kept in
 * m_traineeMemberInfo and in M_globalData and drawn by setupData, while a null reply closes the
 * screen. onResume redraws from the M_globalData copy whenever its user id equals mUserId, so a
 * member cached by an earlier load is shown without waiting for a reply. Taps dial the phone, open
 * target "374" with section type 1 or 2, or start a C2C chat, and every tap is ignored until a
 * member has been loaded.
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
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.tencent.TIMConversationType;

import java.util.List;

import org.json.JSONObject;

public class M_EmployeeCadeterSimpleInfoActivity extends BaseActivity implements GetTraineeMemberView {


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
    /**
     * Set by isMyFriendCheck on each setupData: true when GlobalData returns a friend for mUserId
     * or when mUserId equals GlobalData's own user id.
     */
    private boolean isFriend;
    private String mUserId = "";
    /**
     * Read from the "ProjectId" extra and passed as the first argument of the member request.
     */
    private String traineeId;
    M_EmployeePresenter m_employeePresenter;
    /**
     * The member on screen; stays null until a presenter reply or an onResume cache hit, and
     * setupData and onViewClicked do nothing while it is null.
     */
    private M_TraineeMemberInfo m_traineeMemberInfo;
    private GetTraineeMemberPresenter getTraineeMemberPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_employeecadetersimpleinfo);
        ButterKnife.bind(this);

    }

    @Override
    protected void setupIntent() {
        this.mUserId = getIntent().getStringExtra("UserId");
        this.traineeId=getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupPresenter() {
        getTraineeMemberPresenter=new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        updateStarImage();
        getEmployeeBriefInfo();
    }


    public void getEmployeeBriefInfo() {
        // The condition goes out empty, so the request carries only traineeId and mUserId as
        // selectors.
        JSONObject condition = new JSONObject();
        getTraineeMemberPresenter.getTraineeMemberInfo(traineeId, mUserId, condition);
    }

    @Override
    protected void setupClick() {
        mSimpleEmployeeTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenu();
            }
        });
    }

    @Override
    protected void setupData() {
        if (m_traineeMemberInfo != null) {
            isMyFriendCheck();
            updateStarImage();
            // Sex 1 picks the man icon and 2 the women icon; any other value leaves whatever image
            // the view already had.
            if (m_traineeMemberInfo.getSex() == 1) {
                mEmployeeSexIv.setImageResource(R.mipmap.man_icon);
            } else if (m_traineeMemberInfo.getSex() == 2) {
                mEmployeeSexIv.setImageResource(R.mipmap.women_icon);
            }
            RUtils.setSmallHead(this, mEmployeeHeadIv, m_traineeMemberInfo.getFaceImage());
            mEmployeeRemarkNameTv.setText(m_traineeMemberInfo.getRemarkName());
            mEmployeePhoneTv.setText(m_traineeMemberInfo.getProjectMemberMobilePhone());

            // The send button is hidden when the member's user id equals GlobalData's own user id,
            // so no chat with oneself can be started; any other member gets the button shown.
            if (GlobalData.getInstace().getUserId().equals(m_traineeMemberInfo.getUserId())
                    ) {
                mSendMessageButton.setVisibility(View.GONE);
            } else {
                mSendMessageButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Only a cached member whose user id equals mUserId is reused; a different or absent
        // cached member leaves the screen waiting for the presenter reply.
        if (M_globalData.getInstace().getM_traineeMemberInfo() != null && M_globalData.getInstace().getM_traineeMemberInfo().getUserId()
                .equals(mUserId)) {
            m_traineeMemberInfo = M_globalData.getInstace().getM_traineeMemberInfo();
            setupData();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.m_employee_phone_tv, R.id.m_base_employee_info_rlt, R.id.m_work_employee_info_rlt, R.id.m_send_message_button, R.id.m_star_iv})
    public void onViewClicked(View view) {
        // Before a member arrives every tap is dropped, so the handlers below can read
        // m_traineeMemberInfo without their own null checks.
        if (m_traineeMemberInfo != null) {
            switch (view.getId()) {
                // 拨打电话
                case R.id.m_employee_phone_tv:
                    if (!RUtils.isEmpty(m_traineeMemberInfo.getProjectMemberMobilePhone())) {
                        playPhone(m_traineeMemberInfo.getProjectMemberMobilePhone());
                    }
                    break;
                // 进入基本信息页
                case R.id.m_base_employee_info_rlt:
                    gotoCadetBaseInfoPage();
                    break;
                // 进入实习信息页
                case R.id.m_work_employee_info_rlt:
                    gotoCadetPracticeInfoPage();
                    break;
                // 发送消息
                case R.id.m_send_message_button:
                    gotoChat();
                    break;

            }
        }
    }

    private void playPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed here.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    private void gotoChat() {
        Intent intent = new Intent();
        // The chat is addressed by the member's TX user id rather than mUserId, as a one-to-one
        // (C2C) conversation.
        intent.putExtra("identify", m_traineeMemberInfo.getTXUserId());
        intent.putExtra("type", TIMConversationType.C2C);
        switchToActivity("325", intent);
    }


    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> m_traineeMemberInfos) {

    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo m_traineeMemberInfo) {
        // A null reply means there is no member to show, so the screen closes instead of staying
        // blank.
        if (m_traineeMemberInfo!=null){
            this.m_traineeMemberInfo=m_traineeMemberInfo;
            // Caching the member lets onResume redraw it later without a new request.
            M_globalData.getInstace().setM_traineeMemberInfo(m_traineeMemberInfo);
            setupData();
        }else {
            finish();
        }

    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }

    public void gotoCadetBaseInfoPage() {
        Intent intent = new Intent();
        intent.putExtra("UserId", mUserId);
        // Type 1 selects one section of target "374"; gotoCadetPracticeInfoPage sends the same
        // UserId with type 2 for the other.
        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 1);
        switchToActivity("374", intent);
    }

    public void gotoCadetPracticeInfoPage() {
        Intent intent = new Intent();
        intent.putExtra("UserId", mUserId);
        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 2);
        switchToActivity("374", intent);
    }

    /**
     * Resets isFriend to false before the checks so a true left over from an earlier call cannot
     * survive; for example, an id with no friend entry that differs from the own id leaves it
     * false.
     */
    public void isMyFriendCheck() {
        isFriend = false;
        //好友或自己本人均视为好友
        if (GlobalData.getInstace().getFriendById(mUserId) != null) {
            isFriend = true;
        } else {
            if (GlobalData.getInstace().getUserId().equals(mUserId)) {
                isFriend = true;
            }
        }
    }

    public void moreMenu() {

    }

    private void updateStarImage() {
        // The star is always hidden, both in setupView before loading and after each setupData.
        mStarIv.setVisibility(View.GONE);
    }
}
