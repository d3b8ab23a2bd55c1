/*
 * Wraps a messaging SDK message whose text elements carry the chat text, either around a received
 * message or built from typed input as a single text element. Display goes through getString,
 * which turns each text element into a span string via EmojiUtil and joins them, while getText and
 * getSummary give the raw joined text. Revoked messages are handled first in showMessage and
 * getSummary through the base class checks.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.adapter.ChatAdapter;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本消息. Emoji travel in the text as their codes ("[微笑]") and are drawn by EmojiUtil.
 */
public class TextMessage extends Message {

    /**
     * Wraps an existing message; its text elements make up the message.
     */
    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * 构造文本消息 from what was typed.
     */
    public TextMessage(Editable s) {
        // The whole typed text, emoji codes included, becomes one element; nothing is split per
        // emoji.
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s.toString());
        message.addElement(elem);
    }

    /**
     * The text of the elements (a draft's or a message's), with emoji drawn.
     */
    public static SpannableStringBuilder getString(List<TIMElem> elems, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list gives an empty builder rather than failing, so a caller with nothing to show
        // can pass null.
        if (elems == null) {
            return builder;
        }
        for (TIMElem elem : elems) {
            // Elements of any other type add nothing; for two text elements "hi " and "[微笑]" the
            // result is "hi " followed by the drawn emoji.
            if (elem.getType() == TIMElemType.Text) {
                builder.append(EmojiUtil.getInstace().getSpannableString(context, ((TIMTextElem) elem).getText(), false));
            }
        }
        return builder;
    }

    /** The plain text of the message, emoji as their codes. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        // Elements are read by index, so the joined text keeps their order; with no text elements
        // the result is "".
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                sb.append(((TIMTextElem) elem).getText());
            }
        }
        return sb.toString();
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        // For a revoked message only what checkRevoke puts in place is shown; no text view and no
        // status are added.
        if (checkRevoke(viewHolder)) {
            return;
        }
        TextView tv = new TextView(MyApplication.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The colour resource differs for the user's own messages and for others'.
        tv.setTextColor(ContextCompat.getColor(context, isSelf() ? R.color.core_chat_text_self : R.color.core_chat_text_other));
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // listOf puts the message's elements into the list form that getString takes.
        tv.setText(getString(listOf(message), context));
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    private static List<TIMElem> listOf(TIMMessage message) {
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
        }
        return elems;
    }

    @Override
    public String getSummary() {
        String summary = getRevokeSummary();
        // The revoke summary, when there is one, replaces the text entirely.
        return summary != null ? summary : getText();
    }

    /**
     * Text has nothing to save.
     */
    @Override
    public void save() {

    }
}
