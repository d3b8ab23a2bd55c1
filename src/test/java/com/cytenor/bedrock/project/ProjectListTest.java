/*
 * Robolectric tests of the project list screen: creating a project through the create screen,
 * refusing a name of only spaces, and searching by part of a name. The search test depends on the
 * seed project 门诊质控 being listed beside the project it creates.
 */
package com.cytenor.bedrock.project;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.CreateProjectActivity;
import com.cytenor.bedrock.project.activity.ProjectHomeActivity;
import com.cytenor.bedrock.project.activity.ProjectListActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The project list, its search and the create screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

    @Test
    public void createdProjectShowsInTheList() {
        Activity list = ProjectSteps.openProjectList();
        assertTrue(list instanceof ProjectListActivity);
        // createProject's return value is ignored, and the row is checked on the same list screen
        // that started the create.
        ProjectSteps.createProject(list, "门诊楼改造");
        assertTrue(AppDriver.texts(list).contains("门诊楼改造"));
        // Its manager is the user who made it.
        assertTrue(AppDriver.texts(list).contains("张明"));
    }

    @Test
    public void projectWithoutNameIsRefused() {
        Activity list = ProjectSteps.openProjectList();
        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity create = AppDriver.next(5000);
        assertTrue(create instanceof CreateProjectActivity);
        ((EditText) create.findViewById(R.id.m_project_name_et)).setText("   ");
        // txt_more is the create screen's submit button.
        create.findViewById(R.id.txt_more).performClick();
        ProjectSteps.settle();
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        // The create screen stays open so the name can be corrected.
        assertFalse(create.isFinishing());
    }

    @Test
    public void searchListsTheProjectsWhoseNameHasTheWord() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "手术室改造");
        // The title's more image opens the search screen.
        list.findViewById(R.id.template_title_more_img).performClick();
        Activity search = AppDriver.next(5000);
        ((EditText) search.findViewById(R.id.m_search_et)).setText("门诊");
        // Results come after typing, hence the wait; the seed project 门诊质控 contains 门诊.
        assertTrue(HcmFlow.waitText(search, "门诊质控", 5000));
        List<String> found = AppDriver.texts(search);
        // The project just created lacks the word, so it must not be found.
        assertFalse(found.toString(), found.contains("手术室改造"));

        // A project found opens its home screen.
        assertTrue(ProjectSteps.click(search.getWindow().getDecorView(), "门诊质控"));
        Activity home = AppDriver.next(5000);
        assertTrue(home instanceof ProjectHomeActivity);
    }
}
