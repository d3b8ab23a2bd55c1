/*
 * Shows one employee's profile card: it asks UserQueryPresenter for a single user by the id passed
 * in the Intent, and when the answer arrives it stores the returned EmployeeInfo and fills the
 * views through setupData. Taps go through onViewClicked. They can toggle the star flag through
 * ModifyEmployeePresenter, dial the phone, open more details or start a chat. The title's more
 * button offers adding the person as a contact. The favorite field carries the toggled value from
 * the click to modifyEmployeeOnSuccess, which writes it into employeeInfo, redraws the star and
 * posts the change on EventBus. When the shown user id matches GlobalData's user id, the star and
 * the send button are hidden.
 */
package com.cytenor.bedrock.company.activity;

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

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.company.UserQueryInfo;
import com.cytenor.bedrock.common.event.UpdateEmployInfoEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.ModifyEmployeePresenter;
import com.cytenor.bedrock.company.presenter.UserQueryPresenter;
import com.cytenor.bedrock.company.view.ModifyEmployeeView;
import com.cytenor.bedrock.company.view.UserQueryView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.view.RxToast;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeSimpleInfoActivity extends BaseActivity implements ModifyEmployeeView,UserQueryView{
    @BindView(R.id.m_simple_friend_tt)
    TemplateTitle mSimpleFriendTt;
    @BindView(R.id.m_star_iv)
    ImageView mStarIv;
    @BindView(R.id.m_friend_head_iv)
    ImageView mFriendHeadIv;
    @BindView(R.id.m_friend_sex_iv)
    ImageView mFriendSexIv;
    @BindView(R.id.m_friend_head_fl)
    FrameLayout mFriendHeadFl;
    @BindView(R.id.m_friend_remark_name_tv)
    TextView mFriendRemarkNameTv;
    @BindView(R.id.m_edit_remark_name_iv)
    ImageView mEditRemarkNameIv;
    @BindView(R.id.m_friend_name_llt)
    LinearLayout mFriendNameLlt;
    @BindView(R.id.m_friend_nick_name_tv)
    TextView mFriendNickNameTv;
    @BindView(R.id.m_friend_account_tv)
    TextView mFriendAccountTv;
    @BindView(R.id.m_friend_post_tv)
    TextView mFriendPostTv;
    @BindView(R.id.m_friend_area_tv)
    TextView mFriendAreaTv;
    @BindView(R.id.m_friend_phone_tv)
    TextView mFriendPhoneTv;

    @BindView(R.id.m_more_friend_info_rlt)
    RelativeLayout mMoreFriendInfoRlt;
    @BindView(R.id.m_send_message_button)
    Button mSendMessageButton;

    private ModifyEmployeePresenter modifyEmployeePresenter;

    private UserQueryPresenter userQueryPresenter;

    /**
     * Recomputed by isMyFriendCheck on every setupData pass; true also when the shown user is the
     * current one.
     */
    private boolean isFriend = false;
    /**
     * Null until onUserQuerySuccess assigns it; the click and star handlers read it without their
     * own null check except in the star case.
     */
    private EmployeeInfo employeeInfo;
    /**
     * Value requested by the last star click, applied to employeeInfo only when the modify call
     * reports success.
     */
    private int favorite = 0;

    private String btnStr = "";
    /**
     * Must be set by setupIntent before getUserQuery runs, otherwise the query is sent with an
     * empty id.
     */
    private String userId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_employee_simple_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        modifyEmployeePresenter = new ModifyEmployeePresenter(this);
        userQueryPresenter = new UserQueryPresenter(this);
    }

    @Override
    protected void setupIntent() {
        // Left as null if the extra is absent; getUserQuery puts it into the request array
        // unchanged.
        userId = getIntent().getStringExtra("UserId");
    }

    @Override
    protected void setupView() {
        // Only starts the request; the views are filled later when onUserQuerySuccess calls
        // setupData.
        getUserQuery();
    }

    @Override
    protected void setupClick() {
        mSimpleFriendTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreMenu();
            }
        });
    }

    @Override
    protected void setupData() {
        // employeeInfo stays null until onUserQuerySuccess assigns it and calls this method again,
        // so any earlier call leaves the views untouched.
        if (employeeInfo != null) {
            // Runs first because the more-icon decision below depends on the freshly computed
            // isFriend.
            isMyFriendCheck();

            if(!isFriend) {
                // The title's more icon is set only for non-friends, which excludes the current
                // user as well.
                mSimpleFriendTt.setMoreImg(R.mipmap.more_point_icon);
            }
            if(!employeeInfo.isEmployee()){
                mStarIv.setVisibility(View.GONE);
            }else {
                mStarIv.setVisibility(View.VISIBLE);
            }
            RUtils.setSmallHead(this, mFriendHeadIv, employeeInfo.getFaceImage());
            mFriendRemarkNameTv.setText(RUtils.getSubString(employeeInfo.getName(), 10));
            if(employeeInfo.isEmployee()) {
                mFriendNickNameTv.setVisibility(View.VISIBLE);
                mFriendNickNameTv.setText(getString(R.string.persion_nick) +RUtils.getSubString(employeeInfo.getNickName(),10));
            }else {
                mFriendNickNameTv.setVisibility(View.GONE);
            }
            mFriendAccountTv.setText(getString(R.string.account_) + employeeInfo.getAccount());
            mFriendAreaTv.setText(employeeInfo.getDepartmentNames());
            mFriendPhoneTv.setText(employeeInfo.getEmployeeMobilePhone());
            mFriendPostTv.setText(employeeInfo.getPost());
            updateStarImage();
            // Sex code 1 picks the man icon and 2 the woman icon; any other code keeps whatever
            // image the layout supplies.
            if (employeeInfo.getSex() == 1)
                mFriendSexIv.setImageResource(R.mipmap.man_icon);
            else if (employeeInfo.getSex() == 2)
                mFriendSexIv.setImageResource(R.mipmap.women_icon);
            mSendMessageButton.setText(getString(R.string.send_message));

            // Own profile: both the chat button and the star are hidden, overriding the visibility
            // chosen above.
            if (GlobalData.getInstace().getUserId().equals(employeeInfo.getUserId())){
                mSendMessageButton.setVisibility(View.GONE);
                mStarIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds an action sheet with one entry that passes the whole EmployeeInfo as "UserInfo" to
     * switchToActivity under the key "11".
     */
    public void moreMenu() {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        actionSheetDialog.addSheetItem(getString(R.string.add_contact), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent();
                        intent.putExtra("UserInfo", employeeInfo);
                        switchToActivity("11", intent);
                    }
                });
        // The builder first disabled cancelling; these calls turn it back on so back or outside
        // taps close the sheet before it is shown.
        actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
    }


    private void recommendToFriend() {
    }


    /**
     * Only hides the star, never reshows it, so visibility set earlier in setupData stands unless
     * this user is the current one or favorite is 3. A favorite of 1 shows the filled star; 0, 3
     * or any other value shows the empty one.
     */
    private void updateStarImage() {
        if(GlobalData.getInstace().getUserId().equals(employeeInfo.getUserId())){
            mStarIv.setVisibility(View.GONE);
        }
        if(employeeInfo.getFavorite()==3){
            mStarIv.setVisibility(View.GONE);
        }

        if (employeeInfo.getFavorite() == 1)
            mStarIv.setImageResource(R.mipmap.star_icon);
        else
            mStarIv.setImageResource(R.mipmap.no_star_icon);
    }

    @OnClick({R.id.m_star_iv,  R.id.m_friend_phone_llt, R.id.m_more_friend_info_rlt, R.id.m_send_message_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.m_star_iv://设为星标员工
                favorite = 0;
                // Toggle: a current favorite of 1 requests 0, while 0, 3 or a null employeeInfo
                // requests 1.
                favorite = employeeInfo != null && employeeInfo.getFavorite() == 1 ? 0:1;
                JSONObject row  = new JSONObject();
                try {
                    row.put("Favorite",favorite);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(employeeInfo != null){
                    // The row carries only Favorite; the result comes back through
                    // modifyEmployeeOnSuccess.
                    modifyEmployeePresenter.modifyEmployeeInfo(employeeInfo.getCorporationId(),employeeInfo.getId(),row);
                }
                break;
            case R.id.m_friend_phone_llt:
                // Dials only when a number is present.
                if(!RUtils.isEmpty(employeeInfo.getEmployeeMobilePhone()))
                playPhone(employeeInfo.getEmployeeMobilePhone());
                break;
            case R.id.m_more_friend_info_rlt:
                Intent intent = new Intent();
                intent.putExtra("UserInfo", employeeInfo);
                switchToActivity("29",intent);
                break;
            case R.id.m_send_message_button:

                intent = new Intent();
                // Starts a one-to-one (C2C) chat keyed by the employee's TX user id.
                intent.putExtra("identify", employeeInfo.getTXUserId());
                intent.putExtra("type", TIMConversationType.C2C);
                switchToActivity("325", intent);
                break;
        }
    }

    private void playPhone(String phoneNumBer) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumBer));
        startActivity(intent);
    }

    /**
     * Treats the employee as a friend if GlobalData finds them by user id, or if they are the
     * current user.
     */
    public void isMyFriendCheck() {
        isFriend = false;
        if(GlobalData.getInstace().getFriendById(employeeInfo.getUserId())!=null){
            isFriend = true;
        }else if(GlobalData.getInstace().getUserId().equals(employeeInfo.getUserId())){
            isFriend = true;
        }
    }

    @Override
    public void modifyEmployeeOnSuccess() {
        // Stores the value that the click handler last requested.
        employeeInfo.setFavorite(favorite);
        // Redraws from the value just stored, so the star image matches the server state.
        updateStarImage();
        if (favorite == 1){
            RxToast.success(getString(R.string.set_star_employee_success));
        }else {
            RxToast.success(getString(R.string.cancle_star_employee_success));
        }
        //更新员工信息
        EventBus.getDefault().post(new UpdateEmployInfoEvent(employeeInfo));
    }

    /**
     * Sends a body of the form {"UserIds":[userId]}, asking for exactly one user.
     */
    public void getUserQuery(){
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(userId);
            jsonObject.put("UserIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userQueryPresenter.getUserInfo(jsonObject);
    }

    @Override
    public void onUserQuerySuccess(UserQueryInfo userQueryInfo) {
        // A null result closes the screen, since there is nothing to show.
        if (userQueryInfo != null) {
            employeeInfo = userQueryInfo.getEmployeeInfo();
            setupData();
        } else {
            finish();
        }
    }
}
