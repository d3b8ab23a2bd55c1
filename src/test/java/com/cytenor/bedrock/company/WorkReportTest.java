/*
 * Covers writing a work report and a refused one, each starting from a fresh sign-in and the home
 * screen's 工作汇报 tile. The writer fills title, completed work and plan, then picks the recipient
 * through the selector's search. Each finished child screen's result is handed back with
 * returnResult before its parent is checked. The saved report is then found among the list's rows
 * and opened, and its detail screen must show both fields with their labels and the recipient.
 */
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

import static com.cytenor.bedrock.company.CompanySteps.click;
import static com.cytenor.bedrock.company.CompanySteps.clickRow;
import static com.cytenor.bedrock.company.CompanySteps.find;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.returnResult;
import static com.cytenor.bedrock.company.CompanySteps.settle;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.tapTitleAction;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static com.cytenor.bedrock.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Work reports: one is written to a recipient, then found in the list and read (its recipient on
 * it); one without a title is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReportTest {
    @Test
    public void writtenReportIsListedAndReadBack() {
        Activity list = CompanySteps.tile(CompanySteps.logIn(), "工作汇报");
        // The report list is served by the same list screen class as notices.
        assertTrue(list instanceof NoticeListActivity);

        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = next();
        assertTrue(write instanceof WriteWorkReportActivity);
        type(write, R.id.et_memo_title, "内科第一周汇报");
        type(write, R.id.et_completed, "完成门诊一百人次");
        type(write, R.id.et_plan, "开展病例讨论");
        // sent to 李华, found by her name in the selector
        write.findViewById(R.id.m_work_report_send_who_rlt).performClick();
        Activity select = next();
        // Tapping the search area first brings up the search box; settle lets that happen before
        // text is typed into it.
        select.findViewById(R.id.m_search_llt).performClick();
        settle();
        type(select, R.id.m_search_et, "李华");
        RecyclerView found = select.findViewById(R.id.m_company_search_rv);
        // Search results arrive after typing, so the row click is retried for up to 5 seconds
        // until a 李华 row exists.
        assertTrue(texts(select).toString(), AppDriver.idleUntil(() -> clickRow(found, "李华"), 5000));
        // The confirm button's label carries the count of people chosen, here one.
        assertTrue(texts(select).toString(), click(select, "确定(1)"));
        returnResult(write, select);
        assertTrue(texts(write).toString(), shows(write, "李华"));
        tapTitleAction(write);
        assertTrue("saved", AppDriver.idleUntil(write::isFinishing, 10000));
        returnResult(list, write);
        assertTrue(texts(list).toString(), shows(list, "内科第一周汇报"));

        RecyclerView rv = list.findViewById(R.id.m_project_list_rv);
        View row = null;
        // Only the rows the RecyclerView has laid out are searched, and the loop stops at the
        // first row holding the title.
        for (int i = 0; i < rv.getChildCount() && row == null; i++) {
            if (find(rv.getChildAt(i), "内科第一周汇报") != null) row = rv.getChildAt(i);
        }
        row.findViewById(R.id.llt_go_detail).performClick();
        Activity info = next();
        assertTrue(info instanceof WorkReportInfoActivity);
        // The detail screen prefixes each field with its label, so the whole labelled line is
        // matched.
        assertTrue(texts(info).toString(), shows(info, "本周完成工作: 完成门诊一百人次"));
        assertTrue(texts(info).contains("下周工作计划: 开展病例讨论"));
        assertTrue("its recipient: " + texts(info), texts(info).contains("李华"));
    }

    @Test
    public void reportWithoutTitleIsRefused() {
        Activity list = CompanySteps.tile(CompanySteps.logIn(), "工作汇报");
        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = next();
        // Content is filled but the title is left empty, so the toast must ask for a title and the
        // screen must stay open.
        type(write, R.id.et_completed, "完成门诊");
        tapTitleAction(write);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }
}
