/*
 * Hosts FriendsFragment inside a titled container. The layout is set and ButterKnife is bound in
 * onCreate, so the setContentView hook is left empty. setupView places a fresh fragment instance
 * with an empty Bundle into the container.
 */
package com.cytenor.bedrock.contacts.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.contacts.fragment.FriendsFragment;

public class MyFriendsActivity extends BaseActivity {
    @BindView(R.id.m_my_friends_tt)
    TemplateTitle mMyFriendsTt;
    @BindView(R.id.m_my_friends_container_fl)
    FrameLayout mMyFriendsContainerFl;
    private FriendsFragment friendsFragment;

    @Override
    protected void setContentView() {
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupView() {
        friendsFragment = FriendsFragment.newInstance(new Bundle());
        // replace() drops any fragment already in the container, so each setupView call shows one
        // new FriendsFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.m_my_friends_container_fl, friendsFragment).commit();
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
    }
}
