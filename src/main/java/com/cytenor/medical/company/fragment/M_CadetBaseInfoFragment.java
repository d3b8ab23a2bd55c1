/*
 * Shows one trainee's basic profile in a pull-to-refresh form and lets permitted users edit single
 * fields. setupView reads the "UserId" argument and either takes the member held in the single
 * M_globalData cache slot or asks GetTraineeMemberPresenter for it; onGetTraineeMemberInfoSuccess
 * stores the result in the field and the cache, then renders it through setupData and
 * setupBaseInfo. Every edit path (choice dialogs, the date picker, or another activity whose
 * result arrives in onActivityResult) ends in modifyUser. modifyUser records keyname and editValue
 * and sends a one-row payload. onModifyTraineeMemberInfoSuccess later applies that same pair to
 * the held member and re-renders, so it relies on them still holding the values that were sent.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.GetTraineeMemberPresenter;
import com.cytenor.medical.company.view.GetTraineeMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view callback for loading and modifying a trainee member, and as the
 * pull-down refresh listener; the annotated view fields are filled by ButterKnife in onCreateView.
 */
public class M_CadetBaseInfoFragment extends BaseFragment implements GetTraineeMemberView, OnRefreshListener {

    @BindView(R.id.m_detail_head_rlt)
    RelativeLayout mDetailHeadRlt;
    @BindView(R.id.m_detail_head_iv)
    CircleImageView mDetailHeadIv;
    @BindView(R.id.gifview)
    pl.droidsonroids.gif.GifImageView gifview;
    @BindView(R.id.m_detail_nick_rlt)
    RelativeLayout mDetailNickRlt;
    @BindView(R.id.m_detail_nation_rlt)
    RelativeLayout mDetailNationRlt;
    @BindView(R.id.m_detail_sex_rlt)
    RelativeLayout mDetailSexRlt;
    @BindView(R.id.m_detail_birthdate_rlt)
    RelativeLayout mDetailBirthdateRlt;
    @BindView(R.id.m_detail_maritalstatus_rlt)
    RelativeLayout mDetailMaritalstatusRlt;
    @BindView(R.id.m_detail_city_rlt)
    RelativeLayout mDetailCityRlt;
    @BindView(R.id.m_detail_address_rlt)
    RelativeLayout mDetailAddressRlt;
    @BindView(R.id.m_detail_political_rlt)
    RelativeLayout mDetailPoliticalRlt;
    @BindView(R.id.m_detail_education_rlt)
    RelativeLayout mDetailEducationRlt;
    @BindView(R.id.m_detail_idcard_rlt)
    RelativeLayout mDetailIdcardRlt;
    @BindView(R.id.m_detail_mobile_phone_rlt)
    RelativeLayout mDetailMobilePhoneRlt;
    @BindView(R.id.m_detail_school_rlt)
    RelativeLayout mDetailSchoolRlt;
    @BindView(R.id.m_dorm_location_rlt)
    RelativeLayout mDormLocationRlt;
    @BindView(R.id.m_room_number_rlt)
    RelativeLayout mRoomNumberRlt;
    @BindView(R.id.m_detail_property_rlt)
    RelativeLayout mDetailPropertyRlt;
    @BindView(R.id.m_detail_State_rlt)
    RelativeLayout mDetailStateRlt;
    @BindView(R.id.m_detail_season_rlt)
    RelativeLayout mDetailSeasonRlt;
    @BindView(R.id.m_detail_season_tv)
    TextView mDetailSeasonTv;
    @BindView(R.id.education_desc)
    TextView educationDesc;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    @BindView(R.id.m_detail_nick_tv)
    TextView mDetailNickTv;
    @BindView(R.id.m_detail_nation_tv)
    TextView mDetailNationTv;
    @BindView(R.id.m_detail_birthdate_tv)
    TextView mDetailBirthdateTv;
    @BindView(R.id.m_detail_idcard_tv)
    TextView mDetailIdcardTv;
    @BindView(R.id.m_detail_sex_tv)
    TextView mDetailSexTv;
    @BindView(R.id.m_detail_city_tv)
    TextView mDetailCityTv;
    @BindView(R.id.m_detail_address_tv)
    TextView mDetailAddressTv;
    @BindView(R.id.m_detail_maritalstatus_tv)
    TextView mDetailMaritalstatusTv;
    @BindView(R.id.m_detail_political_tv)
    TextView mDetailPoliticalTv;
    @BindView(R.id.m_detail_education_tv)
    TextView mDetailEducationTv;
    /**
     * Row arrow icons; the eleven gathered in setupIvArrows are shown or hidden by showArrows,
     * while the property, state, school, dorm, room, season and department arrows keep whatever
     * visibility the layout gives them.
     */
    @BindView(R.id.nick_go)
    ImageView nickGo;
    @BindView(R.id.sex_go)
    ImageView sexGo;
    @BindView(R.id.nation_go)
    ImageView nationGo;
    @BindView(R.id.birthdate_go)
    ImageView birthdateGo;
    @BindView(R.id.maritalstatus_go)
    ImageView maritalstatusGo;
    @BindView(R.id.city_go)
    ImageView cityGo;
    @BindView(R.id.address_go)
    ImageView addressGo;
    @BindView(R.id.political_go)
    ImageView politicalGo;
    @BindView(R.id.education_go)
    ImageView educationGo;
    @BindView(R.id.idcard_go)
    ImageView idcardGo;
    @BindView(R.id.mobile_phone_go)
    ImageView mobilePhoneGo;
    @BindView(R.id.property_go)
    ImageView propertyGo;
    @BindView(R.id.State_go)
    ImageView StateGo;
    @BindView(R.id.school_go)
    ImageView schoolGo;
    @BindView(R.id.dorm_location_go)
    ImageView dormLocationGo;
    @BindView(R.id.room_number_go)
    ImageView roomNumberGo;
    @BindView(R.id.season_go)
    ImageView seasonGo;
    @BindView(R.id.current_department_go)
    ImageView currentDepartmentGo;
    /**
     * Request code for the face image screen; onActivityResult only redraws the head image for it
     * and sends no modification.
     */
    public static final int MODIFY_FACEIMAGE = 100;
    private GetTraineeMemberPresenter getTraineeMemberPresenter;
    /**
     * MODIFY_DETAIL and MODIFY_DICTORY are handled the same way in onActivityResult: the returned
     * intent is passed straight to modifyUser.
     */
    public static final int MODIFY_DETAIL = 1;
    public static final int MODIFY_DICTORY = 2;
    /**
     * Field name and value of the most recent edit sent by modifyUser;
     * onModifyTraineeMemberInfoSuccess reads them to decide how to update the held member.
     */
    public String keyname;
    public String editValue;
    /**
     * Sex code (index plus one) picked in the sex dialog; applied to the member only when the
     * modification succeeds.
     */
    private int selectedSex;
    /**
     * Taken from the "UserId" argument; it stays null when the fragment has no arguments, and both
     * the load and modify requests then carry null.
     */
    private String mUserId;
    public static String title = "基本信息";
    /**
     * Null until a member is loaded from the cache or the presenter; setupData and onViewClicked
     * do nothing while it is null.
     */
    private M_TraineeMemberInfo m_traineeMemberInfo;
    @BindView(R.id.m_detail_mobile_phone_tv)
    TextView mDetailMobilePhoneTv;
    @BindView(R.id.m_detail_property_tv)
    TextView mDetailPropertyTv;
    @BindView(R.id.m_detail_school_tv)
    TextView mDetailSchoolTv;
    @BindView(R.id.m_dorm_location_tv)
    TextView mDormLocationTv;
    @BindView(R.id.m_room_number_tv)
    TextView mRoomNumberTv;
    @BindView(R.id.m_detail_current_department_rlt)
    RelativeLayout mDetailCurrentDepartmentRlt;
    @BindView(R.id.m_detail_current_department_tv)
    TextView mDetailCurrentDepartmentTv;

    public M_CadetBaseInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle is expected to carry a "UserId" string, which setupView reads.
     */
    public static M_CadetBaseInfoFragment newInstance(Bundle arg) {
        M_CadetBaseInfoFragment fragment = new M_CadetBaseInfoFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.m_fragment_cadet_baseinfo, container, false);
        // Binds every @BindView field and @OnClick handler to this view; any view field touched
        // before this runs is still null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        getTraineeMemberPresenter = new GetTraineeMemberPresenter(this);
    }

    @Override
    protected void setupView() {
        if (getArguments() != null) {
            mUserId = getArguments().getString("UserId");
        }
        // Only pull-down refresh is used; there is no paging, so load-more is turned off.
        mInfoSrfl.setEnableLoadmore(false);
        setupIvArrows();
        // false lets the first display reuse a cached member without a request; only a pull-down
        // refresh passes true.
        getEmployeeInfo(false);
    }

    public List<ImageView> ivArrows;

    /**
     * Collects the arrows of the rows that onViewClicked can edit, except the head row, so
     * showArrows can toggle them together.
     */
    public void setupIvArrows() {
        ivArrows = new ArrayList<>();
        ivArrows.add(nickGo);
        ivArrows.add(sexGo);
        ivArrows.add(nationGo);
        ivArrows.add(idcardGo);
        ivArrows.add(birthdateGo);
        ivArrows.add(maritalstatusGo);
        ivArrows.add(cityGo);
        ivArrows.add(addressGo);
        ivArrows.add(politicalGo);
        ivArrows.add(educationGo);
        ivArrows.add(mobilePhoneGo);
    }

    @Override
    protected void setupClick() {
        mInfoSrfl.setOnRefreshListener(this);
    }

    @Override
    protected void setupData() {
        // Rendering dereferences the member everywhere, so it runs only once one is held.
        if (m_traineeMemberInfo != null)
            setupBaseInfo();
    }

    /**
     * Fills every row from the held member; coded fields (education, property, state, season) are
     * turned into display text by looking the stored value up in the matching dictionary list from
     * M_globalData.
     */
    public void setupBaseInfo() {

        RUtils.setSmallHead(getActivity(), mDetailHeadIv, m_traineeMemberInfo.getFaceImage());
        RUtils.setTextView(mDetailNickTv, m_traineeMemberInfo.getRemarkName());
        // Appending "" turns the nation value into a String before it is displayed.
        RUtils.setTextView(mDetailNationTv, m_traineeMemberInfo.getNation() + "");
        // The member stores the birth date as seconds, and secondToDate turns it into display
        // text; showBirthDatePicker parses that text back with "yyyy-MM-dd".
        RUtils.setTextView(mDetailBirthdateTv, RUtils.secondToDate(m_traineeMemberInfo.getBirthDate()));
        RUtils.setTextView(mDetailMaritalstatusTv, m_traineeMemberInfo.getMaritalStatus());
        RUtils.setTextView(mDetailCityTv, m_traineeMemberInfo.getNativePlace());
        RUtils.setTextView(mDetailAddressTv, m_traineeMemberInfo.getDomicilePlace());
        RUtils.setTextView(mDetailPoliticalTv, m_traineeMemberInfo.getPolitical());
        RUtils.setTextView(mDetailEducationTv, M_globalData.getInstace().getDictoryByValue(m_traineeMemberInfo.getEducation(), M_globalData.getInstace().EducationDiciorys) + "");

        RUtils.setTextView(mDetailMobilePhoneTv,m_traineeMemberInfo.getProjectMemberMobilePhone());
        RUtils.setTextView(mDetailSchoolTv,m_traineeMemberInfo.getCollegeName());
        RUtils.setTextView(mDormLocationTv,m_traineeMemberInfo.getDormitoryAddress());
        RUtils.setTextView(mRoomNumberTv,m_traineeMemberInfo.getDormitoryRoom());
        RUtils.setTextView(mDetailPropertyTv,M_globalData.getInstace().getDictoryByValue(m_traineeMemberInfo.getProperty(), M_globalData.getInstace().recruitPropertyDictionaries));
        RUtils.setTextView(mDetailStateTv,M_globalData.getInstace().getDictoryByValue(m_traineeMemberInfo.getState(), M_globalData.getInstace().PoststateDiciorys));
        // Unlike the other rows, the season text is set directly rather than through
        // RUtils.setTextView.
        mDetailSeasonTv.setText(M_globalData.getInstace().getDictoryByValue(m_traineeMemberInfo.getSeason(), M_globalData.getInstace().getRecruitStudentTypeDictionaries()));

        showIdCard();
        showSex();
        // Arrows appear only when the shown member is the logged-in user; whether a click actually
        // edits is decided separately by getEditPermission in onViewClicked.
        showArrows(m_traineeMemberInfo.getUserId().equals(GlobalData.getInstace().getUserId()));
    }

    @BindView(R.id.m_detail_State_tv)
    TextView mDetailStateTv;

    /**
     * INVISIBLE hides an arrow but keeps its space, so row text does not shift between own and
     * other profiles.
     */
    public void showArrows(boolean eidt) {
        for (ImageView imageView : ivArrows) {
            imageView.setVisibility(eidt ? View.VISIBLE : View.INVISIBLE);
        }
    }


    public void showIdCard() {
        mDetailIdcardTv.setText(m_traineeMemberInfo.getIdCard());
    }

    /**
     * Stored codes are 0 for not set, 1 for man, 2 for woman; any other code leaves the row with
     * an empty string.
     */
    public void showSex() {
        String msex = "";
        if (m_traineeMemberInfo.getSex() == 0) {
            msex = getString(R.string.not_set);
        } else if (m_traineeMemberInfo.getSex() == 1) {
            msex = getString(R.string.man);
        } else if (m_traineeMemberInfo.getSex() == 2) {
            msex = getString(R.string.woman);
        }
        RUtils.setTextView(mDetailSexTv, msex);
    }

    /**
     * With forceRefresh false and a cached member, the cached copy is taken directly and no
     * request is sent; otherwise the result arrives later through onGetTraineeMemberInfoSuccess.
     */
    public void getEmployeeInfo(boolean forceRefresh) {
        if (forceRefresh || (M_globalData.getInstace().getM_traineeMemberInfo() == null)) {
            getEmployeeBaseInfo();
        } else {
            m_traineeMemberInfo = M_globalData.getInstace().getM_traineeMemberInfo();
        }
    }

    /**
     * The project id comes from the globally cached member, or is null while none is cached, and
     * the user id from the fragment arguments.
     */
    public void getEmployeeBaseInfo() {
        // An empty JSONObject is passed as the presenter's third argument.
        JSONObject jsonObject1 = new JSONObject();
        M_TraineeMemberInfo cached = M_globalData.getInstace().getM_traineeMemberInfo();
        getTraineeMemberPresenter.getTraineeMemberInfo(cached == null ? null : cached.getProjectId(),
                mUserId,jsonObject1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetTraineeMembersSuccess(List<M_TraineeMemberInfo> traineeMemberInfos) {

    }

    @Override
    public void onGetTraineeMemberInfoSuccess(M_TraineeMemberInfo traineeMemberInfo) {
        // A null result closes the hosting activity instead of showing an empty profile.
        if (traineeMemberInfo != null) {
            m_traineeMemberInfo = traineeMemberInfo;
            // The cache is one slot, not keyed by user id, so a later getEmployeeInfo(false) from
            // any screen gets this member back.
            M_globalData.getInstace().setM_traineeMemberInfo(m_traineeMemberInfo);
            setupData();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Forces a new request; onFinish ends the refresh animation when the presenter reports
        // completion.
        getEmployeeInfo(true);
    }

    @OnClick({R.id.m_detail_birthdate_rlt, R.id.m_detail_education_rlt, R.id.m_detail_city_rlt,
            R.id.m_detail_idcard_rlt, R.id.m_detail_maritalstatus_rlt, R.id.m_detail_head_rlt,
            R.id.m_detail_nation_rlt, R.id.m_detail_political_rlt, R.id.m_detail_address_rlt,
            R.id.m_detail_mobile_phone_rlt, R.id.m_detail_sex_rlt, R.id.m_detail_nick_rlt})
    public void onViewClicked(View view) {
        // Clicks are ignored until a member has been loaded.
        if (m_traineeMemberInfo != null) {
            switch (view.getId()) {
                // The head row opens for everyone; the edit permission is passed along as
                // "canEdit" so the opened screen decides whether the image may change.
                case R.id.m_detail_head_rlt:
                    Intent intent = new Intent();
                    intent.putExtra("faceImage", m_traineeMemberInfo.getFaceImage());
                    intent.putExtra("canEdit", m_traineeMemberInfo.getEditPermission());
                    intent.putExtra("UserId", mUserId);
                    intent.putExtra("userType", Constant.UserType_Cadet);
                    switchToActivityForResult("359", intent, MODIFY_FACEIMAGE);
                    break;
            }
            // Every other row is editable only with edit permission; without it these clicks do
            // nothing.
            if (m_traineeMemberInfo.getEditPermission())
                switch (view.getId()) {
                    case R.id.m_detail_nick_rlt:
                        // Each key is the field name sent to the server; the edit screen must
                        // return it as the "keyname" extra together with "value", because
                        // modifyUser reads both from the result intent.
                        gotoEditActivity("RemarkName", getString(R.string.detail_fullname), RUtils.filerEmpty(m_traineeMemberInfo.getRemarkName()));
                        break;
                    case R.id.m_detail_sex_rlt:
                        showSelectSexDialog();
                        break;
                    case R.id.m_detail_nation_rlt:
                        gotoEditActivity("Nation", getString(R.string.detail_nation), RUtils.filerEmpty(m_traineeMemberInfo.getNation()));
                        break;
                    case R.id.m_detail_idcard_rlt:
                        gotoEditActivity("IdCard", getString(R.string.detail_idcard), RUtils.filerEmpty(m_traineeMemberInfo.getIdCard()));
                        break;
                    case R.id.m_detail_address_rlt:
                        gotoEditActivity("DomicilePlace", getString(R.string.detail_domicileplace), RUtils.filerEmpty(m_traineeMemberInfo.getDomicilePlace()));
                        break;
                    case R.id.m_detail_city_rlt:
                        gotoEditActivity("NativePlace", getString(R.string.detail_nativeplace), RUtils.filerEmpty(m_traineeMemberInfo.getNativePlace()));
                        break;
                    case R.id.m_detail_mobile_phone_rlt:
                        gotoEditActivity("ProjectMemberMobilePhone", getString(R.string.detail_mobile_phone_no), RUtils.filerEmpty(m_traineeMemberInfo.getProjectMemberMobilePhone()));
                        break;
                    case R.id.m_detail_birthdate_rlt:
                        showBirthDatePicker();
                        break;
                    case R.id.m_detail_maritalstatus_rlt:
                        showSelectMaritalstatusDialog();
                        break;
                    case R.id.m_detail_political_rlt:
                        showSelectpoliticalDialog();
                        break;
                    case R.id.m_detail_education_rlt:
                        // Education is chosen from a dictionary list, and the current value is
                        // passed as its int code rather than as display text.
                        gotoSelectDictory("Education", getString(R.string.detail_my_education), M_globalData.getInstace().EducationDiciorys, m_traineeMemberInfo.getEducation());
                        break;
                }

        }

    }

    /**
     * Opens a free-text edit screen prefilled with the current value; the result comes back to
     * onActivityResult with MODIFY_DETAIL.
     */
    public void gotoEditActivity(String key, String keydesc, String value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", key);
        intent.putExtra("keydesc", keydesc);
        intent.putExtra("value", value);
        switchToActivityForResult("358", intent, MODIFY_DETAIL);
    }

    private void showSelectpoliticalDialog() {
        final String[] politicalArray = getResources().getStringArray(R.array.political);
        // Starts at 0, so an unmatched current value preselects the first entry; e.g. a null or
        // unknown political value shows item 0 checked.
        int checkItem = 0;
        for (int i = 0; i < politicalArray.length; i++) {
            String s = politicalArray[i];
            if (s.equals(m_traineeMemberInfo.getPolitical())) {
                checkItem = i;
                break;
            }
        }
        AlertDialog politicalDialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(R.array.political, checkItem,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking an entry sends it immediately, even when it equals the current
                        // value.
                        OnChangPolitical(politicalArray[which]);
                        dialog.dismiss();
                    }
                }).setCancelable(true).create();
        politicalDialog.setCanceledOnTouchOutside(true);
        politicalDialog.show();
    }

    /**
     * Opens the dictionary selection screen; its result comes back with MODIFY_DICTORY and is sent
     * unchanged through modifyUser.
     */
    private void gotoSelectDictory(String keyName, String keyDesc, List<Dictionary> list, int value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", keyName);
        intent.putExtra("keydesc", keyDesc);
        // The list has to be Serializable to go into an Intent; the cast throws ClassCastException
        // if the list's class does not implement Serializable.
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) list
        );
        intent.putExtra("value", value);
        switchToActivityForResult("360", intent, MODIFY_DICTORY);
    }


    private void showSelectMaritalstatusDialog() {
        final String[] maritalstatusArray = getResources().getStringArray(R.array.maritalstatus);
        // Starts at -1, which leaves no item checked when the current marital status matches no
        // array entry.
        int checkItem = -1;
        for (int i = 0; i < maritalstatusArray.length; i++) {
            String s = maritalstatusArray[i];
            if (s.equals(m_traineeMemberInfo.getMaritalStatus())) {
                checkItem = i;
                break;
            }
        }
        AlertDialog maritalstatusDialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(R.array.maritalstatus, checkItem,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnChangMaritalstatus(maritalstatusArray[which]);
                        dialog.dismiss();
                    }
                }).setCancelable(true).create();
        maritalstatusDialog.setCanceledOnTouchOutside(true);
        maritalstatusDialog.show();
    }

    private void OnChangPolitical(String value) {
        keyname = "Political";
        String s = value;
        // The entry whose text equals R.string.empty is sent as an empty string, which clears the
        // field on the server.
        if (s.equals(getString(R.string.empty))) {
            s = "";
        }
        editValue = s;
        Intent intent = new Intent();
        intent.putExtra("keyname", "Political");
        intent.putExtra("value", editValue);
        modifyUser(intent);
    }

    private void OnChangMaritalstatus(String s) {
        keyname = "MaritalStatus";
        // Political and marital status store their display text directly, not a code, so the array
        // strings themselves are the stored values.
        editValue = s;
        Intent intent = new Intent();
        intent.putExtra("keyname", "MaritalStatus");
        intent.putExtra("value", editValue);
        modifyUser(intent);
    }

    /**
     * Edits the birth date as yyyy-MM-dd; the picker starts from the date currently shown in the
     * row and allows a 100-year span.
     */
    private void showBirthDatePicker() {
        RxKeyboardTool.hideSoftInput(getActivity());

        DatePickDialog dialog = new DatePickDialog(getActivity());
        //设置上下年分限制
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", mDetailBirthdateTv.getText().toString().trim());
        dialog.setStartDate(date);
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle(getString(R.string.select_Birth_date));
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String newdate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                // Sends a modification only when the picked date differs from the one shown; the
                // row text is updated right away, before the server confirms.
                if (!newdate.equals(mDetailBirthdateTv.getText().toString().trim())) {
                    mDetailBirthdateTv.setText(newdate);
                    Intent intent = new Intent();
                    intent.putExtra("keyname", "BirthDate");
                    // Converted back to a seconds string so it matches the stored format that
                    // secondToDate reads in setupBaseInfo.
                    intent.putExtra("value", RUtils.dateStringToSecondString(newdate));
                    modifyUser(intent);
                }
            }
        });
        dialog.show();
    }

    private void showSelectSexDialog() {
        // Array index is the sex code minus one; e.g. code 2 checks index 1, and code 0 gives -1,
        // so nothing is checked.
        AlertDialog sexDialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(R.array.sex, m_traineeMemberInfo.getSex() - 1,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnChangeSex(which);
                        dialog.dismiss();
                    }
                }).setCancelable(true).create();
        sexDialog.setCanceledOnTouchOutside(true);
        sexDialog.show();
    }

    private void OnChangeSex(int which) {
        // Picking the already-stored item sends nothing; otherwise index 0 becomes code 1 and
        // index 1 becomes code 2.
        if (which != (m_traineeMemberInfo.getSex() - 1)) {
            selectedSex = which + 1;

            Intent intent = new Intent();
            intent.putExtra("keyname", "Sex");
            intent.putExtra("value", "" + selectedSex);
            modifyUser(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so leaving an edit screen without saving changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MODIFY_DETAIL:
                case MODIFY_DICTORY:
                    modifyUser(data);
                    break;
                case MODIFY_FACEIMAGE:
                    // Redraws from the held member's current face image; the member itself is not
                    // reloaded here.
                    RUtils.setSmallHead(getActivity(), mDetailHeadIv, m_traineeMemberInfo.getFaceImage());
                    break;
            }
        }
    }

    /**
     * Builds {"Rows":[{"UserId":<id>, <keyname>:<value>}]} for the member's project. Callers pass
     * an intent carrying "keyname" and "value", both from the local dialogs and from returned
     * activity results.
     */
    public void modifyUser(Intent data) {
        keyname = data.getStringExtra("keyname");
        editValue = data.getStringExtra("value");

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("UserId", mUserId);
            // Education and Sex are sent as numbers, so their values must be numeric strings;
            // Integer.parseInt throws NumberFormatException otherwise.
            if (keyname.equals("Education") ||
                    keyname.equals("Sex")) {
                jsonObject.put(keyname, Integer.parseInt(editValue));
            } else {
                jsonObject.put(keyname, editValue);
            }
            jsonArray.put(jsonObject);
            jsonObject1.put("Rows", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The project id comes from the held member, so this needs a loaded member; onViewClicked
        // and the dialogs only run once one is held.
        getTraineeMemberPresenter.modifyTraineeMember(m_traineeMemberInfo.getProjectId(),jsonObject1);
    }

    @Override
    public void onModifyTraineeMemberInfoSuccess() {
        // Sex is applied from selectedSex rather than editValue, which holds the same code as
        // text; e.g. picking index 1 sets sex to 2.
        if (keyname.equals("Sex")) {
            m_traineeMemberInfo.setSex(selectedSex);
        } else if (keyname.equals("Education")) {
            // Education is stored as an int code, so it is parsed again before being written into
            // the member.
            m_traineeMemberInfo.setValue(keyname, Integer.parseInt(editValue));
        } else if (keyname.equals("RemarkName")) {
            // Each remaining key, such as BirthDate as a seconds string, is written by name
            // through setValue; RemarkName has its own setter.
            m_traineeMemberInfo.setRemarkName(editValue);
        } else {
            m_traineeMemberInfo.setValue(keyname, editValue);
        }
        // Re-renders every row from the updated member, which also overwrites the date text set
        // earlier by the picker.
        setupData();
    }

    @Override
    public void onFinish() {
        // Ends the pull-to-refresh animation before the base class handles the finish.
        mInfoSrfl.finishRefresh();
        super.onFinish();
    }
}
