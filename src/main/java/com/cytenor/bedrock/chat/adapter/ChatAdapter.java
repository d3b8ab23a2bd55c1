/*
 * Fills recycled rows from a ViewHolder kept in each row's tag and lets every Message draw itself
 * into it. On each bind the message receives this adapter, the current user-info listener and,
 * when there is one, the shared member list, so anything set on the adapter later reaches a
 * message the next time its row is drawn. Because rows are reused across message kinds, getView
 * hides the voice-only views before each message draws.
 */
package com.cytenor.bedrock.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.listener.GotoUserInfoListener;
import com.cytenor.bedrock.common.data.Message;
import com.tencent.TIMGroupMemberInfo;

import java.util.List;

/**
 * Rows of the chat list. Every row is the same layout; each message fills it through
 * Message.showMessage, which picks the left or right bubble and hides the other.
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * Layout inflated for every new row.
     */
    private int resourceId;
    private GotoUserInfoListener gotoUserInfoListener;
    /**
     * Group member profiles of the last history page, handed to each message so it can name its
     * sender without fetching.
     */
    private List<TIMGroupMemberInfo> infoList;

    /**
     * ArrayAdapter keeps the given list itself, so messages added to it show after
     * notifyDataSetChanged.
     */
    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A reused row already carries its holder, so the view lookups below run once per inflated
        // row.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflated without a parent, so the layout root's own layout_ attributes are not
            // applied.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error = (ImageView) view.findViewById(R.id.sendError);
            viewHolder.sender = (TextView) view.findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            viewHolder.leftAvatar = (ImageView) view.findViewById(R.id.leftAvatar);
            viewHolder.rightAvatar = (ImageView) view.findViewById(R.id.rightAvatar);
            viewHolder.leftDuration = (TextView) view.findViewById(R.id.leftDuration);
            viewHolder.rightDuration = (TextView) view.findViewById(R.id.rightDuration);
            viewHolder.iv_ptt_unread = (ImageView) view.findViewById(R.id.iv_ptt_unread);
            view.setTag(viewHolder);
        }
        // Duration and unread marks belong to voice messages only; other kinds leave them hidden.
        viewHolder.leftDuration.setVisibility(View.GONE);
        viewHolder.rightDuration.setVisibility(View.GONE);
        viewHolder.iv_ptt_unread.setVisibility(View.GONE);
        Message data = getItem(position);
        if (data != null) {
            // Each bind gives the message the adapter and the listener as they are now, replacing
            // what an earlier bind set.
            data.setChatAdapter(this);
            data.setGotoUserInfoListener(gotoUserInfoListener);
            // An empty list would make the message keep scanning nothing instead of fetching.
            if (infoList != null && infoList.size() > 0) {
                data.setInfoList(infoList);
            }
            // showMessage chooses the left or right bubble and fills the holder's views for this
            // message.
            data.showMessage(viewHolder, getContext());
        }
        return view;
    }

    public GotoUserInfoListener getGotoUserInfoListener() {
        return gotoUserInfoListener;
    }

    public void setGotoUserInfoListener(GotoUserInfoListener gotoUserInfoListener) {
        this.gotoUserInfoListener = gotoUserInfoListener;
    }

    /**
     * The list is kept as given and reaches the messages only as their rows are drawn again.
     */
    public void setInfoList(List<TIMGroupMemberInfo> infoList) {
        this.infoList = infoList;
    }

    /**
     * Filled once when a row is inflated and reused for every message later drawn in that row.
     */
    public static class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView systemMessage;
        public TextView rightDesc;
        public TextView time;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public TextView leftDuration;
        public TextView rightDuration;
        public ImageView iv_ptt_unread;
    }
}
