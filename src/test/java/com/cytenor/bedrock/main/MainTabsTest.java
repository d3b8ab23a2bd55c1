/*
 * Tests each tab of the main screen after the seed user logs in through the UI, checking what each
 * tab shows against the test server's seed data. Most checks poll AppDriver.texts, the texts on
 * the screen, until the expected strings appear, and print those texts when a check fails. The
 * blackboard tests read the adapter's item count and data list to follow loading, paging and
 * filtering. The chat test first sends a message so the chat tab has something to list.
 */
package com.cytenor.bedrock.main;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.common.data.BlackboardInfo;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.TIMConversationType;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's tabs, each with its data from the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void homeShowsBannerToDoBlackboardAndApps() {
        MainActivity main = AppDriver.login(LoginTest.PHONE, LoginTest.PASSWORD);

        assertTrue(AppDriver.texts(main).toString(), AppDriver.idleUntil(() -> AppDriver.texts(main).containsAll(
                List.of("通知公告", "日程", "工作汇报", "培训计划", "实习生管理")), 10000));
        // the seed holds two notices, both unread
        assertEquals("2", ((TextView) main.findViewById(R.id.m_home_unread_notice_number_tv)).getText().toString());
        Banner banner = main.findViewById(R.id.m_home_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is its ViewPager, and exactly one page is expected.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        RecyclerView blackboard = main.findViewById(R.id.m_home_blackboard_rv);
        // The list must hold more than one item before it is scrolled to the second one, which may
        // not be laid out at first.
        assertTrue(AppDriver.idleUntil(() -> blackboard.getAdapter().getItemCount() > 1, 10000));
        blackboard.scrollToPosition(1);
        assertTrue(AppDriver.texts(main).toString(), AppDriver.idleUntil(() -> AppDriver.texts(main).contains("本周值班安排"), 5000));
    }

    @Test
    public void blackboardFilterAfterLoadingMoreShowsOnlyTheFilteredItems() {
        MainActivity main = AppDriver.login(LoginTest.PHONE, LoginTest.PASSWORD);
        RecyclerView blackboard = main.findViewById(R.id.m_home_blackboard_rv);
        List<?> shown = ((BaseQuickAdapter<?, ?>) blackboard.getAdapter()).getData();
        // The data list is taken once and read again on each poll, starting from the seed's two
        // items.
        assertTrue(AppDriver.idleUntil(() -> shown.size() == 2, 10000));
        SmartRefreshLayout refresh = main.findViewById(R.id.m_home_srlt);
        // autoLoadmore asks for the next page; the test waits for loading to end so the filter is
        // applied after a load has run.
        assertTrue(refresh.autoLoadmore());
        assertTrue(AppDriver.idleUntil(() -> !refresh.isLoading(), 10000));

        // of the seed's two items only 本周值班安排 is a notice (type 1)
        main.findViewById(R.id.m_home_blackboard_type_rlt).performClick();
        // The result is ignored; the call only gives queued work a turn before HcmFlow looks for
        // the type dialog.
        AppDriver.idleUntil(() -> true, 0);
        HcmFlow.tapInDialog("通知");
        // Filtering must leave the single notice, even though a further page was loaded before.
        assertTrue(String.valueOf(shown), AppDriver.idleUntil(() -> shown.size() == 1
                && "本周值班安排".equals(((BlackboardInfo) shown.get(0)).getTitle()), 10000));
    }

    @Test
    public void conversationsContactsAndMineShowTheirData() {
        MainActivity main = AppDriver.login(LoginTest.PHONE, LoginTest.PASSWORD);
        // navToChat opens the C2C conversation with tx_u2 from the main screen, and the text sent
        // there must then show up in the chat tab.
        ChatActivity.navToChat(main, "tx_u2", TIMConversationType.C2C);
        Activity chat = AppDriver.next(5000);
        ((TextView) chat.findViewById(R.id.input)).setText("明天八点查房");
        chat.findViewById(R.id.btn_send).performClick();
        // Finishing the chat brings the main screen's tabs back.
        chat.finish();

        main.findViewById(R.id.main_tab_chat).performClick();
        assertTrue(AppDriver.texts(main).toString(),
                AppDriver.idleUntil(() -> AppDriver.texts(main).contains("明天八点查房"), 10000));

        main.findViewById(R.id.main_tab_contact).performClick();
        // The contacts tab must show the hospital and each department's name with its member count
        // in brackets.
        assertTrue(AppDriver.texts(main).toString(),
                AppDriver.idleUntil(() -> AppDriver.texts(main).containsAll(List.of("示例市第一人民医院", "内科 (1)", "大外科 (1)")), 10000));

        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(AppDriver.texts(main).toString(), AppDriver.idleUntil(() -> AppDriver.texts(main).contains("张明"), 10000));
    }

    @Test
    public void contactsTabListsTheHospitalsOwnMembers() {
        MainActivity main = AppDriver.login(LoginTest.PHONE, LoginTest.PASSWORD);
        main.findViewById(R.id.main_tab_contact).performClick();
        assertTrue(AppDriver.texts(main).toString(), AppDriver.idleUntil(() -> AppDriver.texts(main).contains("示例市第一人民医院"), 10000));
        // the root department's members, listed under the departments by the index bar's letters
        for (String name : List.of("何静", "刘建国", "吴志强")) {
            // Members listed below the departments may start off screen, so HcmFlow.reveal must
            // bring each name into view within the limit.
            assertTrue(name, HcmFlow.reveal(main, name, 5000));
        }
    }
}
