/*
 * Hosts one of several search fragments in a single container, chosen by the integer type in the
 * launching intent, and forwards the cleaned text of the search box to that fragment. For most
 * types, typing runs a live search through the text watcher, the Enter key runs an explicit
 * search, and clearing the box resets the fragment's list. The fragment references are fields
 * shared by setupView and both listeners, and at most one of them is non-null, the one matching
 * searchType. For types with no fragment, Enter asks the presenter for users matching the keyword,
 * and its success callback opens the first match or shows the no-user tip.
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.company.fragment.ToDoListFragment;
import com.cytenor.bedrock.contacts.fragment.GroupsSearchFragment;
import com.cytenor.bedrock.contacts.fragment.SearchContactsFragment;
import com.cytenor.bedrock.contacts.fragment.SearchFriendFragment;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.main.fragment.ChatFragment;
import com.cytenor.bedrock.project.fragment.ProjectListFragment;
import com.cytenor.bedrock.project.fragment.ProjectPickerFragment;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSearchActivity extends BaseActivity implements GetUserInfoView {

    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_search_container_fl)
    FrameLayout mSearchContainerFl;
    @BindView(R.id.m_no_user_tip_text)
    TextView mNoUserTipText;
    /**
     * Picks the fragment and the search path for both listeners. It stays 0 when the intent has no
     * CommonSelectType extra, and 0 reaches no fragment case, so only the default Enter branch
     * (user lookup) applies.
     */
    private int searchType;
    private SearchContactsFragment searchContactsFragment;
    private ProjectListFragment projectListFragment;
    private SearchFriendFragment friendsFragment;
    private GroupsSearchFragment groupsSearchFragment;
    private GetUserInfoPresenter getUserInfoPresenter;
    /**
     * Both stay empty unless the intent has LevelCode. They are passed to every contacts search to
     * narrow it, and a non-empty levelCode also makes setupView put AllSearch false.
     */
    private String levelCode = "";
    private String departmentId = "";

    private ChatFragment chatSearchFragment;
    private ToDoListFragment toDoListFragment;
    private ProjectPickerFragment projectPickerFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        this.getUserInfoPresenter = new GetUserInfoPresenter(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = this.getIntent();
        if (intent.hasExtra("CommonSelectType")) {
            this.searchType = intent.getIntExtra("CommonSelectType", 0);
        }

        // DepartmentId is read only when LevelCode is present, so callers must send both together;
        // if DepartmentId is missing, getStringExtra returns null and that null reaches the
        // contacts search.
        if (intent.hasExtra("LevelCode")) {
            levelCode = intent.getStringExtra("LevelCode");
            departmentId = intent.getStringExtra("DepartmentId");
        }
    }

    @Override
    protected void setupView() {
        Bundle bundle;
        // Reads searchType, so setupIntent must already have set it. Each case sets the hint,
        // builds its fragment and replaces whatever is in the container; a type outside 1 to 7
        // leaves the container empty and stores no fragment.
        switch (searchType) {
            case 5://通讯录
                mSearchEt.setHint(R.string.please_input_keyword);
                bundle = new Bundle();
                // AllSearch is put only when a level code narrows the search; otherwise the bundle
                // goes to the fragment without that key.
                if (!RxDataTool.isNullString(levelCode)) {
                    bundle.putBoolean("AllSearch", false);
                }
                searchContactsFragment = SearchContactsFragment.newInstance(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.m_search_container_fl, searchContactsFragment)
                        .commit();
                break;
            case 3:
                mSearchEt.setHint(R.string.please_input_keyword);
                bundle = new Bundle();
                friendsFragment = SearchFriendFragment.newInstance(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.m_search_container_fl, friendsFragment)
                        .commit();
                break;
            case 4:
                mSearchEt.setHint(R.string.please_input_keyword);
                groupsSearchFragment = new GroupsSearchFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.m_search_container_fl, groupsSearchFragment)
                        .commit();
                break;
            case 6:
                mSearchEt.setHint(R.string.please_input_project_name);
                bundle = new Bundle();
                bundle.putBoolean("isSearch", true);
                projectListFragment = ProjectListFragment.newInstance(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.m_search_container_fl, projectListFragment)
                        .commit();
                break;
            case 2:
                mSearchEt.setHint(R.string.please_input_keyword);
                chatSearchFragment = new ChatFragment();
                // This fragment takes its search mode from a public field, not a bundle, so the
                // field is set before the transaction is committed.
                chatSearchFragment.isSearch = true;
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.m_search_container_fl, chatSearchFragment)
                        .commit();
                break;
            case 1:
                mSearchEt.setHint(R.string.please_input_keyword);
                bundle = new Bundle();
                bundle.putBoolean("isSearch", true);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.m_search_container_fl, toDoListFragment)
                        .commit();
                break;
            case 7:
                mSearchEt.setHint(R.string.please_input_project_name);
                bundle = new Bundle();
                bundle.putBoolean("isSearch", true);
                projectPickerFragment = ProjectPickerFragment.newInstance(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.m_search_container_fl, projectPickerFragment)
                        .commit();
                break;
        }

        // Half a second after setupView, the handler below focuses the search box and opens the
        // keyboard.
        hander.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void setupClick() {
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();
                Log.e(TAG, "onKey: event" + action);
                // Trims first and then removes every single quote. For example, " 'ab' " becomes
                // "'ab'" and then "ab". afterTextChanged cleans the text the same way.
                String s = mSearchEt.getText().toString().trim().replace("'", "");

                // Acts only on the key-down half of Enter, so one press runs one search. Returning
                // false leaves the event unconsumed, so the EditText still receives it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (RxDataTool.isNullString(s)) {
                        RxToast.error(getString(R.string.please_input_check_content));
                    } else {
                        JSONObject condition = new JSONObject();
                        // Each case checks its fragment for null because only the fragment for the
                        // current type was created.
                        switch (searchType) {
                            case 5:
                                if (searchContactsFragment != null) {
                                    searchContactsFragment.search(s, levelCode, departmentId);
                                    searchContactsFragment.contactsSearchAdapter.setKeyword(s);
                                }
                                break;
                            case 6:
                                if (projectListFragment != null) {
                                    // The keyword is written to the fragment before
                                    // refreshProject(0), so the refresh uses the new keyword.
                                    projectListFragment.keyword = s;
                                    projectListFragment.refreshProject(0);
                                    projectListFragment.projectListAdapter.setKeyword(s);
                                }
                                break;
                            case 1:
                                if (toDoListFragment != null) {
                                    toDoListFragment.searchBlackboard(s);
                                }
                                break;
                            case 4:
                                if (groupsSearchFragment != null) {
                                    groupsSearchFragment.searchGroups(s);
                                }
                                break;
                            // Types 3 and 2 take no action on Enter; their searches run only from
                            // afterTextChanged.
                            case 3:
                            case 2:
                                break;
                            case 7:
                                if (projectPickerFragment != null) {
                                    projectPickerFragment.search(s);
                                }
                                break;
                            // Reached by any type without a fragment, including the 0 left when no
                            // type was passed. The keyword goes to the presenter under KeyValue,
                            // and the result arrives in getUserByConditionOnSuccess.
                            default:
                                try {
                                    condition.put("KeyValue", s);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                getUserInfoPresenter.getUserByCondition(condition);
                                break;
                        }

                    }
                    // Runs after every Enter press, including the empty-input case that only shows
                    // a toast.
                    RxKeyboardTool.hideSoftInput(CommonSearchActivity.this, mSearchEt);
                }
                return false;
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after each edit, including the setText("") in onViewClicked, so most
                // types search as the user types.
                String s1 = mSearchEt.getText().toString().trim().replace("'", "");
                // An empty box clears the old results instead of searching. Only types 5, 6, 1 and
                // 3 are reset; types 4, 2 and 7 keep their last results on screen. Type 5 also
                // shows its search range view again.
                if (RxDataTool.isNullString(s1)) {
                    switch (searchType) {
                        case 5:
                            if (searchContactsFragment != null) {
                                searchContactsFragment.setSearchRangeFl(View.VISIBLE);
                                searchContactsFragment.setSearchNoDataTv(View.GONE);
                                searchContactsFragment.contactSearchSections.clear();
                                searchContactsFragment.contactsSearchAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 6:
                            if (projectListFragment != null) {
                                projectListFragment.setSearchNoDataTv(View.GONE, getString(R.string.no_search_data));
                                projectListFragment.projectInfos.clear();
                                projectListFragment.projectListAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 1:
                            if (toDoListFragment != null) {
                                toDoListFragment.setSearchNoDataTv(View.GONE, getString(R.string.no_search_data));
                                toDoListFragment.blackboardInfos.clear();
                                toDoListFragment.blackboardAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 3:
                            if (friendsFragment != null) {
                                friendsFragment.setSearchNoDataTv(View.GONE);
                                friendsFragment.userInfos.clear();
                                friendsFragment.friendListAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                } else {
                    switch (searchType) {
                        case 5:
                            if (searchContactsFragment != null) {
                                searchContactsFragment.search(s1, levelCode, departmentId);
                                searchContactsFragment.contactsSearchAdapter.setKeyword(s1);
                            }
                            break;
                        case 6:
                            if (projectListFragment != null) {
                                projectListFragment.keyword = s1;
                                projectListFragment.refreshProject(0);
                                projectListFragment.projectListAdapter.setKeyword(s1);
                            }
                            break;
                        // Type 1 does nothing while typing, so its search runs only on Enter.
                        case 1:
                            break;
                        case 4:
                            groupsSearchFragment.setNameLike(s1);
                            if (groupsSearchFragment != null) {
                                groupsSearchFragment.searchGroups(s1);
                            }
                            break;
                        case 3:
                            if (friendsFragment != null) {
                                friendsFragment.search(s1);
                            }
                            break;
                        case 2:
                            if (chatSearchFragment != null) {
                                chatSearchFragment.search(s1);
                            }
                            break;
                        case 7:
                            if (projectPickerFragment != null) {
                                projectPickerFragment.search(s1);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so the
     * delayed message from setupView is handled on that thread. It makes the box focusable in
     * touch mode before requesting focus, and then asks the input method service to show the
     * keyboard.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSearchEt.setFocusable(true);
            mSearchEt.setFocusableInTouchMode(true);
            mSearchEt.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) mSearchEt.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mSearchEt, 0);
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Clearing the text first fires afterTextChanged with an empty string, which resets the
     * current fragment's list before the keyboard is hidden and the screen finishes.
     */
    @OnClick(R.id.m_cancel_text)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancel_text:
                mSearchEt.setText("");
                RxKeyboardTool.hideSoftInput(this);
                finish();
                break;
        }
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {

    }

    /**
     * Handles the reply to the default Enter branch and uses only the first user in the list. If
     * that user's id equals the current user's id, an error toast is shown and nothing opens. Any
     * other user is put in the intent under UserInfo and passed to switchToActivity with "10". A
     * hit of either kind hides the no-user tip, and a null or empty list shows it.
     */
    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {
        if (null != userInfos && userInfos.size() > 0) {
            Intent intent = new Intent();
            UserInfo userInfo = userInfos.get(0);
            if (userInfo.getId().equals(GlobalData.getInstace().getUserId())) {
                RxToast.error(this, "不能添加自己为好友").show();
            } else {
                intent.putExtra("UserInfo", userInfo);
                switchToActivity("10", intent);
            }
            if (mNoUserTipText.getVisibility() == View.VISIBLE) {
                mNoUserTipText.setVisibility(View.GONE);
            }
        } else {
            mNoUserTipText.setVisibility(View.VISIBLE);
        }
    }

}
