/*
 * Shows the fields of one M_SchoolInfo passed whole as the "schoolInfo" extra; nothing is loaded
 * from elsewhere. setupIntent reads the extra and setupData copies its values into seven text
 * views, so the extra must be present before setupData runs.
 */
package com.cytenor.medical.company.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_SchoolInfo;

public class M_SchoolDetailActivity extends BaseActivity {

    @BindView(R.id.m_school_name_tv)
    TextView mSchoolNameTv;
    @BindView(R.id.m_school_english_name_tv)
    TextView mSchoolEnglishNameTv;
    @BindView(R.id.m_school_address_tv)
    TextView mSchoolAddressTv;
    @BindView(R.id.m_school_contact_tv)
    TextView mSchoolContactTv;
    @BindView(R.id.m_school_contact_phone_tv)
    TextView mSchoolContactPhoneTv;
    @BindView(R.id.m_school_contact_post_tv)
    TextView mSchoolContactPostTv;
    @BindView(R.id.m_school_contact_explain_tv)
    TextView mSchoolContactExplainTv;
    /**
     * Read once from the intent; setupData calls its getters without a null check, so a missing
     * "schoolInfo" extra makes setupData fail.
     */
    private M_SchoolInfo schoolInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_school_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        schoolInfo = (M_SchoolInfo) getIntent().getSerializableExtra("schoolInfo");
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        mSchoolNameTv.setText(schoolInfo.getCN_Name());
        mSchoolEnglishNameTv.setText(schoolInfo.getEN_Name());
        // City and address are joined with no separator: city "CityA" and address "Road 1" show as
        // "CityARoad 1".
        mSchoolAddressTv.setText(String.format("%s%s",schoolInfo.getCityName(),schoolInfo.getAddress()));
        mSchoolContactTv.setText(schoolInfo.getContactsName());
        mSchoolContactPhoneTv.setText(schoolInfo.getContactsPhone());
        mSchoolContactPostTv.setText(schoolInfo.getContactsPost());
        mSchoolContactExplainTv.setText(schoolInfo.getContent());
    }

}
