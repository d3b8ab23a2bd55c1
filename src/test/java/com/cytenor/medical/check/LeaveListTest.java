package com.cytenor.medical.check;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.check.activity.ChangeShiftListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Leaves: 请假管理 lists the department's leave applications waiting for a check, with who asked,
 * the kind of leave and why.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveListTest {
    @Test
    public void leaveListShowsTheApplications() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "请假管理");
        assertTrue(list instanceof ChangeShiftListActivity);
        assertTrue("title", HcmFlow.waitText(list, "请假列表", 10000));
        assertTrue("applicant and leave type", HcmFlow.waitText(list, "王芳 / 年假", 10000));
        assertTrue("reason", HcmFlow.waitText(list, "家中有事请假一天", 1000));
    }
}
