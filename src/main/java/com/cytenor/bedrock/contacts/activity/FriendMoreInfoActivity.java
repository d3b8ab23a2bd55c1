/*
 * Shows the extra profile fields of the UserInfo passed in the "UserInfo" extra: years of work,
 * city, address, email, QQ and roles. Role ids become names through the global role dictionary. If
 * that dictionary is empty, the presenter fetches it and getRoleDictionarySuccess fills the roles
 * in. setRoles reads GlobalData's Roles rather than the callback argument, so the names appear
 * only once the fetch has filled that list.
 */
package com.cytenor.bedrock.contacts.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.mine.presenter.GetRoleDictionaryPresenter;
import com.cytenor.bedrock.mine.view.GetRoleDictionaryView;

import java.util.ArrayList;
import java.util.Calendar;

public class FriendMoreInfoActivity extends BaseActivity implements GetRoleDictionaryView {
    @BindView(R.id.m_detail_role_tv)
    TextView mDetailRoleTv;
    @BindView(R.id.m_detail_worklife_tv)
    TextView mDetailWorklifeTv;
    @BindView(R.id.m_detail_city_tv)
    TextView mDetailCityTv;
    @BindView(R.id.m_detail_address_tv)
    TextView mDetailAddressTv;
    @BindView(R.id.m_detail_email_tv)
    TextView mDetailEmailTv;
    @BindView(R.id.m_detail_qq_tv)
    TextView mDetailQqTv;

    private UserInfo userInfo;
    private GetRoleDictionaryPresenter getRoleDictionaryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_friend_more_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        userInfo = (UserInfo)getIntent().getSerializableExtra("UserInfo");
    }

    @Override
    protected void setupPresenter() {
        getRoleDictionaryPresenter = new GetRoleDictionaryPresenter(this);
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        if (userInfo != null) {
            int number = getWorkLife();
            String str = "";
            // Zero years shows an empty field instead of "0年".
            if (number == 0) {
                str = "";
            } else {
                str = number + "年";
            }
            mDetailWorklifeTv.setText(str);

            mDetailCityTv.setText(userInfo.getCityName());
            mDetailAddressTv.setText(userInfo.getAddress());
            mDetailEmailTv.setText(userInfo.getContactsEmail());
            mDetailQqTv.setText(userInfo.getQQ());

            if (GlobalData.getInstace().Roles.size() == 0) {
                getRole();
            } else {
                setRoles();
            }
        }
    }

    /**
     * 获取工龄
     */
    public int getWorkLife() {
        int workLife = 0;
        // The stored value is epoch milliseconds behind an "@Date@" marker, and "0" means no start
        // date.
        if (!RUtils.isEmpty(userInfo.getWorkingLife())) {
            String date_Text = userInfo.getWorkingLife().replace("@Date@", "");

            if (date_Text.equals("0")) {
                workLife = 0;
            } else {
                Calendar date = Calendar.getInstance();
                try {
                    // If parsing fails, date keeps the current time, so the result works out to 0
                    // years.
                    date.setTimeInMillis(Long.parseLong(date_Text));
                } catch (Exception e) {

                }
                Calendar today = Calendar.getInstance();
                // Only calendar months are compared and days are ignored. A start in March 2015
                // read in February 2020 gives 5*12-1 = 59 months, so 4 whole years. A future start
                // date is clamped to 0.
                int Mon = today.get(Calendar.MONTH) - date.get(Calendar.MONTH);
                int year1 = today.get(Calendar.YEAR) - date.get(Calendar.YEAR);
                int month = year1 * 12 + Mon; // 相差多少个月
                workLife = month / 12; // 计算整数年
                if (workLife < 0)
                    workLife = 0;
            }
        }
        return workLife;
    }

    /**
     * Matches each ";"-separated id against each dictionary entry's value as text, takes the first
     * match, and joins the names with commas. For ids "2;5" with entries 2 "A" and 5 "B" the
     * result is "A,B". Ids with no match are skipped.
     */
    public void setRoles() {
        // Role ids are read from the passed UserInfo, separated by ";".
        String Ids[] = userInfo.getRoleIds().split(";");
        String roles = "";
        for (int i = 0; i < Ids.length; i++) {

            for (Dictionary dicRole : GlobalData.getInstace().Roles) {

                if (Ids[i].equals("" + dicRole.getValue())) {
                    roles += dicRole.getName() + ",";
                    break;
                }
            }
        }
        // Removes the trailing comma. An empty string means no id matched.
        if (roles.length() > 0)
            roles = roles.substring(0, roles.length() - 1);
        mDetailRoleTv .setText(roles);
    }

    public void getRole() {
        // The fetched dictionary arrives through getRoleDictionarySuccess.
        getRoleDictionaryPresenter.getDictionaryByCondition();
    }

    @Override
    public void getRoleDictionarySuccess(ArrayList<Dictionary> roleDictionaries) {
        setRoles();
    }
}
