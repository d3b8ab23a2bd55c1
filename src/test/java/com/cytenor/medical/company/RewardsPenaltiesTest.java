/*
 * Opens the seeded reward from the rewards list behind the 更多 screen. It checks the reward's
 * details and that only the agree button is offered. It then taps that button and expects the
 * revoke button in its place and a success toast.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_RewardsAPenaltiesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rewards and penalties (key "385"), opened from the list behind the 奖惩信息 app of the home page's 更多 screen:
 * the seed's reward shows its details and, published, offers to be revoked.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsPenaltiesTest {

    @Test
    public void rewardShowsItsDetailsAndIsPublished() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = StaffFlow.openFromMore(main, "奖惩信息");
        assertTrue(HcmFlow.waitText(list, "急诊抢救表现突出", 10000));
        Activity detail = HcmFlow.click(list, "急诊抢救表现突出");
        assertTrue(String.valueOf(detail), detail instanceof M_RewardsAPenaltiesActivity);
        assertTrue(HcmFlow.waitText(detail, "通报表扬", 10000));
        List<String> shown = AppDriver.texts(detail);
        assertTrue(shown.toString(), shown.contains(detail.getString(R.string.m_rewards)) && shown.contains("2024-03-01")
                && shown.contains("心血管内科") && shown.contains("赵敏"));
        // Before publishing, only the agree button shows; publishing must swap it for the revoke
        // button checked below.
        assertTrue(detail.findViewById(R.id.m_agree_btn).isShown());
        assertFalse(detail.findViewById(R.id.m_un_agree_btn).isShown());

        detail.findViewById(R.id.m_agree_btn).performClick();
        // The swap follows the publish request, so it is polled, and the toast is read only after
        // it.
        assertTrue(AppDriver.idleUntil(() -> detail.findViewById(R.id.m_un_agree_btn).isShown(), 10000));
        assertTrue("发布成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.findViewById(R.id.m_agree_btn).isShown());
    }
}
