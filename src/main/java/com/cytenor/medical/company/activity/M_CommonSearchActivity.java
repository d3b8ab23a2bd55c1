/*
 * Search screen that hosts one of five list fragments and passes the user's query to it.
 * setupIntent reads the type code and project id, and setupView uses the code to pick the
 * fragment, set the hint text, mark the fragment as a search list and place it in the container.
 * It then posts a delayed message to focus the input and open the keyboard. setupClick sends the
 * cleaned query to the same fragment on every text change and on Enter. The Cancel view hides the
 * keyboard and closes the screen.
 */
package com.cytenor.medical.company.activity;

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

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.company.fragment.M_CadetApplayListFragment;
import com.cytenor.medical.company.fragment.M_CadetDepartmentApplyFragment;
import com.cytenor.medical.company.fragment.M_CadetDepartmentPracticeFragment;
import com.cytenor.medical.company.fragment.M_CadetRewardsAPenaltiesFragment;
import com.cytenor.medical.meet.fragment.M_MeetingGroupMemberSearchFragment;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.view.RxToast;

public class M_CommonSearchActivity extends BaseActivity {

    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_search_container_fl)
    FrameLayout mSearchContainerFl;
    @BindView(R.id.m_no_user_tip_text)
    TextView mNoUserTipText;

    // Selects which list fragment is shown and searched
    private int searchType = 0;
    /**
     * Passed unchanged to whichever fragment is created, under the same "ProjectId" key it was
     * read from.
     */
    private String projectId;

    /**
     * Only the fragment field that matches searchType is ever assigned; the other four stay null,
     * which is why each search call below checks for null.
     */
    private M_CadetRewardsAPenaltiesFragment m_cadetRewardsAPenaltiesFragment;
    private M_CadetDepartmentApplyFragment m_cadetDepartmentApplyFragment;
    private M_CadetApplayListFragment m_cadetApplayListFragment;
    private M_CadetDepartmentPracticeFragment m_cadetDepartmentPracticeFragment;
    private M_MeetingGroupMemberSearchFragment m_meetingGroupMemberSearchFragment;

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
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // Without the extra, searchType keeps its default 0, which no switch case handles. The
        // screen then shows no list and ignores all input.
        if (intent.hasExtra("CommonSelectType")) {
            searchType = intent.getIntExtra("CommonSelectType", 0);
        }
        // May be null when the extra is missing; the fragment bundles then carry a null project
        // id.
        projectId = getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupView() {

        // Each case repeats one pattern: set the hint for the fields that type searches, build a
        // bundle with the project id, create the fragment and put it into the container.
        switch (searchType) {
            case 1:
                mSearchEt.setHint("请输入标题/姓名");
                Bundle bundle = new Bundle();
                bundle.putString("ProjectId", projectId);
                m_cadetRewardsAPenaltiesFragment = M_CadetRewardsAPenaltiesFragment.newInstance(bundle);
                // The flag is set before the transaction is committed, so the fragment is already
                // marked as a search list when it is attached.
                m_cadetRewardsAPenaltiesFragment.isSearch = true;
                getSupportFragmentManager().beginTransaction().replace(R.id.m_search_container_fl, m_cadetRewardsAPenaltiesFragment).commit();
                break;
            case 2:
                mSearchEt.setHint("请输入标题");
                Bundle bundle2 = new Bundle();
                bundle2.putString("ProjectId", projectId);
                m_cadetDepartmentApplyFragment = M_CadetDepartmentApplyFragment.newInstance(bundle2);
                m_cadetDepartmentApplyFragment.isSearch = true;
                getSupportFragmentManager().beginTransaction().replace(R.id.m_search_container_fl, m_cadetDepartmentApplyFragment).commit();
                break;
            case 3:
                mSearchEt.setHint("请输入标题");
                Bundle bundle3 = new Bundle();
                bundle3.putString("ProjectId", projectId);
                m_cadetApplayListFragment = M_CadetApplayListFragment.newInstance(bundle3);
                m_cadetApplayListFragment.isSearch = true;
                getSupportFragmentManager().beginTransaction().replace(R.id.m_search_container_fl, m_cadetApplayListFragment).commit();
                break;
            case 4:
                mSearchEt.setHint("请输入姓名");
                Bundle bundle4 = new Bundle();
                bundle4.putString("ProjectId", projectId);
                m_cadetDepartmentPracticeFragment = M_CadetDepartmentPracticeFragment.newInstance(bundle4);
                m_cadetDepartmentPracticeFragment.isSearch = true;
                getSupportFragmentManager().beginTransaction().replace(R.id.m_search_container_fl, m_cadetDepartmentPracticeFragment).commit();
                break;
            case 5:
                mSearchEt.setHint("请输入姓名或者手机号");
                Bundle bundle5 = new Bundle();
                bundle5.putString("ProjectId", projectId);
                m_meetingGroupMemberSearchFragment = M_MeetingGroupMemberSearchFragment
                        .newInstance(bundle5);
                m_meetingGroupMemberSearchFragment.isSearch = true;
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.m_search_container_fl,
                                m_meetingGroupMemberSearchFragment).commit();
                break;

        }
        // Posting the focus step 500 ms later instead of running it now lets the layout settle.
        // Showing the soft keyboard on an input that is not yet attached and focused can have no
        // effect.
        hander.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Created during construction, so it uses the looper of the thread that builds the activity.
     * The message what value is ignored, so any message runs the focus step.
     */
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Focusable in touch mode must be set before requestFocus; otherwise the request can
            // be refused while the device is in touch mode.
            mSearchEt.setFocusable(true);
            mSearchEt.setFocusableInTouchMode(true);
            mSearchEt.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mSearchEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mSearchEt, 0);
        }

    };

    @Override
    protected void setupClick() {
        // The key listener covers the Enter key, which the text watcher does not see.
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                int action = event.getAction();
                Log.e(TAG, "onKey: event" + action);
                // Trims and strips apostrophes before searching, so "  O'Neil " becomes "ONeil".
                // The text watcher below cleans the text the same way, so both paths send
                // identical queries.
                String s = mSearchEt.getText().toString().trim().replace("'", "");
                // Checking ACTION_DOWN fires the search once per key press rather than on both
                // down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // An empty query after cleaning, such as "  ' ", shows an error toast instead
                    // of searching.
                    if (RxDataTool.isNullString(s)) {
                        RxToast.error(getString(R.string.please_input_check_content));
                    } else {
                        switch (searchType) {
                            case 1:
                                if (m_cadetRewardsAPenaltiesFragment != null) {
                                    m_cadetRewardsAPenaltiesFragment.search(s);
                                }
                                break;
                            case 2:
                                if (m_cadetDepartmentApplyFragment != null) {
                                    m_cadetDepartmentApplyFragment.search(s);
                                }
                                break;
                            case 3:
                                if (m_cadetApplayListFragment != null) {
                                    m_cadetApplayListFragment.search(s);
                                }
                                break;
                            case 4:
                                if (m_cadetDepartmentPracticeFragment != null) {
                                    m_cadetDepartmentPracticeFragment.search(s);
                                }
                                break;
                            case 5:
                                if (m_meetingGroupMemberSearchFragment != null) {
                                    m_meetingGroupMemberSearchFragment.search(s);
                                }
                                break;

                        }
                    }
                    // Runs for every Enter press, including the empty-query case, so the keyboard
                    // always closes.
                    RxKeyboardTool.hideSoftInput(getApplicationContext(), mSearchEt);
                }


                // Returning false leaves the key event unconsumed, so the EditText's own key
                // handling still runs.
                return false;
            }
        });

        // Gives live search: each edit that leaves a non-empty cleaned query searches again.
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = mSearchEt.getText().toString().trim().replace("'", "");
                // When the field is cleared or holds only spaces and apostrophes, no search call
                // is made, so the fragment keeps showing the last results.
                if (!RxDataTool.isNullString(s1)) {
                    switch (searchType) {
                        case 1:
                            if (m_cadetRewardsAPenaltiesFragment != null) {
                                m_cadetRewardsAPenaltiesFragment.search(s1);
                            }
                            break;
                        case 2:
                            if (m_cadetDepartmentApplyFragment != null) {
                                m_cadetDepartmentApplyFragment.search(s1);
                            }
                            break;
                        case 3:
                            if (m_cadetApplayListFragment != null) {
                                m_cadetApplayListFragment.search(s1);
                            }
                            break;
                        case 4:
                            if (m_cadetDepartmentPracticeFragment != null) {
                                m_cadetDepartmentPracticeFragment.search(s1);
                            }
                            break;
                        case 5:
                            if (m_meetingGroupMemberSearchFragment != null) {
                                m_meetingGroupMemberSearchFragment.search(s1);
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
     * Hides the keyboard before finish() so it does not stay open over the previous screen.
     */
    @OnClick({R.id.m_cancel_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancel_text:
                RxKeyboardTool.hideSoftInput(this);
                finish();
                break;
        }
    }

    /**
     * Empty body: this class does no handling of window focus changes.
     */
    public void onWindowFocusChanged(boolean hasFocus) {

    }

}
