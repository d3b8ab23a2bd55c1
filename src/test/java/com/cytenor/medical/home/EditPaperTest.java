/*
 * Fills in a new paper from the research list, saves it, and opens it again. pick() and type() are
 * the two ways a field is set. pick() opens a dictionary screen, taps the choice and returns the
 * picker's result to the edit screen. type() opens an M_EditDetailActivity, saves the typed value
 * and returns it. Each helper hands its result back before the next row is tapped.
 */
package com.cytenor.medical.home;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EditDetailActivity;
import com.cytenor.medical.home.activity.CreditApplyActivity;
import com.cytenor.medical.home.activity.EditPaperActivity;
import com.cytenor.medical.home.activity.ResearchCreditListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Paper credits: from 学分申报's 科研学分 a paper (论文) is added with its journal, journal name,
 * author, year and pages picked, is listed, and opens again with what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPaperTest {
    @Test
    public void savedPaperIsListedAndReadBack() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity apply = HcmFlow.openApp(main, "学分申报");
        assertTrue(apply instanceof CreditApplyActivity);
        assertTrue(HcmFlow.waitText(apply, "待提交", 10000));
        HcmFlow.tap(apply.findViewById(R.id.m_research_credit_llt));
        Activity list = AppDriver.next(10000);
        assertTrue(list instanceof ResearchCreditListActivity);
        HcmFlow.tap(list.findViewById(R.id.m_add_research_iv));
        // The add button opens a dialog of research kinds; picking 论文 leads to the paper editor
        // rather than the task editor.
        HcmFlow.tapInDialog("论文");
        Activity edit = AppDriver.next(10000);
        assertTrue(edit instanceof EditPaperActivity);

        pick(edit, R.id.m_periodical_llt, "核心期刊");
        pick(edit, R.id.m_periodical_name_llt, "中华医学杂志");
        ((EditText) edit.findViewById(R.id.m_periodical_title_et)).setText("经皮冠脉介入术后双抗治疗观察");
        pick(edit, R.id.m_periodical_author_llt, "第一作者");
        HcmFlow.tap(edit.findViewById(R.id.m_year_llt));
        // The year dialog is confirmed without changing its value, so the expected year is taken
        // from the current Calendar rather than fixed.
        HcmFlow.tapInDialog("确定");
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue("year picked", HcmFlow.waitText(edit, year, 5000));
        // Start page 21 and end page 25 are each typed on their own edit screen; only the end page
        // is read back below.
        type(edit, R.id.m_start_page_llt, "21");
        type(edit, R.id.m_end_page_llt, "25");

        HcmFlow.tap(edit.findViewById(R.id.txt_more));
        // Waiting for the editor to finish confirms the save was accepted before its result
        // reaches the list.
        AppDriver.idleUntil(edit::isFinishing, 10000);
        HcmFlow.returnResult(list, edit);
        assertTrue("paper listed", HcmFlow.waitText(list, "经皮冠脉介入术后双抗治疗观察", 10000));

        Activity again = HcmFlow.click(list, "经皮冠脉介入术后双抗治疗观察");
        assertTrue(again instanceof EditPaperActivity);
        assertTrue("journal name read back", HcmFlow.waitText(again, "中华医学杂志", 10000));
        assertEquals("经皮冠脉介入术后双抗治疗观察", ((EditText) again.findViewById(R.id.m_periodical_title_et)).getText().toString());
        assertTrue("author read back", HcmFlow.waitText(again, "第一作者", 1000));
        assertTrue("end page read back", HcmFlow.waitText(again, "25", 1000));
    }

    /** Picks a choice on the dictionary screen that the row opens. */
    private static void pick(Activity edit, int row, String choice) {
        HcmFlow.tap(edit.findViewById(row));
        Activity picker = AppDriver.next(10000);
        assertTrue("choice offered: " + choice, HcmFlow.waitText(picker, choice, 5000));
        HcmFlow.tap(picker, choice);
        HcmFlow.returnResult(edit, picker);
        // The choice must appear on the edit row, which confirms that the result was applied and
        // not just that the picker closed.
        assertTrue("picked: " + choice, HcmFlow.waitText(edit, choice, 5000));
    }

    /** Types a value on the edit screen that the row opens and saves it. */
    private static void type(Activity edit, int row, String value) {
        HcmFlow.tap(edit.findViewById(row));
        Activity field = AppDriver.next(10000);
        assertTrue(field instanceof M_EditDetailActivity);
        ((EditText) field.findViewById(R.id.edit_value)).setText(value);
        HcmFlow.tap(field.findViewById(R.id.btn_save));
        // Unlike pick(), this does not wait for the value on the row; the end page is verified
        // only when the saved paper is opened again.
        HcmFlow.returnResult(edit, field);
    }
}
