/*
 * Robolectric tests of a project's memos, driven from the memo tab of the project's home screen. A
 * memo is written on its write screen, saved, and handed back to home with
 * ProjectSteps.returnResult. llt_go_detail then opens the first memo shown on its info screen,
 * from which the sign, read, unread, log and map screens are opened. writeAndOpenMemo bundles that
 * write, save, return and open sequence, and comment posts one comment and waits for it. Two tests
 * read or call BaseMemoFragment directly, reached as the first child fragment of home's first
 * fragment, to check its loaded memos.
 */
package com.cytenor.bedrock.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.BaseMemoInfoActivity;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.MapActivity;
import com.cytenor.bedrock.project.activity.ProjectBrowseListActivity;
import com.cytenor.bedrock.project.activity.ProjectLogListActivity;
import com.cytenor.bedrock.project.activity.ProjectSignListActivity;
import com.cytenor.bedrock.project.activity.ProjectUnReadListActivity;
import com.cytenor.bedrock.project.fragment.BaseMemoFragment;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a memo in a project from the memo tab of its home screen, reading one with the lists
 * of who signed, read and has not read it (reminding the last to read it), where it was written,
 * liking and commenting on one, editing one with its log of changes, and deleting one from its
 * more button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectMemoTest {

    @Test
    public void writtenMemoShowsInTheProjectsMemos() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "药房搬迁");
        Activity home = ProjectSteps.openProject(list, "药房搬迁");
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "写心得"));
        Activity write = AppDriver.next(5000);
        ProjectSteps.settle();
        // settle lets the write screen finish loading before its fields are filled.
        assertTrue(write instanceof BaseWriteMemoActivity);
        ((EditText) write.findViewById(R.id.et_memo_title)).setText("周例会");
        ((EditText) write.findViewById(R.id.et_memo_content)).setText("本周完成药房货架安装");
        write.findViewById(R.id.btn_save).performClick();
        // Saving waits on the server, so the write screen is given a longer limit of 10000 to
        // finish.
        assertTrue(AppDriver.idleUntil(write::isFinishing, 10000));
        // The result is passed to home before home's texts are read, since home refreshes its
        // memos from it.
        ProjectSteps.returnResult(home, write);

        List<String> memos = AppDriver.texts(home);
        assertTrue(memos.toString(), memos.contains("周例会") && memos.contains("本周完成药房货架安装"));
    }

    @Test
    public void aPickedSignerIsSavedInTheMemosBrief() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "门诊改造");
        Activity home = ProjectSteps.openProject(list, "门诊改造");
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "写心得"));
        Activity write = AppDriver.next(5000);
        ProjectSteps.settle();
        // This row opens the signer picker; tapping 张明 there selects him and btn_save confirms the
        // pick.
        write.findViewById(R.id.rlt_edit_memo_select_signers).performClick();
        Activity picker = AppDriver.next(5000);
        ProjectSteps.settle();
        assertTrue(ProjectSteps.click(picker.getWindow().getDecorView(), "张明"));
        picker.findViewById(R.id.btn_save).performClick();
        // The pick reaches the write screen before it is saved, so the signer goes into the saved
        // memo.
        ProjectSteps.returnResult(write, picker);
        ((EditText) write.findViewById(R.id.et_memo_content)).setText("门诊改造分工");
        write.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(write::isFinishing, 10000));
        ProjectSteps.returnResult(home, write);

        // The memo read back names 张明 (u1) in its brief's sign list, which an edit restores.
        BaseMemoFragment memos = (BaseMemoFragment) ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        // Entry 0 of newsUpdateInfos is the memo just saved. Its brief is JSON text, checked for
        // the signer's id and name.
        String brief = memos.newsUpdateInfos.get(0).getBrief();
        assertTrue(brief, brief.contains("\"SourceId\":\"u1\"") && brief.contains("张明"));
    }

    @Test
    public void aMemoIsReadAndSignedWithItsLists() {
        // 李华's seed memo asks 张明 and 李华 to sign; the memo tab marks it read by 张明.
        Activity home = ProjectSteps.openSeedProject();
        assertTrue(HcmFlow.waitText(home, "术前核查流程", 5000));
        // llt_go_detail opens the first memo shown in the memo tab.
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(info instanceof BaseMemoInfoActivity);
        assertTrue(HcmFlow.waitText(info, "请各位确认新的术前核查流程", 5000));
        List<String> shown = AppDriver.texts(info);
        assertTrue(shown.toString(), shown.contains("术前核查流程") && shown.contains("请各位确认新的术前核查流程") && shown.contains("李华"));

        // Signing changes the sign button's label to 已确认 once the server answers.
        info.findViewById(R.id.radio_confirm).performClick();
        assertTrue(HcmFlow.waitText(info, "已确认", 5000));

        info.findViewById(R.id.rlt_who_confirm).performClick();
        Activity signs = AppDriver.next(5000);
        assertTrue(signs instanceof ProjectSignListActivity);
        List<String> rows = AppDriver.texts(signs);
        // Each row's status is two texts after the name. If 张明 is at 4, his status is at 6. A name
        // that is missing gives an index of -1, so the check reads text 1 instead.
        assertEquals(rows.toString(), "已确认", rows.get(rows.indexOf("张明") + 2));
        assertEquals(rows.toString(), "未确认", rows.get(rows.indexOf("李华") + 2));

        info.findViewById(R.id.rlt_who_read).performClick();
        Activity read = AppDriver.next(5000);
        assertTrue(read instanceof ProjectBrowseListActivity);
        // Opening the memo marked it read by 张明, so he is on the read list.
        assertTrue(AppDriver.texts(read).contains("张明"));

        info.findViewById(R.id.rlt_who_unread).performClick();
        Activity unread = AppDriver.next(5000);
        assertTrue(unread instanceof ProjectUnReadListActivity);
        assertTrue(AppDriver.texts(unread).contains("李华"));
        assertFalse(AppDriver.texts(unread).contains("张明"));
        // She is reminded to read it.
        unread.findViewById(R.id.remind).performClick();
        // The toast comes only after the server answers, so it is polled for rather than read at
        // once.
        assertTrue(AppDriver.idleUntil(() -> "提醒成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void anEditedMemosLogListsTheEdit() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "病房改造");
        Activity home = ProjectSteps.openProject(list, "病房改造");
        Activity info = writeAndOpenMemo(home, "周例会", "病房改造进度");

        // Its author edits its title; the memo is read again and its log lists the change.
        info.findViewById(R.id.edit_memo_info_image).performClick();
        Activity edit = AppDriver.next(5000);
        ProjectSteps.settle();
        ((EditText) edit.findViewById(R.id.et_memo_title)).setText("周例会纪要");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 10000));
        ProjectSteps.returnResult(info, edit);
        assertTrue(HcmFlow.waitText(info, "周例会纪要", 5000));

        info.findViewById(R.id.rlt_history).performClick();
        Activity log = AppDriver.next(5000);
        assertTrue(log instanceof ProjectLogListActivity);
        List<String> rows = AppDriver.texts(log);
        // Only the title changed, so the log has a title entry with the new value.
        assertTrue(rows.toString(), rows.contains("张明") && rows.contains("修改了标题：周例会纪要。"));
        // The content was saved unchanged, so the log must have no content entry.
        assertFalse(rows.toString(), rows.contains("修改了内容：病房改造进度。"));
    }

    @Test
    public void aMemoIsDeletedFromItsMoreButton() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "护理站搬迁");
        Activity home = ProjectSteps.openProject(list, "护理站搬迁");
        Activity info = writeAndOpenMemo(home, "交接班", "护理站交接班安排");

        // Its author's more button offers editing it, adding it to the schedule and deleting it.
        info.findViewById(R.id.btn_more).performClick();
        // The sheet's decor view is searched for its labels before an item is clicked.
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HcmFlow.find(sheet, "编辑备忘") != null && HcmFlow.find(sheet, "添加日程") != null);
        assertTrue(ProjectSteps.clickSheetItem("删除备忘"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(info::isFinishing, 5000));
        // The info screen's result tells home to refresh, after which the memo's content must be
        // gone.
        ProjectSteps.returnResult(home, info);
        assertFalse(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("护理站交接班安排"));
    }

    @Test
    public void aMemosPlaceOpensOnItsMapScreen() {
        // 李华 wrote her seed memo at 门诊楼三层 (116.40, 39.90).
        Activity home = ProjectSteps.openSeedProject();
        assertTrue(HcmFlow.waitText(home, "术前核查流程", 5000));
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(info, "门诊楼三层", 5000));
        info.findViewById(R.id.memo_location_rlt).performClick();
        Activity map = AppDriver.next(5000);
        assertTrue(map instanceof MapActivity);
        List<String> shown = AppDriver.texts(map);
        // The map screen shows longitude before latitude, each with two decimals.
        assertTrue(shown.toString(), shown.contains("门诊楼三层") && shown.contains("经度：116.40 纬度：39.90"));

        // A tap on the address hands the place to a map app.
        ProjectSteps.click(map.getWindow().getDecorView(), "门诊楼三层");
        // The tap starts an outside activity; the shadow application records its intent.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The geo URI puts latitude first, the reverse of the order shown on the map screen.
        assertTrue(view.getDataString(), view.getDataString().startsWith("geo:39.90,116.40?q="));
    }

    @Test
    public void aLikeAndACommentAreReadBackOnTheMemo() {
        Activity home = ProjectSteps.openSeedProject();
        assertTrue(HcmFlow.waitText(home, "术前核查流程", 5000));
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(info, "请各位确认新的术前核查流程", 5000));
        // The like's reply is handled by settle before the comment box is opened.
        info.findViewById(R.id.radio_good).performClick();
        ProjectSteps.settle();
        info.findViewById(R.id.radio_post).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("已按新流程执行");
        input.findViewById(R.id.btn_send).performClick();
        // A comment is shown as the commenter's name, a full-width colon, then the text.
        assertTrue(HcmFlow.waitText(info, "张明：已按新流程执行", 5000));

        // The memo opened again is read from the server's replacement.
        info.finish();
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity again = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(again, "张明：已按新流程执行", 5000));
        // tv_thumb_content lists the names of those who liked the memo.
        String likes = ((TextView) again.findViewById(R.id.tv_thumb_content)).getText().toString();
        assertTrue(likes, likes.contains("张明"));
    }

    @Test
    public void aLikeStillPendingWhenAReadMarkGoesOutShowsInTheMemoTab() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "药库改造");
        Activity home = ProjectSteps.openProject(list, "药库改造");
        // Only the saved memo on home is needed, so the info screen opened by the helper is
        // closed.
        writeAndOpenMemo(home, "晨会", "药库晨会安排").finish();
        BaseMemoFragment memos = (BaseMemoFragment) ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        // Here the like is given from the memo's card in the memo tab, not from its info screen.
        home.findViewById(R.id.radio_good).performClick();
        // A page loaded before the like's reply marks its memo read.
        memos.OnModuleStateModifyListener(memos.newsUpdateInfos.get(0));
        ProjectSteps.settle();
        String likes = ((TextView) home.findViewById(R.id.tv_thumb_content)).getText().toString();
        // The like must still show after the read mark has been handled.
        assertTrue(likes, likes.contains("张明"));
    }

    @Test
    public void aCommentWrittenAfterAKeptCommentAnswersNoOne() {
        Activity home = ProjectSteps.openSeedProject();
        assertTrue(HcmFlow.waitText(home, "术前核查流程", 5000));
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        comment(info, "已收到", "张明：已收到");

        // A tap on his own comment offers to delete it; he keeps it and comments on the memo again.
        ((ListView) info.findViewById(R.id.lv_posts)).performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The text must show exactly as name and text, with no sign of replying to the kept
        // comment.
        comment(info, "明天开始执行", "张明：明天开始执行");
    }

    /** Comments on the open memo through its comment button and waits for the comment to show as just this text. */
    private static void comment(Activity info, String text, String shown) {
        // The memo's content is awaited so the comment button is tapped on a loaded screen.
        assertTrue(HcmFlow.waitText(info, "请各位确认新的术前核查流程", 5000));
        info.findViewById(R.id.radio_post).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText(text);
        input.findViewById(R.id.btn_send).performClick();
        assertTrue(shown, HcmFlow.waitText(info, shown, 5000));
        // contains compares whole texts, so a reply form wrapping the same words fails here even
        // though waitText passed.
        assertTrue(AppDriver.texts(info).toString(), AppDriver.texts(info).contains(shown));
    }

    /** Writes a memo from the project's home page (写心得) and opens it from there. */
    private static Activity writeAndOpenMemo(Activity home, String title, String content) {
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "写心得"));
        Activity write = AppDriver.next(5000);
        ProjectSteps.settle();
        ((EditText) write.findViewById(R.id.et_memo_title)).setText(title);
        ((EditText) write.findViewById(R.id.et_memo_content)).setText(content);
        write.findViewById(R.id.btn_save).performClick();
        // Saving waits on the server, hence the limit of 10000.
        assertTrue(AppDriver.idleUntil(write::isFinishing, 10000));
        ProjectSteps.returnResult(home, write);
        // The memo just written is expected to be the first one shown, so llt_go_detail opens it.
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(info, content, 5000));
        return info;
    }
}
