/*
 * Shows extra details for the user passed in the serialized "UserInfo" extra: working years, city,
 * address, email, QQ and role names. Role ids are matched against the GlobalData Roles dictionary.
 * When that dictionary is empty, it is requested first, and setRoles runs from the success
 * callback instead. setRoles casts the user to EmployeeInfo, so the extra must hold that type.
 */
package com.cytenor.bedrock.company.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.mine.presenter.GetRoleDictionaryPresenter;
import com.cytenor.bedrock.mine.view.GetRoleDictionaryView;

import java.util.ArrayList;
import java.util.Calendar;

public class EmployeeMoreInfoActivity extends BaseActivity implements GetRoleDictionaryView {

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
    protected void setupPresenter() {
        getRoleDictionaryPresenter = new GetRoleDictionaryPresenter(this);
    }

    @Override
    protected void setupIntent() {
        userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
    }

    @Override
    protected void setupView() {

    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        // With no user extra, every label keeps its layout default and no role lookup starts.
        if (userInfo != null) {
            int worklife = getWorkLife();
            String worklifestr = "";
            // Zero years shows an empty label rather than "0". Other values get the year suffix.
            if (worklife == 0) {
                worklifestr = "";
            } else {
                worklifestr = worklife + "年";
            }
            mDetailWorklifeTv.setText(worklifestr);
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

    public void getRole() {
        getRoleDictionaryPresenter.getDictionaryByCondition();
    }

    /**
     * Splits the semicolon-separated role ids, takes the first dictionary entry whose value
     * matches each id, and joins the names with commas. Ids with no match are skipped. For
     * example, "2;5" where 2 maps to A and 5 maps to B gives "A,B".
     */
    public void setRoles() {
        String[] roleids = ((EmployeeInfo) userInfo).getRoles().split(";");
        String roles = "";
        for (int i = 0; i < roleids.length; i++) {
            for (Dictionary dictionary : GlobalData.getInstace().Roles) {
                if (roleids[i].equals(dictionary.getValue() + "")) {
                    roles = roles + dictionary.getName() + ",";
                    break;
                }
            }
        }

        // Removes the trailing comma. If no id matched, roles is empty and nothing is removed.
        if (roles.length() > 0) {
            roles = roles.substring(0, roles.length() - 1);
        }
        mDetailRoleTv.setText(roles);

    }

    // WorkingLife holds a "@Date@"-prefixed start time in milliseconds; returns full years since then
    public int getWorkLife() {
        int WorkingLife = 0;
        if (RUtils.isEmpty(userInfo.getWorkingLife())) {
            WorkingLife = 0;
        } else {
            String time = userInfo.getWorkingLife().replace("@Date@", "");
            // A stored "0" counts as unset, giving zero years.
            if (time.equals("0")) {
                WorkingLife = 0;
            } else {
                Calendar c = Calendar.getInstance();
                // If parsing fails, c keeps the current time, so the result falls to zero years.
                try {
                    c.setTimeInMillis(Long.parseLong(time));
                } catch (Exception ex) {

                }

                Calendar c2 = Calendar.getInstance();
                int ym = c2.get(Calendar.YEAR) - c.get(Calendar.YEAR);
                int mm = c2.get(Calendar.MONTH) - c.get(Calendar.MONTH);

                // Counts whole months, ignoring days, then divides by 12. For example, a start in
                // March 2015 read in February 2020 gives ym 5 and mm -1, so 59 months and 4 years.
                WorkingLife = (mm + ym * 12) / 12;
                // A start date in the future would give a negative count, so it is clamped to
                // zero.
                if (WorkingLife < 0) {
                    WorkingLife = 0;
                }
            }
        }
        return WorkingLife;
    }

    /**
     * Ignores the dictionaries argument. setRoles reads GlobalData Roles directly.
     */
    @Override
    public void getRoleDictionarySuccess(ArrayList<Dictionary> dictionaries) {
        setRoles();
    }
}
