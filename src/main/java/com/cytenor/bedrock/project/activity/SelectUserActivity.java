package com.cytenor.bedrock.project.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.presenter.GetContactsPresenter;
import com.cytenor.bedrock.contacts.view.GetContactsByConditionView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Picks friends from the user's contacts. "AdapterSelectType" 1 picks one: a tap returns it as
 * "UserInfo". Otherwise several are ticked (those in "UserInfoList" start ticked) and the title's
 * button returns them as "UserInfoList".
 */
public class SelectUserActivity extends BaseActivity implements GetContactsByConditionView {

    private TemplateTitle mSelectUserTt;
    private ListView lv_users;
    private int adapterSelectType;
    private String titleText;
    private ArrayList<UserInfo> selectedUsers;
    private final ArrayList<FriendInfo> friendInfos = new ArrayList<>();
    private BaseAdapter adapter;
    private GetContactsPresenter getContactsPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_user);
    }

    @Override
    protected void setupIntent() {
        adapterSelectType = getIntent().getIntExtra("AdapterSelectType", 1);
        titleText = getIntent().getStringExtra("TitleText");
        selectedUsers = (ArrayList<UserInfo>) getIntent().getSerializableExtra("UserInfoList");
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
    }

    @Override
    protected void setupPresenter() {
        getContactsPresenter = new GetContactsPresenter(this);
    }

    @Override
    protected void setupView() {
        mSelectUserTt = (TemplateTitle) findViewById(R.id.m_select_user_tt);
        mSelectUserTt.setTitleText(RUtils.isEmpty(titleText) ? getString(R.string.select_friend) : titleText);
        lv_users = (ListView) findViewById(R.id.lv_users);
        if (adapterSelectType == 1) {
            lv_users.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            lv_users.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mSelectUserTt.setMoreTextContext(getString(R.string.confirm));
            mSelectUserTt.setMoreTextVisible(View.VISIBLE);
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return friendInfos.size();
            }

            @Override
            public FriendInfo getItem(int position) {
                return friendInfos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(SelectUserActivity.this, R.layout.project_check_item, null);
                }
                ((CheckedTextView) convertView).setText(getItem(position).getRemarkName());
                return convertView;
            }
        };
        lv_users.setAdapter(adapter);
    }

    @Override
    protected void setupClick() {
        lv_users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapterSelectType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("UserInfo", friendInfos.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mSelectUserTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<UserInfo> userInfos = new ArrayList<>();
                for (int i = 0; i < friendInfos.size(); i++) {
                    if (lv_users.isItemChecked(i)) {
                        userInfos.add(friendInfos.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("UserInfoList", userInfos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void setupData() {
        getContactsPresenter.getContactsByCondition(new JSONObject());
    }

    @Override
    public void getContactsByConditionOnSuccess(ArrayList<FriendInfo> friendInfos) {
        this.friendInfos.clear();
        if (friendInfos != null) {
            this.friendInfos.addAll(friendInfos);
        }
        adapter.notifyDataSetChanged();
        // Friends already picked by the caller start ticked; the caller names them by contact id
        // (CommonSelectActivity) or by user id.
        for (int i = 0; i < this.friendInfos.size(); i++) {
            FriendInfo friendInfo = this.friendInfos.get(i);
            for (UserInfo userInfo : selectedUsers) {
                if (RUtils.filerEmpty(userInfo.getId()).equals(friendInfo.getContactId())
                        || RUtils.filerEmpty(userInfo.getId()).equals(friendInfo.getUserId())) {
                    lv_users.setItemChecked(i, true);
                }
            }
        }
    }
}
