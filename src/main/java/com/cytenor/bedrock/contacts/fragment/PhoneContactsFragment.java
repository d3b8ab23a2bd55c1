/*
 * Shows the device's phone contacts in a list with floating section titles and a side index bar,
 * and opens a profile or friend request screen when a row's child view is tapped. setupView reads
 * the contacts provider through getPhoneContacts into phoneContacts, which is the single list
 * shared by the adapter, the section decoration and the index bar. initData then refreshes all
 * three, and the presenter looks the numbers up on the server. If the read throws, READ_CONTACTS
 * is requested, and a granted callback repeats the read and refresh. Searches rebuild
 * phoneContacts in place from allPhoneContacts.
 */
package com.cytenor.bedrock.contacts.fragment;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.PhoneContact;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.adapter.PhoneContactsAdapter;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.presenter.PhoneContactsPresenter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.contacts.view.PhoneContactsView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneContactsFragment extends BaseFragment implements GetUserInfoView ,PhoneContactsView {
    // 联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    // 电话号码
    private static final int PHONES_NUMBER_INDEX = 1;

    // 头像ID
    private static final int PHONES_PHOTO_ID_INDEX = 2;

    // 联系人的ID
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    /**
     * Columns read from the phone data table. Rows are read by position, so this order must match
     * the index constants above (name 0, number 1, photo id 2, contact id 3).
     */
    private static final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};
    public PhoneContactsAdapter phoneContactsAdapter;
    Unbinder unbinder;
    @BindView(R.id.phone_contacts_rv)
    RecyclerView phoneContactsRv;
    @BindView(R.id.phone_contacts_indexBar)
    IndexBar phoneContactsIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    /**
     * The displayed list: the adapter, the section decoration and the index bar all hold this
     * instance, so after setupView builds the adapter it is only changed in place.
     */
    private ArrayList<PhoneContact> phoneContacts=new ArrayList<>();
    /**
     * Every accepted mobile contact read from the device; the unfiltered source that searches copy
     * from into phoneContacts.
     */
    private ArrayList<PhoneContact> allPhoneContacts; // 手机联系人
    private GetUserInfoPresenter getUserInfoPresenter;
    private PhoneContactsPresenter phoneContactsPresenter ;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phone_contacts, container, false);
        // Kept so onDestroyView can null the bound views.
        unbinder=ButterKnife.bind(this,rootView);
        return rootView;
    }
    /**
     * Tags the READ_CONTACTS request so permissionListener can tell which request its callbacks
     * answer.
     */
    private static final int REQUEST_CODE_PERMISSION_CONTACTS = 40;
    /**
     * Request code handed to the settings dialog shown while the permission stays refused.
     */
    private static final int REQUEST_CODE_SETTING = 30;

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_CONTACTS:
                    // Rechecks that the granted permissions are actually held before reading the
                    // provider; if not, the user is pointed to the settings dialog instead.
                    if (AndPermission.hasPermission(getActivity(), grantPermissions)) {
                        // Reads the contacts again and refreshes the index bar, adapter and
                        // decoration, repeating what setupView did when its first read failed.
                        getPhoneContacts();
                        initData();
                        // 从服务器获取手机联系人数据
                        if(phoneContacts.size()!=0){
                            phoneContactsPresenter.getPhoneContactsByPhones(phoneContacts);
                        }
                    } else {
                        AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_SETTING)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_contacts_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(getActivity(), getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_CONTACTS:
                    // Only while the permission is still not held does the user get the settings
                    // dialog and the toast.
                    if (!AndPermission.hasPermission(getActivity(), deniedPermissions)) {
                        AndPermission.defaultSettingDialog(getActivity(), REQUEST_CODE_SETTING)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_contacts_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(getActivity(), getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    private void requestContactsPermission() {
        // Starts the runtime request; its result returns to permissionListener under
        // REQUEST_CODE_PERMISSION_CONTACTS.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_CONTACTS)
                .permission("android.permission.READ_CONTACTS")
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时提示用户授予权限
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(getActivity(), rationale).show();
                    }
                })
                .start();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void setupPresenter() {
        // Both presenters answer through this fragment's view interfaces, getUserInfoOnSuccess and
        // getPhoneContactsOnSuccess.
        phoneContactsPresenter=new PhoneContactsPresenter(this);
        getUserInfoPresenter=new GetUserInfoPresenter(this);
    }

    @Override
    protected void setupView() {
        // Fresh lists before the first read; the adapter built below holds this phoneContacts
        // instance.
        phoneContacts = new ArrayList<>();
        allPhoneContacts=new ArrayList<>();
        // Runs before the adapter and decoration are built so they start with the read contacts;
        // if it throws, a permission request starts and the list stays empty for now.
        getPhoneContacts();
        phoneContactsAdapter = new PhoneContactsAdapter(R.layout.phone_contact_item, phoneContacts);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        phoneContactsRv.setLayoutManager(layoutManager);
        phoneContactsRv.setAdapter(phoneContactsAdapter);

        // Section titles 20dp high on a light grey background with 12sp text, built on the same
        // list as the adapter.
        mDecoration = new SuspensionDecoration(getActivity(), phoneContacts)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(ActivityCompat.getColor(getActivity(), R.color.font_black));
        phoneContactsRv.addItemDecoration(mDecoration);
        phoneContactsRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));


        // initData calls mDecoration.setmDatas, so it must run after mDecoration is assigned
        // above.
        initData();
        // The index bar scrolls the list through this layout manager and shows the touched index
        // in tvSideBarHint.
        phoneContactsIndexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager);
        // 从服务器获取手机联系人数据
        if(phoneContacts.size()!=0){
            phoneContactsPresenter.getPhoneContactsByPhones(phoneContacts);
        }
    }
    private SuspensionDecoration mDecoration;
    /**
     * Hands the current phoneContacts to the index bar with MyIndexBarDataHelperImpl as its data
     * helper, redraws it, and tells the adapter and decoration the list changed; call it after
     * every change to phoneContacts.
     */
    private void initData() {

        //indexBar初始化
        phoneContactsIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());
        phoneContactsIndexBar.setmSourceDatas(phoneContacts)
                .invalidate();
        phoneContactsAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(phoneContacts);
    }
    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * True when the event point lies in the view's rectangle, edges included. The view's left and
     * top are in its parent's coordinates, so the event must be too. Example: left 10, top 20,
     * width 100, height 50 accepts (110, 70) but rejects (111, 70).
     */
    public boolean inRangeOfView(View view, MotionEvent ev){
        int x = view.getLeft();
        int y = view.getTop();
        int w = view.getWidth();
        int h = view.getHeight();
        if(ev.getX() < x || ev.getX() > (x + w) || ev.getY() < y || ev.getY() > (y + h)){
            return false;
        }
        return true;
    }

    @Override
    public void setupClick() {
        // position indexes the adapter's data, which is phoneContacts, so after a search it refers
        // to the filtered list.
        phoneContactsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                PhoneContact phoneContact=phoneContactsAdapter.getItem(position);
                if(phoneContact!=null){
                    final UserInfo userInfo=phoneContact.getUserInfo();
                    switch (view.getId()){
                        case R.id.llt_friend:
                            // 判断是否为好友
                            if(phoneContact.isContact()){
                                FriendInfo friendInfo=GlobalData.getInstace().getFriendById(userInfo.getId());
                                if(friendInfo != null){
                                    intent.putExtra("UserInfo", friendInfo);
                                    switchToActivity("10", intent);
                                }
                            }else {
                                // 从服务器获取用户信息
                                getUserInfoPresenter.getGetUserInfo(userInfo.getId());

                            }
                            break;
                        // The request button passes the row's server user info straight to screen
                        // "11" without a lookup.
                        case R.id.tv_ask_friend:
                            intent.putExtra("UserInfo",userInfo);
                            switchToActivity("11", intent);
                            break;
                    }
                }

            }
        });


    }

    /**
     * 搜索黑名单联系人
     */
    public void searchBlackContacts(String key){
        setSearchBlackContacts(key);
        // The views hold the same list, so they only need telling that it changed.
        initData();
    }

    /**
     * Refills phoneContacts with the entries of allPhoneContacts whose number, local name or
     * server nickname contains key (case-sensitive). A key that RUtils.isEmpty treats as empty
     * leaves the list empty rather than showing everyone. Example: key "12" keeps a contact
     * numbered 5512 but drops one named "Ann" numbered 999. It does not redraw anything;
     * searchBlackContacts follows it with initData.
     */
    public void setSearchBlackContacts(String key){
        if(phoneContacts==null){
            phoneContacts=new ArrayList<>();
        }
        // Cleared in place so the adapter, decoration and index bar keep pointing at this list.
        phoneContacts.clear();
        if(!RUtils.isEmpty(key)){
            for(PhoneContact phoneContact:allPhoneContacts){
                if(phoneContact.getPhoneNumber().contains(key)||phoneContact.getLocalName().contains(key)
                    ||(phoneContact.getUserInfo()!=null&&phoneContact.getUserInfo().getNickName().contains(key))){
                    phoneContacts.add(phoneContact);
                }
            }
        }


    }

    // 得到手机通讯录联系人信息
    private void getPhoneContacts() {
        // Appends each usable row of the phone data table to phoneContacts, then copies
        // phoneContacts into allPhoneContacts; rows with an empty number are skipped.
        Cursor phoneCursor = null;
        try {
            ContentResolver resolver = getActivity().getContentResolver();

            // 获取手机联系人
            phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null,null);

            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {

                    //得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    //当手机号码为空的或者为空字段 跳过当前循环
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;

                    //得到联系人名称
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                    //得到联系人ID
                    Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

                    //得到联系人头像ID
                    Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

                    //得到联系人头像Uri
                    Uri uri = null;
                    // A photo URI is built only when the row has a photo id above 0, and it is
                    // keyed by the contact id, so contact 7 stores the path /contacts/7.
                    if (photoid > 0) {
                        uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    }
                    //使用java正则表达式去掉+86和非数字字符，仅保留数字
                    String regEx = "[^0-9]";
                    Pattern p = Pattern.compile(regEx);
                    // Example: "+86 123-4567" loses "+86", then every non-digit, giving "1234567".
                    Matcher m = p.matcher(phoneNumber.replace("+86",""));
                    PhoneContact phoneContact=new PhoneContact();
                    phoneContact.setLocalName(contactName);
                    phoneContact.setPhoneNumber(m.replaceAll("").trim());
                    if(uri!=null){
                        phoneContact.setLocalImagePath(uri.getPath());
                    }

                    // Only numbers that RUtils.isMobileNO accepts for the signed-in user's area
                    // code are kept.
                    if(RUtils.isMobileNO(phoneContact.getPhoneNumber(), GlobalData.getInstace().user.getAreaCode())){
                        phoneContacts.add(phoneContact);
                    }
                }
                // Runs once the cursor is exhausted, giving searches their source list.
                allPhoneContacts.addAll(phoneContacts);

                phoneCursor.close();
            }
        } catch (Exception e) {
            // Any exception from the query or the reads, such as a refusal when READ_CONTACTS is
            // not granted, triggers the permission request; a granted callback calls this method
            // again.
            requestContactsPermission();
        } finally {
            // Closes the cursor whatever happened in the try.
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views; they must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent=new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void getPhoneContactsOnSuccess() {
        phoneContactsAdapter.notifyDataSetChanged();
    }

}
