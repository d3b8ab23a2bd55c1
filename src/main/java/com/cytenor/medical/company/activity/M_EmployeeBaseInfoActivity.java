/*
 * Shows one employee's base profile as rows of label and value, and lets the user edit those rows
 * when the record allows editing. ButterKnife binds the views after the layout is inflated.
 * setupBaseInfo fills every row from mEmployeeReviewInfo, and runs from setupData on each onResume
 * and after each successful change. An edit goes out through modifyUser as an Intent holding a
 * "keyname" and a "value". onModifyEmployeeReviewInfoSuccess then writes the value into the local
 * model. It does this using the keyname, editValue and selectedSex fields set before the request,
 * so those fields must hold the current edit when the success callback arrives.
 */
package com.cytenor.medical.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_BaseBuildInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

/**
 * Rows ending in _rlt are click targets, rows ending in _tv show values, and the _go images are
 * the arrows beside editable rows.
 */
public class M_EmployeeBaseInfoActivity extends AbEmployeeBaseInfoActivity {
    @BindView(R.id.m_detail_head_iv)
    CircleImageView mDetailHeadIv;
    @BindView(R.id.m_detail_nick_rlt)
    RelativeLayout mDetailNickRlt;
    @BindView(R.id.m_detail_nick_tv)
    TextView mDetailNickTv;
    @BindView(R.id.m_detail_sex_rlt)
    RelativeLayout mDetailSexRlt;
    @BindView(R.id.m_detail_sex_tv)
    TextView mDetailSexTv;
    @BindView(R.id.m_detail_account_rlt)
    RelativeLayout mDetailAccountRlt;
    @BindView(R.id.m_detail_account_tv)
    TextView mDetailAccountTv;
    @BindView(R.id.m_detail_birthdate_rlt)
    RelativeLayout mDetailBirthdateRlt;
    @BindView(R.id.m_detail_birthdate_tv)
    TextView mDetailBirthdateTv;
    @BindView(R.id.m_detail_city_rlt)
    RelativeLayout mDetailCityRlt;
    @BindView(R.id.m_detail_city_tv)
    TextView mDetailCityTv;
    @BindView(R.id.m_detail_address_rlt)
    RelativeLayout mDetailAddressRlt;
    @BindView(R.id.m_detail_address_tv)
    TextView mDetailAddressTv;
    @BindView(R.id.m_detail_idcard_rlt)
    RelativeLayout mDetailIdcardRlt;
    @BindView(R.id.m_detail_idcard_tv)
    TextView mDetailIdcardTv;
    @BindView(R.id.m_detail_education_rlt)
    RelativeLayout mDetailEducationRlt;
    @BindView(R.id.m_detail_education_tv)
    TextView mDetailEducationTv;
    @BindView(R.id.m_detail_maritalstatus_rlt)
    RelativeLayout mDetailMaritalstatusRlt;
    @BindView(R.id.m_detail_maritalstatus_tv)
    TextView mDetailMaritalstatusTv;
    @BindView(R.id.m_detail_political_rlt)
    RelativeLayout mDetailPoliticalRlt;
    @BindView(R.id.m_detail_political_tv)
    TextView mDetailPoliticalTv;
    @BindView(R.id.m_detail_nation_rlt)
    RelativeLayout mDetailNationRlt;
    @BindView(R.id.m_detail_nation_tv)
    TextView mDetailNationTv;
    @BindView(R.id.m_detail_head_rlt)
    RelativeLayout mDetailHeadRlt;
    @BindView(R.id.nick_go)
    ImageView nickGo;
    @BindView(R.id.sex_go)
    ImageView sexGo;
    @BindView(R.id.account_go)
    ImageView accountGo;
    @BindView(R.id.birthdate_go)
    ImageView birthdateGo;
    @BindView(R.id.idcard_go)
    ImageView idcardGo;
    @BindView(R.id.city_go)
    ImageView cityGo;
    @BindView(R.id.address_go)
    ImageView addressGo;
    @BindView(R.id.maritalstatus_go)
    ImageView maritalstatusGo;
    @BindView(R.id.education_go)
    ImageView educationGo;
    @BindView(R.id.political_go)
    ImageView politicalGo;
    @BindView(R.id.nation_go)
    ImageView nationGo;
    @BindView(R.id.m_detail_category_rlt)
    RelativeLayout mDetailCategoryRlt;
    @BindView(R.id.m_detail_category_tv)
    TextView mDetailCategoryTv;
    @BindView(R.id.category_go)
    ImageView categoryGo;
    @BindView(R.id.m_detail_category_date_rlt)
    RelativeLayout mDetailCategoryDateRlt;
    @BindView(R.id.m_detail_category_date_tv)
    TextView mDetailCategoryDateTv;
    @BindView(R.id.category_date_go)
    ImageView categoryDateGo;

    /**
     * Request code for the face image screen. onActivityResult checks it to reload the avatar.
     */
    public static final int MODIFY_FACEIMAGE = 100;
    @BindView(R.id.titlebar)
    TemplateTitle titlebar;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.category_desc)
    TextView categoryDesc;
    @BindView(R.id.category_date_desc)
    TextView categoryDateDesc;
    @BindView(R.id.education_desc)
    TextView educationDesc;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_employee_baseinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
    }

    /**
     * Fills the inherited ivArrows list that showArrows works on. accountGo is left out of the
     * list, so the account row's arrow is not part of it.
     */
    @Override
    public void setupIvArrows() {
        ivArrows = new ArrayList<>();
        ivArrows.add(nickGo);
        ivArrows.add(categoryGo);
        ivArrows.add(categoryDateGo);
        ivArrows.add(sexGo);
        ivArrows.add(nationGo);
        ivArrows.add(idcardGo);
        ivArrows.add(birthdateGo);
        ivArrows.add(maritalstatusGo);
        ivArrows.add(cityGo);
        ivArrows.add(addressGo);
        ivArrows.add(politicalGo);
        ivArrows.add(educationGo);
    }

    /**
     * Maps each field key to the TextView that shows it. The keys are the same strings sent as
     * "keyname" in the edit requests, such as "Sex" or "BirthDate". LinkedHashMap keeps the
     * insertion order. Account and head image have no entry.
     */
    @Override
    public void setupTextViewMap() {
        mKey2TextViewMap = new LinkedHashMap<>();
        mKey2TextViewMap.put("Name", mDetailNickTv);
        mKey2TextViewMap.put("Category",mDetailCategoryTv);
        mKey2TextViewMap.put("Sex", mDetailSexTv);
        mKey2TextViewMap.put("Nation", mDetailNationTv);
        mKey2TextViewMap.put("IdCard", mDetailIdcardTv);
        mKey2TextViewMap.put("BirthDate", mDetailBirthdateTv);
        mKey2TextViewMap.put("MaritalStatus", mDetailMaritalstatusTv);
        mKey2TextViewMap.put("NativePlace", mDetailCityTv);
        mKey2TextViewMap.put("DomicilePlace", mDetailAddressTv);
        mKey2TextViewMap.put("Political", mDetailPoliticalTv);
        mKey2TextViewMap.put("CategoryDate", mDetailCategoryDateTv);
        mKey2TextViewMap.put("Education", mDetailEducationTv);
    }

    /**
     * With refresh true the info is always requested again. Otherwise the globally cached info is
     * reused, but only when it holds a base info part; a cache without base info still triggers a
     * request.
     */
    @Override
    public void getEmployeeInfo(boolean refresh) {
        if (refresh) {//刷新执行
            getEmployeeBaseInfo("showBaseInfo");
        } else {
            if (null != M_globalData.getInstace().getmEmployeeReviewInfo() && M_globalData.getInstace().getmEmployeeReviewInfo().getBaseInfo() != null) {//数据不为空则从本地取，否则重新请求数据
                mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
            } else {
                getEmployeeBaseInfo("showBaseInfo");
            }
        }
    }

    /**
     * Guards against running setupBaseInfo before the info or its base part has loaded.
     */
    @Override
    protected void setupData() {
        if (null != mEmployeeReviewInfo && mEmployeeReviewInfo.getBaseInfo() != null) {
            setupBaseInfo();
        }

    }
    /**
     * setupData runs before super.onResume, so the rows show the latest model every time the
     * screen returns to the front, for example after an edit screen closes.
     */
    @Override
    protected void onResume() {
        setupData();
        super.onResume();
    }

    /**
     * Category and education are stored as int codes and shown through a dictionary lookup. Birth
     * date is stored in seconds and converted to date text. The "" + in front of nation and
     * education turns the value into a string. Colours are reset to black before the unsubmitted
     * fields are painted red; in the other order the red marks would be overwritten.
     */
    public void setupBaseInfo() {
        RUtils.setSmallHead(this, mDetailHeadIv, mEmployeeReviewInfo.getBaseInfo().getFaceImage());
        RUtils.setTextView(mDetailAccountTv, mEmployeeReviewInfo.getBaseInfo().getCode());
        RUtils.setTextView(mDetailNickTv, mEmployeeReviewInfo.getBaseInfo().getName());
        RUtils.setTextView(mDetailCategoryTv, M_globalData.getInstace().getDictoryByValue(mEmployeeReviewInfo.getBaseInfo().getCategory(), M_globalData.getInstace().Person_CategoryDiciorys));
        showOrHideCategoryDateRlt();
        RUtils.setTextView(mDetailNationTv, "" + mEmployeeReviewInfo.getBaseInfo().getNation());
        //时间戳转成日期格式
        RUtils.setTextView(mDetailBirthdateTv, RUtils.secondToDate(mEmployeeReviewInfo.getBaseInfo().getBirthDate()));
        RUtils.setTextView(mDetailMaritalstatusTv, mEmployeeReviewInfo.getBaseInfo().getMaritalStatus());
        RUtils.setTextView(mDetailCityTv, mEmployeeReviewInfo.getBaseInfo().getNativePlace());
        RUtils.setTextView(mDetailAddressTv, mEmployeeReviewInfo.getBaseInfo().getDomicilePlace());
        RUtils.setTextView(mDetailPoliticalTv, mEmployeeReviewInfo.getBaseInfo().getPolitical());
        RUtils.setTextView(mDetailEducationTv,"" +  M_globalData.getInstace().getDictoryByValue(mEmployeeReviewInfo.getBaseInfo().getEducation(), M_globalData.getInstace().EducationDiciorys));
      showIdCard();
        showSex();
        showArrows(mEmployeeReviewInfo.getBaseInfo().getEditPermission());
        setTextColorBlack();
        if (null != mEmployeeReviewInfo.getBaseInfo().getmUnSubmitFileds() && !mEmployeeReviewInfo.getBaseInfo().getmUnSubmitFileds().isEmpty()){
            setTextColorRed(mEmployeeReviewInfo.getBaseInfo().getmUnSubmitFileds());
        }

    }
    /**
     * The category date row is visible only when the category code is exactly 30. The date text is
     * filled either way, so it is ready if the category later becomes 30.
     */
    private void showOrHideCategoryDateRlt() {
        if (mEmployeeReviewInfo.getBaseInfo().getCategory()==30){
            mDetailCategoryDateRlt.setVisibility(View.VISIBLE);
        }else {
            mDetailCategoryDateRlt.setVisibility(View.GONE);
        }

        RUtils.setTextView(mDetailCategoryDateTv, RUtils.secondToDate(mEmployeeReviewInfo.getBaseInfo().getCategoryDate()));
    }
    /**
     * Sets the text directly instead of through RUtils.setTextView, like the other rows use.
     */
    public void showIdCard() {
        mDetailIdcardTv.setText(mEmployeeReviewInfo.getBaseInfo().getIdCard());
    }

    /**
     * Sex code 0 shows "not set", 1 shows "man" and 2 shows "woman". Any other code leaves the row
     * empty.
     */
    public void showSex() {
        String sex = "";
        if (mEmployeeReviewInfo.getBaseInfo().getSex() == 0) {
            sex = getString(R.string.not_set);
        } else if (mEmployeeReviewInfo.getBaseInfo().getSex() == 1) {
            sex = getString(R.string.man);
        } else if (mEmployeeReviewInfo.getBaseInfo().getSex() == 2) {
            sex = getString(R.string.woman);
        }
        RUtils.setTextView(mDetailSexTv, sex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * The head row opens screen "359" whatever the edit permission, passing the face image, the
     * canEdit flag and the user id. Every other row reacts only when edit permission is true. A
     * head row click also reaches the second switch, but no case there matches it.
     */
    @OnClick({R.id.m_detail_category_date_rlt, R.id.m_detail_sex_rlt, R.id.m_detail_address_rlt, R.id.m_detail_birthdate_rlt, R.id.m_detail_idcard_rlt, R.id.m_detail_city_rlt, R.id.m_detail_maritalstatus_rlt,
            R.id.m_detail_nick_rlt, R.id.m_detail_head_rlt, R.id.m_detail_education_rlt, R.id.m_detail_nation_rlt, R.id.m_detail_political_rlt,R.id.m_detail_category_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_detail_head_rlt:
                Intent intent = new Intent();
                intent.putExtra("faceImage", mEmployeeReviewInfo.getBaseInfo().getFaceImage());
                intent.putExtra("canEdit", mEmployeeReviewInfo.getBaseInfo().getEditPermission());
                intent.putExtra("UserId", mUserId);
                switchToActivityForResult("359", intent, MODIFY_FACEIMAGE);
                break;
        }
        if (mEmployeeReviewInfo.getBaseInfo().getEditPermission()) {
            switch (view.getId()) {
                case R.id.m_detail_nick_rlt://姓名
                    gotoEditActivity("Name", getString(R.string.detail_fullname), RUtils.filerEmpty(mEmployeeReviewInfo.getBaseInfo().getName()));
                    break;
                case R.id.m_detail_nation_rlt://民族
                    gotoEditActivity("Nation", getString(R.string.detail_nation), RUtils.filerEmpty(mEmployeeReviewInfo.getBaseInfo().getNation()));
                    break;
                case R.id.m_detail_sex_rlt://性别
                    showSelectSexDialog();
                    break;
                case R.id.m_detail_idcard_rlt://身份证号
                    gotoEditActivity("IdCard", getString(R.string.detail_idcard), RUtils.filerEmpty(mEmployeeReviewInfo.getBaseInfo().getIdCard()));
                    break;
                case R.id.m_detail_birthdate_rlt://出生日期
                    showBirthDatePicker();
                    break;
                case R.id.m_detail_city_rlt://籍贯
                    gotoEditActivity("NativePlace", getString(R.string.detail_nativeplace), RUtils.filerEmpty(mEmployeeReviewInfo.getBaseInfo().getNativePlace()));
                    break;
                case R.id.m_detail_address_rlt://户口所在地
                    gotoEditActivity("DomicilePlace", getString(R.string.detail_domicileplace), RUtils.filerEmpty(mEmployeeReviewInfo.getBaseInfo().getDomicilePlace()));
                    break;
                case R.id.m_detail_maritalstatus_rlt://婚姻状况
                    showSelectMaritalstatusDialog();
                    break;
                case R.id.m_detail_education_rlt:
                    gotoSelectDictory("Education", getString(R.string.detail_my_education), M_globalData.getInstace().EducationDiciorys, mEmployeeReviewInfo.getBaseInfo().getEducation());
                    break;
                case R.id.m_detail_political_rlt:
                    showSelectpoliticalDialog();
                    break;
                case R.id.m_detail_category_rlt://人员分类
                    gotoSelectDictory("Category", getString(R.string.detail_my_category), M_globalData.getInstace().Person_CategoryDiciorys, mEmployeeReviewInfo.getBaseInfo().getCategory());
                    break;

                case R.id.m_detail_category_date_rlt://转正日期
                    showCategoryDatePicker();
                    break;
            }
        }
    }

    /**
     * Preselects the entry equal to the current political value. If no entry matches, checkedItem
     * stays 0 and the first entry is shown as checked.
     */
    private void showSelectpoliticalDialog() {
        final String[] politicalArray = getResources().getStringArray(R.array.political);
        int checkedItem = 0;
        for (int i = 0; i < politicalArray.length; i++) {
            String matritalstatus = politicalArray[i];
            if (matritalstatus.equals(mEmployeeReviewInfo.getBaseInfo().getPolitical())) {
                checkedItem = i;
                break;
            }
        }
        // A tap applies the choice at once and closes the dialog. There is no confirm button, and
        // cancelling sends nothing.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.political, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        OnChangPolitical(politicalArray[which]);
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }
    /**
     * Opens screen "360" with the field key, the title, the dictionary list (cast to Serializable
     * so it fits in the extras) and the current int code, so that screen can mark the current
     * choice.
     */
    private void gotoSelectDictory(String keyName, String keyDesc, List<Dictionary> dictionaries, int value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", keyName);
        intent.putExtra("keydesc", keyDesc);
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) dictionaries);
        intent.putExtra("value", value);
        // MODIFY_DICTORY is not handled in onActivityResult below; only MODIFY_FACEIMAGE is.
        switchToActivityForResult("360", intent, MODIFY_DICTORY);
    }

    /**
     * Unlike the political dialog, checkedItem starts at -1, so no entry is preselected when the
     * stored status matches none of the array entries.
     */
    private void showSelectMaritalstatusDialog() {
        final String[] maritalstatusArray = getResources().getStringArray(R.array.maritalstatus);
        int checkedItem = -1;
        for (int i = 0; i < maritalstatusArray.length; i++) {
            String matritalstatus = maritalstatusArray[i];
            if (matritalstatus.equals(mEmployeeReviewInfo.getBaseInfo().getMaritalStatus())) {
                checkedItem = i;
                break;
            }
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.maritalstatus, checkedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        OnChangMaritalstatus(maritalstatusArray[which]);
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }
    //切换政治面貌
    private void OnChangPolitical(String s) {
        keyname = "Political";
        editValue = (s.equals(getString(R.string.empty)) ? "" : s);
        Intent data = new Intent();
        data.putExtra("keyname", "Political");
        data.putExtra("value", editValue);
        modifyUser(data);
    }
    /**
     * Sends the chosen text unchanged and records it in keyname and editValue for the success
     * callback.
     */
    private void OnChangMaritalstatus(String s) {
        keyname="MaritalStatus";
        editValue=s;
        Intent data = new Intent();
        data.putExtra("keyname", "MaritalStatus");
        data.putExtra("value", editValue);
        modifyUser(data);
    }
    /**
     * The picker opens on the date currently shown, parsed as yyyy-MM-dd, with a 100-year range.
     * On confirm, the chosen date is formatted the same way. If it equals the shown text, nothing
     * is sent. Otherwise the row is updated at once and the date goes to the server as a seconds
     * string.
     */
    private void showCategoryDatePicker() {
        RxKeyboardTool.hideSoftInput(this);
        final DatePickDialog dialog = new DatePickDialog(this);
        // Reads the date from the TextView rather than the model, so the start date is whatever
        // the row currently displays.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", mDetailCategoryDateTv.getText().toString().trim());
        dialog.setStartDate(date);
        dialog.setYearLimt(100);
//设置标题
        dialog.setTitle(getString(R.string.select_Category_date));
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
                if (!newdate.equals(mDetailCategoryDateTv.getText().toString().trim())) {
                    mDetailCategoryDateTv.setText(newdate);
                    Intent data = new Intent();
                    data.putExtra("keyname", "CategoryDate");
                    data.putExtra("value", RUtils.dateStringToSecondString(newdate));
                    modifyUser(data);
                }

            }
        });
        dialog.show();
    }

    /**
     * Works the same way as the category date picker, but on the birth date row and with key
     * "BirthDate". The row text changes before the request is answered.
     */
    private void showBirthDatePicker() {
        RxKeyboardTool.hideSoftInput(this);
        final DatePickDialog dialog = new DatePickDialog(this);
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
                // Comparing formatted strings skips a request when the user confirms the date
                // already shown, for example 1990-05-01 picked again over 1990-05-01.
                if (!newdate.equals(mDetailBirthdateTv.getText().toString().trim())) {
                    mDetailBirthdateTv.setText(newdate);
                    Intent data = new Intent();
                    data.putExtra("keyname", "BirthDate");
                    data.putExtra("value", RUtils.dateStringToSecondString(newdate));
                    modifyUser(data);
                }
            }
        });
        dialog.show();
    }
    //性别选择
    private int selectedSex;

    /**
     * Stored sex codes 1 and 2 map to list positions 0 and 1 by subtracting one. A stored 0 gives
     * -1, which leaves nothing preselected.
     */
    private void showSelectSexDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.sex, mEmployeeReviewInfo.getBaseInfo().getSex() - 1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        OnChangeSex( which);
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }
    /**
     * Turns the list position back into a code by adding one. Picking position 1 while the stored
     * code is 1 sends "2". Picking the position that matches the stored code sends nothing.
     */
    private void OnChangeSex(int which) {

        if (which != mEmployeeReviewInfo.getBaseInfo().getSex()-1){
            selectedSex = which+1;
            Intent data = new Intent();
            data.putExtra("keyname", "Sex");
            data.putExtra("value", selectedSex + "");
            modifyUser(data);
        }
    }
    /**
     * Only a RESULT_OK return from the face image screen is handled. The avatar is reloaded from
     * the global user's face image, not from mEmployeeReviewInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_FACEIMAGE:
                    RUtils.setSmallHead(this, mDetailHeadIv, GlobalData.getInstace().user.getFaceImage());
                    break;
            }
        }
    }
    /**
     * needCheck is false only when the returned approve state equals M_Constant.FIVE, and true
     * otherwise. Sex is stored from selectedSex as an int. Education, Duty and Category are parsed
     * from editValue with Integer.parseInt, so editValue must hold a numeric string for them.
     * Every other key is stored as the raw string. setupData then redraws the rows from the
     * updated model.
     */
    @Override
    public void onModifyEmployeeReviewInfoSuccess(M_BaseBuildInfo m_baseBuildInfo) {
        boolean needCheck = true;
        if (m_baseBuildInfo.getApproveState() == M_Constant.FIVE){
            needCheck = false;
        }
        if (keyname.equals("Sex")) {
            mEmployeeReviewInfo.getBaseInfo().setNewValue(keyname, selectedSex,needCheck);
        } else if (keyname.equals("Education") || keyname.equals("Duty") || keyname.equals("Category")) {
            mEmployeeReviewInfo.getBaseInfo().setNewValue(keyname, Integer.parseInt(editValue),needCheck);
        } else {
            mEmployeeReviewInfo.getBaseInfo().setNewValue(keyname, editValue,needCheck);
        }
        setupData();
    }
}
