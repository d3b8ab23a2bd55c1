package com.cytenor.bedrock.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.fragment.ChatFragment;
import com.cytenor.bedrock.main.fragment.ContactFragment;
import com.cytenor.bedrock.main.fragment.HomeFragment;
import com.cytenor.bedrock.main.pushutil.HwpushUtil;
import com.cytenor.bedrock.main.pushutil.MzpushUtil;
import com.cytenor.bedrock.main.pushutil.XmpushUtil;
import com.cytenor.medical.main.fragment.M_EnrolStudentsFragment;
import com.cytenor.medical.main.fragment.M_HomeFragment;
import com.cytenor.medical.main.fragment.M_MineFragment;
import com.cytenor.medical.main.fragment.M_OuterProjectFragment;
import com.tencent.TIMManager;

import q.rorbin.badgeview.QBadgeView;

/**
 * The main screen (key "04"), opened after login. Four tabs: home, conversations, a third tab
 * that depends on the user's role, and mine. The medical app's home is M_HomeFragment, any other
 * flavour's HomeFragment. The third tab is the company contacts for employees, the trainee
 * program for cadets (M_EnrolStudentsFragment) and the joined projects for outside users
 * (M_OuterProjectFragment). All tab fragments stay added and are shown or hidden, so the hidden
 * ones get onHiddenChanged rather than onResume. ChatFragment reports the unread total through
 * setMsgUnread, which the badge on the conversations tab shows.
 *
 * Started with the extra Constant.ACCOUNT_CONFLICT set, it tells the user the account has been
 * signed in elsewhere and goes back to the login screen.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG_PREFIX = "main_tab_";

    private TextView[] tabViews;
    private Fragment[] fragments;
    private int currentTab = -1;
    private QBadgeView msgUnreadBadge;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void setupIntent() {
    }

    @Override
    protected void setupPresenter() {
    }

    @Override
    protected void setupView() {
        tabViews = new TextView[]{
                (TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_chat),
                (TextView) findViewById(R.id.main_tab_contact),
                (TextView) findViewById(R.id.main_tab_mine)};

        if (GlobalData.getInstace().user.isCadet()) {
            tabViews[2].setText(R.string.m_cadet_do);
        } else if (GlobalData.getInstace().user.isOuter()) {
            tabViews[2].setText(R.string.m_enrol_students);
        }

        // After a restart by the system the fragment manager has put the tab fragments back, so
        // they are looked up by tag before new ones are made.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragments = new Fragment[tabViews.length];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (fragments[i] == null) {
                fragments[i] = createTabFragment(i);
                transaction.add(R.id.main_fragment_container, fragments[i], TAG_PREFIX + i);
            }
            transaction.hide(fragments[i]);
        }
        transaction.commitNow();

        msgUnreadBadge = new QBadgeView(this);
        msgUnreadBadge.bindTarget(tabViews[1]).setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false);

        selectTab(0);
    }

    private Fragment createTabFragment(int index) {
        switch (index) {
            case 0:
                if (RUtils.isMedicalApp()) {
                    return new M_HomeFragment();
                }
                return new HomeFragment();
            case 1:
                return new ChatFragment();
            case 2:
                if (GlobalData.getInstace().user.isCadet()) {
                    return new M_EnrolStudentsFragment();
                } else if (GlobalData.getInstace().user.isOuter()) {
                    return new M_OuterProjectFragment();
                }
                return new ContactFragment();
            default:
                return new M_MineFragment();
        }
    }

    @Override
    protected void setupClick() {
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    protected void setupData() {
        HwpushUtil.registerPush(this);
        XmpushUtil.registerPush(this);
        MzpushUtil.registerPush(this);

        checkConflict(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkConflict(intent);
    }

    /**
     * Shows the tab at index and hides the one shown before.
     */
    public void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabViews[currentTab].setSelected(false);
            tabViews[currentTab].setTextColor(ContextCompat.getColor(this, R.color.font_dark_gray));
        }
        transaction.show(fragments[index]);
        transaction.commitAllowingStateLoss();
        tabViews[index].setSelected(true);
        tabViews[index].setTextColor(ContextCompat.getColor(this, R.color.common_blue));
        currentTab = index;
    }

    /**
     * Shows count on the conversations tab; 0 or less clears the badge.
     */
    public void setMsgUnread(long count) {
        if (msgUnreadBadge == null) {
            return;
        }
        if (count > 0) {
            msgUnreadBadge.setBadgeNumber((int) count);
        } else {
            msgUnreadBadge.setBadgeText(null);
        }
    }

    private void checkConflict(Intent intent) {
        if (intent != null && intent.getBooleanExtra(Constant.ACCOUNT_CONFLICT, false)) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.warm_tips)
                    .setMessage(R.string.main_account_conflict)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            logout();
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    /**
     * Same sign-out as the settings screen: login info and the IM session are cleared, and the
     * login screen starts on a new task, so back cannot return to a signed-in screen.
     */
    private void logout() {
        GlobalData.getInstace().resetUserLogInfo();
        TIMManager.getInstance().logout();

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        switchToActivity("01", intent);
        finish();
    }
}
