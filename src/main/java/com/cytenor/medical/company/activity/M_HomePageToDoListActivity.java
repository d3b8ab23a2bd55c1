package com.cytenor.medical.company.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.company.fragment.NoticeListFragment;
import com.cytenor.bedrock.company.fragment.ToDoListFragment;
import com.cytenor.medical.R;
import com.cytenor.medical.company.fragment.M_NoticeMemoFragment;

public class M_HomePageToDoListActivity extends BaseActivity {

    @BindView(R.id.m_to_do_list_tt)
    TemplateTitle mToDoListTt;
    @BindView(R.id.m_to_do_list_fl)
    FrameLayout mToDoListFl;
    private FragmentManager fragmentManager;
    private ToDoListFragment toDoListFragment;
    private NoticeListFragment noticeListFragment;
    private M_NoticeMemoFragment m_noticeMemoFragment;
    /**
     * Read from the intent in setupIntent and used by setupView, so setupIntent has to run first.
     */
    private int number;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_page_to_do_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupIntent() {
        number = getIntent().getIntExtra("number", 1);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        // Uses the support fragment manager because the fragments are support fragments.
        fragmentManager = getSupportFragmentManager();
        switch (number) {
            case 1:
                // bundle is declared in this case and, by switch scope, is visible in the later
                // cases, so each of them assigns its own new Bundle before use.
                Bundle bundle = new Bundle();
                mToDoListTt.setTitleText(getString(R.string.project_new_msg));
                bundle.putInt("number", number);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                // replace removes any fragment already in the container before adding this one.
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, toDoListFragment).commit();
                break;
            case 2:
                bundle = new Bundle();
                mToDoListTt.setTitleText(getString(R.string.no_confirm));
                bundle.putInt("number", number);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, toDoListFragment).commit();
                break;
            case 3:
                mToDoListTt.setTitleText(getString(R.string.no_read_notice));
                bundle = new Bundle();
                // Notice lists get no number; instead "isAddHeader" false turns off their header.
                bundle.putBoolean("isAddHeader", false);
                noticeListFragment = NoticeListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, noticeListFragment).commit();
                break;
            case 4:
                mToDoListTt.setTitleText(getString(R.string.month_train));
                bundle = new Bundle();
                bundle.putInt("number", number);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, toDoListFragment).commit();
                break;
            case 5:
                mToDoListTt.setTitleText(getString(R.string.month_assess));
                bundle = new Bundle();
                bundle.putInt("number", number);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, toDoListFragment).commit();
                break;

            // Shares the title with case 3 but shows M_NoticeMemoFragment instead of
            // NoticeListFragment.
            case 31:
                mToDoListTt.setTitleText(getString(R.string.no_read_notice));
                bundle = new Bundle();
                bundle.putBoolean("isAddHeader", false);
                m_noticeMemoFragment = M_NoticeMemoFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, m_noticeMemoFragment).commit();
                break;
            // Shows the same title and fragment type as case 4, but the fragment receives 41, so
            // it can load a different list.
            case 41:
                mToDoListTt.setTitleText(getString(R.string.month_train));
                bundle = new Bundle();
                bundle.putInt("number", number);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, toDoListFragment).commit();
                break;
            // Mirrors case 5 in the same way; the fragment receives 51.
            case 51:
                mToDoListTt.setTitleText(getString(R.string.month_assess));
                bundle = new Bundle();
                bundle.putInt("number", number);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, toDoListFragment).commit();
                break;
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }
}
