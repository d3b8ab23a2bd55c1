package com.cytenor.bedrock.project;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The files tab of a project's home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilesTest {

    @Test
    public void newFolderShowsInTheProjectsFiles() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "检验科设备");
        Activity home = ProjectSteps.openProject(list, "检验科设备");
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        ProjectSteps.settle();
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "新建文件夹"));
        assertTrue(ProjectSteps.clickSheetItem("新建文件夹"));
        Activity name = AppDriver.next(5000);
        ((EditText) name.findViewById(R.id.edit_value)).setText("施工图纸");
        name.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(name::isFinishing, 5000));
        ProjectSteps.returnResult(home, name);

        List<String> files = AppDriver.texts(home);
        assertTrue(files.toString(), files.contains("施工图纸"));
    }
}
