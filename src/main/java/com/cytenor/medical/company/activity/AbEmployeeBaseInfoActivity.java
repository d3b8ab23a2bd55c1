/*
 * Shared base for employee-profile screens. It reads the employee id from the launching intent and
 * starts a load through the abstract getEmployeeInfo, which subclasses implement, e.g. via
 * getEmployeeBaseInfo. It merges each section of the response into the globally cached
 * M_EmployeeReviewInfo, then calls setupData; a pull-to-refresh reloads it. setupView runs the
 * subclass hooks setupTextViewMap and setupIvArrows before the first load, and these must fill
 * mKey2TextViewMap and ivArrows. Edits go out through gotoEditActivity, return through
 * onActivityResult into modifyUser, and are submitted under BaseInfo or ContactInfo depending on
 * the concrete subclass.
 */
package com.cytenor.medical.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.presenter.M_ModefiyEmployeePresenter;
import com.cytenor.medical.company.view.GetEmployeeReviewInfoView;
import com.cytenor.medical.company.view.ModifyEmployeeReviewInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbEmployeeBaseInfoActivity extends BaseActivity implements GetEmployeeReviewInfoView, ModifyEmployeeReviewInfoView, OnRefreshListener {
    /**
     * Overwritten in setupIntent from the "UserId" extra; getStringExtra returns null when that
     * extra is absent, so the "" default does not survive then.
     */
    public String mUserId = "";

    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;

    public M_EmployeePresenter                         m_employeePresenter;
    public M_ModefiyEmployeePresenter m_modefiyEmployeePresenter;
    public M_EmployeeReviewInfo mEmployeeReviewInfo;
    /**
     * Field key to the TextView showing it. setTextColorBlack walks every entry and
     * setTextColorRed looks keys up here, so the map must be filled before either runs.
     */
    public LinkedHashMap<String, TextView> mKey2TextViewMap;
    public List<ImageView> ivArrows;

    /**
     * Request codes for the edit screens; both lead to modifyUser, and only when the result is
     * RESULT_OK.
     */
    public static final int MODIFY_DETAIL = 1;
    public static final int MODIFY_DICTORY = 2;

    /**
     * Field name and value from the last edit result, kept after modifyUser sends them.
     */
    public String keyname;
    public String editValue;

    @Override
    protected void setupIntent() {
        mUserId = getIntent().getStringExtra("UserId");
    }

    @Override
    protected void setupPresenter() {
        m_employeePresenter = new M_EmployeePresenter(this);
        m_modefiyEmployeePresenter = new M_ModefiyEmployeePresenter(this);
    }

    @Override
    protected void setupView() {
        // Only pull-to-refresh is used; loading more is turned off.
        mInfoSrfl.setEnableLoadmore(false);
        // The subclass hooks run before the first load, so the map and arrow list are in place by
        // the time any response is handled.
        setupTextViewMap();
        setupIvArrows();
        getEmployeeInfo(false);
    }

    @Override
    protected void setupClick() {
        mInfoSrfl.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh passes true where the first load in setupView passes false; what the flag
        // changes is up to the subclass.
        getEmployeeInfo(true);
    }

    public abstract void setupTextViewMap();

    public abstract void setupIvArrows();

    public abstract void getEmployeeInfo(boolean isModify);

    /**
     * Builds {"_filter":{filterKey:1}}, e.g. "BaseInfo" gives {"_filter":{"BaseInfo":1}}, and
     * requests the employee in mUserId. A JSONException is only printed, and the request still
     * goes out with whatever was built.
     */
    public void getEmployeeBaseInfo(String filterKey) {
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            _filter.put(filterKey, 1);
            condition.put("_filter", _filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        m_employeePresenter.getEmployeeInfoApply(mUserId, condition);
    }

    /**
     * Arrows become INVISIBLE rather than GONE, so hidden arrows keep their layout space.
     */
    public void showArrows(boolean eidt) {
        for (ImageView arrow : ivArrows) {
            arrow.setVisibility(eidt == true ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setTextColorBlack() {
        Iterator<Map.Entry<String, TextView>> entries = mKey2TextViewMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, TextView> entry = entries.next();
            TextView textView = entry.getValue();
            textView.setTextColor(ActivityCompat.getColor(AbEmployeeBaseInfoActivity.this, R.color.font_light_black));
        }
    }

    /**
     * Null or empty input is a no-op. Keys are cast to String, and keys with no mapped TextView
     * are skipped. Other fields keep their current colour; setTextColorBlack is the reset.
     */
    public void setTextColorRed(Map unSubmitFiled) {
        if (unSubmitFiled == null || unSubmitFiled.isEmpty()) {
            return;
        }
        Iterator entries = unSubmitFiled.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();     //字段
            if (mKey2TextViewMap.get(key) != null) {
                mKey2TextViewMap.get(key).setTextColor(ActivityCompat.getColor(AbEmployeeBaseInfoActivity.this, R.color.tip_red));
            }
        }
    }

    @Override
    public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo) {
        // Stopping the refresh indicator first ends it on every path, including the early finish
        // below.
        mInfoSrfl.finishRefresh();
        // A null response closes the screen instead of showing empty data.
        if (employeeReviewInfo == null) {
            finish();
            return;
        }
        // An empty cache takes the whole response as the shared record.
        if (M_globalData.getInstace().getmEmployeeReviewInfo() == null) {
            M_globalData.getInstace().setmEmployeeReviewInfo(employeeReviewInfo);
        }
        // Sections are copied only when present, so a partial response (say, only ContactInfo)
        // updates that section and keeps the cached others.
        if (employeeReviewInfo.getBaseInfo() != null) {
            M_globalData.getInstace().getmEmployeeReviewInfo().setBaseInfo(employeeReviewInfo.getBaseInfo());
        }

        if (employeeReviewInfo.getWorkInfo() != null) {
            M_globalData.getInstace().getmEmployeeReviewInfo().setWorkInfo(employeeReviewInfo.getWorkInfo());
        }

        if (employeeReviewInfo.getContactInfo() != null) {
            M_globalData.getInstace().getmEmployeeReviewInfo().setContactInfo(employeeReviewInfo.getContactInfo());
        }

        // Points at the shared global object rather than a copy, so changes made through it are
        // seen by anything else reading M_globalData.
        mEmployeeReviewInfo = M_globalData.getInstace().getmEmployeeReviewInfo();

        if (employeeReviewInfo != null) {
            setupData();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MODIFY_DETAIL:
                case MODIFY_DICTORY:
                    modifyUser(data);
                    break;
            }
        }
    }

    /**
     * Reads the "keyname" and "value" extras and parses Education, Sex, Duty and Category to int,
     * so "Sex" with "1" gives {"BaseInfo":{"Sex":1}} from M_EmployeeBaseInfoActivity. A
     * non-numeric value for those keys throws NumberFormatException, which the JSONException catch
     * does not take. The employee id comes from the cached record's brief info, so a record must
     * already be loaded.
     */
    public void modifyUser(Intent data) {
        keyname = data.getStringExtra("keyname");
        editValue = data.getStringExtra("value");

        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            if (keyname.equals("Education") || keyname.equals("Sex") || keyname.equals("Duty") || keyname.equals("Category")) {
                jsonObject.put(keyname, Integer.parseInt(editValue));
            } else {
                jsonObject.put(keyname, editValue);
            }

            // Only these two subclasses choose a section; any other subclass sends empty params.
            if (this instanceof M_EmployeeBaseInfoActivity) {
                params.put("BaseInfo", jsonObject);
            } else if (this instanceof M_EmployeeContactInfoActivity) {
                params.put("ContactInfo", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_modefiyEmployeePresenter.modifyEmployeeApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(), params);
    }

    /**
     * Sets the "keyname" and "value" extras that modifyUser reads back, and MODIFY_DETAIL is the
     * request code that routes the result there.
     */
    public void gotoEditActivity(String key, String keydesc, String value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", key);
        intent.putExtra("keydesc", keydesc);
        intent.putExtra("value", value);
        switchToActivityForResult("358", intent, MODIFY_DETAIL);
    }

    public int getWorkLife(String formatDateString) {
        int iYearCount = 0;
        if (RUtils.isEmpty(formatDateString)) {
            return iYearCount;
        }

        String startime = formatDateString.replace("@Date@", "");
        if (startime.equals("0"))
            return iYearCount;

        Calendar calendar1 = Calendar.getInstance();
        try {
            calendar1.setTimeInMillis(Long.parseLong(startime));
        } catch (Exception e) {
        }
        Calendar calendar = Calendar.getInstance();
        // E.g. start month index 2 and current month index 1 five years later: -1 + 60 = 59
        // months, and integer division 59 / 12 gives 4 years.
        int Month = calendar.get(Calendar.MONTH) - calendar1.get(Calendar.MONTH);
        int Year = (calendar.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR)) * 12;
        Month = Month + Year;
        iYearCount = Month / 12;
        // A start time in the future makes the count negative, so it is clamped to 0.
        if (iYearCount < 0) {
            iYearCount = 0;
        }

        return iYearCount;
    }
}
