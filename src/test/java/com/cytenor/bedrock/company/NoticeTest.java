package com.cytenor.bedrock.company;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.company.activity.CommonSelectActivity;
import com.cytenor.bedrock.company.activity.NoticeInfoActivity;
import com.cytenor.bedrock.company.activity.NoticeListActivity;
import com.cytenor.bedrock.company.activity.NoticeSignListActivity;
import com.cytenor.bedrock.company.activity.ReadStateCompanyStructureActivity;
import com.cytenor.bedrock.company.activity.WriteNoticeActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.project.activity.ProjectSignListActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.cytenor.bedrock.company.CompanySteps.click;
import static com.cytenor.bedrock.company.CompanySteps.clickDialog;
import static com.cytenor.bedrock.company.CompanySteps.clickRow;
import static com.cytenor.bedrock.company.CompanySteps.find;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.returnResult;
import static com.cytenor.bedrock.company.CompanySteps.settle;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.tapTitleAction;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static com.cytenor.bedrock.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Notices: the list, writing one, reading one, deleting one, who has read it and who is to sign
 * it. The seed holds one notice, 关于开展年度技能培训的通知.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private static final String SEED_NOTICE = "关于开展年度技能培训的通知";

    /** The home screen's 通知公告 tile opens the notice list. */
    private static Activity openNotices(MainActivity main) {
        return CompanySteps.tile(main, "通知公告");
    }

    /** Opens a notice of the list by its title (the row's detail area). */
    private static Activity openNotice(Activity list, String title) {
        RecyclerView rv = list.findViewById(R.id.m_project_list_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (find(row, title) != null) {
                row.findViewById(R.id.llt_go_detail).performClick();
                return next();
            }
        }
        throw new AssertionError(title + " not in " + texts(list));
    }

    @Test
    public void listShowsTheNotices() {
        Activity list = openNotices(CompanySteps.logIn());
        assertTrue(list instanceof NoticeListActivity);
        assertTrue(texts(list).toString(), shows(list, SEED_NOTICE));
    }

    @Test
    public void writtenNoticeIsListedAndReadBack() {
        Activity list = openNotices(CompanySteps.logIn());
        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = next();
        assertTrue(write instanceof WriteNoticeActivity);
        type(write, R.id.et_memo_title, "科室会议通知");
        type(write, R.id.et_memo_content, "周五下午三点在三楼会议室开会");
        tapTitleAction(write);
        // Nobody chosen to read or sign: the app asks before it publishes to all.
        assertTrue(clickDialog("确定"));
        assertTrue("saved", waitFinished(write));
        returnResult(list, write);
        assertTrue(texts(list).toString(), shows(list, "科室会议通知"));

        Activity info = openNotice(list, "科室会议通知");
        assertTrue(info instanceof NoticeInfoActivity);
        assertTrue(texts(info).toString(), shows(info, "周五下午三点在三楼会议室开会"));
    }

    @Test
    public void noticeWithoutContentIsRefused() {
        Activity list = openNotices(CompanySteps.logIn());
        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = next();
        type(write, R.id.et_memo_title, "只有标题");
        tapTitleAction(write);
        assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    /** Its author deletes the notice through the more button of its screen. */
    @Test
    public void authorDeletesTheNoticeFromItsMoreButton() {
        Activity info = openNotice(openNotices(CompanySteps.logIn()), SEED_NOTICE);
        info.findViewById(R.id.more_memo_info_image).performClick();
        assertTrue(clickDialog("删除通知"));
        assertTrue(clickDialog("确定"));
        assertTrue("deleted", waitFinished(info));
    }

    /**
     * 张明 (院长办公室) reads the notice in his list; 李华 (心血管内科, in 内科) reads it in hers and
     * opens who read it.
     */
    private static Activity readers() {
        assertTrue(shows(openNotices(CompanySteps.logIn()), SEED_NOTICE));
        settle();
        GlobalData.getInstace().resetUserLogInfo();
        Activity list = openNotices(AppDriver.login("13800000001", "123456"));
        assertTrue(shows(list, SEED_NOTICE));
        Activity info = openNotice(list, SEED_NOTICE);
        info.findViewById(R.id.rlt_who_read).performClick();
        Activity readers = next();
        assertTrue(readers instanceof ReadStateCompanyStructureActivity);
        return readers;
    }

    /**
     * Who read it: the top departments, each with how many of its members read it (职能部门 holds
     * 院长办公室, 护理部 and 科教科), and inside 内科 its child department.
     */
    @Test
    public void readStateListsTheDepartments() {
        Activity readers = readers();
        assertTrue(texts(readers).toString(), shows(readers, "内科"));
        assertEquals("( 已阅读 1 / 3 )", after(readers, "职能部门"));
        assertEquals("( 已阅读 1 / 1 )", after(readers, "内科"));
        assertFalse(texts(readers).contains("心血管内科"));

        assertTrue(click(readers, "内科"));
        Activity medicine = next();
        assertTrue(medicine instanceof ReadStateCompanyStructureActivity);
        assertTrue(texts(medicine).toString(), shows(medicine, "心血管内科"));
        assertEquals("( 已阅读 1 / 1 )", after(medicine, "心血管内科"));
    }

    /** 院长办公室, opened in who read it, lists its member 张明 as its own, not under 实习生. */
    @Test
    public void aDepartmentListsItsOwnMembers() {
        Activity readers = readers();
        assertTrue(texts(readers).toString(), shows(readers, "职能部门"));
        assertTrue(click(readers, "职能部门"));
        Activity offices = next();
        assertTrue(texts(offices).toString(), shows(offices, "院长办公室"));
        assertEquals("( 已阅读 1 / 1 )", after(offices, "院长办公室"));
        assertTrue(click(offices, "院长办公室"));
        Activity office = next();
        assertTrue(texts(office).toString(), shows(office, "张明"));
        assertFalse(texts(office).toString(), texts(office).contains("实习生"));
    }

    /** 实习生 gathers those in no department (刘建国 among them) and opens on them. */
    @Test
    public void theInternGroupListsItsMembers() {
        Activity readers = readers();
        assertTrue(texts(readers).toString(), shows(readers, "实习生"));
        assertTrue(click(readers, "实习生"));
        Activity interns = next();
        assertTrue(texts(interns).toString(), shows(interns, "刘建国"));
    }

    /** The text shown right after this one (a department's read count after its name). */
    private static String after(Activity screen, String text) {
        List<String> shown = texts(screen);
        int at = shown.indexOf(text);
        return at < 0 || at + 1 >= shown.size() ? null : shown.get(at + 1);
    }

    @Test
    public void signerPickedInTheSelectorIsOnTheSignList() {
        Activity list = openNotices(CompanySteps.logIn());
        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = next();
        type(write, R.id.et_memo_title, "请确认收到");
        type(write, R.id.et_memo_content, "收到请确认");
        write.findViewById(R.id.m_notice_select_signers_rlt).performClick();
        Activity select = next();
        assertTrue(select instanceof CommonSelectActivity);
        // The selector opens on the user's departments; the department opens on its members.
        assertTrue(texts(select).toString(), shows(select, "院长办公室 (1)"));
        assertTrue(click(select, "院长办公室 (1)"));
        assertTrue(texts(select).toString(), shows(select, "张明(院长办公室)"));
        assertTrue(click(select, "张明(院长办公室)"));
        assertTrue(click(select, "确定(1)"));
        assertTrue(select.isFinishing());
        returnResult(write, select);
        // 张明 is all of 院长办公室, so the selector hands back the department.
        assertTrue(texts(write).toString(), shows(write, "院长办公室"));

        tapTitleAction(write);
        assertTrue("saved", waitFinished(write));
        returnResult(list, write);
        Activity info = openNotice(list, "请确认收到");
        // a member of the department asked to sign is asked to confirm it
        assertTrue(texts(info).toString(), shows(info, "需确认"));
        info.findViewById(R.id.rlt_who_confirm).performClick();
        Activity signers = next();
        assertTrue(signers instanceof NoticeSignListActivity);
        assertTrue(texts(signers).toString(), shows(signers, "张明"));
        // The project sign list opened on the notice's id alone loads its signers too.
        Activity byId = AppDriver.open(new Intent(signers, ProjectSignListActivity.class).putExtra("NoticeId", signers.getIntent().getStringExtra("NoticeId")));
        assertTrue(texts(byId).toString(), shows(byId, "张明"));
    }

    @Test
    public void selectorSearchFindsAColleagueByName() {
        Activity list = openNotices(CompanySteps.logIn());
        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity write = next();
        write.findViewById(R.id.m_notice_select_signers_rlt).performClick();
        Activity select = next();
        select.findViewById(R.id.m_search_llt).performClick();
        settle();
        type(select, R.id.m_search_et, "无此人");
        assertTrue(texts(select).toString(), shows(select, "没有搜索到相关数据"));

        type(select, R.id.m_search_et, "李华");
        RecyclerView found = select.findViewById(R.id.m_company_search_rv);
        assertTrue(texts(select).toString(), AppDriver.idleUntil(() -> clickRow(found, "李华"), 5000));
        assertTrue(texts(select).toString(), click(select, "确定(1)"));
        returnResult(write, select);
        assertTrue(texts(write).toString(), shows(write, "李华"));
    }

    private static boolean waitFinished(Activity screen) {
        return com.cytenor.medical.AppDriver.idleUntil(screen::isFinishing, 10000);
    }
}
