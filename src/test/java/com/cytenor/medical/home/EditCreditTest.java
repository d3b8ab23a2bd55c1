/*
 * open() taps the credit row on the application screen and waits until the edit field is
 * non-empty, so content() reads loaded text rather than a blank field. The test edits the text,
 * saves with the header's txt_more and waits for the edit screen to finish. It then hands the
 * result back to the application screen and opens the description again to read what was saved.
 */
package com.cytenor.medical.home;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.home.activity.CreditApplyActivity;
import com.cytenor.medical.home.activity.EditCreditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A credit description of one's own application: 学分申报's 一类学分 opens the description for
 * editing, the changed text is saved, and opening it again shows what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCreditTest {
    @Test
    public void changedDescriptionIsReadBack() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity apply = HcmFlow.openApp(main, "学分申报");
        assertTrue(apply instanceof CreditApplyActivity);
        assertTrue(HcmFlow.waitText(apply, "待提交", 10000));

        Activity edit = open(apply);
        assertEquals("院内授课两次", content(edit));
        ((EditText) edit.findViewById(R.id.et_memo_content)).setText("院内授课三次，带教两名进修医师");
        HcmFlow.tap(edit.findViewById(R.id.txt_more));
        // Waiting for the editor to finish confirms the save went through before the result is
        // passed back; reopening sooner could read the old text.
        AppDriver.idleUntil(edit::isFinishing, 10000);
        HcmFlow.returnResult(apply, edit);

        Activity again = open(apply);
        assertEquals("院内授课三次，带教两名进修医师", content(again));
    }

    private static Activity open(Activity apply) {
        HcmFlow.tap(apply.findViewById(R.id.m_credit_llt));
        Activity edit = AppDriver.next(10000);
        assertTrue(edit instanceof EditCreditActivity);
        AppDriver.idleUntil(() -> content(edit).length() > 0, 10000);
        return edit;
    }

    private static String content(Activity edit) {
        return ((EditText) edit.findViewById(R.id.et_memo_content)).getText().toString();
    }
}
