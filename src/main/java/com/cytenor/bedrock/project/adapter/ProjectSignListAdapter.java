/*
 * Fills one row per ProjectSignUserInfo from the list given to setSignInfos. That list must be set
 * before the list view asks for a count, and setting it neither copies it nor notifies the view. A
 * getHasSign of 1 picks the confirmed look, and any other value picks the unconfirmed one. A tap
 * on a row's remind button hands that row's user to the listener set with
 * setUnSignListRemindListener, if one is set.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;
import com.vondear.rxtools.RxDataTool;

import java.util.List;

/**
 * Who has to confirm a record: confirmed users in blue with the time they confirmed, the others
 * with a remind button (but not for the current user).
 */
public class ProjectSignListAdapter extends BaseAdapter {

    /**
     * Receives the unconfirmed user whose remind button was tapped.
     */
    public interface UnSignListRemindListener {
        void onUnSignListRemindListener(ProjectSignUserInfo unReadInfo);
    }

    private Context context;
    private List<ProjectSignUserInfo> signInfos;
    /**
     * Null until set; while it is null, taps on remind do nothing.
     */
    private UnSignListRemindListener unSignListRemindListener;

    public ProjectSignListAdapter(Context context) {
        this.context = context;
    }

    public void setSignInfos(List<ProjectSignUserInfo> signInfos) {
        this.signInfos = signInfos;
    }

    public void setUnSignListRemindListener(UnSignListRemindListener unSignListRemindListener) {
        this.unSignListRemindListener = unSignListRemindListener;
    }

    @Override
    public int getCount() {
        return signInfos.size();
    }

    @Override
    public ProjectSignUserInfo getItem(int position) {
        return signInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.project_sign_list_item, null);
        }
        final ProjectSignUserInfo signInfo = getItem(position);
        TextView name = RblViewHolder.get(convertView, R.id.name);
        TextView date = RblViewHolder.get(convertView, R.id.date);
        TextView remind = RblViewHolder.get(convertView, R.id.remind);
        TextView confirm = RblViewHolder.get(convertView, R.id.confirm);
        ImageView head = RblViewHolder.get(convertView, R.id.m_head_iv);
        // The name goes through RUtils.filerEmpty and is then cut by RUtils.getSubString with a
        // limit of 8.
        name.setText(RUtils.getSubString(RUtils.filerEmpty(signInfo.getUserName()), 8));
        // Rows are recycled, so each branch sets the colour, text and visibility of every view it
        // shows, and no state from a user shown earlier is left behind.
        if (signInfo.getHasSign() == 1) {
            name.setTextColor(ActivityCompat.getColor(context, R.color.memo_info_blue));
            confirm.setText(R.string.confirmed);
            confirm.setTextColor(ActivityCompat.getColor(context, R.color.memo_info_blue));
            date.setVisibility(View.VISIBLE);
            date.setTextColor(ActivityCompat.getColor(context, R.color.memo_info_blue));
            // The create date is preferred, the sign date when it gives nothing.
            String signDate = RUtils.secondToYMDHMS(signInfo.getCreateDate());
            if (RxDataTool.isNullString(signDate)) {
                signDate = RUtils.secondToYMDHMS(signInfo.getSignDate());
            }
            date.setText(signDate);
            remind.setVisibility(View.GONE);
        } else {
            name.setTextColor(ActivityCompat.getColor(context, R.color.font_black));
            confirm.setText(R.string.not_confirmed);
            confirm.setTextColor(ActivityCompat.getColor(context, R.color.font_black));
            date.setVisibility(View.GONE);
            // The current user, matched by id against GlobalData, gets no remind button on their
            // own row.
            if (RUtils.filerEmpty(signInfo.getUserId()).equals(GlobalData.getInstace().getUserId())) {
                remind.setVisibility(View.GONE);
            } else {
                remind.setVisibility(View.VISIBLE);
            }
        }
        // A new click listener is set on each bind, so a recycled row reports the user it now
        // shows. The adapter's listener field is read at tap time, so a listener set after binding
        // still applies.
        remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unSignListRemindListener != null) {
                    unSignListRemindListener.onUnSignListRemindListener(signInfo);
                }
            }
        });
        // The head image is loaded from the face image in both states.
        RUtils.setSmallHead(context, head, signInfo.getFaceImage());
        return convertView;
    }
}
