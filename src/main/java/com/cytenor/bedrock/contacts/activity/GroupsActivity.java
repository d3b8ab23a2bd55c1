/*
 * Shows the user's groups in a GroupsFragment placed in group_container and lets the user start a
 * new group. Tapping the add icon opens a member picker for a result, and the returned selection
 * goes to CreateGroupPresenter. Its success callback inserts the group into the fragment's list
 * unless a group with the same id is already there, refreshes the adapter, and opens the group
 * chat. Text typed into the search box is trimmed and passed to the fragment's searchGroups on
 * every edit, while hideSearchEdit restores the header and the full list.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.contacts.fragment.GroupsFragment;
import com.cytenor.bedrock.contacts.presenter.CreateGroupPresenter;
import com.cytenor.bedrock.contacts.view.CreateGroupView;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

public class GroupsActivity extends BaseActivity implements View.OnClickListener, CreateGroupView{

    private GroupsFragment groupFragment;
    public ImageView img_add;
    public TextView tv_group_title;

    private FrameLayout fl_search, fl_show_search;
    private TextView btn_cancel;
    private RelativeLayout rlt_group_top;
    private EditText et_search;

    /**
     * Request code that onActivityResult matches to recognise the member picker's reply.
     */
    private static final int CREATE_GROUP = 10;
    private CreateGroupPresenter createGroupPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_groups);
    }

    @Override
    protected void setupPresenter() {
        createGroupPresenter = new CreateGroupPresenter(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        img_add = (ImageView) findViewById(R.id.img_add);

        groupFragment = new GroupsFragment();
        // The instance is kept in groupFragment because the search, reset and create-group
        // callbacks call into it directly; replace removes any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.group_container, groupFragment).commit();

        rlt_group_top = (RelativeLayout) findViewById(R.id.group_top);
        fl_search = (FrameLayout) findViewById(R.id.fl_search);

        fl_show_search = (FrameLayout) findViewById(R.id.fl_show_search);
        fl_search.setOnClickListener(this);
        btn_cancel = (TextView) findViewById(R.id.btn_hide_search);
        btn_cancel.setOnClickListener(this);

        et_search = (EditText) findViewById(R.id.et_search);
        tv_group_title = (TextView) findViewById(R.id.tv_group_title);
        setTtile();
    }

    /**
     * Empty here and protected, so a subclass can override it to fill tv_group_title, which
     * setupView has already bound before calling it.
     */
    protected void setTtile(){

    }

    @Override
    protected void setupClick() {
        // img_add must already be bound by setupView, or this call throws a NullPointerException.
        img_add.setOnClickListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear done by hideSearchEdit, so the
                // fragment always gets the trimmed text; for example "  team " is sent as "team",
                // and an empty box sends an empty string.
                groupFragment.searchGroups(s.toString().trim());
            }
        });

    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_add:
                intentAddNewContact();
                break;
            case R.id.fl_search:
                Intent intent = new Intent();
                intent.putExtra("CommonSelectType", 4);
                switchToActivity("09", intent);
                break;
            default:
                break;
        }
    }

    /**
     * Opened with request code CREATE_GROUP so the selection comes back through onActivityResult;
     * the extras give the picker the select-group-member title and turn friend selection on.
     */
    protected void intentAddNewContact(){
        Intent intent = new Intent();
        intent.putExtra("AdapterSelectType", 2);
        intent.putExtra("TitleText", getString(R.string.select_group_member));
        intent.putExtra("SelectFriend", true);
        switchToActivityForResult("30", intent, CREATE_GROUP);
    }

    private void showSearchEdit() {
        rlt_group_top.setVisibility(View.GONE);
        fl_search.setVisibility(View.GONE);

        fl_show_search.setVisibility(View.VISIBLE);
        // Both focus flags are set before requestFocus so the EditText can take focus in touch
        // mode, and then the soft keyboard is forced open.
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        et_search.findFocus();

        showKeyBord();

        groupFragment.searchGroups("null");
    }

    private void showKeyBord() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideSearchEdit
        // does through hidkeyBord.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    private void hidkeyBord() {
        // peekDecorView returns null if the window has no decor view yet; then there is no window
        // token and nothing is hidden.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void hideSearchEdit() {
        // Clearing the text fires afterTextChanged with an empty string before resetGroups
        // restores the full list.
        et_search.setText("");
        rlt_group_top.setVisibility(View.VISIBLE);
        fl_search.setVisibility(View.VISIBLE);

        fl_show_search.setVisibility(View.GONE);
        hidkeyBord();

        groupFragment.resetGroups();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, is ignored and no group
        // is created.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case CREATE_GROUP:
                    ArrayList<CommonSelectInfo> commonSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    // A null or empty selection shows a prompt in place of the presenter call, so
                    // createGroup only ever receives at least one member.
                    if(commonSelectInfos != null && commonSelectInfos.size() > 0){
                        createGroupPresenter.createGroup(commonSelectInfos);
                    }else{
                        RxToast.showToast(R.string.please_select_group_member);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreateGroupSuccess(GroupInfo groupInfo) {
        boolean report = false;
        // Linear scan by id; equals is called on each listed group's id, so those ids must be
        // non-null.
        for(GroupInfo info: groupFragment.mGroupInfos){
            if(info.getId().equals(groupInfo.getId())){
                report = true;
                break;
            }
        }

        if(!report){
            // A new group goes to index 0 so it shows at the top; the adapter is notified in both
            // cases.
            groupFragment.mGroupInfos.add(0, groupInfo);
        }

        groupFragment.groupListAdapter.notifyDataSetChanged();
        RxToast.success("创建成功");
        // After the toast the user goes straight to the new group's chat, opened by its TX group
        // id as a Group conversation.
        ChatActivity.navToChat(this, groupInfo.getTXGroupId(), TIMConversationType.Group);
    }
}
