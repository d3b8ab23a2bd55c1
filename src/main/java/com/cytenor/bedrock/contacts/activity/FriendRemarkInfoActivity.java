/*
 * Lets the user edit a friend's remark name, phone, email and remark text, and sends only the
 * changed fields through ModifyContactsPresenter. setupIntent picks the friend from the
 * "FriendInfo" extra and then asks for READ_CONTACTS. Once that is granted, the device phone book
 * is scanned for numbers that equal the friend's mobile, and a tip offers to copy the first match
 * into the fields. The "完成" title action compares the trimmed fields with a snapshot taken in
 * setupView. A successful request comes back through modifyContactsOnSuccess, which updates the
 * cached friend, returns it as the result and closes the screen.
 */
package com.cytenor.bedrock.contacts.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.PhoneContact;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.event.FriendsUpdateEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.HanZiToPinYin;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.presenter.ModifyContactsPresenter;
import com.cytenor.bedrock.contacts.view.ModifyContactsView;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ModifyContactsView for its own presenter, so the save request reports back to this
 * activity.
 */
public class FriendRemarkInfoActivity extends BaseActivity implements ModifyContactsView {

    @BindView(R.id.m_friend_remark_info_tt)
    TemplateTitle mFriendRemarkInfoTt;
    @BindView(R.id.m_friend_remark_name_et)
    MyEditText mFriendRemarkNameEt;
    @BindView(R.id.m_friend_phone_et)
    EditText mFriendPhoneEt;
    @BindView(R.id.m_friend_email_et)
    EditText mFriendEmailEt;
    @BindView(R.id.m_friend_remark_info_et)
    EditText mFriendRemarkInfoEt;
    @BindView(R.id.m_setting_btn)
    Button mSettingBtn;
    @BindView(R.id.m_remark_name_message_tv)
    TextView mRemarkNameMessageTv;
    @BindView(R.id.m_remark_name_message_rlt)
    RelativeLayout mRemarkNameMessageRlt;

    /**
     * The friend being edited; its contact id is sent with the request, and its current values
     * decide which fields count as changed.
     */
    private FriendInfo friendInfo;
    private MemberInfo memberInfo;
    private ModifyContactsPresenter modifyContactsPresenter;
    /**
     * Snapshot of the loaded field texts, set in setupView and compared in setRemarkInfo.
     */
    private String remarks = "";
    /**
     * These four hold the trimmed values from the last save attempt, so modifyContactsOnSuccess
     * can write the same values into the cached friend.
     */
    private String remarkName = "";
    private String remarkPhone = "";
    private String remarkEmail = "";
    private String remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_friend_remark_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        modifyContactsPresenter = new ModifyContactsPresenter(this);
    }

    /**
     * Resolves friendInfo in three ways. A MemberInfo is looked up in GlobalData by getUserId. A
     * FriendInfo is used as given. Any other non-null UserInfo is looked up by getId. With no
     * extra, friendInfo stays null: setupView then leaves the fields empty and setRemarkInfo only
     * finishes.
     */
    @Override
    protected void setupIntent() {
        // The list is created before the permission request, so the grant callback always has a
        // list to fill.
        phoneContacts = new ArrayList<>();
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("FriendInfo");
        if (userInfo instanceof MemberInfo) {
            memberInfo = (MemberInfo) userInfo;
            friendInfo = GlobalData.getInstace().getFriendById(((MemberInfo) userInfo).getUserId());
        } else if (userInfo instanceof FriendInfo) {
            friendInfo = (FriendInfo) userInfo;
        } else if (userInfo != null) {
            friendInfo = GlobalData.getInstace().getFriendById(userInfo.getId());
        }
        requestLocationPermission();
    }

    @Override
    protected void setupView() {
        mFriendRemarkNameEt.setTotalLength(30);
        mFriendRemarkNameEt.setTextWatcher();
        // The name is shown through RUtils.filerEmpty, and setRemarkInfo compares against the same
        // filtered value, so an unchanged name is not sent.
        if (friendInfo != null) {
            mFriendRemarkNameEt.setText(RUtils.filerEmpty(friendInfo.RemarkName));
            Editable e = mFriendRemarkNameEt.getText();
            Selection.setSelection(e, mFriendRemarkNameEt.getText().length());
            mFriendPhoneEt.setText(friendInfo.getMobilePhone());
            mFriendEmailEt.setText(friendInfo.getEmail());
            mFriendRemarkInfoEt.setText(friendInfo.getRemark());
        }
        mFriendRemarkNameEt.setSelection(mFriendRemarkNameEt.getText().toString().trim().length());
        mFriendRemarkNameEt.requestFocus();//获取焦点
        mFriendRemarkInfoTt.setMoreTextContext("完成");

        // This snapshot joins the four field texts as loaded, untrimmed and separated by a NUL character.
        // setRemarkInfo builds the same join from the trimmed texts and closes the screen without
        // a request when the two match. For example, name "Li" and phone "138" give "Li", a NUL and "138".
        remarks = mFriendRemarkNameEt.getText().toString() + "\0" + mFriendPhoneEt.getText().toString() + "\0" + mFriendEmailEt.getText().toString() + "\0" + mFriendRemarkInfoEt.getText().toString();
    }

    /**
     * Shows the tip only when the phone book scan found a matching number, putting the first
     * match's local name in place of "@@" in the string resource; with no match the tip row is
     * hidden.
     */
    private void setRemarkTip() {
        if (phoneContacts.size() > 0) {
            mRemarkNameMessageRlt.setVisibility(View.VISIBLE);
            mRemarkNameMessageTv.setText(getString(R.string.phone_remarkname_message).replace("@@", phoneContacts.get(0).getLocalName()));
        } else {
            mRemarkNameMessageRlt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupClick() {
        mFriendRemarkInfoTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRemarkInfo();
            }
        });
    }

    /**
     * The email is checked first. A non-empty text that RUtils.isEmail rejects shows an error and
     * stops before any other field is read; an empty email is accepted.
     */
    private void setRemarkInfo() {
        remarkEmail = mFriendEmailEt.getText().toString().trim();
        if (remarkEmail.length() > 0 && !RUtils.isEmail(remarkEmail)) {
            RxToast.error(getString(R.string.email_not_correct));
        } else {
            remarkName = mFriendRemarkNameEt.getText().toString().trim();
            remarkPhone = mFriendPhoneEt.getText().toString().trim();
            remark = mFriendRemarkInfoEt.getText().toString().trim();
            String editRemarks = remarkName + "\0" + remarkPhone + "\0" + remarkEmail + "\0" + remark;
            // Closes the screen without a request when nothing changed, or when there is no friend
            // to send a contact id for.
            if (editRemarks.equals(remarks) || friendInfo == null) {
                finish();
            } else {
                // Only changed keys go into the row. For example, if only the name goes from "Li"
                // to "Lee", the row is {"RemarkName":"Lee"}.
                JSONObject row = new JSONObject();
                try {
                    if (!remarkName.equals(RUtils.filerEmpty(friendInfo.RemarkName))) {
                        row.put("RemarkName", remarkName);
                    }
                    if (!remarkPhone.equals(friendInfo.getMobilePhone())) {
                        row.put("MobilePhone", remarkPhone);
                    }
                    if (!remarkEmail.equals(friendInfo.getEmail())) {
                        row.put("Email", remarkEmail);
                    }
                    if (!remark.equals(friendInfo.getRemark())) {
                        row.put("Remark", remark);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The screen stays open until the presenter calls modifyContactsOnSuccess.
                modifyContactsPresenter.modifyContacts(friendInfo.getContactId(), row);
            }
        }
    }

    @Override
    protected void setupData() {

    }

    /**
     * Copies the first phone book match's name and number into the fields, puts the cursor at the
     * end of the name and hides the tip. It expects phoneContacts to hold at least one entry.
     */
    @OnClick(R.id.m_setting_btn)
    public void onViewClicked() {
        mFriendRemarkNameEt.setText(phoneContacts.get(0).getLocalName());
        mFriendPhoneEt.setText(phoneContacts.get(0).getPhoneNumber());
        mFriendRemarkNameEt.requestFocus();
        mFriendRemarkNameEt.setSelection(mFriendRemarkNameEt.getText().length());
        mRemarkNameMessageRlt.setVisibility(View.GONE);
    }

    // 通讯录数据库索引
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;// 联系人名字
    /**
     * The index constants are positions in PHONES_PROJECTION, so reordering the projection needs
     * matching changes here.
     */
    private static final int PHONES_NUMBER_INDEX = 1;// 联系人电话
    private static final int PHONES_PHOTO_ID_INDEX = 2;// 头像ID
    private static final int PHONES_CONTACT_ID_INDEX = 3;// 联系人的ID
    private static final int REQUEST_CODE_PERMISSION_CONTACTS = 10;
    /**
     * The column order here fixes the values of the index constants above: name 0, number 1, photo
     * id 2, contact id 3.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            Phone.DISPLAY_NAME,
            Phone.NUMBER,
            Phone.PHOTO_ID,
            Phone.CONTACT_ID
    };
    /**
     * Holds only the phone book entries whose cleaned number equals the friend's mobile phone, in
     * cursor order.
     */
    private ArrayList<PhoneContact> phoneContacts;

    /**
     * 得到手机通讯录联系人信息
     **/
    private void getPhoneContacts() {
        // Reads every phone row and skips any row whose trimmed number or trimmed name is empty.
        // Any exception ends the scan and keeps the entries already added, and the finally block
        // closes the cursor.
        Cursor phoneCursor = null;
        try {
            ContentResolver resolver = this.getContentResolver();
            // 获取手机联系人
            phoneCursor = resolver.query(Phone.CONTENT_URI,
                    PHONES_PROJECTION, null, null, null);
            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {
                    //得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX).trim();
                    //当手机号码为空的或者为空字段 跳过当前循环
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;

                    //得到联系人名称
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX).trim();
                    if (TextUtils.isEmpty(contactName))
                        continue;

                    //得到联系人ID
                    Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

                    //得到联系人头像ID
                    Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

                    //联系人头像URI
                    Uri uri = null;

                    //photoid 大于0 表示联系人有头像
                    if (photoid > 0) {
                        //ContactsContract.Contacts.CONTENT_URI获取头像 URI
                        uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    }
                    // The number first loses a "+86" prefix and then every non-digit character, so
                    // "+86 138-1234 5678" becomes "13812345678".
                    String regEx = "[^0-9]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(phoneNumber.replace("+86", ""));
                    PhoneContact phoneConatact = new PhoneContact();
                    phoneConatact.setLocalName(contactName);
                    phoneConatact.setPhoneNumber(m.replaceAll("").trim());
                    if (uri != null)
                        phoneConatact.setLocalImagePath(uri.getPath());
                    String pinyin = HanZiToPinYin.toPinYin(contactName.charAt(0));
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // Matching uses exact string equality with the friend's mobile phone, so a
                    // number with extra or missing digits does not match.
                    if (phoneConatact.getPhoneNumber().equals(friendInfo.getMobilePhone()))
                        phoneContacts.add(phoneConatact);


                }
                phoneCursor.close();
            }
        } catch (Exception e) {
            return;
        } finally {
            if (phoneCursor != null)
                phoneCursor.close();
        }
    }


    /**
     * Requests READ_CONTACTS with request code 10 and sends the outcome to permissionListener.
     * After an earlier refusal, the rationale dialog is shown before the system prompt.
     */
    private void requestLocationPermission() {
        AndPermission
                .with(this)
                .requestCode(REQUEST_CODE_PERMISSION_CONTACTS)
                .permission(Manifest.permission.READ_CONTACTS)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框，这样避免用户勾选不再提示。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(FriendRemarkInfoActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Both callbacks act only on request code 10. A grant scans the phone book, then refreshes the
     * tip. A refusal, or a grant that hasPermission does not confirm, shows the settings dialog
     * and a toast.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。

            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_CONTACTS: {
                    // 这里的requestCode就是申请时设置的requestCode。
                    // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。

                    if (AndPermission.hasPermission(FriendRemarkInfoActivity.this, grantPermissions)) {
                       // The scan must run first, because setRemarkTip reads the list it fills.
                       getPhoneContacts();
                       setRemarkTip();
                    } else {

                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        AndPermission.defaultSettingDialog(FriendRemarkInfoActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_contacts_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(FriendRemarkInfoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 权限申请失败回调。

            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_CONTACTS: {
                    // 这里的requestCode就是申请时设置的requestCode。
                    // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。

                    if (!AndPermission.hasPermission(FriendRemarkInfoActivity.this, deniedPermissions)) {

                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        AndPermission.defaultSettingDialog(FriendRemarkInfoActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_contacts_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(FriendRemarkInfoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Asks FriendsUpdateEvent to refresh all friends and looks up the cached friend by contact id.
     * It then sets only the values that differ from the friend's current ones. The updated friend
     * is returned under "FriendInfo" with RESULT_OK before the screen closes.
     */
    @Override
    public void modifyContactsOnSuccess() {
        FriendsUpdateEvent.getInstance().updateAllFriend();
        FriendInfo friend = GlobalData.getInstace().getFriendById(friendInfo.getContactId());
        if (!remarkName.equals(RUtils.filerEmpty(friend.RemarkName))) {
            friend.setRemarkName(remarkName);
        }
        if (!remarkPhone.equals(friendInfo.getMobilePhone())) {
            friend.setMobilePhone(remarkPhone);
        }
        if (!remarkEmail.equals(friendInfo.getEmail())) {
            friend.setEmail(remarkEmail);
        }
        if (!remark.equals(friendInfo.getRemark())) {
            friend.setRemark(remark);
        }
        RxToast.success("修改备注信息成功");
        setResult(RESULT_OK, new Intent().putExtra("FriendInfo", friend));
        finish();
    }
}
