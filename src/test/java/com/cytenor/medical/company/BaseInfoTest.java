package com.cytenor.medical.company;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EditDetailActivity;
import com.cytenor.medical.company.activity.M_EmployeeBaseInfoActivity;
import com.cytenor.medical.company.activity.M_EmployeeBaseInfoPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Base info (key "351"): a field edited on the edit screen (key "358") is saved and read back, and
 * waits unapproved (the page's red dot and 提交) until it is submitted.
 */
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

        // the edit waits unapproved: the base info page shows its red dot and 提交 until submitted
        M_EmployeeBaseInfoPageActivity page = StaffFlow.baseInfoPage();
        TextView submit = (TextView) page.findViewById(R.id.txt_more);
        assertTrue(AppDriver.idleUntil(() -> dotShown(page, R.id.m_baseinfo_tv) && submit.isShown(), 10000));
        assertEquals("提交", submit.getText().toString());
        submit.performClick();
        assertTrue(AppDriver.idleUntil(() -> !submit.isShown() && !dotShown(page, R.id.m_baseinfo_tv), 10000));
        assertEquals("李华", StaffFlow.serverRecord().getBaseInfo().getName());
    }

    /** Whether the red dot over a section's label on the page shows. */
    private static boolean dotShown(Activity page, int label) {
        ViewGroup frame = (ViewGroup) page.findViewById(label).getParent();
        View badge = frame.getChildAt(frame.getChildCount() - 1);
        badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return badge instanceof QBadgeView && badge.getMeasuredWidth() > 0;
    }
}
