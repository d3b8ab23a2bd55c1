/*
 * Checks that MessageFactory.getMessage turns an IM TIMMessage into the chat item class that
 * matches its element, and that the item's getSummary gives the expected text. Each case builds a
 * TIMMessage, either through an item's own getMessage or by hand, and passes it to assertItem,
 * which runs the factory and checks the class and the summary. The custom-element case keeps one
 * TIMCustomElem, changes its data after adding it to the message, and expects the next factory
 * call to read the new data.
 */
package com.cytenor.bedrock.common;

import android.text.SpannableStringBuilder;

import com.cytenor.bedrock.common.data.CustomMessage;
import com.cytenor.bedrock.common.data.FileMessage;
import com.cytenor.bedrock.common.data.GroupTipMessage;
import com.cytenor.bedrock.common.data.ImageMessage;
import com.cytenor.bedrock.common.data.Message;
import com.cytenor.bedrock.common.data.MessageFactory;
import com.cytenor.bedrock.common.data.TextMessage;
import com.cytenor.bedrock.common.data.VideoMessage;
import com.cytenor.bedrock.common.data.VoiceMessage;
import com.tencent.TIMCustomElem;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each IM message becomes the chat item of its first element's kind, with that kind's summary. */
@RunWith(RobolectricTestRunner.class)
public class MessageFactoryTest {

    @Test
    public void eachElementKindBuildsItsItemAndSummary() {
        // Each item type makes its own TIMMessage, and the factory must hand back that same type.
        // Text keeps its whole text as summary, including the bracketed emoticon tag, while the
        // other kinds are expected to summarize as a fixed bracketed label.
        assertItem(new TextMessage(new SpannableStringBuilder("你好[微笑]")).getMessage(), TextMessage.class, "你好[微笑]");
        assertItem(new ImageMessage("/sdcard/DCIM/a.jpg", false).getMessage(), ImageMessage.class, "[图片]");
        assertItem(new VoiceMessage(3, "/sdcard/a.raw").getMessage(), VoiceMessage.class, "[语音]");
        assertItem(new VideoMessage("/sdcard/a.mp4").getMessage(), VideoMessage.class, "[视频]");
        assertItem(new FileMessage("/sdcard/Download/排班表.xls").getMessage(), FileMessage.class, "[文件]");

        // a shared card: its description is the summary; a code of 100-199 is a tip, others a share
        TIMMessage card = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setDesc("[名片]李华");
        // Code 1 lies outside 100-199, so this card is expected to come back as SHARES, with the
        // element's description as its summary.
        elem.setData("{\"Code\":1,\"Data\":{\"kUserId\":\"u2\"}}".getBytes(StandardCharsets.UTF_8));
        card.addElement(elem);
        Message share = assertItem(card, CustomMessage.class, "[名片]李华");
        assertEquals(CustomMessage.Type.SHARES, ((CustomMessage) share).getType());
        // Only the data changes, to Code 150, which lies inside 100-199, so the same message is
        // expected to become TIPS.
        elem.setData("{\"Code\":150}".getBytes(StandardCharsets.UTF_8));
        assertEquals(CustomMessage.Type.TIPS, ((CustomMessage) MessageFactory.getMessage(card)).getType());

        // a group tip, as the IM service posts it when members join
        TIMMessage tip = TIMManager.getInstance().receiveGroupTips("tx_g_tips", TIMGroupTipsType.Join, "tx_u1", Arrays.asList("tx_u2", "tx_u3"));
        // The expected summary joins the operator tx_u1, then the joined members with a comma
        // between them (tx_u2,tx_u3), then the join text.
        assertItem(tip, GroupTipMessage.class, "tx_u1 邀请 tx_u2,tx_u3 加入群");
        assertTrue(((GroupTipMessage) MessageFactory.getMessage(tip)).needRemove());
    }

    /**
     * Compares getClass exactly, so a subclass of the expected kind fails the check. It returns
     * the item so that callers can check fields of that kind, such as the custom type.
     */
    private static Message assertItem(TIMMessage message, Class<? extends Message> kind, String summary) {
        Message item = MessageFactory.getMessage(message);
        assertEquals(kind, item.getClass());
        assertEquals(summary, item.getSummary());
        return item;
    }
}
