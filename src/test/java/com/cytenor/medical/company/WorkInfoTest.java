/*
 * Reaches the employee work info screen through StaffFlow's work info page by its work info row,
 * then reads the department from that screen's text view.
 */
package com.cytenor.medical.company;

import android.widget.TextView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EmployeeWorkInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Work info (key "353"), opened from the work info page (key "350"), shows the user's department. */
@RunWith(RobolectricTestRunner.class)
public class WorkInfoTest {

    @Test
    public void showsTheDepartment() {
        M_EmployeeWorkInfoActivity info = StaffFlow.open(StaffFlow.workInfoPage(), R.id.m_workinfo_flt, M_EmployeeWorkInfoActivity.class);
        TextView department = (TextView) info.findViewById(R.id.m_detail_Department_tv);
        // Polled, not asserted at once, so text that arrives after the screen opens still counts;
        // the condition fails until the text matches exactly.
        assertTrue(AppDriver.idleUntil(() -> "院长办公室".equals(department.getText().toString()), 10000));
    }
}
