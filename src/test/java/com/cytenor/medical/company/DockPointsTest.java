/*
 * Checks the scoring screen of a clinical assessment. A deduction is added through the picker, its
 * score is capped at the item's standard, and the saved score and note come back when the same
 * assessment is reopened. The second test starts the deduction picker directly, with an intent
 * carrying an assessment and a comma-ended id list. Two private helpers share reaching the screen
 * and finding its first deduction row.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.company.activity.M_DockPointsActivity;
import com.cytenor.medical.company.activity.M_SelectDeductionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The scoring screen (key "379"), opened from a clinical assessment of the 临床操作督导 list: a
 * deduction picked for the member is scored (a score above its standard is cut back with a tip),
 * saved with 完成, and shown again when the assessment is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class DockPointsTest {

    @Test
    public void deductionIsScoredAndSaved() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = HcmFlow.openApp(main, "临床操作督导");
        M_DockPointsActivity points = open(list);
        assertTrue(AppDriver.texts(points).toString(), AppDriver.texts(points).contains("考核项目：气管插管术"));

        points.findViewById(R.id.m_add_schedule_iv).performClick();
        // The picker is taken as the next started activity and is checked only by the text it
        // shows.
        Activity picker = AppDriver.next(10000);
        assertTrue(HcmFlow.waitText(picker, "未检查喉镜", 10000));
        HcmFlow.tap(picker, "未检查喉镜");
        HcmFlow.returnResult(points, picker);
        // The row label joins the deduction's name with its standard, 5 points, which is the cap
        // the next steps test.
        assertTrue(HcmFlow.waitText(points, "未检查喉镜(5分)", 10000));

        View row = row(points);
        EditText score = (EditText) row.findViewById(R.id.m_dock_point_et);
        score.setText("8");
        // Typing 8 against a standard of 5 must show the tip with its ** placeholder replaced by
        // 5, and the field must fall back to 5.
        assertEquals(points.getString(R.string.dock_score_tip).replace("**", "5"), ShadowToast.getTextOfLatestToast());
        assertEquals("5", score.getText().toString());
        // 3 is within the standard, so it stays as typed and is what the reopened screen must
        // show.
        score.setText("3");
        ((EditText) row.findViewById(R.id.m_dock_point_desc_et)).setText("喉镜灯未试亮");

        points.findViewById(R.id.txt_more).performClick();
        assertTrue(AppDriver.idleUntil(points::isFinishing, 10000));
        // The screen finishes only after the save, so the success toast is read after that wait.
        assertEquals(points.getString(R.string.set_assess_success), ShadowToast.getTextOfLatestToast());
        HcmFlow.returnResult(list, points);

        M_DockPointsActivity again = open(list);
        assertTrue(HcmFlow.waitText(again, "喉镜灯未试亮", 10000));
        assertEquals("3", ((EditText) row(again).findViewById(R.id.m_dock_point_et)).getText().toString());
    }

    /** With apd12 chosen, the picker still lists apd1 (操作前准备). */
    @Test
    public void pickerKeepsAnItemWhoseIdIsPartOfAChosenOne() {
        HcmFlow.signIn(StaffFlow.PHONE);
        M_AssessInfo assess = new M_AssessInfo();
        assess.setAssessProjectId("ap1");
        Activity picker = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), M_SelectDeductionsActivity.class)
                .putExtra("ModuleInfo", assess).putExtra("Ids", "apd12,"));
        // Waits for an entry of the project's list before looking for the heading, since the list
        // loads from a request.
        assertTrue(HcmFlow.waitText(picker, "未核对患者信息", 10000));
        assertTrue(AppDriver.texts(picker).contains("操作前准备"));
    }

    /** Taps the seed's assessment of 李华 in 气管插管术 and returns its scoring screen. */
    private static M_DockPointsActivity open(Activity list) {
        assertTrue(HcmFlow.waitText(list, "气管插管术", 10000));
        Activity points = HcmFlow.click(list, "气管插管术");
        assertTrue(String.valueOf(points), points instanceof M_DockPointsActivity);
        // Callers tap the add button next, so this waits until it is visible before handing the
        // screen back.
        assertTrue(AppDriver.idleUntil(() -> points.findViewById(R.id.m_add_schedule_iv).isShown(), 10000));
        return (M_DockPointsActivity) points;
    }

    /** The first deduction row under the screen's header. */
    private static View row(Activity points) {
        RecyclerView rows = (RecyclerView) points.findViewById(R.id.m_dock_point_rv);
        // findViewByPosition gives null when nothing is laid out at that position, so callers need
        // at least one deduction row present.
        return rows.getLayoutManager().findViewByPosition(1);
    }
}
