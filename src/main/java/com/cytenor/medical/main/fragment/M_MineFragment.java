/*
 * Shows the signed-in user's profile page: avatar, nickname and, when known, department, plus rows
 * that lead to info pages, a web guide and settings. The user record comes from the GlobalData
 * singleton. Employee brief info and trainee member info are cached in the M_globalData singleton.
 * Two presenters fetch those records, and the success callbacks store the result there and call
 * setupData to redraw. The cache is fetched again on resume, or when the fragment is shown again,
 * whenever it is missing or belongs to another user id. Redraws are also triggered by an EventBus
 * UpdateUserInfoEvent while the fragment is started, and by MineInfoChangeEvent notifications
 * between onResume and onDestroy.
 */
package com.cytenor.medical.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.event.MineInfoChangeEvent;
import com.cytenor.bedrock.common.event.UpdateUserInfoEvent;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.view.GetEmployeeReviewInfoView;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function description: First page - Mine
 */
public class M_MineFragment extends BaseFragment implements Observer, GetEmployeeReviewInfoView, GetTraineeMemberView {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after unbinding,
     * every bound view field below is null.
     */
    Unbinder unbinder;
    @BindView(R.id.m_head_icon_iv)
    ImageView mHeadIconIv;
    @BindView(R.id.m_nickname_text)
    TextView mNicknameText;
    @BindView(R.id.m_account_text)
    TextView mAccountText;
    @BindView(R.id.m_llt_user_message)
    LinearLayout mLltUserMessage;
    @BindView(R.id.m_llt_my_collect)
    RelativeLayout mLltMyCollect;
    @BindView(R.id.m_llt_beginner_guide)
    RelativeLayout mLltBeginnerGuide;
    @BindView(R.id.m_llt_my_setting)
    RelativeLayout mLltMySetting;
    @BindView(R.id.m_mine_fg_srlt)
    SmartRefreshLayout mMineFgSrlt;
    @BindView(R.id.m_rlt_mine_head)
    RelativeLayout mRltMineHead;
    @BindView(R.id.m_base_employee_info_rlt)
    RelativeLayout mBaseEmployeeInfoRlt;
    @BindView(R.id.m_work_employee_info_rlt)
    RelativeLayout mWorkEmployeeInfoRlt;
    @BindView(R.id.m_collect_icon_iv)
    ImageView mCollectIconIv;
    @BindView(R.id.beginner_guide_icon_iv)
    ImageView beginnerGuideIconIv;
    @BindView(R.id.setting_icon_iv)
    ImageView settingIconIv;
    @BindView(R.id.m_work_employee_info_tv)
    TextView mWorkEmployeeInfoTv;
    @BindView(R.id.m_continue_education_info_rlt)
    RelativeLayout mContinueEducationInfoRlt;


    /**
     * Fetches employee info for non-cadet users; it is created in setupPresenter and must exist
     * before getEmployeeBriefInfo runs.
     */
    M_EmployeePresenter m_employeePresenter;

    /**
     * Fetches trainee member info for cadet users; it has the same lifetime as
     * m_employeePresenter.
     */
    private GetTraineeMemberPresenter getTraineeMemberPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_m_mine, container, false);
        // Binding fills the @BindView fields and wires the @OnClick handler below to every listed
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        m_employeePresenter = new M_EmployeePresenter(this);
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        // Cadets get a different label on the work info row; the click on that row is likewise
        // split by isCadet in onViewClicked.
        if (GlobalData.getInstace().user.isCadet()) {
            mWorkEmployeeInfoTv.setText(R.string.m_cadet_info);
        }
        // The continuing-education row is visible only when isEmployee is true; any other user,
        // cadets included, has it hidden.
        if (GlobalData.getInstace().user.isEmployee()) {
            mContinueEducationInfoRlt.setVisibility(View.VISIBLE);
        } else {
            mContinueEducationInfoRlt.setVisibility(View.GONE);
        }
        // Starts a fetch on every setupView with no cache check, unlike onResume and
        // onHiddenChanged.
        getEmployeeBriefInfo();
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        UserInfo userInfo = GlobalData.getInstace().user;
        // A null user skips the whole refresh and leaves the previous text in place.
        if (userInfo != null) {
            RUtils.setSmallHead(getContext(), mHeadIconIv, userInfo.getFaceImage());
            // Cleared first so that a department from another user or an earlier state is not left
            // showing when the checks below fail.
            mAccountText.setText("");
            // The department is shown only when cached brief info exists, its user id equals the
            // current user's id, and the name is non-empty; e.g. info cached for user A after
            // switching to user B leaves the line blank until a new fetch lands.
            if (M_globalData.getInstace().getmEmployeeReviewInfo() != null
                    && M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo() != null
                    && M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getUserId().equals(GlobalData.getInstace().getUserId())
                    && !RUtils.isEmpty(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentName())) {
                mAccountText.setText(getString(R.string.department_) + M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getDepartmentName());
            }
            mNicknameText.setText(userInfo.getNickName());
        }
    }

    /**
     * Delivered only between onStart and onStop, while this fragment is registered on the bus.
     */
    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        setupData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the bus holds this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why update checks getView before
        // redrawing.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Matches the addObserver in onResume; java.util.Observable ignores an observer that is
        // already added, so repeated resumes do not register twice.
        MineInfoChangeEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Fetches again only when the cache is empty or holds another user's record, so returning
        // to the page as the same user reuses it.
        if (M_globalData.getInstace().getmEmployeeReviewInfo() == null
                || M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo() == null
                || !M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getUserId().equals(GlobalData.getInstace().getUserId())) {
            getEmployeeBriefInfo();
        }
        MineInfoChangeEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transitions do not pass through onResume, so the same cache check is
        // repeated whenever the fragment becomes visible.
        if (!hidden) {
            if (M_globalData.getInstace().getmEmployeeReviewInfo() == null
                    || M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo() == null
                    || !M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getUserId().equals(GlobalData.getInstace().getUserId())) {
                getEmployeeBriefInfo();
            }
        }
    }

    @OnClick({R.id.m_llt_my_setting, R.id.m_head_icon_iv, R.id.m_base_employee_info_rlt
                , R.id.m_llt_beginner_guide, R.id.m_work_employee_info_rlt, R.id.m_continue_education_info_rlt
                , R.id.m_llt_user_message, R.id.m_llt_my_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_head_icon_iv:
                Intent faceImageIntent = new Intent();
                // The current user's avatar and id, with canEdit false, go to the page keyed
                // "359", with 100 as the request code.
                faceImageIntent.putExtra("faceImage", GlobalData.getInstace().user.getFaceImage());
                faceImageIntent.putExtra("canEdit", false);
                faceImageIntent.putExtra("UserId", GlobalData.getInstace().getUserId());
                switchToActivityForResult("359", faceImageIntent, 100);

                break;
            case R.id.m_base_employee_info_rlt:
                // Cadets go to the trainee page and others to the employee page; both targets do
                // nothing while their cached record is still null.
                if (GlobalData.getInstace().user.isCadet()) {
                    gotoCadetBaseInfoPage();
                } else {
                    gotoBaseInfoPage();
                }
                break;
            case R.id.m_work_employee_info_rlt:
                if (GlobalData.getInstace().user.isCadet()) {
                    gotoCadetPracticeInfoPage();
                } else {
                    gotoWorkInfoPage();
                }
                break;
            case R.id.m_llt_beginner_guide:
                goBeginnerGuide();
                break;
            case R.id.m_continue_education_info_rlt:
                // Brief info is loaded asynchronously and may not be there yet
                if (M_globalData.getInstace().getmEmployeeReviewInfo() == null
                        || M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo() == null) {
                    break;
                }
                Intent employeeIntent = new Intent();
                employeeIntent.putExtra("UserId", GlobalData.getInstace().getUserId());
                // EmployeeId comes from the cached brief info, which the check above guarantees is
                // present.
                employeeIntent.putExtra("EmployeeId", M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId());
                switchToActivity("407", employeeIntent);
                break;
            case R.id.m_llt_my_setting:
                switchToActivity("06", null);
                break;
            default:
                break;
        }
    }

    /*
    获取简要信息
     */
    public void getEmployeeBriefInfo() {
        // Cadets fetch trainee member info with a null first argument and an empty condition;
        // everyone else fetches employee info filtered to brief info. This fragment is passed as
        // each presenter's view, and the two success callbacks below cache the result.
        if (GlobalData.getInstace().user.isCadet()) {
            getTraineeMemberPresenter.getTraineeMemberInfo(null, GlobalData.getInstace().getUserId(), new JSONObject());
        } else {
            JSONObject condition = new JSONObject();
            JSONObject _filter = new JSONObject();
            try {
                // Builds the condition {"_filter":{"showBriefInfo":1}}; on a JSONException the
                // stack trace is printed and the request is still sent with whatever was built.
                _filter.put("showBriefInfo", 1);
                condition.put("_filter", _filter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            m_employeePresenter.getEmployeeInfoApply(GlobalData.getInstace().getUserId(), condition);
        }
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    /*
    跳转到基本信息详情界面
     */
    public void gotoBaseInfoPage() {
        // Does nothing until employee info is cached; only the user id is passed to the page.
        if (M_globalData.getInstace().getmEmployeeReviewInfo() != null) {
            Intent intent = new Intent();
            intent.putExtra("UserId", GlobalData.getInstace().getUserId());
            switchToActivity("349", intent);
        }
    }

    /**
     * 跳转到基本信息详情界面(学员)
     */
    public void gotoCadetBaseInfoPage() {
        if (M_globalData.getInstace().getM_traineeMemberInfo() != null) {
            Intent intent = new Intent();
            intent.putExtra("UserId", GlobalData.getInstace().getUserId());
            // Both cadet pages open the same key "374" and differ only in the
            // INTENT_FRAGMENT_CADET_TYPE extra: 1 here and 2 in gotoCadetPracticeInfoPage.
            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 1);
            switchToActivity("374", intent);
        }
    }

    /**
     * 跳转到实习信息页面（学员）
     */
    public void gotoCadetPracticeInfoPage() {
        // Same guard as gotoCadetBaseInfoPage: there is no navigation until trainee info is
        // cached.
        if (M_globalData.getInstace().getM_traineeMemberInfo() != null) {
            Intent intent = new Intent();
            intent.putExtra("UserId", GlobalData.getInstace().getUserId());
            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 2);
            switchToActivity("374", intent);
        }
    }

    /*
    跳转到工作信息详情界面
     */
    public void gotoWorkInfoPage() {
        // Same as gotoBaseInfoPage, but with key "350".
        if (M_globalData.getInstace().getmEmployeeReviewInfo() != null) {
            Intent intent = new Intent();
            intent.putExtra("UserId", GlobalData.getInstace().getUserId());
            switchToActivity("350", intent);
        }
    }

    /*
    跳转到新手指引界面
         */
    private void goBeginnerGuide() {
        // The local variable named Intent hides the class name, which is why the flag below is
        // written as android.content.Intent.
        Intent Intent = new Intent(getActivity(), WebActivity.class);
        Intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // The query carries the user type and a fixed productCode; e.g. a user type of 2 gives
        // NOVICE_GUIDE_PATH + "?UserType=2&productCode=1001".
        Uri uri = Uri.parse(Constant.NOVICE_GUIDE_PATH + "?UserType=" + GlobalData.getInstace().user.getUserType()+"&productCode=1001");
        Intent.setData(uri);
        Intent.putExtra("TitleText", getString(R.string.beginner_guide));
        getActivity().startActivity(Intent);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The observer stays registered after onDestroyView until onDestroy, so getView is checked
        // first to avoid touching view fields that unbinding has set to null.
        if (o instanceof MineInfoChangeEvent && getView() != null) {
            setupData();
        }
    }

    @Override
    public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo) {
        // A null result is ignored and the previous cache is kept. Otherwise the cache is
        // replaced, which also satisfies the user-id check in onResume on later visits.
        if (employeeReviewInfo != null) {
            M_globalData.getInstace().setmEmployeeReviewInfo(employeeReviewInfo);
            setupData();
        }
    }

    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> m_traineeMemberInfos) {

    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo m_traineeMemberInfo) {
        // Stored for the cadet navigation guards; setupData reads only the user record and
        // employee info, so this redraw refreshes the avatar and nickname.
        if (m_traineeMemberInfo != null) {
            M_globalData.getInstace().setM_traineeMemberInfo(m_traineeMemberInfo);
            setupData();
        }
    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {

    }
}
