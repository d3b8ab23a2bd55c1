/*
 * Opens the academic list from the work info page and adds an entry on the edit screen with a
 * name, a duty, a date and an album picture, then saves it. After the edit screen finishes, its
 * result goes back to the list, which must show the new name. The server record must hold an entry
 * with that name, that duty and exactly one file.
 */
package com.cytenor.medical.company;

import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;
import com.cytenor.medical.company.activity.M_AcademicInfoListActivity;
import com.cytenor.medical.company.activity.M_EditAcademicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Academic activities (key "361", from the work info page): one added on the edit screen
 * (key "362") with a picture from the album is listed and saved with its file.
 */
@RunWith(RobolectricTestRunner.class)
public class AcademicTest {

    @Test
    public void addedActivityWithPictureIsListedAndSaved() throws Exception {
        M_AcademicInfoListActivity list = StaffFlow.open(StaffFlow.workInfoPage(), R.id.m_academic_flt, M_AcademicInfoListActivity.class);
        M_EditAcademicActivity edit = StaffFlow.open(list, R.id.template_title_more_img, M_EditAcademicActivity.class);

        ((EditText) edit.findViewById(R.id.m_m_academic_name_et)).setText("中华医学会心血管病学分会");
        ((EditText) edit.findViewById(R.id.m_m_academic_duty_et)).setText("委员");
        ((TextView) edit.findViewById(R.id.m_academic_duty_date_tv)).setText("2019-05-01");
        // The picture is attached through the album before saving, so the saved entry can carry
        // one file.
        StaffFlow.attachPicture(edit);

        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 10000));
        // The result is handed to the list only after the edit screen is finishing, so the saved
        // entry exists when the list reloads.
        StaffFlow.returnResult(edit, list);

        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(list).contains("中华医学会心血管病学分会"), 10000));
        boolean saved = false;
        // Each row is tested and the flags are ORed, so any matching row passes whatever its
        // position or the other rows.
        for (M_AcademicParticipationInfo info : StaffFlow.serverRecord().getAcademicParticipationEntities().getRows()) {
            saved |= "中华医学会心血管病学分会".equals(info.getName()) && "委员".equals(info.getDutyName()) && info.fileInfos.size() == 1;
        }
        assertTrue(saved);
    }
}
