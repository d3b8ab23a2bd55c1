/*
 * Shows the signed-in user's profile, taken from the GlobalData user, and lets each field be
 * edited, sending every change as a JSON object holding the changed key and the user Id. Text
 * fields and roles are edited on other screens and come back through onActivityResult. Sex, work
 * start date and city are picked here in a dialog, a date picker or a two-level province/city
 * popup. Before calling modifyUserInfo, each path stores the key in keyname (and, except for sex,
 * the value in editValue), and modifyOnSuccess reads those fields to update the GlobalData user
 * and redraw. Location updates fill the first row of the city popup, and permission callbacks
 * restart location or open the camera or gallery.
 */
package com.cytenor.bedrock.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.adapter.CityListAdapter;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.BaseCityModuleInfo;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.ProvinceInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.event.MineInfoChangeEvent;
import com.cytenor.bedrock.common.event.UpdateUserInfoEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.GetQRCodePresenter;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.LocationUtils;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetQRCodeView;
import com.cytenor.bedrock.common.widget.CityPopupWindow;
import com.cytenor.bedrock.mine.presenter.GetCitiesPresenter;
import com.cytenor.bedrock.mine.presenter.GetRoleDictionaryPresenter;
import com.cytenor.bedrock.mine.presenter.ModifyMyDetailPresenter;
import com.cytenor.bedrock.mine.view.GetCitiesView;
import com.cytenor.bedrock.mine.view.GetRoleDictionaryView;
import com.cytenor.bedrock.mine.view.ModifyMyDetailView;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements ModifyMyDetailView, GetQRCodeView, AMapLocationListener, CityPopupWindow.OnSelectCityListener, CityPopupWindow.ShowPopupWindowListener, GetCitiesView, Observer ,GetRoleDictionaryView{


    @BindView(R.id.titlebar)
    TemplateTitle titlebar;
    @BindView(R.id.m_detail_head_rlt)
    RelativeLayout mDetailHeadRlt;
    @BindView(R.id.m_detail_head_iv)
    CircleImageView mDetailHeadIv;
    @BindView(R.id.m_detail_nick_rlt)
    RelativeLayout mDetailNickRlt;
    @BindView(R.id.m_detail_city_rlt)
    RelativeLayout mDetailCityRlt;
    @BindView(R.id.m_detail_address_rlt)
    RelativeLayout mDetailAddressRlt;
    @BindView(R.id.m_detail_card_rlt)
    RelativeLayout mDetailCardRlt;
    @BindView(R.id.m_detail_phone_rlt)
    RelativeLayout mDetailPhoneRlt;
    @BindView(R.id.m_detail_email_rlt)
    RelativeLayout mDetailEmailRlt;
    @BindView(R.id.m_detail_qq_rlt)
    RelativeLayout mDetailQqRlt;
    @BindView(R.id.m_detail_sex_rlt)
    RelativeLayout mDetailSexRlt;
    @BindView(R.id.m_detail_worklife_rlt)
    RelativeLayout mDetailWorklifeRlt;
    @BindView(R.id.m_detail_role_rlt)
    RelativeLayout mDetailRoleRlt;
    @BindView(R.id.m_detail_account_tv)
    TextView mDetailAccountTv;
    @BindView(R.id.m_detail_nick_tv)
    TextView mDetailNickTv;
    @BindView(R.id.m_detail_city_tv)
    TextView mDetailCityTv;
    @BindView(R.id.m_detail_address_tv)
    TextView mDetailAddressTv;
    @BindView(R.id.m_detail_phone_tv)
    TextView mDetailPhoneTv;
    @BindView(R.id.m_detail_email_tv)
    TextView mDetailEmailTv;
    @BindView(R.id.m_detail_qq_tv)
    TextView mDetailQqTv;
    @BindView(R.id.m_detail_sex_tv)
    TextView mDetailSexTv;
    @BindView(R.id.m_detail_worklife_tv)
    TextView mDetailWorklifeTv;
    @BindView(R.id.m_detail_role_tv)
    TextView mDetailRoleTv;
    @BindView(R.id.m_detail_account_rlt)
    RelativeLayout mDetailAccountRlt;

    /**
     * Set from GlobalData on every setupUserInfo call, so it holds the same user object that
     * modifyOnSuccess updates.
     */
    private UserInfo userInfo;
    private ModifyMyDetailPresenter modifyUserInfoPresenter;
    private GetQRCodePresenter qrCodePresenter;

    /**
     * Key and value of the last change sent to the server; modifyOnSuccess uses them to decide
     * which field of the global user to update. A second request sent before the first succeeds
     * overwrites both.
     */
    private String keyname = "";
    private String editValue = "";

    /**
     * Sex code sent by OnChangeSex (dialog index plus one), kept until modifyOnSuccess writes it
     * to the user.
     */
    private int selectedSex;

    /**
     * Set before a QR key request and checked in onGetKeySuccess; only type 1 opens the card
     * screen.
     */
    private int getQRCodeType = 1;


    public static final int MODIFY_DETAIL = 1;
    public static final int MODIFY_ROLE = 2;
    /**
     * Request codes for screens started for a result; onActivityResult only acts on MODIFY_DETAIL,
     * MODIFY_ROLE and MODIFY_FACEIMAGE.
     */
    public static final int MODIFY_FACEIMAGE = 100;
    public static final int OPEN_CAMERA = 0;
    /**
     * SELECT_PHOTO and CROP_PHOTO take the same values as MODIFY_DETAIL and MODIFY_ROLE, so
     * onActivityResult treats a result under either name in the same case.
     */
    public static final int SELECT_PHOTO = MODIFY_DETAIL;
    public static final int CROP_PHOTO = MODIFY_ROLE;

    /**
     * Value of getIsHot that marks a hot city row in the province popup; such a row is applied
     * directly without opening the city popup.
     */
    private int HOT = 1;
    private CityPopupWindow provincePopupWindow;

    /**
     * Province list read from GlobalData when the activity is built; showProvincePopWindow puts
     * the location row ahead of it and showChildPopWindow indexes into it.
     */
    private ArrayList<ProvinceInfo> provinceInfos = GlobalData.getInstace().provinceInfos;
    /**
     * Row for the located city, filled by onLocationChanged and always shown first in the province
     * popup.
     */
    private BaseCityModuleInfo locationCityInfo = new BaseCityModuleInfo();
    private CityListAdapter cityListAdapter;
    private CityListAdapter cityChildListAdapter;
    private String cityCode;
    private CityPopupWindow cityPopupWindow;
    private GetCitiesPresenter getCitiesPresenter;

    /**
     * Popup type tags given to CityPopupWindow and passed back to selectCity, which uses them to
     * pick the adapter the position refers to.
     */
    private static final int PROVINCE = 2;
    private static final int CITY = 3;
    private GetRoleDictionaryPresenter getRoleDictionaryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_user_info);
        // Binding must follow setContentView so the BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        modifyUserInfoPresenter = new ModifyMyDetailPresenter(this);
        qrCodePresenter = new GetQRCodePresenter(this);
        getCitiesPresenter = new GetCitiesPresenter(this);
        getRoleDictionaryPresenter=new GetRoleDictionaryPresenter(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        // Starts location while the screen is set up, so locationCityInfo can be filled before the
        // user opens the city popup.
        setupLocation();
    }

    @Override
    protected void setupClick() {
    }

    @Override
    protected void setupData() {
        setupUserInfo();


    }

    /**
     * Turns the semicolon-separated role ids into a comma-separated list of names, looking each id
     * up in GlobalData Roles by comparing it with the string form of the dictionary value.
     * Example: ids "2;5" with entries 2 to "A" and 5 to "B" give "A,B". Ids with no entry are
     * skipped, and the inner break keeps only the first matching entry. The user's role id string
     * must not be null.
     */
    public void setRoles()
    {
        String[] roles = GlobalData.getInstace().user.getRoleIds().split(";");
        String roleString="";
        for(int i=0;i<roles.length;i++)
        {
            for(Dictionary dictionary:GlobalData.getInstace().Roles)
            {
                if(roles[i].equals(""+dictionary.getValue())){
                    roleString+=(dictionary.getName()+",");
                    break;
                }
            }
        }
        // Drops the trailing comma left by the loop; an empty result stays empty.
        if(roleString.length()>0)
        {
            roleString=roleString.substring(0,roleString.length()-1);
        }
        mDetailRoleTv.setText(roleString);
    }
    /**
     * Asks the presenter for the role dictionary; getRoleDictionarySuccess then calls setRoles.
     */
    public void getRole()
    {
        getRoleDictionaryPresenter.getDictionaryByCondition();
    }

    /**
     * Redraws every field from the GlobalData user. It is called after each successful change and
     * on MineInfoChangeEvent, and does nothing when no user is set.
     */
    private void setupUserInfo() {
        userInfo = GlobalData.getInstace().user;
        if (userInfo != null) {
            String faceImage = userInfo.getFaceImage();

            RUtils.setSmallHead(this, mDetailHeadIv, faceImage);
            RUtils.setTextView(mDetailNickTv, userInfo.getNickName());
            RUtils.setTextView(mDetailAccountTv, userInfo.getAccount());
            RUtils.setTextView(mDetailCityTv, userInfo.getCityName());
            RUtils.setTextView(mDetailAddressTv, userInfo.getAddress());
            // Raw role ids are shown first and are replaced with names by setRoles, either at once
            // or after the dictionary arrives.
            RUtils.setTextView(mDetailRoleTv, userInfo.getRoleIds());
            RUtils.setTextView(mDetailPhoneTv, userInfo.getMobilePhone());
            RUtils.setTextView(mDetailEmailTv, userInfo.getEmail());
            RUtils.setTextView(mDetailQqTv, userInfo.getQQ());
            // The Chinese character appended after the value is the unit for the whole years
            // computed by getWorkLife.
            RUtils.setTextView(mDetailWorklifeTv, getWorkLife() + "年");

            // Sex codes 0, 1 and 2 map to not set, man and woman; any other code leaves the text
            // empty.
            String sex = "";
            if (userInfo.getSex() == 0) {
                sex = getString(R.string.not_set);
            } else if (userInfo.getSex() == 1) {
                sex = getString(R.string.man);
            } else if (userInfo.getSex() == 2) {
                sex = getString(R.string.woman);
            }

            RUtils.setTextView(mDetailSexTv, sex);
            // Loads the role dictionary only when GlobalData has none yet; otherwise names are
            // resolved at once.
            if(GlobalData.getInstace().Roles.size()==0)
            {
                getRole();
            }
            else
            {
                setRoles();
            }
        }
    }

    public int getWorkLife() {
        int result = 0;
        if (RUtils.isEmpty(userInfo.getWorkingLife())) {
            result = 0;
        } else {
            String dateString = userInfo.getWorkingLife().replace("@Date@", "");
            if (dateString.equals("0")) {
                result = 0;
            } else {
                Calendar joinTime = Calendar.getInstance();
                try {
                    // If the number does not parse, joinTime keeps the current time, so the result
                    // comes out as 0.
                    joinTime.setTimeInMillis(Long.parseLong(dateString));
                } catch (Exception e) {
                }
                Calendar today = Calendar.getInstance();
                int month1 = today.get(Calendar.MONTH);
                int month2 = joinTime.get(Calendar.MONTH);
                int year1 = today.get(Calendar.YEAR);
                int year2 = joinTime.get(Calendar.YEAR);

                // whole years between the join date and today
                result = ((year1 - year2)*12 + (month1 - month2)) / 12;
                // A start date in the future makes the difference negative; it is clamped to 0.
                if (result < 0)
                    result = 0;
            }

        }
        return result;

    }

    /**
     * One handler for every editable row, dispatched on the clicked view's id.
     */
    @OnClick({R.id.m_detail_nick_rlt, R.id.m_detail_address_rlt, R.id.m_detail_card_rlt,
            R.id.m_detail_email_rlt, R.id.m_detail_phone_rlt, R.id.m_detail_qq_rlt,
            R.id.m_detail_worklife_rlt, R.id.m_detail_sex_rlt, R.id.m_detail_head_rlt,R.id.m_detail_city_rlt,R.id.m_detail_role_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_detail_head_rlt:
                Intent intent = new Intent();
                // The face image screen gets the current image; on return, onActivityResult
                // reloads the head from the global user, not from the returned data.
                intent.putExtra("faceImage", userInfo.getFaceImage());
                switchToActivityForResult("18", intent, MODIFY_FACEIMAGE);
                break;

            case R.id.m_detail_nick_rlt:
                intent = new Intent();
                // Text rows pass the field's server key, a label and its current value. The edit
                // screen is expected to return "keyname" and "editValue" extras, which modifyUser
                // sends.
                intent.putExtra("keyname", "NickName");
                intent.putExtra("keydesc", getString(R.string.detail_nick));
                intent.putExtra("value", RUtils.filerEmpty(userInfo.getNickName()));
                switchToActivityForResult("120", intent, MODIFY_DETAIL);
                break;

            case R.id.m_detail_city_rlt:
                // With no provinces loaded yet, the list is fetched first and getCityListSuccess
                // opens the popup; otherwise it opens at once.
                if (GlobalData.getInstace().provinceInfos.size() == 0) {
                    getCitiesPresenter.getCitiesAndHotCities();
                }   else    {
                    showProvincePopWindow(view);
                }
                break;

            case R.id.m_detail_address_rlt:
                intent = new Intent();
                intent.putExtra("keyname", "Address");
                intent.putExtra("keydesc", getString(R.string.detail_address));
                intent.putExtra("value", RUtils.filerEmpty(userInfo.getAddress()));
                switchToActivityForResult("120", intent, MODIFY_DETAIL);
                break;

            case R.id.m_detail_card_rlt:
                // Marks this as a business-card request so onGetKeySuccess opens the QR screen for
                // the returned key.
                getQRCodeType = 1;
                qrCodePresenter.GetQRCodeKey(getQRCodeType, GlobalData.getInstace().user.getId());
                break;

            case R.id.m_detail_phone_rlt:
                intent = new Intent();
                intent.putExtra("keyname", "MobilePhone");
                intent.putExtra("keydesc", getString(R.string.detail_phone));
                intent.putExtra("value", RUtils.filerEmpty(userInfo.getMobilePhone()));
                switchToActivityForResult("120", intent, MODIFY_DETAIL);
                break;

            case R.id.m_detail_email_rlt:
                intent = new Intent();
                intent.putExtra("keyname", "Email");
                intent.putExtra("keydesc", getString(R.string.detail_email));
                intent.putExtra("value", RUtils.filerEmpty(userInfo.getEmail()));
                switchToActivityForResult("120", intent, MODIFY_DETAIL);
                break;

            case R.id.m_detail_qq_rlt:
                intent = new Intent();
                intent.putExtra("keyname", "QQ");
                intent.putExtra("keydesc", getString(R.string.detail_qq));
                intent.putExtra("value", RUtils.filerEmpty(userInfo.getQQ()));
                switchToActivityForResult("120", intent, MODIFY_DETAIL);
                break;

            case R.id.m_detail_sex_rlt:
                AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
                // The checked index is the sex code minus one. An unset sex (0) gives -1, so
                // AlertDialog checks no item.
                listDialog = listDialog.setSingleChoiceItems(R.array.sex, GlobalData.getInstace().user.getSex() - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnChangeSex(which);
                        dialog.dismiss();
                    }
                }).setCancelable(true);
                AlertDialog dialog = listDialog.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;

            case R.id.m_detail_worklife_rlt:
                showWorkLifeDatePicker();
                break;
            case R.id.m_detail_role_rlt:
                // RoleSettingActivity returns its result under MODIFY_ROLE, which onActivityResult
                // sends through modifyUser just like a text field.
                Intent intent1 =new Intent(this,RoleSettingActivity.class);
                startActivityForResult(intent1,MODIFY_ROLE);
                break;
            default:
                break;
        }
    }

    /**
     * Date picker for the work start date. It opens at the stored date, or today if none is
     * stored, and sends the chosen date only if it is not in the future.
     */
    private void showWorkLifeDatePicker() {
        hideMsgInputKeyboard();
        DatePickDialog dialog = new DatePickDialog(this);
        Date date = new Date();
        if(!RUtils.isEmpty(userInfo.getWorkingLife()))
        {
            // Expects the stored value to be "@Date@" followed by epoch milliseconds, the same
            // form written in onSure.
            date = new Date(Long.parseLong(userInfo.getWorkingLife().replace("@Date@", "")));
        }
        dialog.setStartDate(date);
        dialog.setYearLimt(9999);
        dialog.setTitle("参加工作时间");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // A date after now shows an error toast and sends nothing, so keyname and
                // editValue stay unchanged.
                if(date.getTime()>System.currentTimeMillis())
                {
                    RxToast.error("参加工作时间不能晚于当前时间");
                }
                else
                {
                    keyname = "WorkingLife";
                    // Stored in the same "@Date@" plus milliseconds form that getWorkLife and this
                    // picker parse back.
                    editValue = "@Date@" + date.getTime();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(keyname, editValue);
                        jsonObject.put("Id", GlobalData.getInstace().user.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    modifyUserInfoPresenter.modifyUserInfo(jsonObject);
                }
            }
        });
        dialog.show();
    }

    /**
     * Called after the server accepts a change. It copies the pending value into the GlobalData
     * user, picking the field by keyname, then redraws everything.
     */
    @Override
    public void modifyOnSuccess() {
        if (keyname.equals("NickName")) {
            GlobalData.getInstace().user.setNickName(editValue);
            // Only a nickname change posts UpdateUserInfoEvent, for subscribers to that event
            // elsewhere.
            EventBus.getDefault().post(new UpdateUserInfoEvent());
        } else if (keyname.equals("QQ")) {
            GlobalData.getInstace().user.setQQ(editValue);
        } else if (keyname.equals("Email")) {
            GlobalData.getInstace().user.setEmail(editValue);
        } else if (keyname.equals("MobilePhone")) {
            GlobalData.getInstace().user.setMobilePhone(editValue);
        } else if (keyname.equals("Address")) {
            GlobalData.getInstace().user.setAddress(editValue);
        } else if (keyname.equals("Sex")) {
            GlobalData.getInstace().user.setSex(selectedSex);
        } else if (keyname.equals("CityName")) {
            // The city change updates both code and name, using the cityCode kept by selectCity.
            GlobalData.getInstace().user.setCityCode(cityCode);
            GlobalData.getInstace().user.setCityName(editValue);
        }
        else if (keyname.equals("WorkingLife")) {
            GlobalData.getInstace().user.setWorkingLife(editValue);
        }
        else if (keyname.equals("RoleIds"))
        {
            GlobalData.getInstace().user.setRoleIds(editValue);
        }
        setupUserInfo();

    }

    private void setupLocation() {
        LocationUtils.startLocation(this, this);
    }

    /**
     * Builds the province popup: the location row first, then every province, with the currently
     * shown city name passed to the adapter. The activity listens for both selection and the
     * request to open a province's city list.
     */
    private void showProvincePopWindow(View v) {
        ArrayList<BaseCityModuleInfo> list = new ArrayList<BaseCityModuleInfo>();
        // Before a location fix arrives, the first row reads as the location-failed text.
        if (RUtils.isEmpty(locationCityInfo.getNameC())) {
            locationCityInfo.setNameC(getString(R.string.location_fail));
        }
        list.add(locationCityInfo);
        list.addAll(provinceInfos);
        String cityName = mDetailCityTv.getText().toString().toString().trim();
        cityListAdapter = new CityListAdapter(cityName, this, list);
        provincePopupWindow = new CityPopupWindow(this, cityListAdapter, PROVINCE);
        provincePopupWindow.setOnSelectCityListener(this);
        provincePopupWindow.setShowPopupWindowListener(this);
        provincePopupWindow.showPopupWindow(v);
    }
    /**
     * Shared by text edits and role changes. It takes the server key and new value from the
     * returned intent, keeps them for modifyOnSuccess and sends them with the user Id.
     */
    public void modifyUser(Intent data)
    {
        keyname = data.getStringExtra("keyname");
        editValue = data.getStringExtra("editValue");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(keyname, editValue);
            jsonObject.put("Id", GlobalData.getInstace().user.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        modifyUserInfoPresenter.modifyUserInfo(jsonObject);
    }
    /**
     * Receives the dialog index (0 for man, 1 for woman). It sends the new code (index plus one)
     * only if it differs from the current one, so picking the current sex sends nothing.
     */
    private void OnChangeSex(int which) {
        if (which != GlobalData.getInstace().user.getSex() - 1) {
            selectedSex = which + 1;
            keyname = "Sex";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(keyname, selectedSex);
                jsonObject.put("Id", GlobalData.getInstace().user.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            modifyUserInfoPresenter.modifyUserInfo(jsonObject);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens send nothing; only RESULT_OK results are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_DETAIL:
                    modifyUser(data);
                    break;
                case MODIFY_FACEIMAGE:
                    RUtils.setSmallHead(this, mDetailHeadIv, GlobalData.getInstace().user.getFaceImage());
                    break;
                case MODIFY_ROLE:
                    modifyUser(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onGetKeySuccess(String key) {
        if (getQRCodeType == 1) {
            Intent intent = new Intent(this, QrcodeActivity.class);
            // The QR screen gets the key as a query string, for example key "abc" becomes
            // "?key=abc".
            intent.putExtra("qrcode", "?key=" + key);
            intent.putExtra("title", getString(R.string.detail_my_card));
            startActivity(intent);
        }
    }

    @Override
    public void onGetValueSuccess(int type, String value) {

    }



    /**
     * Fills the popup's location row from a fix, or reacts to the permission error code by
     * stopping location and asking for the permission.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            //判断是否定位成功
            if (aMapLocation.getErrorCode() == 0) {
                String code = aMapLocation.getAdCode();
                // The location_city prefix added here is stripped again in selectCity when this
                // row is picked.
                locationCityInfo.setNameC(getString(R.string.location_city) + aMapLocation.getCity());
                // Keeps the first four characters of the area code as the city code, so a
                // six-digit code keeps its first four digits; the code must be at least four
                // characters long.
                locationCityInfo.setCode(code.substring(0, 4));
            }
            //权限错误
            else if (aMapLocation.getErrorCode() == 12) {
                Toast.makeText(this, getString(R.string.no_location_permission), Toast.LENGTH_SHORT).show();
                LocationUtils.aMapLocationClient.stopLocation();
                Toast.makeText(this, getString(R.string.no_location_permission), Toast.LENGTH_SHORT).show();
                // Below API 23 there are no runtime permissions, so the user is sent to settings;
                // from 23 on, the permission is requested at runtime.
                if (Build.VERSION.SDK_INT < 23) {
                    AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                            .setTitle(getString(R.string.request_permission_fail))
                            .setMessage(getString(R.string.no_location_permission_message))
                            .setPositiveButton(getString(R.string.go_setting))
                            .show();
                    Toast.makeText(this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                }else {
                    requestLocationPermission();
                }
            }
        }
    }

    /**
     * Request codes that link permission requests and the settings dialog to their branches in
     * permissionListener.
     */
    public static final int REQUEST_CODE_PERMISSION_MULTI = 20;
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 10;
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE = 50;
    public static final int REQUEST_CODE_PERMISSION_MULTI_2 = 60;
    public static final int REQUEST_CODE_PERMISSION_RECORD_AUDIO = 70;
    public static final int REQUEST_CODE_SETTING = 30;

    /**
     * Requests fine location with code REQUEST_CODE_PERMISSION_LOCATION. The outcome arrives in
     * permissionListener, which restarts location when it is granted.
     */
    private void requestLocationPermission() {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(UserInfoActivity.this, rationale).show();
                    }
                })
                .start();
    }


    /**
     * Closes the province popup and resets window alpha to 1f so the activity is drawn fully
     * opaque again. Clearing the field makes a second call do nothing.
     */
    private void closePopupWindow() {
        if (provincePopupWindow != null && provincePopupWindow.isShowing()) {
            provincePopupWindow.dismiss();
            provincePopupWindow = null;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    /**
     * Handles a pick in either popup. It resolves the chosen row, closes the popups, records the
     * code and name for modifyOnSuccess and sends both with the user Id.
     */
    @Override
    public void selectCity(int position, int popupType) {
        BaseCityModuleInfo cityModuleInfo;
        String city;
        // Row 0 of the province popup is the location row. Its name has the location prefix
        // removed, and if what remains equals the fail string a toast is shown and nothing is
        // sent.
        if (position == 0 && popupType == PROVINCE) {
            cityModuleInfo = cityListAdapter.getItem(0);
            city = cityModuleInfo.getNameC().replace(getString(R.string.location_city), "");
            if (city.equals(getString(R.string.fail))) {
                Toast.makeText(getApplicationContext(), getString(R.string.location_fail_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            closePopupWindow();
        } else {

            if (popupType == PROVINCE) {
                cityModuleInfo = cityListAdapter.getItem(position);
            } else {
                cityModuleInfo = cityChildListAdapter.getItem(position);
            }
            // A hot city in the province list is applied directly. Any other pick closes both
            // popups, so cityPopupWindow must already exist for that path.
            if (cityModuleInfo.getIsHot() == HOT && popupType == PROVINCE) {
                city = cityModuleInfo.getNameC();
                closePopupWindow();
            } else {
                city = cityModuleInfo.getNameC();
                closePopupWindow();
                cityPopupWindow.dismiss();
            }
        }
        cityCode = cityModuleInfo.getCode();
        editValue = city;
        keyname= "CityName";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CityCode", cityCode);
            jsonObject.put("CityName", city);
            jsonObject.put("Id", GlobalData.getInstace().user.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        modifyUserInfoPresenter.modifyUserInfo(jsonObject);
    }

    /**
     * Opens the city list for the province row that was tapped. It subtracts one because row 0 is
     * the location row, so position 3 reads provinceInfos index 2.
     */
    @Override
    public void showChildPopWindow(int position) {
        String cityName = mDetailCityTv.getText().toString().toString().trim();
        cityChildListAdapter = new CityListAdapter(cityName, this, provinceInfos.get(position - 1).cityInfos);
        cityPopupWindow = new CityPopupWindow(this, cityChildListAdapter, CITY);
        cityPopupWindow.showPopupWindow(mDetailCityRlt);
        cityPopupWindow.setOnSelectCityListener(UserInfoActivity.this);
    }

    /**
     * Starts the camera with an output Uri made by inserting a new MediaStore image named by the
     * current time; the Uri is kept in the uri field. It needs external storage mounted, otherwise
     * a toast is shown.
     */
    private void startCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                // 指定调用相机拍照后照片的储存路径
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(System.currentTimeMillis()) + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                getImageByCamera.putExtra("orientation", 0);

                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(getImageByCamera, OPEN_CAMERA);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.fail_to_start) + "：" + getString(R.string.permission_take_photo), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, R.string.not_find_sd_card, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called after cities are loaded for a city-row click; it opens the popup anchored to the city
     * row.
     */
    @Override
    public void getCityListSuccess() {
        showProvincePopWindow(mDetailCityRlt);
    }

    @Override
    protected void onResume() {
        // Registered on each resume; java.util.Observable ignores an observer that is already
        // added, so repeated resumes do not stack. It is removed in onDestroy.
        MineInfoChangeEvent.getInstance().addObserver(this);
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        MineInfoChangeEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Any MineInfoChangeEvent notification redraws the whole profile from the global user.
     */
    @Override
    public void update(Observable o, Object arg) {
        if(o instanceof MineInfoChangeEvent){
            setupUserInfo();
        }
    }

    private Uri uri;
    /**
     * Routes permission outcomes by request code. On a grant it restarts location, opens the
     * camera or opens the gallery; otherwise it shows the settings dialog and a toast.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_LOCATION:
                    if (AndPermission.hasPermission(UserInfoActivity.this, grantPermissions)) {
                        setupLocation();
                    } else {
                        AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_SETTING)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_location_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(UserInfoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CODE_PERMISSION_MULTI:
                    if (AndPermission.hasPermission(UserInfoActivity.this, grantPermissions)) {

                        startCamera();
                    } else {
                        AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_SETTING)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(UserInfoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE:
                    if (AndPermission.hasPermission(UserInfoActivity.this, grantPermissions)) {
                        //打开相册
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent, SELECT_PHOTO);
                    } else {
                        AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_SETTING)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(UserInfoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }


        // On denial, the settings dialog and toast appear only if the permissions are still not
        // held.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_LOCATION:
                    if (!AndPermission.hasPermission(UserInfoActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_SETTING)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_location_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(UserInfoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CODE_PERMISSION_MULTI:
                    if (!AndPermission.hasPermission(UserInfoActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_SETTING)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(UserInfoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE:
                    if (!AndPermission.hasPermission(UserInfoActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_SETTING)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(UserInfoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Ignores the passed list and reads names from GlobalData Roles in setRoles, so that list must
     * already hold the dictionary by the time this is called.
     */
    @Override
    public void getRoleDictionarySuccess(ArrayList<Dictionary> dictionaries) {
        setRoles();
    }
}
