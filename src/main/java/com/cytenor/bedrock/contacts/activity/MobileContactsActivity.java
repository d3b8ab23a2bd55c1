/*
 * Hosts a PhoneContactsFragment in phone_contacts_container and does no other setup of its own.
 * The search header fields and keyboard helpers follow the same pattern as GroupsActivity, but
 * setupView binds none of these views, so hideSearchEdit needs them assigned before it runs.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.contacts.fragment.PhoneContactsFragment;

public class MobileContactsActivity extends BaseActivity {

    private PhoneContactsFragment phoneContactsFragment;

    private TextView tv_detail_title;

    private FrameLayout fl_search, fl_show_search;
    private TextView btn_cancel;

    private RelativeLayout rlt_friend_top;

    private EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_moblie_contacts);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        phoneContactsFragment = new PhoneContactsFragment();
        // replace removes any fragment already in the container, and the new instance is kept in
        // phoneContactsFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.phone_contacts_container, phoneContactsFragment).commit();
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    private void showKeyBord() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hidkeyBord does.
        inputMethodManager.toggleSoftInput(0,InputMethodManager.SHOW_FORCED);
    }

    private void hidkeyBord() {
        // If the window has no decor view yet, there is no token to hide the keyboard from, so the
        // call is skipped.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void hideSearchEdit() {
        // Clears the query first, then shows the header and search bar again and collapses the
        // expanded search area before closing the keyboard.
        et_search.setText("");
        rlt_friend_top.setVisibility(View.VISIBLE);
        fl_search.setVisibility(View.VISIBLE);

        fl_show_search.setVisibility(View.GONE);
        hidkeyBord();
    }

}
