/*
 * Signs in, opens 学分申报 on an application still waiting to be submitted, and taps the header's 提交
 * text. It then polls the state view until it reads 待审核, after which that same header view must be
 * hidden so it cannot be tapped again.
 */
package com.cytenor.medical.home;

import android.app.Activity;
import android.widget.TextView;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.home.activity.CreditApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Submitting one's own credit application: 学分申报's 提交 sends the year's application, which then
 * waits for a check and may no longer be submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditSubmitTest {
    @Test
    public void submittedApplicationWaitsForCheck() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity apply = HcmFlow.openApp(main, "学分申报");
        assertTrue(apply instanceof CreditApplyActivity);
        assertTrue(HcmFlow.waitText(apply, "待提交", 10000));
        // The header's txt_more view serves as the action button, so its label is checked to make
        // sure the tap below submits and does nothing else.
        TextView submit = apply.findViewById(R.id.txt_more);
        assertEquals("提交", submit.getText().toString());
        assertTrue("may be submitted", submit.isShown());

        HcmFlow.tap(submit);
        TextView state = apply.findViewById(R.id.m_state_tv);
        AppDriver.idleUntil(() -> "待审核".equals(state.getText().toString()), 10000);
        assertEquals("待审核", state.getText().toString());
        assertTrue("no second submit", !submit.isShown());
    }
}
