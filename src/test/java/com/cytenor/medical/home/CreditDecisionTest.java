/*
 * Each test opens a different seed applicant's 2024 application through CreditCheckTest.listOf, so
 * the two tests work on separate applications. Each takes one decision, then reads the state text
 * through state() until it changes.
 */
package com.cytenor.medical.home;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.home.activity.CreditApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Deciding on a credit application from 学分审核: approving one marks it checked, rejecting one
 * with a reason marks it rejected and shows the reason; either way it may not be checked again.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditDecisionTest {

    private static Activity application(String name) {
        Activity list = CreditCheckTest.listOf("2024");
        assertTrue("application listed", HcmFlow.waitText(list, name, 10000));
        Activity apply = HcmFlow.click(list, name);
        assertTrue(apply instanceof CreditApplyActivity);
        assertTrue("waiting for the check", HcmFlow.waitText(apply, "待审核", 10000));
        return apply;
    }

    @Test
    public void approvedApplicationIsChecked() {
        Activity apply = application("李华");
        HcmFlow.tap(apply.findViewById(R.id.m_pass_btn));
        // Polled on the exact state text, then asserted again so that a timeout fails with the
        // actual state in the message.
        AppDriver.idleUntil(() -> "已审核".equals(state(apply)), 10000);
        assertEquals("已审核", state(apply));
        // Hiding the bottom menu is how the screen bars a second decision.
        assertTrue("no more checking", !apply.findViewById(R.id.bottom_menu_llt).isShown());
    }

    @Test
    public void rejectedApplicationShowsItsReason() {
        Activity apply = application("王芳");
        HcmFlow.tap(apply.findViewById(R.id.m_reject_btn));
        // The reject dialog is the most recent one shown, so its edit field receives the reason
        // before confirm is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit_name_et)).setText("缺少授课证明");
        HcmFlow.tap(dialog.findViewById(R.id.m_confirm_tv));
        AppDriver.idleUntil(() -> "已驳回".equals(state(apply)), 10000);
        assertEquals("已驳回", state(apply));
        // The reason is shown as the fixed prefix followed by the text typed into the dialog.
        assertTrue("reason shown", HcmFlow.waitText(apply, "驳回理由：缺少授课证明", 5000));
        assertTrue("no more checking", !apply.findViewById(R.id.bottom_menu_llt).isShown());
    }

    private static String state(Activity apply) {
        return ((TextView) apply.findViewById(R.id.m_state_tv)).getText().toString();
    }
}
