/*
 * Signs members up through the training notice's picker. A training and its notice are made with
 * the app's own requests, and the notice is opened from the 我发起的 list. In the picker one member is
 * ticked and confirmed, and the notice's result must bring the sign-up success toast. Opening the
 * picker again must show the member already ticked.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_NoticeInfoActivity;
import com.cytenor.medical.company.activity.M_SelectTrainSignUpMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/**
 * The sign-up member picker: from a training's notice (培训报名, 我发起的, then the training), the
 * members ticked in it are signed up, and the picker shows them ticked when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSelectSignUpMembersTest {

    @Test
    public void signUpPickerSignsTheChosenMembersUp() {
        MainActivity main = HcmFlow.signIn("13800000000");
        // The training and its notice are made through the model's requests rather than through
        // the screens, so the test starts at the notice.
        String training = TrainingSteps.addTraining("护理礼仪培训");
        TrainingSteps.sendNotice(training);
        Activity list = TrainingSignInTest.myTrainings(main, "护理礼仪培训");
        Activity notice = HcmFlow.click(list, "护理礼仪培训");
        assertTrue(notice instanceof M_NoticeInfoActivity);
        // The sign-up button is polled until it is shown, since the notice screen shows it only
        // after loading.
        assertTrue(AppDriver.idleUntil(() -> notice.findViewById(R.id.m_immediately_sign_up_btn).isShown(), 10000));
        notice.findViewById(R.id.m_immediately_sign_up_btn).performClick();
        Activity picker = AppDriver.next(10000);
        assertTrue(picker instanceof M_SelectTrainSignUpMemberActivity);
        assertTrue(HcmFlow.waitText(picker, "李华", 10000));
        HcmFlow.tap(picker, "李华");
        HcmFlow.tap(picker, "确定(1)");
        // The picker's result goes back to the notice, which makes the sign-up request and shows
        // the success toast.
        HcmFlow.returnResult(notice, picker);
        assertTrue(AppDriver.idleUntil(() -> notice.getString(R.string.train_sign_up_success).equals(ShadowToast.getTextOfLatestToast()), 10000));

        notice.findViewById(R.id.m_immediately_sign_up_btn).performClick();
        Activity again = AppDriver.next(10000);
        assertTrue(again instanceof M_SelectTrainSignUpMemberActivity);
        // The reopened picker starts with the member already signed up ticked, so its label reads
        // 确定(1) without any tap.
        assertTrue(HcmFlow.waitText(again, "确定(1)", 10000));
    }
}
