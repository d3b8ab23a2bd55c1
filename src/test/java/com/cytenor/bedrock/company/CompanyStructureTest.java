/*
 * Checks the company's structure against seeded data by driving the app from login through the
 * contacts tab and the home screen's apps. It covers child departments and their members, the
 * user's own departments, and a department chat that leads to the department's information and its
 * full member list. Each test logs in, taps views found by their exact label, and takes the screen
 * each tap opens with next(), so every step acts on the screen opened last. Department labels
 * carry a count in parentheses, and rows are matched by that whole text. The last test opens the
 * employee details screen directly with no roles loaded.
 */
package com.cytenor.bedrock.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.company.activity.CompanyStructureActivity;
import com.cytenor.bedrock.company.activity.DepartmentInfoActivity;
import com.cytenor.bedrock.company.activity.EmployeeMoreInfoActivity;
import com.cytenor.bedrock.company.activity.MoreDeartmentMemberActivity;
import com.cytenor.bedrock.company.activity.MyDepartmentActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cytenor.bedrock.company.CompanySteps.click;
import static com.cytenor.bedrock.company.CompanySteps.find;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The company's structure on the contacts tab: a department with its child departments and
 * members, the user's own departments, and a department's chat leading to its information and all
 * its members. Seed: 内科 (d2) holds 心血管内科 (d3), where 李华 works; 急诊科 (d6) has 21 members,
 * 急诊医师01 to 21, of whom 急诊医师01 also works in 急救中心 (d7).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyStructureTest {

    @Test
    public void departmentShowsItsChildDepartmentsAndTheirMembers() {
        MainActivity main = CompanySteps.logIn();
        CompanySteps.contactsTab(main);
        // The label must match the name and count exactly, so a change in the seed count fails
        // this tap.
        assertTrue(click(main, "内科 (1)"));
        Activity structure = next();
        assertTrue(structure instanceof CompanyStructureActivity);
        assertTrue(texts(structure).toString(), shows(structure, "心血管内科 (1)"));

        // Opening the child department must list its member 李华.
        assertTrue(click(structure, "心血管内科 (1)"));
        Activity child = next();
        assertTrue(texts(child).toString(), shows(child, "李华"));
    }

    /**
     * Logs in as another seed user, who belongs to two departments, and expects the 科室群 app to
     * list both, each opening that department's chat.
     */
    @Test
    public void myDepartmentsListTheUsersDepartmentsAndOpenTheirChats() {
        // 急诊医师01 works in 急诊科 and 急救中心: the 科室群 app (among all apps, under the home
        // screen's 更多) lists both.
        MainActivity main = AppDriver.login("13800000020", "123456");
        Activity apps = CompanySteps.tile(main, "更多");
        assertTrue(texts(apps).toString(), shows(apps, "科室群"));
        assertTrue(click(apps, "科室群"));
        Activity mine = next();
        assertTrue(mine instanceof MyDepartmentActivity);
        assertTrue(texts(mine).toString(), shows(mine, "急救中心 (1)"));
        // A plain contains is enough here because the shows call above has already waited for the
        // list to load.
        assertTrue(texts(mine).contains("急诊科 (21)"));

        assertTrue(click(mine, "急救中心 (1)"));
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        // The chat is identified by the department's id with the tx_ prefix: d7 becomes tx_d7.
        assertEquals("tx_d7", chat.getIntent().getStringExtra("identify"));
    }

    /**
     * A department with 21 members shows at most 20 on its information screen; the remaining
     * member is listed only on the full member screen.
     */
    @Test
    public void departmentChatShowsItsInfoAndMoreThanTwentyMembersOnTheirOwnScreen() {
        MainActivity main = CompanySteps.logIn();
        CompanySteps.contactsTab(main);
        assertTrue(texts(main).toString(), shows(main, "急诊医学部 (22)"));
        assertTrue(click(main, "急诊医学部 (22)"));
        Activity emergency = next();
        assertTrue(texts(emergency).toString(), shows(emergency, "急诊科 (21)"));
        // Climbs from the department's label to the row that holds its chat icon. It assumes such
        // a row exists.
        View row = find(emergency.getWindow().getDecorView(), "急诊科 (21)");
        while (row.findViewById(R.id.department_chat_image) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.department_chat_image).performClick();
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);

        // The chat's title button opens the department's information.
        View info = chat.findViewById(R.id.template_title_more_img);
        // The title button gets its click listener only after the chat has loaded, so the test
        // waits up to 5000 ms before tapping.
        assertTrue(AppDriver.idleUntil(info::hasOnClickListeners, 5000));
        info.performClick();
        Activity department = next();
        assertTrue(department instanceof DepartmentInfoActivity);
        // 急诊医师20 is shown and 急诊医师21 is not, so the info screen lists twenty of the 21 members.
        assertTrue(texts(department).toString(), shows(department, "急诊医师20"));
        assertTrue(texts(department).contains("急诊科"));
        assertFalse(texts(department).contains("急诊医师21"));

        department.findViewById(R.id.rlt_more_group_member).performClick();
        Activity all = next();
        assertTrue(all instanceof MoreDeartmentMemberActivity);
        GridView members = all.findViewById(R.id.gv_members);
        // Waits until the grid's adapter holds all 21 members.
        assertTrue(AppDriver.idleUntil(() -> members.getAdapter().getCount() == 21, 5000));
    }

    @Test
    public void employeeMoreInfoLoadsTheRolesWhenNoneAreHeldYet() {
        MainActivity main = CompanySteps.logIn();
        // as when the app starts signed in, past the login screen that loads the roles
        GlobalData.getInstace().Roles.clear();
        EmployeeInfo employee = new EmployeeInfo();
        // The role ids are separated by a semicolon. They are expected to show as role names
        // joined by a comma, with 1 as 医生 and 3 as 行政.
        employee.setRoles("1;3");
        // Starts the details screen directly, with the employee under the UserInfo extra.
        Activity more = AppDriver.open(new Intent(main, EmployeeMoreInfoActivity.class).putExtra("UserInfo", employee));
        assertTrue(texts(more).toString(), shows(more, "医生,行政"));
    }
}
