package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.common.data.company.UserQueryInfo;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EmployeeBaseInfoPageActivity;
import com.cytenor.medical.company.activity.M_EmployeeSimpleInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Employee simple info (key "28"), opened from a member of the company's structure on the contacts
 * tab: 李华's name, department and phone, and her base info page for the company manager.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeSimpleInfoTest {

    @Test
    public void colleagueShowsHerCardAndBaseInfo() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity card = HcmFlow.colleague(main, "李华", "内科 (1)", "心血管内科 (1)");
        assertTrue(String.valueOf(card), card instanceof M_EmployeeSimpleInfoActivity);

        assertTrue(HcmFlow.waitText(card, "13800000001", 10000));
        List<String> shown = AppDriver.texts(card);
        assertTrue(shown.toString(), shown.contains("李华") && shown.contains("心血管内科"));
        assertTrue(card.findViewById(R.id.m_send_message_button).isShown());

        card.findViewById(R.id.m_base_employee_info_rlt).performClick();
        Activity page = AppDriver.next(5000);
        assertTrue(String.valueOf(page), page instanceof M_EmployeeBaseInfoPageActivity);
        assertEquals("u2", page.getIntent().getStringExtra("UserId"));
    }

    /** A lookup that found neither an employee nor a user gives no employee to show. */
    @Test
    public void emptyLookupGivesNoEmployee() {
        assertNull(new UserQueryInfo().getEmployeeInfo());
    }

    /**
     * The contacts tab's 星标联系人 lists nobody until 李华 is starred on her card, then only her.
     * (A tall screen, so that the tab lays out its starred row below the departments.)
     */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void starredColleagueIsTheOnlyStarredContact() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        main.findViewById(R.id.main_tab_contact).performClick();
        assertTrue(HcmFlow.waitText(main, "内科 (1)", 10000));
        AppDriver.idleUntil(() -> false, 2000);
        assertFalse(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("星标联系人"));
        Activity medicine = HcmFlow.click(main, "内科 (1)");
        assertTrue(HcmFlow.waitText(medicine, "心血管内科 (1)", 10000));
        Activity cardiology = HcmFlow.click(medicine, "心血管内科 (1)");
        assertTrue(HcmFlow.waitText(cardiology, "李华", 10000));
        Activity card = HcmFlow.click(cardiology, "李华");
        assertTrue(HcmFlow.waitText(card, "13800000001", 10000));

        HcmFlow.tap(card.findViewById(R.id.m_star_iv));
        assertTrue(AppDriver.idleUntil(() -> "已设为星标".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        // back on the contacts tab, pulled down to refresh
        ((SmartRefreshLayout) main.findViewById(R.id.m_contacts_srlt)).autoRefresh();
        assertTrue(AppDriver.texts(main).toString(), HcmFlow.waitText(main, "星标联系人", 10000));
        List<String> shown = AppDriver.texts(main);
        assertTrue(shown.toString(), shown.contains("李华") && !shown.contains("王芳") && !shown.contains("孙丽"));
    }
}
