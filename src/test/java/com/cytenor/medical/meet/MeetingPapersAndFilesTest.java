package com.cytenor.medical.meet;

import android.app.Activity;

import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.meet.activity.M_ProjectFilesActivity;
import com.cytenor.medical.meet.activity.MeetingFileActivity;
import com.cytenor.medical.meet.activity.TestPaperListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A meeting's papers and files: 调查问卷 lists its questionnaires and opens one as a web page,
 * 会议资料 lists the files kept for the meeting, 内部资料 lists the folders of its storage.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingPapersAndFilesTest {

    private static Activity function() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = HcmFlow.openApp(main, "会议管理");
        assertTrue(HcmFlow.waitText(list, "心血管介入学术会议", 10000));
        Activity function = HcmFlow.click(list, "心血管介入学术会议");
        assertTrue(HcmFlow.waitText(function, "会议人员", 10000));
        return function;
    }

    @Test
    public void questionnaireListOpensThePaper() {
        Activity papers = HcmFlow.click(function(), "调查问卷");
        assertTrue(papers instanceof TestPaperListActivity);
        assertTrue("paper listed", HcmFlow.waitText(papers, "会后满意度问卷", 10000));
        assertTrue("its groups", HcmFlow.waitText(papers, "参会代表", 1000));
        Activity web = HcmFlow.click(papers, "会后满意度问卷");
        assertTrue(web instanceof WebActivity);
    }

    @Test
    public void meetingFilesListTheMeetingsFiles() {
        Activity files = HcmFlow.click(function(), "会议资料");
        assertTrue(files instanceof MeetingFileActivity);
        assertTrue("file listed", HcmFlow.waitText(files, "会议日程.pdf", 10000));
    }

    @Test
    public void internalFilesListTheMeetingsFolders() {
        Activity files = HcmFlow.click(function(), "内部资料");
        assertTrue(String.valueOf(files), files instanceof M_ProjectFilesActivity);
        assertTrue("folder listed", HcmFlow.waitText(files, "专家讲稿", 10000));
        // the screen knows it is a meeting's: it titles itself with the meeting read from the server
        assertTrue("meeting title", HcmFlow.waitText(files, "心血管介入学术会议", 10000));
    }
}
