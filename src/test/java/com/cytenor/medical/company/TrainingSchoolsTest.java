/*
 * Walks the trainee-management app to its school and hostel screens. One test opens the seed
 * college's detail and checks its English name. The other goes from a hostel to its room 101, then
 * to a resident and the resident's card. Schools, hostels, rooms and residents are all listed by
 * M_SchoolManagementActivity. Each level is reached by tapping a text that a wait has first seen
 * shown.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.company.activity.M_CadeterManagerActivity;
import com.cytenor.medical.company.activity.M_EmployeeCadeterSimpleInfoActivity;
import com.cytenor.medical.company.activity.M_SchoolDetailActivity;
import com.cytenor.medical.company.activity.M_SchoolManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Trainee management's school and hostel screens, from the home screen's 实习生管理 app, on the
 * seed's college, hostel and room (and its resident, whose card it opens).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSchoolsTest {

    @Test
    public void schoolListOpensTheSchoolsDetail() {
        Activity main = TrainingDriver.loginToMain();
        TrainingDriver.tap(main, "实习生管理");
        Activity manager = AppDriver.next(10000);
        assertTrue(manager instanceof M_CadeterManagerActivity);
        // The menu entry is awaited before the tap, so the tap does not fall on a screen that has
        // not yet shown it.
        assertTrue(TrainingDriver.waitFor(manager, "院校管理"));
        TrainingDriver.tap(manager, "院校管理");
        Activity schools = AppDriver.next(10000);
        assertTrue(schools instanceof M_SchoolManagementActivity);
        assertTrue(TrainingDriver.waitFor(schools, "示例医学院"));
        TrainingDriver.tap(schools, "示例医学院");
        Activity detail = AppDriver.next(10000);
        assertTrue(detail instanceof M_SchoolDetailActivity);
        // The detail screen is recognized by the college's English name.
        assertTrue(AppDriver.texts(detail).contains("Example Medical College"));
    }

    @Test
    public void hostelsRoomListsItsResidents() {
        Activity main = TrainingDriver.loginToMain();
        TrainingDriver.tap(main, "实习生管理");
        Activity manager = AppDriver.next(10000);
        assertTrue(TrainingDriver.waitFor(manager, "宿舍管理"));
        TrainingDriver.tap(manager, "宿舍管理");
        Activity hostels = AppDriver.next(10000);
        assertTrue(hostels instanceof M_SchoolManagementActivity);
        // a hostel's card shows its address and its contact
        assertTrue(TrainingDriver.waitFor(hostels, "医院东侧"));
        TrainingDriver.tap(hostels, "医院东侧");
        Activity rooms = AppDriver.next(10000);
        assertTrue(rooms instanceof M_SchoolManagementActivity);
        // The room's text only starts with 101室, so it is matched by prefix, and the full text
        // found here is what the next line taps.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(rooms).stream().anyMatch(t -> t.startsWith("101室")), 10000));
        TrainingDriver.tap(rooms, AppDriver.texts(rooms).stream().filter(t -> t.startsWith("101室")).findFirst().get());
        Activity residents = AppDriver.next(10000);
        assertTrue(residents instanceof M_SchoolManagementActivity);
        assertTrue(TrainingDriver.waitFor(residents, "赵敏"));
        TrainingDriver.tap(residents, "赵敏");
        Activity card = AppDriver.next(10000);
        assertTrue(card instanceof M_EmployeeCadeterSimpleInfoActivity);
        // The card is checked by the UserId extra it was opened with, which must be the seed
        // resident's id u4.
        assertEquals("u4", card.getIntent().getStringExtra("UserId"));
    }
}
