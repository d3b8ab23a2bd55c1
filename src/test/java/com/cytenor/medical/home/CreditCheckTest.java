/*
 * listOf and application are the shared entry points. listOf signs in, opens 学分审核 and picks a year
 * from the header dialog. application builds on it to open the seed's 2024 application and wait
 * until it shows as waiting for a check. CreditDecisionTest reuses listOf, so that method is not
 * private. Each test starts from a fresh sign-in and covers one part: the year filter, the credit
 * description, the read-only research list with its paper and task screens, and the refusal of a
 * reject with no reason.
 */
package com.cytenor.medical.home;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.home.activity.CreditApplyActivity;
import com.cytenor.medical.home.activity.CreditCheckListActivity;
import com.cytenor.medical.home.activity.CreditDescriptionActivity;
import com.cytenor.medical.home.activity.PaperCreditInfoActivity;
import com.cytenor.medical.home.activity.ResearchCreditListActivity;
import com.cytenor.medical.home.activity.TaskCreditInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checking credit applications: 学分审核 lists the applications of a year waiting for a check, one opens
 * with its credits and the approve and reject buttons, a credit row shows its description, its
 * research credits (a paper, a task) open read-only, and a reject without a reason is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCheckTest {

    /** 学分审核 filtered to a year picked from its header. */
    static Activity listOf(String year) {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "学分审核");
        assertTrue(list instanceof CreditCheckListActivity);
        // The header's first selector opens a dialog, and the year string is the text tapped in
        // it, so it must match an offered entry exactly.
        HcmFlow.tap(list.findViewById(R.id.head_select_llt_one));
        HcmFlow.tapInDialog(year);
        return list;
    }

    private static Activity application() {
        Activity list = listOf("2024");
        assertTrue("application listed", HcmFlow.waitText(list, "李华", 10000));
        // The total is checked on the list row before the application is opened, with a short
        // limit because the row's name has already appeared.
        assertTrue("with its total", HcmFlow.waitText(list, "8.5", 1000));
        Activity apply = HcmFlow.click(list, "李华");
        assertTrue(apply instanceof CreditApplyActivity);
        assertTrue("waiting for the check", HcmFlow.waitText(apply, "待审核", 10000));
        return apply;
    }

    @Test
    public void aYearListsOnlyItsApplications() {
        // the list opens on this year's applications: none of the seed's, submitted in 2024
        Activity list = HcmFlow.openApp(HcmFlow.signIn("13800000000"), "学分审核");
        // The condition never holds, so this waits out the full 2000 limit; the absence check
        // below would pass trivially if it ran before the list had loaded.
        AppDriver.idleUntil(() -> false, 2000);
        assertTrue(AppDriver.texts(list).toString(), !AppDriver.texts(list).contains("李华"));
        HcmFlow.tap(list.findViewById(R.id.head_select_llt_one));
        HcmFlow.tapInDialog("2024");
        assertTrue("2024's application listed", HcmFlow.waitText(list, "李华", 10000));
    }

    @Test
    public void applicationOpensWithItsCreditsAndDescription() {
        Activity apply = application();
        // A short limit is enough because the state text already confirmed that the application
        // loaded.
        assertTrue("outside credit", HcmFlow.waitText(apply, "1.5", 1000));
        assertTrue("may be approved", apply.findViewById(R.id.m_pass_btn).isShown());
        HcmFlow.tap(apply.findViewById(R.id.m_credit_llt));
        Activity description = AppDriver.next(10000);
        assertTrue(description instanceof CreditDescriptionActivity);
        assertTrue("description shown", HcmFlow.waitText(description, "参加省级继续教育项目两项", 10000));
    }

    @Test
    public void researchOfTheApplicationOpensReadOnly() {
        Activity apply = application();
        HcmFlow.tap(apply.findViewById(R.id.m_research_credit_llt));
        Activity research = AppDriver.next(10000);
        assertTrue(research instanceof ResearchCreditListActivity);
        assertTrue("paper listed", HcmFlow.waitText(research, "急性心梗介入治疗的随访分析", 10000));
        // Here the list is reached from the check screen, where adding stays hidden; opened from
        // 学分申报, the same list offers this button, as EditPaperTest uses it.
        assertTrue("no adding here", !research.findViewById(R.id.m_add_research_iv).isShown());
        Activity paper = HcmFlow.click(research, "急性心梗介入治疗的随访分析");
        assertTrue(paper instanceof PaperCreditInfoActivity);
        assertTrue("journal", HcmFlow.waitText(paper, "中华医学杂志", 10000));
        assertTrue("author", HcmFlow.waitText(paper, "论文   第一作者", 1000));
        assertTrue("pages", HcmFlow.waitText(paper, "108", 1000));

        // Both entries are clicked on the same list activity, without returning from the paper
        // screen first.
        Activity task = HcmFlow.click(research, "冠心病二级预防队列研究");
        assertTrue(task instanceof TaskCreditInfoActivity);
        assertTrue("member order", HcmFlow.waitText(task, "课题   负责人", 10000));
        assertTrue("category", HcmFlow.waitText(task, "院级课题", 1000));
        assertTrue("content", HcmFlow.waitText(task, "院级课题，已结题", 1000));
    }

    @Test
    public void rejectWithoutReasonIsRefused() {
        Activity apply = application();
        HcmFlow.tap(apply.findViewById(R.id.m_reject_btn));
        // The reason field is left empty, so confirming the latest dialog must be refused; the
        // toast is polled because it shows up only after the tap is processed.
        HcmFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.m_confirm_tv));
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("请输入驳回理由", ShadowToast.getTextOfLatestToast());
    }
}
