/*
 * Drives the app under Robolectric from sign-in through 会议管理 and the seeded meeting to its 会议人员
 * screen, then checks a member's details, the name search and a group's "more" list against the
 * seeded names. Each test starts again from sign-in through members(), so no state passes from one
 * test to the next. Every wait takes a limit in milliseconds and fails the test when the text
 * never shows.
 */
package com.cytenor.medical.meet;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_CommonSearchActivity;
import com.cytenor.medical.meet.activity.MeetingMemberActivity;
import com.cytenor.medical.meet.activity.MeetingMemberInfoActivity;
import com.cytenor.medical.meet.activity.MoreMeetingGroupMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Meeting members: 会议人员 lists the meeting's groups with their members, a member opens the
 * member's details, the search finds a member by name, and a large group's "more" row lists all
 * of its members and no other group's.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingMemberTest {

    /**
     * Walks from sign-in through the list and the meeting to 会议人员, returning only once the group
     * title 参会代表 is shown, so callers can look for members straight away.
     */
    private static Activity members() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "会议管理");
        assertTrue(HcmFlow.waitText(list, "心血管介入学术会议", 10000));
        Activity function = HcmFlow.click(list, "心血管介入学术会议");
        assertTrue(HcmFlow.waitText(function, "会议人员", 10000));
        Activity members = HcmFlow.click(function, "会议人员");
        assertTrue(members instanceof MeetingMemberActivity);
        assertTrue("group shown", HcmFlow.waitText(members, "参会代表", 10000));
        return members;
    }

    @Test
    public void memberOpensTheirDetails() {
        Activity members = members();
        // A shorter wait than the helper's, because the group has already loaded by now.
        assertTrue("member listed", HcmFlow.waitText(members, "李华", 5000));
        Activity info = HcmFlow.click(members, "李华");
        assertTrue(info instanceof MeetingMemberInfoActivity);
        assertTrue("work unit shown", HcmFlow.waitText(info, "示例市第二人民医院", 10000));
        assertTrue("phone shown", HcmFlow.waitText(info, "13800000001", 1000));
    }

    @Test
    public void searchFindsAMemberByName() {
        Activity members = members();
        // The title bar's image opens the search, and the search screen is then taken as the next
        // activity started.
        HcmFlow.tap(members.findViewById(R.id.template_title_more_img));
        Activity search = AppDriver.next(10000);
        assertTrue(search instanceof M_CommonSearchActivity);
        ((EditText) search.findViewById(R.id.m_search_et)).setText("王");
        assertTrue("match listed", HcmFlow.waitText(search, "王芳", 10000));
        assertTrue("no other member", HcmFlow.find(search.getWindow().getDecorView(), "李华") == null);
    }

    @Test
    public void moreRowListsTheWholeGroup() {
        Activity members = members();
        // Seeing 赵敏 here proves that another group is on the members screen, so the missing 赵敏 on
        // the more screen shows that the list keeps to one group rather than being empty.
        assertTrue("other group's member", HcmFlow.waitText(members, "赵敏", 5000));
        Activity more = HcmFlow.click(members, "查看更多成员");
        assertTrue(more instanceof MoreMeetingGroupMemberActivity);
        assertTrue("first member", HcmFlow.waitText(more, "李华", 10000));
        assertTrue("second member", HcmFlow.waitText(more, "王芳", 1000));
        assertTrue("only this group", HcmFlow.find(more.getWindow().getDecorView(), "赵敏") == null);
    }
}
