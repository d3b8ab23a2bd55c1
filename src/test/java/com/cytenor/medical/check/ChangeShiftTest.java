/*
 * Drives the shift-change screens as a signed-in user on Robolectric. The list opened from 换班管理
 * must show the request. Tapping it opens the detail screen, which shows both shifts and the pass
 * button. The detail's modify control leads to the member picker. The picked member's result is
 * handed back to the detail screen, which must then show the new swapped shift.
 */
package com.cytenor.medical.check;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.check.activity.ChangeShiftInfoActivity;
import com.cytenor.medical.check.activity.ChangeShiftListActivity;
import com.cytenor.medical.check.activity.SelectShiftMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Shift changes: 换班管理 lists the requests waiting for a check, one opens with both members'
 * shifts, and changing the member it swaps with (picked from who works that day) saves and shows
 * the new shift.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeShiftTest {
    @Test
    public void requestOpensAndItsSwapIsChanged() {
        // Every step below runs on screens reached from this signed-in main activity.
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "换班管理");
        assertTrue(list instanceof ChangeShiftListActivity);
        assertTrue("request listed", HcmFlow.waitText(list, "王芳", 10000));
        assertTrue("with the other member", HcmFlow.waitText(list, "李华", 1000));
        Activity info = HcmFlow.click(list, "王芳");
        assertTrue(info instanceof ChangeShiftInfoActivity);
        assertTrue("own shift", HcmFlow.waitText(info, "A班", 10000));
        assertTrue("swapped shift", HcmFlow.waitText(info, "P班", 1000));
        assertTrue("may be checked", info.findViewById(R.id.m_pass_btn).isShown());

        // tap returns no screen here, so AppDriver.next waits up to 10 s for the activity the
        // modify control starts.
        HcmFlow.tap(info.findViewById(R.id.bottom_modify_tv));
        Activity members = AppDriver.next(10000);
        assertTrue(members instanceof SelectShiftMemberActivity);
        assertTrue("who works that day", HcmFlow.waitText(members, "张明", 10000));
        HcmFlow.tap(members, "张明");
        HcmFlow.tap(members.findViewById(R.id.txt_more));
        // The detail screen only learns the new member from the picker's result, so this hand-off
        // must come before the N班 check.
        HcmFlow.returnResult(info, members);
        assertTrue("new swapped shift", HcmFlow.waitText(info, "N班", 10000));
    }
}
