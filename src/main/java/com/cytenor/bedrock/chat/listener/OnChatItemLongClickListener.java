/*
 * Long-press callbacks on chat items, one method per message kind (text, voice, picture, custom
 * card, custom delete, file), each given the pressed Message.
 */
package com.cytenor.bedrock.chat.listener;

import com.cytenor.bedrock.common.data.Message;

public interface OnChatItemLongClickListener {
    void OnTextLongClickListener(Message message);
    void OnVoiceLongClickListener(Message message);
    void OnPictureLongClickListener(Message message);
    void OnCustomCardLongClickListener(Message message);
    void OnCustomDeleteLongClickListener(Message message);
    void OnFileLongClickListener(Message message);
}
