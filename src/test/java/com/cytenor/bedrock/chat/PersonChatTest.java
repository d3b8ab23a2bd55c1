/*
 * Exercises one-to-one chat end to end under Robolectric. Messages either arrive through
 * TIMManager.receive, as if the other side sent them, or go out through the chat screen's input,
 * more panel and voice panel. Each result is checked on screen with AppDriver.texts, in the list
 * through ChatFlow.rows and summaries, and in the IM store through ChatFlow.stored. Tests that
 * cross users send their reminders or messages first, then call ChatFlow.signOut and sign in as
 * the other side. Checks use the newest rows rather than fixed positions.
 */
package com.cytenor.bedrock.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.chat.audio.AudioFileFunc;
import com.cytenor.bedrock.common.data.Message;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.MediaUtil;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.project.activity.PreviewFileActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.company.activity.M_ProjectMemoInfoActivity;
import com.cytenor.medical.meet.activity.M_ProjectFilesActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMFileElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 张明 chats with 李华, opened from her card. */
@RunWith(RobolectricTestRunner.class)
public class PersonChatTest {

    @Test
    public void theChatOpenedFromHerCardShowsItsHistory() {
        MainActivity main = ChatFlow.login();
        // The message is received before the chat opens, so the chat must show it from its
        // history; the conversation peer and the sender are both her IM id.
        TIMManager.getInstance().receive(TIMConversationType.C2C, ChatFlow.LI_HUA_TX, ChatFlow.LI_HUA_TX, ChatFlow.text("明早八点查房"));
        ChatActivity chat = ChatFlow.openFromCard(main);
        // Rows render asynchronously, so the test idles up to 5000 ms for the text; the last row
        // is then the newest and must not be marked as self.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(chat).contains("明早八点查房"), 5000));
        Message last = ChatFlow.rows(chat).get(ChatFlow.rows(chat).size() - 1);
        assertEquals("明早八点查房", last.getSummary());
        assertFalse(last.isSelf());
        // the title shows her name in the hospital, as her IM profile holds it
        TemplateTitle title = (TemplateTitle) chat.findViewById(R.id.chat_title);
        // The title is polled rather than read once, and the assertion message shows the title
        // that was actually there.
        assertTrue(title.getTitleText(), AppDriver.idleUntil(() -> "李华".equals(title.getTitleText()), 5000));
    }

    @Test
    public void aFileCardWithoutModuleInfoIsShown() {
        MainActivity main = ChatFlow.login();
        // a file card (code 3) whose data carries no ModuleInfo
        TIMCustomElem card = new TIMCustomElem();
        card.setDesc("李华分享的文件");
        // Desc and Title carry the same text, and the summary check below looks for exactly that
        // text; Url and Image are empty strings.
        card.setData("{\"Code\":3,\"Data\":{\"Title\":\"李华分享的文件\",\"Url\":\"\",\"Abstract\":\"排班表.xls\",\"Image\":\"\"}}".getBytes(StandardCharsets.UTF_8));
        TIMManager.getInstance().receive(TIMConversationType.C2C, ChatFlow.LI_HUA_TX, ChatFlow.LI_HUA_TX, card);
        ChatActivity chat = ChatFlow.openFromCard(main);
        assertTrue(AppDriver.idleUntil(() -> ChatFlow.summaries(chat).contains("李华分享的文件"), 5000));
        ((ListView) chat.findViewById(R.id.list)).setSelection(ChatFlow.summaries(chat).indexOf("李华分享的文件"));
        assertTrue(AppDriver.texts(chat).toString(), AppDriver.idleUntil(() -> ChatFlow.shown(chat, "李华分享的文件") != null, 5000));
    }

    @Test
    public void aMemoSharedToHimOpensFromItsCard() {
        // 李华 reminds him, from the list of who confirmed her memo of the project 门诊质控, to confirm it
        Activity home = ChatFlow.openSeedProject(ChatFlow.LI_HUA);
        assertTrue(HcmFlow.waitText(home, "术前核查流程", 10000));
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(info, "请各位确认新的术前核查流程", 5000));
        info.findViewById(R.id.rlt_who_confirm).performClick();
        Activity signs = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(signs, "张明", 5000));
        // ChatFlow.row finds the list row holding the name; after its remind button and
        // ChatFlow.send, the test waits for the success toast.
        ChatFlow.row(signs, "张明").findViewById(R.id.remind).performClick();
        ChatFlow.send();
        assertTrue(AppDriver.idleUntil(() -> "提醒成功！".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The reminder must be sent while she is signed in; only then does the seed user sign in
        // and open his chat with her.
        ChatFlow.signOut();
        ChatActivity chat = ChatFlow.openFromCard(ChatFlow.login());
        // openCard returns the activity started from the card with that title, and the memo screen
        // must load the memo body on its own.
        Activity memo = ChatFlow.openCard(chat, "提醒确认备忘");
        assertTrue(String.valueOf(memo), memo instanceof M_ProjectMemoInfoActivity);
        assertTrue(AppDriver.texts(memo).toString(), AppDriver.idleUntil(() -> AppDriver.texts(memo).contains("请各位确认新的术前核查流程"), 5000));
    }

    @Test
    public void aFolderAndAFileSharedToHimOpenFromTheirCards() throws IOException {
        // the file 质控标准.txt (GBK text) of 李华's in the folder 质控资料 of the project 门诊质控, as the storage keeps it
        ChatFlow.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cos/medical-files/project"), "pjf2.txt",
                "术前核查三步法".getBytes("GBK"));
        // 李华 reminds him to look at the folder, then at the file in it
        Activity home = ChatFlow.openSeedProject(ChatFlow.LI_HUA);
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(HcmFlow.waitText(home, "质控资料", 10000));
        // The folder is reminded first; the file reminder is sent from inside the folder screen,
        // both while still signed in as her.
        ChatFlow.remind(home, "质控资料", "张明");
        Activity files = HcmFlow.click(home, "质控资料");
        assertTrue(HcmFlow.waitText(files, "质控标准.txt", 10000));
        ChatFlow.remind(files, "质控标准.txt", "张明");

        ChatFlow.signOut();
        ChatActivity chat = ChatFlow.openFromCard(ChatFlow.login());
        Activity folder = ChatFlow.openCard(chat, "提醒阅读文件夹");
        assertTrue(String.valueOf(folder), folder instanceof M_ProjectFilesActivity);
        assertTrue(AppDriver.texts(folder).toString(), AppDriver.idleUntil(() -> AppDriver.texts(folder).contains("质控标准.txt"), 5000));

        // the file is fetched from the storage and shown
        Activity file = ChatFlow.openCard(chat, "提醒阅读文件");
        assertTrue(String.valueOf(file), file instanceof PreviewFileActivity);
        assertTrue(AppDriver.texts(file).toString(), AppDriver.texts(file).toString().contains("术前核查三步法"));
    }

    @Test
    public void aTextAndAPictureToWangFangReachHerWhenSheSignsIn() throws IOException {
        File picture = ChatFlow.picture("ward2.png");
        MainActivity main = ChatFlow.login();
        // HcmFlow.colleague walks the two department levels down to her card, and her phone number
        // appearing shows that the card has loaded.
        Activity card = HcmFlow.colleague(main, "王芳", "大外科 (1)", "外科 (1)");
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(card).contains("13800000002"), 10000));
        card.findViewById(R.id.m_send_message_button).performClick();
        Activity chat = AppDriver.next(5000);
        ((EditText) chat.findViewById(R.id.input)).setText("术后病人请留意");
        chat.findViewById(R.id.btn_send).performClick();
        chat.findViewById(R.id.btn_add).performClick();
        chat.findViewById(R.id.btn_image).performClick();
        ChatFlow.pick(AppDriver.next(5000), picture);
        // The image summary is read once, because it is compared both with the last-message line
        // of the list and with the second chat row.
        String image = chat.getString(R.string.summary_image);

        // 王芳 signs in: the 消息 tab lists 张明 with two unread, and the chat shows both
        ChatFlow.signOut();
        // She signs in with the phone number that her card showed.
        MainActivity hers = AppDriver.login("13800000002", "123456");
        hers.findViewById(R.id.main_tab_chat).performClick();
        // The picture was sent last, so the conversation row's last message is the image summary,
        // and its unread count of 2 covers the text and the picture.
        assertTrue(AppDriver.idleUntil(() -> image.equals(((TextView) GroupChatTest.row(hers, "张明").findViewById(R.id.last_message)).getText().toString()), 5000));
        View row = GroupChatTest.row(hers, "张明");
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_num)).getText().toString());
        row.performClick();
        Activity herChat = AppDriver.next(5000);
        assertTrue(String.valueOf(herChat), herChat instanceof ChatActivity);
        // Her chat must list exactly the two messages in send order, and the first row is not her
        // own, since he sent it.
        assertTrue(AppDriver.idleUntil(() -> ChatFlow.summaries(herChat).equals(Arrays.asList("术后病人请留意", image)), 5000));
        assertFalse(ChatFlow.rows(herChat).get(0).isSelf());
    }

    @Test
    public void aTextWithAnEmojiIsSentShownAndStored() {
        ChatActivity chat = ChatFlow.openFromCard(ChatFlow.login());
        EditText input = (EditText) chat.findViewById(R.id.input);
        input.setText("你好");
        // The cursor is placed after both characters so the emoji lands at the end; with the
        // cursor elsewhere the expected text would differ.
        input.setSelection(2);
        chat.findViewById(R.id.btnEmoticon).performClick();
        // settle lets the emoji panel lay out its pager before the first page's grid is read.
        ChatFlow.settle();
        ViewPager pager = (ViewPager) chat.findViewById(R.id.vPagerEmoji);
        assertTrue(AppDriver.idleUntil(() -> pager.getChildCount() > 0, 5000));
        GridView page = (GridView) pager.getChildAt(0);
        page.performItemClick(null, 0, 0);
        assertEquals("你好[微笑]", input.getText().toString());
        chat.findViewById(R.id.btn_send).performClick();
        ChatFlow.settle();

        assertTrue(ChatFlow.summaries(chat).contains("你好[微笑]"));
        assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("你好[微笑]"));
        // Entry 0 of the stored conversation is taken as the message just sent, and element 0 of
        // it as the text element.
        TIMTextElem stored = (TIMTextElem) ChatFlow.stored(TIMConversationType.C2C, ChatFlow.LI_HUA_TX).get(0).getElement(0);
        assertEquals("你好[微笑]", stored.getText());
        // A successful send also clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aTextOver2000CharactersIsRefusedAndKept() {
        ChatActivity chat = ChatFlow.openFromCard(ChatFlow.login());
        int before = ChatFlow.stored(TIMConversationType.C2C, ChatFlow.LI_HUA_TX).size();
        EditText input = (EditText) chat.findViewById(R.id.input);
        // new char[2001] holds 2001 NUL characters, and each one is replaced, giving one character
        // more than the 2000 allowed.
        input.setText(new String(new char[2001]).replace('\0', '长'));
        chat.findViewById(R.id.btn_send).performClick();
        ChatFlow.settle();

        // A refused send shows the toast, keeps all 2001 characters in the input, and adds nothing
        // to the store compared with the count taken before.
        assertEquals("您输入的文字过长，无法发送", ShadowToast.getTextOfLatestToast());
        assertEquals(2001, input.getText().length());
        assertEquals(before, ChatFlow.stored(TIMConversationType.C2C, ChatFlow.LI_HUA_TX).size());
    }

    @Test
    public void aPictureFromThePickerIsSentShownAndStored() throws IOException {
        File picture = ChatFlow.picture("ward.png");
        ChatActivity chat = ChatFlow.openFromCard(ChatFlow.login());
        chat.findViewById(R.id.btn_add).performClick();
        chat.findViewById(R.id.btn_image).performClick();
        // ChatFlow.pick answers the picker activity that the image button started with the given
        // file.
        ChatFlow.pick(AppDriver.next(5000), picture);

        assertTrue(ChatFlow.summaries(chat).toString(), ChatFlow.summaries(chat).contains(chat.getString(R.string.summary_image)));
        // the row fetches the stored picture to show it
        TIMImageElem stored = (TIMImageElem) ChatFlow.stored(TIMConversationType.C2C, ChatFlow.LI_HUA_TX).get(0).getElement(0);
        // The cache file is named by the first image entry's UUID plus .jpg under
        // ORG_IMG_CACHE_DIR, and its bytes must equal the picked file byte for byte.
        File shown = new File(Constant.ORG_IMG_CACHE_DIR + stored.getImageList().get(0).getUuid() + ".jpg");
        assertTrue(AppDriver.idleUntil(shown::exists, 5000));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(shown.toPath()));
    }

    @Test
    public void aFileIsSentShownAndStored() throws IOException {
        File file = ChatFlow.write(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "排班表.txt",
                "周一 张明".getBytes("UTF-8"));
        ChatActivity chat = ChatFlow.openFromCard(ChatFlow.login());
        chat.findViewById(R.id.btn_add).performClick();
        chat.findViewById(R.id.btn_file).performClick();
        // The file button starts an ACTION_GET_CONTENT activity for result, and receiveResult
        // answers it with a file URI, as a picker would.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ChatFlow.settle();

        assertTrue(AppDriver.texts(chat).toString(), AppDriver.texts(chat).contains("排班表.txt"));
        TIMFileElem stored = (TIMFileElem) ChatFlow.stored(TIMConversationType.C2C, ChatFlow.LI_HUA_TX).get(0).getElement(0);
        assertEquals("排班表.txt", stored.getFileName());
    }

    @Test
    public void twoFilesOfOneNameFromHerEachOpenTheirOwn() throws IOException {
        MainActivity main = ChatFlow.login();
        // Both files share one name and differ only in their GBK content, so each preview must
        // show its own day's text.
        String[] days = {"周一 李华", "周二 李华"};
        for (String day : days) {
            TIMFileElem file = new TIMFileElem();
            file.setFileName("排班表.txt");
            file.setData(day.getBytes("GBK"));
            TIMManager.getInstance().receive(TIMConversationType.C2C, ChatFlow.LI_HUA_TX, ChatFlow.LI_HUA_TX, file);
        }
        ChatActivity chat = ChatFlow.openFromCard(main);
        // the two files are the newest rows, below any sent in other tests
        assertTrue(AppDriver.idleUntil(() -> ChatFlow.rows(chat).size() >= 2 && !ChatFlow.rows(chat).get(ChatFlow.rows(chat).size() - 2).isSelf(), 5000));
        ListView list = (ListView) chat.findViewById(R.id.list);
        for (int i = 0; i < 2; i++) {
            // The two files are the last two rows in arrival order, so with 10 rows i = 0 opens
            // row 8 and i = 1 opens row 9.
            int row = ChatFlow.rows(chat).size() - 2 + i;
            list.setSelection(row);
            ChatFlow.settle();
            // getChildAt counts from the first visible row, so the adapter position is shifted by
            // getFirstVisiblePosition; leftMessage is the bubble of a received row.
            list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.leftMessage).performClick();
            Activity preview = AppDriver.next(5000);
            assertTrue(AppDriver.texts(preview).toString(), AppDriver.texts(preview).toString().contains(days[i]));
        }
    }

    @Test
    public void aVoiceMessageIsRecordedSentAndPlayed() {
        // the device: its storage card is in, its microphone hears a steady tone, paced like a real one
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Each read sleeps 20 ms, so recording advances in real time and the hold below
                // produces audio of real length.
                SystemClock.sleep(20);
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0x40);
                return sizeInBytes;
            }
        });
        // the device's player knows any clip it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ChatActivity chat = ChatFlow.openFromCard(ChatFlow.login());
        chat.findViewById(R.id.btn_voice).performClick();
        View talk = chat.findViewById(R.id.voice_panel);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // The press shows the recorder view; the test then idles 1500 ms on a condition that never
        // holds, only to let time pass, before releasing.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voice_recorder).getVisibility());
        AppDriver.idleUntil(() -> false, 1500);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        ChatFlow.settle();

        assertTrue(ChatFlow.summaries(chat).contains(chat.getString(R.string.summary_voice)));
        TIMSoundElem stored = (TIMSoundElem) ChatFlow.stored(TIMConversationType.C2C, ChatFlow.LI_HUA_TX).get(0).getElement(0);
        // The 1500 ms hold between press and release is what gives a duration of at least 1.
        assertTrue(stored.getDuration() >= 1);

        ListView list = (ListView) chat.findViewById(R.id.list);
        // The last child is the newest row, and rightMessage is the bubble of a sent row; the test
        // then waits for MediaUtil to report state 1.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.rightMessage).performClick();
        assertTrue(AppDriver.idleUntil(() -> MediaUtil.getInstance().getState() == 1, 5000));
        // A WAV header is 44 bytes, so a longer file holds recorded samples.
        assertTrue(new File(AudioFileFunc.getWavFilePath()).length() > 44);
    }
}
