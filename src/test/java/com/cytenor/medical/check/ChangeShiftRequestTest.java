package com.cytenor.medical.check;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.check.activity.ChangeShiftInfoActivity;
import com.cytenor.medical.check.activity.ChangeShiftListActivity;
import com.cytenor.medical.check.activity.SelectChangeShiftActivity;
import com.cytenor.medical.check.activity.SelectShiftMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Asking for a shift change: from 换班管理's new request one of the week's shifts is picked, the
 * member to swap with is picked from who works that day, and the submitted request is listed with
 * the shift it swaps for, waiting for the department head's check.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeShiftRequestTest {
    @Test
    public void submittedRequestIsListed() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "换班管理");
        assertTrue(list instanceof ChangeShiftListActivity);
        assertTrue(HcmFlow.waitText(list, "王芳", 10000));
        HcmFlow.tap(list.findViewById(R.id.m_header_create_iv));
        Activity shifts = AppDriver.next(10000);
        assertTrue(shifts instanceof SelectChangeShiftActivity);
        assertTrue("the week's shifts", HcmFlow.waitText(shifts, "A班", 10000));

        HcmFlow.tap(shifts, "A班");
        Activity members = AppDriver.next(10000);
        assertTrue(members instanceof SelectShiftMemberActivity);
        assertTrue(HcmFlow.waitText(members, "张明", 10000));
        HcmFlow.tap(members, "张明");
        HcmFlow.tap(members.findViewById(R.id.txt_more));
        HcmFlow.returnResult(shifts, members);
        assertTrue("the picked swap", HcmFlow.waitText(shifts, "张明  N班", 10000));

        HcmFlow.tap(shifts.findViewById(R.id.txt_more));
        AppDriver.idleUntil(shifts::isFinishing, 10000);
        HcmFlow.returnResult(list, shifts);
        assertTrue("submitted request listed", HcmFlow.waitText(list, "N班", 10000));

        // it waits for a check by the department's head, 张明 (院长 of 院长办公室)
        Activity info = HcmFlow.click(list, "N班");
        assertTrue(info instanceof ChangeShiftInfoActivity);
        assertTrue("its members named", HcmFlow.waitText(info, "张明", 10000));
        assertTrue("may be checked", AppDriver.idleUntil(() -> info.findViewById(R.id.m_pass_btn).isShown()
                && info.findViewById(R.id.m_reject_btn).isShown(), 10000));
    }
}
