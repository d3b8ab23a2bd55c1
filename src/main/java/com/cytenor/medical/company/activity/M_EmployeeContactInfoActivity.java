/*
 * Shows and edits the contact section of the employee record held in the inherited
 * mEmployeeReviewInfo: mobile, home phone, emergency contact and phone, zip code and address.
 * getEmployeeInfo either requests the record with "showContactInfo" or reuses the copy cached in
 * M_globalData. setupBaseInfo writes each value into its TextView, passes the section's edit
 * permission to showArrows and recolors fields from the unsubmitted list. Row taps open an editor
 * keyed by the field name, and onModifyEmployeeReviewInfoSuccess stores the new value and redraws.
 */
package com.cytenor.medical.company.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_BaseBuildInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.view.ModifyEmployeeReviewInfoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class M_EmployeeContactInfoActivity extends AbEmployeeBaseInfoActivity implements ModifyEmployeeReviewInfoView {

    @BindView(R.id.titlebar)
    TemplateTitle titlebar;
    @BindView(R.id.m_detail_mobile_phone_tv)
    TextView mDetailMobilePhoneTv;
    @BindView(R.id.m_detail_mobile_phone_rlt)
    RelativeLayout mDetailMobilePhoneRlt;
    @BindView(R.id.m_detail_house_phone_tv)
    TextView mDetailHousePhoneTv;
    @BindView(R.id.m_detail_house_phone_rlt)
    RelativeLayout mDetailHousePhoneRlt;
    @BindView(R.id.m_detail_clamantcontacts_tv)
    TextView mDetailClamantcontactsTv;
    @BindView(R.id.m_detail_clamantcontacts_rlt)
    RelativeLayout mDetailClamantcontactsRlt;
    @BindView(R.id.m_detail_clamantphone_tv)
    TextView mDetailClamantphoneTv;
    @BindView(R.id.m_detail_clamantphone_rlt)
    RelativeLayout mDetailClamantphoneRlt;
    @BindView(R.id.m_detail_zipcode_tv)
    TextView mDetailZipcodeTv;
    @BindView(R.id.m_detail_zipcode_rlt)
    RelativeLayout mDetailZipcodeRlt;
    @BindView(R.id.m_detail_address_tv)
    TextView mDetailAddressTv;
    @BindView(R.id.m_detail_address_rlt)
    RelativeLayout mDetailAddressRlt;

    @BindView(R.id.mobile_phone_go)
    ImageView mobilePhoneGo;
    @BindView(R.id.house_phone_desc)
    TextView housePhoneDesc;
    @BindView(R.id.house_phone_go)
    ImageView housePhoneGo;
    @BindView(R.id.clamantcontacts_desc)
    TextView clamantcontactsDesc;
    @BindView(R.id.clamantcontacts_go)
    ImageView clamantcontactsGo;
    @BindView(R.id.clamantphone_go)
    ImageView clamantphoneGo;
    @BindView(R.id.zipcode_go)
    ImageView zipcodeGo;
    @BindView(R.id.address_go)
    ImageView addressGo;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_employee_contactinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
    }

    @Override
    protected void setupData() {
        // Both the record and its contact section must be present; otherwise the views keep their
        // current text.
        if (mEmployeeReviewInfo != null && mEmployeeReviewInfo.getContactInfo() != null) {
            setupBaseInfo();
        }
    }

    @Override
    public void setupTextViewMap() {
        // Keys are the same field names passed to gotoEditActivity in onViewClicked, so a key here
        // and there must match. LinkedHashMap keeps this mobile-to-address insertion order.
        mKey2TextViewMap = new LinkedHashMap<>();
        mKey2TextViewMap.put("EmployeeMobilePhone", mDetailMobilePhoneTv);
        mKey2TextViewMap.put("HousePhone", mDetailHousePhoneTv);
        mKey2TextViewMap.put("ClamantContacts", mDetailClamantcontactsTv);
        mKey2TextViewMap.put("ClamantContactsPhone", mDetailClamantphoneTv);
        mKey2TextViewMap.put("ZipCode", mDetailZipcodeTv);
        mKey2TextViewMap.put("Address", mDetailAddressTv);
    }

    public void setupBaseInfo() {
        // 手机号码
        RUtils.setTextView(mDetailMobilePhoneTv, mEmployeeReviewInfo.getContactInfo().getEmployeeMobilePhone());
        // 居家电话
        RUtils.setTextView(mDetailHousePhoneTv, mEmployeeReviewInfo.getContactInfo().getHousePhone());
        // 紧急联系人
        RUtils.setTextView(mDetailClamantcontactsTv, mEmployeeReviewInfo.getContactInfo().getClamantContacts());
        // 紧急联系人电话
        RUtils.setTextView(mDetailClamantphoneTv, mEmployeeReviewInfo.getContactInfo().getClamantContactsPhone());
        // 邮政编码
        RUtils.setTextView(mDetailZipcodeTv, mEmployeeReviewInfo.getContactInfo().getZipCode());
        // 现居地址
        RUtils.setTextView(mDetailAddressTv, mEmployeeReviewInfo.getContactInfo().getAddress());
        // onViewClicked checks the same permission flag before opening any editor.
        showArrows(mEmployeeReviewInfo.getContactInfo().getEditPermission());
        // All fields go black first; only fields in a non-null, non-empty unsubmitted list are
        // then passed to setTextColorRed.
        setTextColorBlack();
        if (mEmployeeReviewInfo.getContactInfo().getmUnSubmitFileds() != null && !mEmployeeReviewInfo.getContactInfo().getmUnSubmitFileds().isEmpty()) {
            setTextColorRed(mEmployeeReviewInfo.getContactInfo().getmUnSubmitFileds());
        }
    }

    @Override
    public void setupIvArrows() {
        // Built in the same order as mKey2TextViewMap: mobile, home phone, contact, contact phone,
        // zip code, address.
        ivArrows = new ArrayList<>();
        ivArrows.add(mobilePhoneGo);
        ivArrows.add(housePhoneGo);
        ivArrows.add(clamantcontactsGo);
        ivArrows.add(clamantphoneGo);
        ivArrows.add(zipcodeGo);
        ivArrows.add(addressGo);
    }

    @Override
    public void getEmployeeInfo(boolean isRefresh) {
        // A request is made when isRefresh is set, when M_globalData has no record, or when its
        // record lacks contact info. For example, isRefresh false with a cached record whose
        // getContactInfo() is null still calls getEmployeeBaseInfo. Only in the remaining case is
        // the cached record reused without a request.
        if (isRefresh || (M_globalData.getInstace().getmEmployeeReviewInfo()==null|| M_globalData.getInstace().getmEmployeeReviewInfo().getContactInfo()==null)) {
           getEmployeeBaseInfo("showContactInfo");
        } else {
            mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.m_detail_mobile_phone_rlt, R.id.m_detail_house_phone_rlt, R.id.m_detail_clamantphone_rlt, R.id.m_detail_clamantcontacts_rlt, R.id.m_detail_zipcode_rlt, R.id.m_detail_address_rlt})
    public void onViewClicked(View view) {
        // Ignored until the contact section has loaded. Without edit permission, every row click is ignored.
        if (mEmployeeReviewInfo != null && mEmployeeReviewInfo.getContactInfo() != null
                && mEmployeeReviewInfo.getContactInfo().getEditPermission()) {
            switch (view.getId()) {
                case R.id.m_detail_address_rlt:
                    // Each row opens the editor with its field key, a label string and the current
                    // value passed through RUtils.filerEmpty.
                    gotoEditActivity("Address", getString(R.string.detail_now_address), RUtils.filerEmpty(mEmployeeReviewInfo.getContactInfo().getAddress()));
                    break;
                case R.id.m_detail_clamantcontacts_rlt:
                    gotoEditActivity("ClamantContacts", getString(R.string.detail_my_clamantcontacts), RUtils.filerEmpty(mEmployeeReviewInfo.getContactInfo().getClamantContacts()));
                    break;
                case R.id.m_detail_clamantphone_rlt:
                    gotoEditActivity("ClamantContactsPhone", getString(R.string.detail_clamantphone), RUtils.filerEmpty(mEmployeeReviewInfo.getContactInfo().getClamantContactsPhone()));
                    break;
                case R.id.m_detail_house_phone_rlt:
                    gotoEditActivity("HousePhone", getString(R.string.detail_my_house_phone), RUtils.filerEmpty(mEmployeeReviewInfo.getContactInfo().getHousePhone()));
                    break;
                case R.id.m_detail_mobile_phone_rlt:
                    gotoEditActivity("EmployeeMobilePhone", getString(R.string.detail_mobile_phone_no), RUtils.filerEmpty(mEmployeeReviewInfo.getContactInfo().getEmployeeMobilePhone()));
                    break;
                case R.id.m_detail_zipcode_rlt:
                    gotoEditActivity("ZipCode", getString(R.string.detail_zipcode), RUtils.filerEmpty(mEmployeeReviewInfo.getContactInfo().getZipCode()));
                    break;

            }
        }
    }

    @Override
    public void onModifyEmployeeReviewInfoSuccess(M_BaseBuildInfo m_baseBuildInfo) {
        // Review is needed unless the approve state equals M_Constant.FIVE; for example, any other
        // state leads to setNewValue(keyname, editValue, true).
        boolean isNeedReview = true;
        if (m_baseBuildInfo.getApproveState() == M_Constant.FIVE) {
            isNeedReview = false;
        }
        // Writes the inherited keyname and editValue into the contact section, then setupData
        // redraws the rows, arrows and colors.
        mEmployeeReviewInfo.getContactInfo().setNewValue(keyname,editValue,isNeedReview);
        setupData();
    }
}
