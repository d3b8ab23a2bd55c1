package com.cytenor.bedrock.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.common.data.Message;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The steps the chat tests share: the seed user 张明 signs in from the app's start, a chat opens
 * the way the app opens it, and what the chat shows and what its IM conversation keeps are read.
 */
final class ChatFlow {
    /** 李华, the seed colleague, as the IM service knows her. */
    static final String LI_HUA_TX = "tx_u2";
    /** 李华's phone number, with which she signs in. */
    static final String LI_HUA = "13800000001";

    private ChatFlow() {}

    static MainActivity login() {
        return AppDriver.login("13800000000", "123456");
    }

    /** Signs out the way the settings screen's sign-out does, so that another user can sign in. */
    static void signOut() {
        GlobalData.getInstace().resetUserLogInfo();
    }

    /** Signs in with this phone number and opens the seed project 门诊质控 from the home page's "项目" tile. */
    static Activity openSeedProject(String phone) {
        MainActivity main = HcmFlow.signIn(phone);
        assertTrue(AppDriver.idleUntil(() -> shown(main, "项目") != null, 10000));
        HcmFlow.tap(shown(main, "项目"));
        Activity list = AppDriver.next(5000);
        assertTrue(HcmFlow.reveal(list, "门诊质控", 10000));
        Activity home = HcmFlow.click(list, "门诊质控");
        settle();
        return home;
    }

    /**
     * From the long-press menu of the file or folder the screen shows, reminds the member to look
     * at it ("提醒好友查看") and sends the card that its dialog shows.
     */
    static void remind(Activity screen, String name, String member) {
        View view = HcmFlow.find(screen.getWindow().getDecorView(), name);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int item = 0;
        while (!"提醒好友查看".equals(items.getAdapter().getItem(item))) {
            item++;
        }
        items.performItemClick(null, item, item);
        Activity remind = AppDriver.next(5000);
        assertTrue(AppDriver.texts(remind).toString(), HcmFlow.waitText(remind, member, 5000));
        HcmFlow.tap(remind, member);
        remind.findViewById(R.id.btn_confirm).performClick();
        send();
        assertTrue(AppDriver.idleUntil(remind::isFinishing, 5000));
    }

    /** Sends what the send dialog on top shows. */
    static void send() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The row of the screen's list that shows this text. */
    static View row(Activity screen, String text) {
        View view = HcmFlow.find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** 李华's card, from the contacts tab (内科, then 心血管内科), and its send-message button. */
    static ChatActivity openFromCard(MainActivity main) {
        Activity card = HcmFlow.colleague(main, "李华", "内科 (1)", "心血管内科 (1)");
        assertTrue(String.valueOf(card), AppDriver.idleUntil(() -> AppDriver.texts(card).contains("13800000001"), 10000));
        card.findViewById(R.id.m_send_message_button).performClick();
        Activity chat = AppDriver.next(5000);
        assertTrue(String.valueOf(chat), chat instanceof ChatActivity);
        return (ChatActivity) chat;
    }

    /** The chat's rows as Message items, in list order. */
    static List<Message> rows(Activity chat) {
        ListView list = (ListView) chat.findViewById(R.id.list);
        List<Message> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((Message) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /** The summaries of the chat's rows. */
    static List<String> summaries(Activity chat) {
        List<String> out = new ArrayList<>();
        for (Message row : rows(chat)) {
            out.add(row.getSummary());
        }
        return out;
    }

    /** The messages the IM service keeps in the conversation, newest first. */
    static List<TIMMessage> stored(TIMConversationType type, String peer) {
        List<List<TIMMessage>> got = new ArrayList<>();
        TIMManager.getInstance().getConversation(type, peer).getMessage(100, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                got.add(messages);
            }
        });
        assertTrue(AppDriver.idleUntil(() -> !got.isEmpty(), 5000));
        return got.get(0);
    }

    static void settle() {
        AppDriver.idleUntil(() -> false, 300);
    }

    static TIMTextElem text(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return elem;
    }

    /** Taps the card of the chat that shows this title; the screen it opens. */
    static Activity openCard(Activity chat, String title) {
        assertTrue(summaries(chat).toString(), AppDriver.idleUntil(() -> summaries(chat).contains(title), 5000));
        ((ListView) chat.findViewById(R.id.list)).setSelection(summaries(chat).lastIndexOf(title));
        assertTrue(AppDriver.texts(chat).toString(), AppDriver.idleUntil(() -> shown(chat, title) != null, 5000));
        View view = shown(chat, title);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return AppDriver.next(5000);
    }

    /** The first view of the screen that shows just this text, or null. */
    static View shown(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !text.equals(((TextView) view).getText().toString()));
        return found.isEmpty() ? null : found.get(0);
    }

    static File write(File dir, String name, byte[] content) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** A small picture among the device's pictures, where the picker looks. */
    static File picture(String name) throws IOException {
        return write(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name,
                Files.readAllBytes(new File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath()));
    }

    /** Picks the picture in the picker stand-in and confirms ("完成"). */
    static void pick(Activity picker, File picture) {
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (picture.getAbsolutePath().equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        ArrayList<View> done = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(done, "完成(1/", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("picked", !done.isEmpty());
        done.get(0).performClick();
        settle();
    }

    /** The first view of that type in the tree, depth first. */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
