/*
 * Opens the work record screen through its outside-record row on StaffFlow's work info page. It
 * waits for one record's hospital, then checks the screen's whole text list for the section title,
 * the record's department and both dates, and the absence of the other hospital.
 */
package com.cytenor.medical.company;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_WorkRecordInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Work records (key "354", from the work info page): the outside records list the seed's record, not the inside one. */
@RunWith(RobolectricTestRunner.class)
public class WorkRecordTest {

    @Test
    public void outsideRecordsAreListed() {
        M_WorkRecordInfoActivity records = StaffFlow.open(StaffFlow.workInfoPage(), R.id.m_outsideworkrecord_flt, M_WorkRecordInfoActivity.class);

        // Waiting for the hospital name first means the snapshot taken below comes after the
        // records arrived, so the absence check cannot pass merely because nothing had loaded yet.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(records).contains("示例市中心医院"), 10000));
        List<String> texts = AppDriver.texts(records);
        assertTrue(texts.toString(), texts.contains(records.getString(R.string.m_outsideworkrecord)));
        assertTrue(texts.toString(), texts.contains("急诊科") && texts.contains("2010-09-01") && texts.contains("2014-09-01"));
        assertFalse(texts.toString(), texts.contains("示例市第一人民医院"));
    }
}
