/*
 * Signs in as two different seed accounts and reaches the education screen by two routes: a
 * colleague's card found through the company structure, and the 我的 tab of the main screen. Each
 * route taps the same row id, takes the next started activity from AppDriver, and checks the total
 * and training score shown there. The first route also follows the training row to its score list.
 */
package com.cytenor.medical.home;

import android.app.Activity;
import android.view.View;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.home.activity.ContinueEducationActivity;
import com.cytenor.medical.home.activity.ScoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Continuing education: a colleague's card (contacts, company structure) opens 继续教育 with the
 * year's training and micro-class scores and their total, and the training row lists the trainings
 * the score comes from; an employee opens their own from 我的.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueEducationTest {
    @Test
    public void scoresAndTheirTrainings() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity card = HcmFlow.colleague(main, "李华", "内科 (1)", "心血管内科 (1)");
        assertTrue(HcmFlow.waitText(card, "13800000001", 10000));

        // The phone number check above makes sure the card has loaded before its education row is
        // tapped.
        HcmFlow.tap(card.findViewById(R.id.m_continue_education_info_rlt));
        Activity education = AppDriver.next(10000);
        assertTrue(education instanceof ContinueEducationActivity);
        // The total is the training score plus the micro-class score, so with 12.0 from training
        // the micro-class part of this account is 3.0.
        assertTrue("total of training and micro-class", HcmFlow.waitText(education, "15.0", 10000));
        // A short limit suffices here because finding the total already shows the screen's data is
        // in place.
        assertTrue("training score", HcmFlow.waitText(education, "12.0", 1000));
        HcmFlow.tap(education.findViewById(R.id.training_score_rlt));
        Activity scores = AppDriver.next(10000);
        assertTrue(scores instanceof ScoreListActivity);
        assertTrue("training listed", HcmFlow.waitText(scores, "院感防控培训", 10000));
    }

    @Test
    public void ownEducationFromMine() {
        MainActivity main = HcmFlow.signIn("13800000030");
        HcmFlow.tap(main.findViewById(R.id.main_tab_mine));
        View row = main.findViewById(R.id.m_continue_education_info_rlt);
        assertTrue("shown to an employee", AppDriver.idleUntil(row::isShown, 10000));
        assertTrue("own department loaded", HcmFlow.waitText(main, "护理部", 10000));
        HcmFlow.tap(row);
        Activity education = AppDriver.next(10000);
        assertTrue(education instanceof ContinueEducationActivity);
        // The same sum for this account: an 8.0 total with 6.0 from training leaves 2.0 from
        // micro-class.
        assertTrue("total of training and micro-class", HcmFlow.waitText(education, "8.0", 10000));
        assertTrue("training score", HcmFlow.waitText(education, "6.0", 1000));
    }
}
