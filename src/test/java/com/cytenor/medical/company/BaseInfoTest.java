package com.cytenor.medical.company;

import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EditDetailActivity;
import com.cytenor.medical.company.activity.M_EmployeeBaseInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Base info (key "351"): a field edited on the edit screen (key "358") is saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoTest {

    @Test
    public void editedNameIsSavedAndReadBack() {
        M_EmployeeBaseInfoActivity info = StaffFlow.open(StaffFlow.baseInfoPage(), R.id.m_baseinfo_flt, M_EmployeeBaseInfoActivity.class);
        TextView name = (TextView) info.findViewById(R.id.m_detail_nick_tv);
        assertTrue(AppDriver.idleUntil(() -> name.getText().length() > 0, 10000));

        M_EditDetailActivity edit = StaffFlow.open(info, R.id.m_detail_nick_rlt, M_EditDetailActivity.class);
        assertEquals("Name", edit.getIntent().getStringExtra("keyname"));
        EditText value = (EditText) edit.findViewById(R.id.edit_value);
        assertEquals(name.getText().toString(), value.getText().toString());
        value.setText("李华");
        edit.findViewById(R.id.btn_save).performClick();
        StaffFlow.returnResult(edit, info);

        assertTrue(AppDriver.idleUntil(() -> "李华".equals(name.getText().toString()), 10000));
        assertEquals("李华", StaffFlow.serverRecord().getBaseInfo().getName());
    }
}
