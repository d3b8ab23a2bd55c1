/*
 * Drives the department evaluation end to end: sign in, open the list from the 更多 screen, pick a
 * grade on the dictionary picker, answer the stay-in dialog, type a comment, then submit. Each
 * screen is waited on or asserted before the test acts on it, because the list and forms fill from
 * requests. The list is checked again only after the evaluation screen's result is handed back to
 * it.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_SelectDictoryActivity;
import com.cytenor.medical.company.activity.M_SetDepartmentEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Department evaluation (key "392"), from a trainee's stay in the list behind the home page's 更多 screen's
 * 考试评价 app: the grade picked, the stay-in opinion and a comment are saved, and the stay then
 * shows as evaluated.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentEvaluationTest {

    @Test
    public void traineesStayIsEvaluated() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = StaffFlow.openFromMore(main, "考试评价");
        // The list's rows come from a request, so the entry is polled for up to ten seconds rather
        // than asserted at once.
        assertTrue(HcmFlow.waitText(list, "实习评价(未评价)", 10000));
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("赵敏"));
        Activity evaluation = HcmFlow.click(list, "实习评价(未评价)");
        assertTrue(String.valueOf(evaluation), evaluation instanceof M_SetDepartmentEvaluationActivity);
        assertTrue(AppDriver.texts(evaluation).contains("赵敏"));

        M_SelectDictoryActivity picker = StaffFlow.open(evaluation, R.id.m_detail_evaluation_rlt, M_SelectDictoryActivity.class);
        ListView grades = (ListView) picker.findViewById(R.id.list_role);
        assertEquals("优秀", grades.getAdapter().getItem(1));
        // Position 1 was just checked to hold 优秀, so clicking that position picks that grade.
        grades.performItemClick(grades.getChildAt(1), 1, 1);
        // Hands the picker's result to the evaluation screen, which is how the chosen grade
        // reaches its form.
        StaffFlow.returnResult(picker, evaluation);
        evaluation.findViewById(R.id.m_detail_stay_opinion_rlt).performClick();
        ListView stayIn = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the dialog's first entry; the check for 是 below shows it is the one displayed.
        stayIn.performItemClick(null, 0, 0);
        ((EditText) evaluation.findViewById(R.id.et_memo_content)).setText("操作规范，沟通耐心");
        List<String> shown = AppDriver.texts(evaluation);
        assertTrue(shown.toString(), shown.contains("优秀") && shown.contains("是"));

        evaluation.findViewById(R.id.txt_more).performClick();
        // The screen finishes after the submit returns, so the toast is read only after this wait.
        assertTrue(AppDriver.idleUntil(evaluation::isFinishing, 10000));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        StaffFlow.returnResult(evaluation, list);
        assertTrue(AppDriver.texts(list).toString(), HcmFlow.waitText(list, "实习评价(已评价)", 10000));
    }
}
