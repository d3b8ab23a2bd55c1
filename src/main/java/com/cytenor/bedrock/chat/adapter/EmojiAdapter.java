/*
 * Draws one cell per emoji name: the delete key is shown as a background image with no text, and
 * any other name is turned into displayable emoji text by EmojiUtil. Cells are reused, so each
 * branch clears what the other one sets.
 */
package com.cytenor.bedrock.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.util.EmojiUtil;

import java.util.List;

/**
 * One page of the emoji grid. Items are the emoji names of the page; the name
 * "EMOJI_DELETE_NAME" is the delete key.
 */
public class EmojiAdapter extends BaseAdapter {

    private Context context;
    private List<String> emojis;

    public EmojiAdapter(Context context, List<String> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis == null ? 0 : emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_emoji_item, parent, false);
        }
        TextView tvEmoji = (TextView) convertView.findViewById(R.id.tv_emoji);
        String name = emojis.get(position);
        if (name.equals("EMOJI_DELETE_NAME")) {
            // The text is cleared in case this reused cell last showed an emoji.
            tvEmoji.setText("");
            tvEmoji.setBackgroundResource(R.mipmap.chat_emoji_delete);
        } else {
            // A background of 0 removes the delete image a reused cell may still carry.
            tvEmoji.setBackgroundResource(0);
            tvEmoji.setText(EmojiUtil.getInstace().addEmoji(context, name));
        }
        return convertView;
    }
}
