/*
 * Covers the education list and editor reached from the base info page. The first test fills a
 * school and a graduation text, picks a level on the dictionary picker and saves. It then checks
 * the new row on the list and in the server's record. The second saves an empty form and expects
 * the school tip while the editor stays open.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_EducationInfo;
import com.cytenor.medical.company.activity.M_EditEducationActivity;
import com.cytenor.medical.company.activity.M_EducationInfoActivity;
import com.cytenor.medical.company.activity.M_SelectDictoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Education (key "355"): a record added on the edit screen (key "381"), its level picked on the
 * dictionary picker (key "360"), is listed and saved; a record without a school is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {

    @Test
    public void addedEducationIsListedAndSaved() {
        M_EducationInfoActivity list = StaffFlow.open(StaffFlow.baseInfoPage(), R.id.m_education_flt, M_EducationInfoActivity.class);
        M_EditEducationActivity edit = StaffFlow.open(list, R.id.template_title_more_img, M_EditEducationActivity.class);

        ((EditText) edit.findViewById(R.id.m_m_School_et)).setText("协和医学院");
        ((TextView) edit.findViewById(R.id.m_m_GraduationDate_tv)).setText("2015-07");
        M_SelectDictoryActivity picker = StaffFlow.open(edit, R.id.m_Education_rlt, M_SelectDictoryActivity.class);
        ListView choices = (ListView) picker.findViewById(R.id.list_role);
        assertEquals("本科", choices.getAdapter().getItem(1));
        // Position 1 was checked to hold 本科; the server check below expects level code 1 for that
        // pick.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        StaffFlow.returnResult(picker, edit);
        // The picker's result has reached the editor only once its level field shows the picked
        // text.
        assertEquals("本科", ((TextView) edit.findViewById(R.id.m_Education_tv)).getText().toString());

        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 10000));
        // Passes the editor's result back to the list before the list is polled for the new
        // school.
        StaffFlow.returnResult(edit, list);

        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(list).contains("协和医学院"), 10000));
        // Any row of the server record may be the new one, so the loop ORs a match of school and
        // level code over all rows rather than testing one index.
        boolean saved = false;
        for (M_EducationInfo info : StaffFlow.serverRecord().getEducationEntities().getRows()) {
            saved |= "协和医学院".equals(info.getSchool()) && info.getEducation() == 1;
        }
        assertTrue(saved);
    }

    @Test
    public void educationWithoutSchoolIsRefused() {
        M_EducationInfoActivity list = StaffFlow.open(StaffFlow.baseInfoPage(), R.id.m_education_flt, M_EducationInfoActivity.class);
        Activity edit = StaffFlow.open(list, R.id.template_title_more_img, M_EditEducationActivity.class);

        edit.findViewById(R.id.btn_save).performClick();
        // Lets ButterKnife's click guard, shared by every screen, re-arm before the next test.
        AppDriver.idleUntil(() -> false, 300);

        assertEquals(edit.getString(R.string.edit_edication_school_tip), ShadowToast.getTextOfLatestToast());
        // The editor must stay open after the refusal; the toast alone would not show that the
        // save was stopped.
        assertFalse(edit.isFinishing());
    }
}
