/*
 * Drives the chat tab of the running app under Robolectric. Each test signs in as the seed user
 * through ChatFlow, injects IM traffic with TIMManager.receive or receiveGroupTips, and waits with
 * AppDriver.idleUntil for the screen or the stored conversation to show the effect. The checks
 * cover unread badges and reading, a group tip's text, a removal notice about another user, and
 * which row a pin lands on. The row helper finds a conversation list row by its last message's
 * text and is shared by all four tests.
 */
package com.cytenor.bedrock.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.common.data.Conversation;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 院长办公室 group chat (IM group tx_d1), opened from the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    private static final String GROUP = "tx_d1";

    @Test
    public void aReceivedMessageIsListedUnreadShownInTheChatAndReadThere() {
        MainActivity main = ChatFlow.login();
        main.findViewById(R.id.main_tab_chat).performClick();
        // The count is read first because the seed data may already hold unread messages; with 2
        // before, the badge must read 3.
        long before = TIMManager.getInstance().getConversation(TIMConversationType.Group, GROUP).getUnreadMessageNum();
        TIMManager.getInstance().receive(TIMConversationType.Group, GROUP, ChatFlow.LI_HUA_TX, ChatFlow.text("下午三点开科务会"));
        View row = row(main, "下午三点开科务会");
        TextView unread = (TextView) row.findViewById(R.id.unread_num);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals(String.valueOf(before + 1), unread.getText().toString());

        row.performClick();
        Activity chat = AppDriver.next(5000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        assertTrue(AppDriver.idleUntil(() -> ChatFlow.summaries(chat).contains("下午三点开科务会"), 5000));
        // A message that arrives while the chat is open must show there too.
        TIMManager.getInstance().receive(TIMConversationType.Group, GROUP, ChatFlow.LI_HUA_TX, ChatFlow.text("请准时参加"));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(chat).contains("请准时参加"), 5000));

        chat.finish();
        ChatFlow.settle();
        // Going to the mine tab and back brings the chat tab up again before its row is checked;
        // the row is now found by the newer message, which it shows last.
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.main_tab_chat).performClick();
        assertTrue(AppDriver.idleUntil(() -> row(main, "请准时参加").findViewById(R.id.unread_num).getVisibility() == View.GONE, 5000));
        // Reading inside the chat must clear the IM service's count too, not just hide the badge.
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.Group, GROUP).getUnreadMessageNum());
    }

    @Test
    public void aGroupTipShowsInTheOpenChat() {
        MainActivity main = ChatFlow.login();
        main.findViewById(R.id.main_tab_chat).performClick();
        TIMManager.getInstance().receive(TIMConversationType.Group, GROUP, ChatFlow.LI_HUA_TX, ChatFlow.text("欢迎新同事"));
        row(main, "欢迎新同事").performClick();
        Activity chat = AppDriver.next(5000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);

        // The tip names users by IM id (tx_u2 invites tx_u3); the expected line shows them by
        // name, so the chat must resolve both ids.
        TIMManager.getInstance().receiveGroupTips(GROUP, TIMGroupTipsType.Join, ChatFlow.LI_HUA_TX, Collections.singletonList("tx_u3"));
        assertTrue(AppDriver.texts(chat).toString(),
                AppDriver.idleUntil(() -> AppDriver.texts(chat).contains("李华 邀请 王芳 加入群"), 5000));
    }

    @Test
    public void anotherMembersRemovalLeavesHisGroupChat() throws JSONException {
        MainActivity main = ChatFlow.login();
        main.findViewById(R.id.main_tab_chat).performClick();
        TIMManager.getInstance().receive(TIMConversationType.Group, GROUP, ChatFlow.LI_HUA_TX, ChatFlow.text("周五交班"));
        // Waiting for the row makes sure the group conversation holds a message before the removal
        // notice arrives.
        row(main, "周五交班");

        // the long link tells that user u12 (not 张明, u1) left the department and its group
        String removed = new JSONObject().put("RemoveUserIds", new JSONArray().put("u12"))
                .put("TXGroupIds", new JSONArray().put(GROUP)).toString();
        String link = new JSONObject().put("PeerId", "u1")
                .put("Message", new JSONObject().put("Code", "D005").put("Message", removed).toString()).toString();
        // The notice arrives as a private text from rbladmin whose body is the nested JSON built
        // above; its inner Message is itself a JSON string.
        TIMManager.getInstance().receive(TIMConversationType.C2C, "rbladmin", "rbladmin", ChatFlow.text(link));
        // A condition that is never true just lets 1000 ms of app work run.
        AppDriver.idleUntil(() -> false, 1000);

        List<TIMMessage> kept = ChatFlow.stored(TIMConversationType.Group, GROUP);
        assertFalse("his group chat was deleted", kept.isEmpty());
        // Messages come back newest first, so element 0 is the last one received.
        assertEquals("周五交班", ((TIMTextElem) kept.get(0).getElement(0)).getText());
    }

    @Test
    public void aPinAppliesToItsRowThoughAnotherRowIsPressedBeforeTheReply() {
        MainActivity main = ChatFlow.login();
        main.findViewById(R.id.main_tab_chat).performClick();
        TIMManager.getInstance().receive(TIMConversationType.Group, GROUP, ChatFlow.LI_HUA_TX, ChatFlow.text("下午三点开科务会"));
        TIMManager.getInstance().receive(TIMConversationType.C2C, ChatFlow.LI_HUA_TX, ChatFlow.LI_HUA_TX, ChatFlow.text("明天八点查房"));
        row(main, "明天八点查房");
        // the list's later reloads and re-sorts are over before its rows are taken
        AppDriver.idleUntil(() -> false, 1000);
        View group = row(main, "下午三点开科务会"), person = row(main, "明天八点查房");
        // The adapter's data holds the Conversation objects the rows show, so their top flags can
        // be read directly.
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) group.getParent()).getAdapter()).getData();
        Conversation pinned = null, other = null;
        for (Object c : rows) {
            if (GROUP.equals(((Conversation) c).getIdentify())) pinned = (Conversation) c;
            if (ChatFlow.LI_HUA_TX.equals(((Conversation) c).getIdentify())) other = (Conversation) c;
        }
        assertEquals(0, pinned.getTop());

        group.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // the other row is pressed while the pin's reply is still on its way
        person.performLongClick();
        ShadowDialog.getLatestDialog().dismiss();
        // An effectively final copy, since pinned is reassigned in the loop and so cannot be used
        // in the lambda.
        Conversation groupRow = pinned;
        assertTrue(AppDriver.idleUntil(() -> groupRow.getTop() == 1, 5000));
        // The other row must stay unpinned although it was the last one pressed.
        assertEquals(0, other.getTop());
    }

    /** The conversation list's row whose last message reads text. */
    static View row(Activity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends and matches substrings ignoring case, so the list is cleared
        // on each retry and the first hit is used.
        assertTrue(AppDriver.texts(main).toString(), AppDriver.idleUntil(() -> {
            found.clear();
            main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 5000));
        View view = found.get(0);
        // Climbs to the row layout; the text must lie inside a conversation row.
        while (view.getId() != R.id.llt_chat_item) {
            view = (View) view.getParent();
        }
        return view;
    }
}
