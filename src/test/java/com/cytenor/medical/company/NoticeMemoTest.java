/*
 * Three tests of project notices, each signing in as the staff user and opening the notice list
 * from the 更多 screen. The first opens the seeded notice through its row's detail area and checks
 * its text and author. The second tries to save an empty notice on the write screen, then a filled
 * one, and checks that the list keeps the old notice beside the new one. The third posts a comment
 * on the seeded notice, clears the login, and signs in as the trainee. It then follows her home
 * page's unread count to the news list, where the comment must appear.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.project.activity.NewMsgListActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_ProjectMemoInfoActivity;
import com.cytenor.medical.company.activity.M_WriteMemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Notices and memos of the trainee project, behind the 实习通知 app of the home page's 更多 screen: the seed's
 * assessment notice is listed and opens in the memo screen (key "331") with its text; a notice
 * written on the write screen (key "326") is refused without content and listed once saved; a
 * comment on a notice is news (实习动态) for the project's trainee, counted on her home page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeMemoTest {

    @Test
    public void traineeNoticeIsListedAndRead() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = StaffFlow.openFromMore(main, "实习通知");
        assertTrue(HcmFlow.waitText(list, "三月操作考核通知", 10000));
        // find returns the view holding the title; the loop climbs to the enclosing row that
        // contains the detail area, whose click opens the notice.
        android.view.View row = HcmFlow.find(list.getWindow().getDecorView(), "三月操作考核通知");
        while (row.findViewById(R.id.llt_go_detail) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(String.valueOf(info), info instanceof M_ProjectMemoInfoActivity);
        assertTrue(HcmFlow.waitText(info, "请参加考核的同学按时到技能中心", 10000));
        List<String> shown = AppDriver.texts(info);
        assertTrue(shown.toString(), shown.contains("三月操作考核通知") && shown.contains("张明"));
    }

    @Test
    public void writtenNoticeIsListed() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = StaffFlow.openFromMore(main, "实习通知");
        assertTrue(HcmFlow.waitText(list, "三月操作考核通知", 10000));
        // The write entry sits in the list's header, so the test waits for it to be visible before
        // opening it.
        assertTrue(AppDriver.idleUntil(() -> list.findViewById(R.id.module_head_rlt).isShown(), 10000));
        M_WriteMemoActivity write = StaffFlow.open(list, R.id.module_head_rlt, M_WriteMemoActivity.class);
        // The title confirms the write screen was opened for a notice.
        assertEquals(write.getString(R.string.write_notice), ((android.widget.TextView) write.findViewById(R.id.tv_edit_title)).getText().toString());

        write.findViewById(R.id.btn_save).performClick();
        // Saving with no content is refused with a toast, and the screen stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
        // Short idle so the click guard lets the next save click through.
        AppDriver.idleUntil(() -> false, 300);

        ((android.widget.EditText) write.findViewById(R.id.et_memo_title)).setText("四月理论考试通知");
        ((android.widget.EditText) write.findViewById(R.id.et_memo_content)).setText("考试定于四月二十日上午九点");
        write.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(write::isFinishing, 10000));
        HcmFlow.returnResult(list, write);
        assertTrue(HcmFlow.waitText(list, "四月理论考试通知", 10000));
        // The new notice must be listed beside the seeded one, not in its place.
        assertTrue(AppDriver.texts(list).contains("三月操作考核通知"));
    }

    @Test
    public void commentOnANoticeIsNewsForTheTrainee() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = StaffFlow.openFromMore(main, "实习通知");
        assertTrue(HcmFlow.waitText(list, "三月操作考核通知", 10000));
        android.view.View row = HcmFlow.find(list.getWindow().getDecorView(), "三月操作考核通知");
        while (row.findViewById(R.id.llt_go_detail) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(info, "请参加考核的同学按时到技能中心", 10000));
        info.findViewById(R.id.radio_post).performClick();
        // The comment button opens an input dialog, so the text field and send button are looked
        // up on the dialog, not on the activity.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.input)).setText("考核地点改在二楼");
        input.findViewById(R.id.btn_send).performClick();
        assertTrue(HcmFlow.waitText(info, "考核地点改在二楼", 10000));
        // Runs before the trainee signs in, so her sign-in does not start from the staff user's
        // stored login info.
        GlobalData.getInstace().resetUserLogInfo();

        // 赵敏, the project's trainee, has news on her home page: 张明's comment on the notice
        MainActivity trainee = HcmFlow.signIn("13800000003");
        android.widget.TextView count = trainee.findViewById(R.id.m_home_project_unread_number_tv);
        // The count arrives from a request after the home page opens, so it is polled until it is
        // shown with a non-empty value other than 0.
        assertTrue(AppDriver.idleUntil(() -> count.isShown() && count.getText().length() > 0 && !"0".equals(count.getText().toString()), 10000));
        HcmFlow.tap(trainee.findViewById(R.id.m_home_project_unread_llt));
        Activity news = AppDriver.next(10000);
        assertTrue(String.valueOf(news), news instanceof NewMsgListActivity);
        assertTrue("the comment", HcmFlow.waitText(news, "考核地点改在二楼", 10000));
        List<String> shown = AppDriver.texts(news);
        assertTrue(shown.toString(), shown.contains("实习动态") && shown.contains("张明") && shown.contains("三月操作考核通知"));
        // Reset again, so a later test does not start from the trainee's login info.
        GlobalData.getInstace().resetUserLogInfo();
    }
}
