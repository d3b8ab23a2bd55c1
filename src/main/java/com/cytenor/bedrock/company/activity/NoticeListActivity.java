/*
 * Hosts one list fragment in a frame layout under a title bar, choosing which from the integer
 * SourceType extra. setupIntent stores the extra, defaulting to 210, and setupView reads it, so
 * setupView relies on setupIntent having run first. 210 shows a NoticeListFragment built with an
 * isAddHeader flag and 220 a WorkReportListFragment; any other value leaves the frame empty and
 * the title unchanged.
 */
package com.cytenor.bedrock.company.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.company.fragment.NoticeListFragment;
import com.cytenor.bedrock.company.fragment.WorkReportListFragment;

public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.m_notice_list_tt)
    TemplateTitle mNoticeListTt;
    @BindView(R.id.m_notice_list_fl)
    FrameLayout mNoticeListFl;
    /**
     * Value of the SourceType extra; only 210 and 220 lead to a fragment in setupView.
     */
    private int sourceType;

    private NoticeListFragment noticeListFragment;
    private WorkReportListFragment workReportListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_notice_list);
        // Binding right after inflating the layout fills the @BindView fields; setupView calls
        // mNoticeListTt, which is null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        sourceType = getIntent().getIntExtra("SourceType", 210);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        switch (sourceType)
        {
            case 210:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAddHeader", true);
                noticeListFragment = NoticeListFragment.newInstance(bundle);
                // replace rather than add removes any fragment already in the frame, so a repeated
                // setupView does not stack a second list.
                getSupportFragmentManager().beginTransaction().replace(R.id.m_notice_list_fl, noticeListFragment).commit();
                mNoticeListTt.setTitleText("公告");
                break;
            case 220:
                workReportListFragment = WorkReportListFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.m_notice_list_fl, workReportListFragment).commit();
                mNoticeListTt.setTitleText("汇报");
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
