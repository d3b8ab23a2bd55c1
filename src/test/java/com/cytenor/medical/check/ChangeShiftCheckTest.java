/*
 * Drives a shift-change check end to end as seed user 13800000000: it opens 王芳's waiting request
 * from 换班管理, agrees to it with a reason typed into the confirm dialog, and hands the finished
 * screen's result back to the list. It then switches the list's filter to 已审核 and reopens the
 * request to see the reason and no bottom menu of check buttons.
 */
package com.cytenor.medical.check;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.check.activity.ChangeShiftInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checking a shift change: 换班管理's request waiting for a check is agreed with a reason; it
 * leaves the waiting list, and under 已审核 it opens with the reason and no more checking.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeShiftCheckTest {
    @Test
    public void agreedRequestShowsItsReason() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "换班管理");
        assertTrue("request waiting", HcmFlow.waitText(list, "王芳", 10000));
        Activity info = HcmFlow.click(list, "王芳");
        assertTrue(info instanceof ChangeShiftInfoActivity);
        assertTrue("may be checked", AppDriver.idleUntil(() -> info.findViewById(R.id.m_pass_btn).isShown(), 10000));

        // HcmFlow.tap waits 900 ms first, so the app's double-tap guard does not drop this tap;
        // the reason dialog is then the latest one shown.
        HcmFlow.tap(info.findViewById(R.id.m_pass_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit_name_et)).setText("同意换班");
        HcmFlow.tap(dialog.findViewById(R.id.m_confirm_tv));
        AppDriver.idleUntil(info::isFinishing, 10000);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        // Both screens were built apart by AppDriver, so the list receives the result only through
        // this call.
        HcmFlow.returnResult(list, info);
        // HcmFlow.find matches any shown text that contains 王芳, so this waits until no such row is
        // left.
        assertTrue("no longer waiting", AppDriver.idleUntil(() -> HcmFlow.find(list.getWindow().getDecorView(), "王芳") == null, 10000));

        HcmFlow.tap(list.findViewById(R.id.head_select_text_tree));
        HcmFlow.tapInDialog("已审核");
        assertTrue("listed as checked", HcmFlow.waitText(list, "王芳", 10000));
        Activity checked = HcmFlow.click(list, "王芳");
        assertTrue("the reason", HcmFlow.waitText(checked, "同意理由:同意换班", 10000));
        assertTrue("no more checking", !checked.findViewById(R.id.bottom_menu_llt).isShown());
    }
}
