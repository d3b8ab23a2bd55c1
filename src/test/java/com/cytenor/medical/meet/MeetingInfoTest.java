package com.cytenor.medical.meet;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;

import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_TrainSignInResultActivity;
import com.cytenor.medical.company.activity.M_WriteMemoActivity;
import com.cytenor.medical.main.fragment.M_HomeFragment;
import com.cytenor.medical.meet.activity.M_MeetingFunctionActivity;
import com.cytenor.medical.meet.activity.M_MeetingInfoActivity;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meetings: the meeting list of 会议管理 shows the seeded meeting, its function page shows the
 * tiles its modules allow, 会议信息 shows the meeting's place, credit and hosts, and 会议日程 opens
 * the schedule page; 会议公告 writes and lists the meeting's notices, and a scanned meeting
 * sign-in code names the meeting it signs in to (or is refused for a meeting that is not there).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingInfoTest {
    @Test
    public void meetingListOpensItsInfo() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "会议管理");
        assertTrue("meeting listed", HcmFlow.waitText(list, "心血管介入学术会议", 10000));
        Activity function = HcmFlow.click(list, "心血管介入学术会议");
        assertTrue(function instanceof M_MeetingFunctionActivity);
        assertTrue("module tiles", HcmFlow.waitText(function, "会议人员", 10000));
        Activity info = HcmFlow.click(function, "会议信息");
        assertTrue(info instanceof M_MeetingInfoActivity);
        assertTrue("place shown", HcmFlow.waitText(info, "地点：学术报告厅", 10000));
        assertTrue("credit shown", HcmFlow.waitText(info, "学分授予：5分", 1000));
        assertTrue("host shown", HcmFlow.waitText(info, "主办单位：示例市第一人民医院", 1000));
    }

    @Test
    public void scheduleTileOpensTheSchedulePage() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "会议管理");
        assertTrue(HcmFlow.waitText(list, "心血管介入学术会议", 10000));
        Activity function = HcmFlow.click(list, "心血管介入学术会议");
        assertTrue("schedule tile", HcmFlow.waitText(function, "会议日程", 10000));
        Activity web = HcmFlow.click(function, "会议日程");
        assertTrue(web instanceof WebActivity);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("/res/MeetingSchedule.html?tempToken="));
    }

    @Test
    public void noticeWrittenFromTheMeetingIsListed() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "会议管理");
        assertTrue(HcmFlow.waitText(list, "心血管介入学术会议", 10000));
        Activity function = HcmFlow.click(list, "心血管介入学术会议");
        assertTrue("notice tile", HcmFlow.waitText(function, "会议公告", 10000));
        Activity notices = HcmFlow.click(function, "会议公告");
        // the write header shows once the meeting's groups come back
        assertTrue(AppDriver.idleUntil(() -> notices.findViewById(R.id.module_head_rlt).isShown(), 10000));
        HcmFlow.tap(notices.findViewById(R.id.module_head_rlt));
        Activity write = AppDriver.next(10000);
        assertTrue(String.valueOf(write), write instanceof M_WriteMemoActivity);
        ((EditText) write.findViewById(R.id.et_memo_title)).setText("报到时间调整");
        ((EditText) write.findViewById(R.id.et_memo_content)).setText("报到改为六月一日上午八点");
        write.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(write::isFinishing, 10000));
        HcmFlow.returnResult(notices, write);
        assertTrue("notice listed", HcmFlow.waitText(notices, "报到时间调整", 10000));
    }

    @Test
    public void scannedSignInCodeNamesTheMeeting() {
        MainActivity main = HcmFlow.signIn("13800000000");
        // the scanner is a device: the home page gets the text of the meeting's sign-in code
        home(main).onSuccess("scan", new Result("http://127.0.0.1/qr?key=qr_sign_mt1", null, null, null));
        Activity result = AppDriver.next(10000);
        assertTrue(String.valueOf(result), result instanceof M_TrainSignInResultActivity);
        assertTrue("signed in", HcmFlow.waitText(result, "签到成功", 10000));
        assertTrue("the meeting", HcmFlow.waitText(result, "心血管介入学术会议", 1000));

        // the code of a meeting that is not there is refused
        home(main).onSuccess("scan", new Result("http://127.0.0.1/qr?key=qr_sign_mt0", null, null, null));
        Activity refused = AppDriver.next(10000);
        assertTrue(String.valueOf(refused), refused instanceof M_TrainSignInResultActivity);
        assertTrue("refused", HcmFlow.waitText(refused, "签到失败", 10000));
        assertTrue(AppDriver.texts(refused).toString(), !AppDriver.texts(refused).contains("心血管介入学术会议"));
    }

    private static M_HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof M_HomeFragment) {
                return (M_HomeFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }
}
