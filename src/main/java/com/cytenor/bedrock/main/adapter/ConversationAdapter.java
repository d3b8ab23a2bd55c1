package com.cytenor.bedrock.main.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.Conversation;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxTool;

import java.util.List;

public class ConversationAdapter extends BaseQuickAdapter<Conversation,BaseViewHolder>{

    public ConversationAdapter(int layoutResId, @Nullable List<Conversation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Conversation data) {
        // Any nonzero top value counts as pinned. Both branches set the background because
        // recycled rows keep whatever the previous item left.
        if (data.getTop() == 0) {
            helper.getView(R.id.llt_chat_item).setBackgroundResource(R.drawable.common_normal_selector);
        } else {
            helper.getView(R.id.llt_chat_item).setBackgroundColor(Color.parseColor("#88E3E9F4"));
        }

        if (!RUtils.isEmpty(data.getName())){
            helper.setText(R.id.name,data.getName());
        } else {
            // The name arrives later through the callback, which re-reads data.getName() rather
            // than using the name it is given. Only this row is redrawn, and only when the
            // callback asks for a refresh.
            data.getName(new GetTxUserNameCallBack() {
                @Override
                public void getNameSuccess(String name,boolean isRefresh) {
                    helper.setText(R.id.name,data.getName());
                    if (isRefresh){
                        notifyItemChanged(getParentPosition(data));
                    }
                }
            });
        }

        // A refreshed avatar redraws the whole list, not just this row.
        data.getAvatar((CircleImageView) helper.getView(R.id.avatar), new GetTxUserFaceImageCallBack() {
            @Override
            public void getFaceImageSuccess(String name, boolean isRefresh) {
                if (isRefresh){
                    notifyDataSetChanged();
                }
            }
        });

        ((TextView)helper.getView(R.id.last_message)).setText(EmojiUtil.getInstace().getSmallSpannableString(RxTool.getContext(),data.getLastMessageSummary(),50,50));
        ((TextView)helper.getView(R.id.message_time)).setText(DateHelper.GetStringFormat(data.getLastMessageTime(),false));

        if(data.isLive()){
            ((ImageView)helper.getView(R.id.iv_live)).setVisibility(View.VISIBLE);
        }else{
            ((ImageView)helper.getView(R.id.iv_live)).setVisibility(View.GONE);
        }

        long unRead = data.getUnreadNum();
        String unReadStr = String.valueOf(unRead);
        // Zero or negative counts hide the badge. The live icon then moves to the parent's right
        // edge. LEFT_OF is cleared so a rule left on a recycled view from the other branch does
        // not remain.
        if (unRead <= 0) {
            helper.getView(R.id.unread_num).setVisibility(View.GONE);

            RelativeLayout.LayoutParams liveLayoutParams = (RelativeLayout.LayoutParams) ((ImageView)helper.getView(R.id.iv_live)).getLayoutParams();
            liveLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            liveLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            ((ImageView)helper.getView(R.id.iv_live)).setLayoutParams(liveLayoutParams);
        } else {
            helper.getView(R.id.unread_num).setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams liveLayoutParams = (RelativeLayout.LayoutParams)helper.getView(R.id.iv_live).getLayoutParams();
            // This is the inverse of the branch above: the live icon drops the right-edge rule and
            // sits left of the visible badge.
            liveLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            liveLayoutParams.addRule(RelativeLayout.LEFT_OF,helper.getView(R.id.unread_num).getId());
            helper.getView(R.id.iv_live).setLayoutParams(liveLayoutParams);

            // Counts 1 to 9 use point1. Counts of 10 and up use point2. Above 99 the text becomes
            // R.string.time_more, so 42 shows "42" and 150 shows that string.
            if (unRead < 10) {
                helper.getView(R.id.unread_num).setBackground(mContext.getResources().getDrawable(
                        R.drawable.point1));
            } else {
                helper.getView(R.id.unread_num).setBackground(mContext.getResources().getDrawable(
                        R.drawable.point2));
                if (unRead > 99) {
                    unReadStr = mContext.getResources().getString(R.string.time_more);
                }
            }

            ((TextView)helper.getView(R.id.unread_num)).setText(unReadStr);
        }
    }

    public class ViewHolder{

        public CircleImageView avatar;
        public TextView tvName;
        public TextView lastMessage;
        public TextView time;
        public TextView unread;
        public ImageView isLive;
    }

    /**
     * The boolean tells the adapter whether to redraw after the name resolves.
     */
    public interface GetTxUserNameCallBack{
        public void getNameSuccess(String name, boolean refresh);
    }

    public interface GetTxUserFaceImageCallBack{
        public void getFaceImageSuccess(String name, boolean refresh);
    }

    /**
     * Every row reports the same id, 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }
}
