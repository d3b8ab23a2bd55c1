package com.cytenor.bedrock.company;

import android.app.Activity;
import android.content.Intent;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.company.activity.CompanyStructureActivity;
import com.cytenor.bedrock.company.activity.DepartmentInfoActivity;
import com.cytenor.bedrock.company.activity.MyDepartmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cytenor.bedrock.company.CompanySteps.click;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.open;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static org.junit.Assert.assertTrue;

/**
 * The company's structure: a department with its child departments and members, the user's own
 * departments and a department's information. Seed: 内科 (d2) holds 心血管内科 (d3), where 李华
 * works; 张明 works in 院长办公室.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyStructureTest {

    /** The contacts tab opens a department of the company (key "27"); a child department opens in turn. */
    private static Activity openInternalMedicine(BaseActivity app) {
        Intent intent = new Intent();
        intent.putExtra("CorporationId", "c1");
        intent.putExtra("DepartmentId", "d2");
        return open(app, "27", intent);
    }

    @Test
    public void departmentShowsItsChildDepartmentsAndTheirMembers() {
        Activity structure = openInternalMedicine(CompanySteps.logIn());
        assertTrue(structure instanceof CompanyStructureActivity);
        assertTrue(texts(structure).toString(), shows(structure, "心血管内科 (1)"));

        assertTrue(click(structure, "心血管内科 (1)"));
        Activity child = next();
        assertTrue(texts(child).toString(), shows(child, "李华"));
    }

    @Test
    public void myDepartmentsListTheUsersDepartments() {
        BaseActivity app = CompanySteps.logIn();
        Intent intent = new Intent();
        intent.putExtra("CorporationId", "c1");
        Activity mine = open(app, "26", intent);
        assertTrue(mine instanceof MyDepartmentActivity);
        assertTrue(texts(mine).toString(), shows(mine, "院长办公室 (1)"));

        assertTrue(click(mine, "院长办公室 (1)"));
        Activity department = next();
        assertTrue(department instanceof CompanyStructureActivity);
        assertTrue(texts(department).toString(), shows(department, "张明"));
    }

    @Test
    public void departmentInfoShowsNameAndMembers() {
        BaseActivity app = CompanySteps.logIn();
        // A department's chat opens its information by the department's id.
        Intent intent = new Intent();
        intent.putExtra("groupId", "d2");
        Activity info = open(app, "343", intent);
        assertTrue(info instanceof DepartmentInfoActivity);
        assertTrue(texts(info).toString(), shows(info, "李华"));
        assertTrue(texts(info).contains("内科"));
    }
}
