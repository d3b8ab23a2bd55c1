package com.cytenor.bedrock.company.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.company.fragment.NoticeListFragment;
import com.cytenor.bedrock.company.fragment.ToDoListFragment;

public class HomePageToDoListActivity extends BaseActivity {
    private int number;
    @BindView(R.id.m_to_do_list_tt)
    TemplateTitle mToDoListTt;
    @BindView(R.id.m_to_do_list_fl)
    FrameLayout mToDoListFl;
    private FragmentManager fragmentManager;
    private ToDoListFragment toDoListFragment;
    private NoticeListFragment noticeListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_page_to_do_list);

        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupIntent() {
        // A missing extra falls back to 1, the first to-do case.
        number = getIntent().getIntExtra("number", 1);
    }

    @Override
    protected void setupView() {
        fragmentManager = getSupportFragmentManager();
        // Each case builds its own Bundle; only the title and bundle contents differ between
        // cases.
        switch (number){
            case 1://待办
                Bundle bundle = new Bundle();
                mToDoListTt.setTitleText(getString(R.string.project_new_msg));
                bundle.putInt("number", number);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                // replace swaps out any fragment already in the frame rather than stacking a new
                // one on top.
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, toDoListFragment)
                        .commit();
                break;
            case 2://待确认
                bundle = new Bundle();
                mToDoListTt.setTitleText(getString(R.string.no_confirm));
                bundle.putInt("number", number);
                toDoListFragment = ToDoListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, toDoListFragment)
                        .commit();
                break;
            case 3://未读
                mToDoListTt.setTitleText(getString(R.string.no_read_notice));
                bundle = new Bundle();
                bundle.putBoolean("isAddHeader",false);
                noticeListFragment = NoticeListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, noticeListFragment)
                        .commit();
                break;
            case 4://本月学习
                mToDoListTt.setTitleText(getString(R.string.month_train));
                bundle = new Bundle();
                bundle.putBoolean("isAddHeader",false);
                // SourceType 211 is the only difference from case 5, which passes 212.
                bundle.putInt("SourceType", 211);
                noticeListFragment = NoticeListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, noticeListFragment)
                        .commit();
                break;
            case 5://本月考核
                mToDoListTt.setTitleText("本月考核");
                bundle = new Bundle();
                bundle.putBoolean("isAddHeader",false);
                bundle.putInt("SourceType", 212);
                noticeListFragment = NoticeListFragment.newInstance(bundle);
                fragmentManager.beginTransaction().replace(R.id.m_to_do_list_fl, noticeListFragment)
                        .commit();
                break;
                // Unknown numbers attach no fragment.
                default:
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
