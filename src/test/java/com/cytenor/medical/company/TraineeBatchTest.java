/*
 * Walks the trainee-management app under Robolectric from sign-in down to one trainee batch,
 * checking first the forward path and then the state filter. Each test signs in afresh and taps
 * the same tiles, so neither depends on screens left by the other. Both rest on the seed's ongoing
 * batch "2024级实习生", whose project id is tr1.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;
import com.cytenor.medical.company.activity.M_CadeterManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The trainee batches, from 实习生管理's 实习批次 tile, on the seed's batch.
 */
@RunWith(RobolectricTestRunner.class)
public class TraineeBatchTest {

    @Test
    public void batchListOpensTheBatchsManagement() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "实习批次", 10000));
        Activity batches = HcmFlow.click(manager, "实习批次");
        assertTrue(batches instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(batches, "2024级实习生", 10000));
        Activity batch = HcmFlow.click(batches, "2024级实习生");
        assertTrue(batch instanceof M_CadeterManagerActivity);
        // The tapped batch row passes its id to the manager screen as the ProjectId extra, and tr1
        // is the seed batch's id. A wrong row or a missing extra therefore fails here rather than
        // on a later text wait.
        assertEquals("tr1", batch.getIntent().getStringExtra("ProjectId"));
        assertTrue(HcmFlow.waitText(batch, "实习生档案", 10000));
    }

    @Test
    public void archivedStateListsNoOngoingBatch() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "实习批次", 10000));
        Activity batches = HcmFlow.click(manager, "实习批次");
        assertTrue(HcmFlow.waitText(batches, "2024级实习生", 10000));
        // Switching the filter to 已归档 must remove the ongoing batch. The list may refresh after
        // the dialog closes, so the check polls the decor view for up to 10 seconds until the
        // row's text is gone, rather than looking once.
        HcmFlow.tap(batches, "项目动态");
        HcmFlow.tapInDialog("已归档");
        assertTrue("the ongoing batch leaves the archived list", AppDriver.idleUntil(
                () -> HcmFlow.find(batches.getWindow().getDecorView(), "2024级实习生") == null, 10000));
    }
}
