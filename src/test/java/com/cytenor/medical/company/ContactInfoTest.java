/*
 * Opens contact info from the base info page and waits for the seed's mobile number. It then edits
 * the house phone on the edit screen and hands its result back. The page must show the new number,
 * and the server record must hold it.
 */
package com.cytenor.medical.company;

import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EditDetailActivity;
import com.cytenor.medical.company.activity.M_EmployeeContactInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Contact info (key "352"): an edited phone number is saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {

    @Test
    public void editedHousePhoneIsSavedAndReadBack() {
        M_EmployeeContactInfoActivity info = StaffFlow.open(StaffFlow.baseInfoPage(), R.id.m_contactinfo_flt, M_EmployeeContactInfoActivity.class);
        TextView mobile = (TextView) info.findViewById(R.id.m_detail_mobile_phone_tv);
        // The seed's mobile number showing means the page has loaded before the house phone row is
        // opened.
        assertTrue(AppDriver.idleUntil(() -> "13800000000".equals(mobile.getText().toString()), 10000));

        M_EditDetailActivity edit = StaffFlow.open(info, R.id.m_detail_house_phone_rlt, M_EditDetailActivity.class);
        // The keyname extra tells the edit screen which field it edits, and HousePhone must be the
        // key for this row.
        assertEquals("HousePhone", edit.getIntent().getStringExtra("keyname"));
        ((EditText) edit.findViewById(R.id.edit_value)).setText("01065550000");
        edit.findViewById(R.id.btn_save).performClick();
        // The edit screen's result is handed to the page, which the polls below expect to show the
        // typed number.
        StaffFlow.returnResult(edit, info);

        TextView house = (TextView) info.findViewById(R.id.m_detail_house_phone_tv);
        assertTrue(AppDriver.idleUntil(() -> "01065550000".equals(house.getText().toString()), 10000));
        assertEquals("01065550000", StaffFlow.serverRecord().getContactInfo().getHousePhone());
    }
}
