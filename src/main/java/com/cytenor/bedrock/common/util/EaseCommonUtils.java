/*
 * Checks whether external storage is mounted, and builds the plain-text summary of an instant
 * message that a notification shows. The summary joins each element's text or a localized label
 * for its media type.
 */
package com.cytenor.bedrock.common.util;

import android.content.Context;
import android.os.Environment;

import com.cytenor.bedrock.R;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * Helpers for message notifications and the voice recorder.
 */
public class EaseCommonUtils {

    /**
     * True only when the state is exactly MEDIA_MOUNTED, so storage mounted read-only counts as
     * not present.
     */
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The text a notification shows for the message: its text, or the kind of message. */
    public static String getMessageDigest(TIMMessage message, Context context) {
        // Elements are appended in order with no separator, so a text followed by an image gives
        // the text immediately followed by the image label. Element types not listed add nothing.
        StringBuilder digest = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            TIMElemType type = elem.getType();
            if (type == TIMElemType.Text) {
                digest.append(((TIMTextElem) elem).getText());
            } else if (type == TIMElemType.Image) {
                digest.append(context.getString(R.string.summary_image));
            } else if (type == TIMElemType.Sound) {
                digest.append(context.getString(R.string.summary_voice));
            } else if (type == TIMElemType.Video) {
                digest.append(context.getString(R.string.summary_video));
            } else if (type == TIMElemType.File) {
                digest.append(context.getString(R.string.summary_file));
            } else if (type == TIMElemType.Custom) {
                digest.append(context.getString(R.string.summary_custom));
            }
        }
        return digest.toString();
    }
}
