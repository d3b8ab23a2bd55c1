package com.cytenor.bedrock.project;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.BaseMemoInfoActivity;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.ProjectBrowseListActivity;
import com.cytenor.bedrock.project.activity.ProjectLogListActivity;
import com.cytenor.bedrock.project.activity.ProjectSignListActivity;
import com.cytenor.bedrock.project.activity.ProjectUnReadListActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Writing a memo in a project from the memo tab of its home screen, and reading one with the lists
 * of who signed, read and has not read it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectMemoTest {

    @Test
    public void writtenMemoShowsInTheProjectsMemos() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "药房搬迁");
        Activity home = ProjectSteps.openProject(list, "药房搬迁");
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "写心得"));
        Activity write = AppDriver.next(5000);
        ProjectSteps.settle();
        assertTrue(write instanceof BaseWriteMemoActivity);
        ((EditText) write.findViewById(R.id.et_memo_title)).setText("周例会");
        ((EditText) write.findViewById(R.id.et_memo_content)).setText("本周完成药房货架安装");
        write.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(write::isFinishing, 10000));
        ProjectSteps.returnResult(home, write);

        List<String> memos = AppDriver.texts(home);
        assertTrue(memos.toString(), memos.contains("周例会") && memos.contains("本周完成药房货架安装"));
    }

    @Test
    public void aMemoIsReadAndSignedWithItsLists() {
        // 李华's seed memo asks 张明 and 李华 to sign; the memo tab marks it read by 张明.
        Activity home = ProjectSteps.openSeedProject();
        assertTrue(HcmFlow.waitText(home, "术前核查流程", 5000));
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(info instanceof BaseMemoInfoActivity);
        assertTrue(HcmFlow.waitText(info, "请各位确认新的术前核查流程", 5000));
        List<String> shown = AppDriver.texts(info);
        assertTrue(shown.toString(), shown.contains("术前核查流程") && shown.contains("请各位确认新的术前核查流程") && shown.contains("李华"));

        info.findViewById(R.id.radio_confirm).performClick();
        assertTrue(HcmFlow.waitText(info, "已确认", 5000));

        info.findViewById(R.id.rlt_who_confirm).performClick();
        Activity signs = AppDriver.next(5000);
        assertTrue(signs instanceof ProjectSignListActivity);
        List<String> rows = AppDriver.texts(signs);
        assertEquals(rows.toString(), "已确认", rows.get(rows.indexOf("张明") + 2));
        assertEquals(rows.toString(), "未确认", rows.get(rows.indexOf("李华") + 2));

        info.findViewById(R.id.rlt_who_read).performClick();
        Activity read = AppDriver.next(5000);
        assertTrue(read instanceof ProjectBrowseListActivity);
        assertTrue(AppDriver.texts(read).contains("张明"));

        info.findViewById(R.id.rlt_who_unread).performClick();
        Activity unread = AppDriver.next(5000);
        assertTrue(unread instanceof ProjectUnReadListActivity);
        assertTrue(AppDriver.texts(unread).contains("李华"));
        assertFalse(AppDriver.texts(unread).contains("张明"));

        // Nothing of the app fills a memo's log, so its list opens empty.
        info.findViewById(R.id.rlt_history).performClick();
        Activity log = AppDriver.next(5000);
        assertTrue(log instanceof ProjectLogListActivity);
    }
}
