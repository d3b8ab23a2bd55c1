package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_ProjectMemoInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Notices and memos of the trainee project, behind the 实习通知 app of the home page's 更多 screen: the seed's
 * assessment notice is listed and opens in the memo screen (key "331") with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeMemoTest {

    @Test
    public void traineeNoticeIsListedAndRead() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = StaffFlow.openFromMore(main, "实习通知");
        assertTrue(HcmFlow.waitText(list, "三月操作考核通知", 10000));
        list.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(String.valueOf(info), info instanceof M_ProjectMemoInfoActivity);
        assertTrue(HcmFlow.waitText(info, "请参加考核的同学按时到技能中心", 10000));
        List<String> shown = AppDriver.texts(info);
        assertTrue(shown.toString(), shown.contains("三月操作考核通知") && shown.contains("张明"));
    }
}
