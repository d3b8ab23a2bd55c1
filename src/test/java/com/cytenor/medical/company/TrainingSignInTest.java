/*
 * Covers training sign-in. The QR screen reached through 实习生管理 and 培训签到 must draw a code that the
 * home page's scan callback accepts. A scanned code with a token the test made up is refused,
 * while the server's own token signs in. The sign-in member list shows the count of a training's
 * sign-ups. Two pickers sign members in afterwards, one directly and one through the trainee
 * batch, and each must raise the row's counter to 签到(1). The helpers open the sign-up list on its
 * 我发起的 tab and find the home page fragment whose scan callback the tests call.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_SelectRepairMemberActivity;
import com.cytenor.medical.company.activity.M_SelectTraineeMemberActivity;
import com.cytenor.medical.company.activity.M_SignInOrSignUpMemberListActivity;
import com.cytenor.medical.company.activity.M_SignInQrCodeActivity;
import com.cytenor.medical.company.activity.M_TrainSignInResultActivity;
import com.cytenor.medical.company.activity.M_TrainSignUpListActivity;
import com.cytenor.medical.main.fragment.M_HomeFragment;
import com.google.zxing.Result;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Signing in to a training: its sign-in QR code (培训签到) with the token the server gives, the
 * result a scanned code gives (a code the server never gave is refused), the
 * list of who signed in, and the picker that signs members in afterwards (补签到).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSignInTest {

    @Test
    public void signInQrCodeShowsForTheTraining() {
        MainActivity main = HcmFlow.signIn("13800000000");
        TrainingSteps.addTraining("无菌技术操作培训");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "培训签到", 10000));
        Activity list = HcmFlow.click(manager, "培训签到");
        assertTrue(list instanceof M_TrainSignUpListActivity);
        assertTrue(HcmFlow.waitText(list, "无菌技术操作培训", 10000));
        TrainingSteps.tapInRow(list, "无菌技术操作培训", R.id.sign_in_qrcode_llt);
        Activity qr = AppDriver.next(10000);
        assertTrue(qr instanceof M_SignInQrCodeActivity);
        assertTrue(AppDriver.texts(qr).contains("签到二维码"));
        assertTrue(AppDriver.texts(qr).contains("无菌技术操作培训"));
        // the code carries the token the long link brings, and scanned it signs in
        String[] code = new String[1];
        assertTrue(String.valueOf(code[0]), AppDriver.idleUntil(() -> {
            // The bitmap is decoded again on each poll, because the code is drawn only after the
            // token arrives; until then decoding can give null or text without the token.
            code[0] = QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap());
            return code[0] != null && code[0].contains("?SourceType=211&Token=%7B");
        }, 10000));
        // The decoded text is handed to the home page's scan callback, the same path a scan result
        // takes.
        home(main).onSuccess("scan", new Result(code[0], null, null, null));
        Activity result = AppDriver.next(10000);
        assertTrue(result instanceof M_TrainSignInResultActivity);
        assertTrue(HcmFlow.waitText(result, "签到成功", 10000));
    }

    @Test
    public void scannedSignInCodeSignsTheTraineeIn() throws Exception {
        MainActivity main = HcmFlow.signIn(TraineeApplyTest.TRAINEE);
        String training = TrainingSteps.addTraining("静脉输液技能培训");
        // The trainee signs themself up first, using the signed-in user's id from GlobalData.
        TrainingSteps.signUp(training, GlobalData.getInstace().getUserId());
        // the scanner is a device: the home page gets the text of the training's sign-in code; a
        // code the server never gave is refused, the one it gave signs in
        String forged = "{\"SignType\":1,\"TrainingId\":\"" + training + "\"}";
        // The link has the shape of a real code: the app's download URL, SourceType 211, the
        // URL-encoded token and the training id.
        home(main).onSuccess("scan", new Result(Constant.APP_DOWNLOAD_URL + "?SourceType=211&Token="
                + URLEncoder.encode(forged, "UTF-8") + "&TrainingId=" + training, null, null, null));
        Activity refused = AppDriver.next(10000);
        // The refusing screen is recognized by the m_sign_in_fail text, not by its class.
        assertTrue(HcmFlow.waitText(refused, refused.getString(R.string.m_sign_in_fail), 10000));
        // signInToken reads the token the server issues for the training through the sign-in
        // refresh event, so this link is the one the server gave.
        String token = TrainingSteps.signInToken(training);
        home(main).onSuccess("scan", new Result(Constant.APP_DOWNLOAD_URL + "?SourceType=211&Token="
                + URLEncoder.encode(token, "UTF-8") + "&TrainingId=" + training, null, null, null));
        Activity result = AppDriver.next(10000);
        assertTrue(result instanceof M_TrainSignInResultActivity);
        assertTrue(HcmFlow.waitText(result, "签到成功", 10000));
    }

    @Test
    public void signInListShowsTheTrainingsMembers() {
        MainActivity main = HcmFlow.signIn("13800000000");
        String training = TrainingSteps.addTraining("导尿术操作培训");
        TrainingSteps.signUp(training, "u4");
        Activity list = myTrainings(main, "导尿术操作培训");
        assertTrue(HcmFlow.waitText(list, "签到(0)", 10000));
        TrainingSteps.tapInRow(list, "导尿术操作培训", R.id.radio_sign_in_count);
        Activity members = AppDriver.next(10000);
        assertTrue(members instanceof M_SignInOrSignUpMemberListActivity);
        assertTrue(HcmFlow.waitText(members, "赵敏", 10000));
        // The member list heads its group with the department and the signed-in count out of the
        // signed-up count, here 0 of 1.
        assertTrue(AppDriver.texts(members).toString(), AppDriver.texts(members).contains("已签到 科教科 (0/1)"));
    }

    @Test
    public void repairPickerSignsTheChosenMemberIn() {
        MainActivity main = HcmFlow.signIn("13800000000");
        String training = TrainingSteps.addTraining("吸痰术操作培训");
        // The member picked below is a different user, u2 is only signed up, so the counter only
        // shows the effect of the make-up sign-in.
        TrainingSteps.signUp(training, "u2");
        Activity list = myTrainings(main, "吸痰术操作培训");
        TrainingSteps.tapInRow(list, "吸痰术操作培训", R.id.radio_repair_sign_up);
        Activity picker = AppDriver.next(10000);
        assertTrue(picker instanceof M_SelectRepairMemberActivity);
        assertTrue(HcmFlow.waitText(picker, "李华", 10000));
        HcmFlow.tap(picker, "李华");
        picker.findViewById(R.id.btn_confirm).performClick();
        // Confirming in the picker brings up a dialog, and only its 确定 sends the make-up sign-in.
        HcmFlow.tapInDialog("确定");
        // The list's counter only moves from 签到(0) to 签到(1) after the picker's result is returned
        // to it.
        HcmFlow.returnResult(list, picker);
        assertTrue(AppDriver.idleUntil(() -> "补签到成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(HcmFlow.waitText(list, "签到(1)", 10000));
    }

    @Test
    public void traineePickerHandsBackTheBatchsTrainee() {
        MainActivity main = HcmFlow.signIn("13800000000");
        TrainingSteps.addTraining("心电监护操作培训");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "培训报名", 10000));
        Activity list = myTrainings(HcmFlow.click(manager, "培训报名"), "心电监护操作培训");
        TrainingSteps.tapInRow(list, "心电监护操作培训", R.id.radio_repair_sign_up);
        Activity repair = AppDriver.next(10000);
        assertTrue(repair instanceof M_SelectRepairMemberActivity);
        assertTrue(HcmFlow.waitText(repair, "从实习批次中选择", 10000));
        HcmFlow.tap(repair, "从实习批次中选择");
        Activity trainees = AppDriver.next(10000);
        assertTrue(trainees instanceof M_SelectTraineeMemberActivity);
        assertTrue(HcmFlow.waitText(trainees, "赵敏", 10000));
        HcmFlow.tap(trainees, "赵敏");
        HcmFlow.tap(trainees, "确定(1)");
        // The trainee chosen in the batch screen returns to the make-up picker first. The picker's
        // confirm dialog and its own result to the list then complete the sign-in.
        HcmFlow.returnResult(repair, trainees);
        HcmFlow.tapInDialog("确定");
        HcmFlow.returnResult(list, repair);
        assertTrue(AppDriver.idleUntil(() -> "补签到成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(HcmFlow.waitText(list, "签到(1)", 10000));
    }

    /** The home page's 培训报名 app on its 我发起的 tab, showing the training. */
    static Activity myTrainings(MainActivity main, String title) {
        return myTrainings(TrainingSteps.openApp(main, "培训报名"), title);
    }

    /** A training sign-up list on its 我发起的 tab, showing the training. */
    static Activity myTrainings(Activity list, String title) {
        // Both overloads require the sign-up list screen.
        assertTrue(list instanceof M_TrainSignUpListActivity);
        assertTrue(HcmFlow.waitText(list, "我发起的", 10000));
        android.support.design.widget.TabLayout tabs = list.findViewById(R.id.tableLayout);
        // The tab is chosen by its text. contentEquals compares the tab's CharSequence with the
        // label, and if no tab matches, none is selected and the waits below time out.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("我发起的".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // 补签到 appears on the rows of this tab, so its appearance shows that the tab's rows are
        // loaded before the title is sought.
        assertTrue(HcmFlow.waitText(list, "补签到", 10000));
        assertTrue(HcmFlow.waitText(list, title, 10000));
        return list;
    }

    /**
     * Returns the first M_HomeFragment among the main activity's fragments, whose onSuccess is the
     * scan callback the tests call. It throws an AssertionError when there is none.
     */
    static M_HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof M_HomeFragment) {
                return (M_HomeFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }
}
