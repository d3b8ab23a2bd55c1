package com.cytenor.medical.meet;

import android.app.Activity;
import android.webkit.WebView;

import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.meet.activity.M_MeetingFunctionActivity;
import com.cytenor.medical.meet.activity.M_MeetingInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Meetings: the meeting list of 会议管理 shows the seeded meeting, its function page shows the
 * tiles its modules allow, 会议信息 shows the meeting's place, credit and hosts, and 会议日程 opens
 * the schedule page.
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
}
