/*
 * Signs in as the training's maker and waits for the home page's reminder dialog naming the
 * applying member, then follows 去处理 to the deal screen. That screen must show the training's title
 * and place and the apply already ticked. Its confirm control must end the screen with a 报名成功
 * toast.
 */
package com.cytenor.medical.check;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.check.activity.DealSignUpMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sign-up applies: when a training's maker signs in, the home page reminds them of the members
 * applying to it; 去处理 lists the applies ticked, and confirming signs them up.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpApplyTest {
    @Test
    public void applyingMemberIsSignedUp() {
        MainActivity main = HcmFlow.signIn("13800000030");
        // The reminder is a dialog that appears after sign-in, so the latest dialog is polled
        // until it is showing and holds 王芳. A null or hidden dialog keeps the wait going.
        assertTrue("reminder", AppDriver.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && HcmFlow.find(d.getWindow().getDecorView(), "王芳") != null;
        }, 10000));
        HcmFlow.tapInDialog("去处理");
        Activity deal = AppDriver.next(10000);
        assertTrue(deal instanceof DealSignUpMsgActivity);
        assertTrue("the training", HcmFlow.waitText(deal, "培训标题: 静脉输液规范培训", 10000));
        assertTrue("its place", HcmFlow.waitText(deal, "地点: 第二会议室", 1000));
        assertTrue("the apply", HcmFlow.waitText(deal, "王芳", 10000));
        // The checkbox is looked up under the parent of the view showing the member's name, so it
        // belongs to that member's row and not to another apply.
        CheckBox ticked = (CheckBox) ((View) HcmFlow.find(deal.getWindow().getDecorView(), "王芳").getParent())
                .findViewById(R.id.user_checkbox);
        assertTrue("ticked to sign up", ticked.isChecked());

        HcmFlow.tap(deal.findViewById(R.id.txt_more));
        // The wait's result is not asserted. The toast text is compared first and isFinishing
        // after.
        AppDriver.idleUntil(deal::isFinishing, 10000);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deal.isFinishing());
    }
}
