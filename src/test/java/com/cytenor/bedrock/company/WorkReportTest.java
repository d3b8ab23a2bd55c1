package com.cytenor.bedrock.company;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.company.activity.NoticeListActivity;
import com.cytenor.bedrock.company.activity.WorkReportInfoActivity;
import com.cytenor.bedrock.company.activity.WriteWorkReportActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cytenor.bedrock.company.CompanySteps.find;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.returnResult;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.tapTitleAction;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static com.cytenor.bedrock.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Work reports: one is written, then found in the list and read; one without a title is refused. */
@RunWith(RobolectricTestRunner.class)
public class WorkReportTest {
    @Test
    public void writtenReportIsListedAndReadBack() {
        Activity list = CompanySteps.tile(CompanySteps.logIn(), "工作汇报");
        assertTrue(list instanceof NoticeListActivity);

        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = next();
        assertTrue(write instanceof WriteWorkReportActivity);
        type(write, R.id.et_memo_title, "内科第一周汇报");
        type(write, R.id.et_completed, "完成门诊一百人次");
        type(write, R.id.et_plan, "开展病例讨论");
        tapTitleAction(write);
        assertTrue("saved", AppDriver.idleUntil(write::isFinishing, 10000));
        returnResult(list, write);
        assertTrue(texts(list).toString(), shows(list, "内科第一周汇报"));

        RecyclerView rv = list.findViewById(R.id.m_project_list_rv);
        View row = null;
        for (int i = 0; i < rv.getChildCount() && row == null; i++) {
            if (find(rv.getChildAt(i), "内科第一周汇报") != null) row = rv.getChildAt(i);
        }
        row.findViewById(R.id.llt_go_detail).performClick();
        Activity info = next();
        assertTrue(info instanceof WorkReportInfoActivity);
        assertTrue(texts(info).toString(), shows(info, "本周完成工作: 完成门诊一百人次"));
        assertTrue(texts(info).contains("下周工作计划: 开展病例讨论"));
    }

    @Test
    public void reportWithoutTitleIsRefused() {
        Activity list = CompanySteps.tile(CompanySteps.logIn(), "工作汇报");
        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = next();
        type(write, R.id.et_completed, "完成门诊");
        tapTitleAction(write);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }
}
