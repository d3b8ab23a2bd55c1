/*
 * Checks the department picker reached from a new project: sign in, open the 项目 tile, start a
 * project, and open the department row. Picking 院长办公室 must finish the picker, and after
 * returnResult hands its result to the create screen, the chosen name appears in that screen's
 * department field.
 */
package com.cytenor.bedrock.company;

import android.app.Activity;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.company.activity.SelectDepartmentActivity;
import com.cytenor.bedrock.project.activity.CreateProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cytenor.bedrock.company.CompanySteps.click;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.returnResult;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The department picker, which a new project opens for its department (张明's: 院长办公室). */
@RunWith(RobolectricTestRunner.class)
public class SelectDepartmentTest {
    @Test
    public void pickedDepartmentIsHandedBack() {
        Activity projects = CompanySteps.tile(CompanySteps.logIn(), "项目");
        projects.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity create = next();
        assertTrue(create instanceof CreateProjectActivity);
        create.findViewById(R.id.rlt_project_select_department).performClick();
        Activity picker = next();
        assertTrue(picker instanceof SelectDepartmentActivity);
        assertTrue(texts(picker).toString(), shows(picker, "院长办公室"));
        assertTrue(click(picker, "院长办公室"));
        // Tapping a department is expected to finish the picker straight away, with no confirm
        // step; returnResult relies on that finish.
        assertTrue(picker.isFinishing());
        returnResult(create, picker);
        // The result must reach the field as exactly the department's name, so its text is
        // compared whole rather than searched among the shown texts.
        assertEquals("院长办公室", ((TextView) create.findViewById(R.id.tv_project_select_department)).getText().toString());
    }
}
