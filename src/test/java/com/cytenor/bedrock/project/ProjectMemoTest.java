package com.cytenor.bedrock.project;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Writing a memo in a project from the memo tab of its home screen.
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
}
