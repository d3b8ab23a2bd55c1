/*
 * Lists users of a sign-in notice with a head image, a name passed through getSubString with 8,
 * and a confirmed or unconfirmed label. Signed users appear in blue with a date and no remind
 * button. Unsigned users appear in black without a date, and the remind button shows for everyone
 * except the current user from GlobalData. The remind tap is registered on every row, but its view
 * is visible only on unsigned rows of other users.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.vondear.rxtools.RxDataTool;

import java.util.List;

/**
 * 签到signlist 适配器
 *
 * */

public class NoticeSignListAdapter extends BaseQuickAdapter<ProjectSignUserInfo, BaseViewHolder> {
    public NoticeSignListAdapter(@LayoutRes int layoutResId, @Nullable List<ProjectSignUserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectSignUserInfo signInfo) {

        String remarkName = signInfo.getUserName();
        if(signInfo.isSigned()){
            helper.setText(R.id.name, RUtils.getSubString(RUtils.filerEmpty(remarkName),8));
            helper.setTextColor(R.id.name, ActivityCompat.getColor(mContext,R.color.memo_info_blue));
            helper.setGone(R.id.date,true);
            helper.setGone(R.id.remind,false);
            helper.setText(R.id.confirm, R.string.confirmed);
            helper.setTextColor(R.id.confirm, ActivityCompat.getColor(mContext,R.color.memo_info_blue));
            helper.setTextColor(R.id.date, ActivityCompat.getColor(mContext,R.color.memo_info_blue));
            // The date comes from getCreateDate; when that formats to a null or empty string,
            // getSignDate is formatted instead.
            String date =   RUtils.secondToYMDHMS(signInfo.getCreateDate());
            if (RxDataTool.isNullString(date)){
                date =  RUtils.secondToYMDHMS(signInfo.getSignDate());
            }
            helper.setText(R.id.date,date);
        }else{
            helper.setText(R.id.name, RUtils.getSubString(RUtils.filerEmpty(remarkName),8));
            helper.setTextColor(R.id.name, ActivityCompat.getColor(mContext,R.color.font_black));
            helper.setText(R.id.confirm, R.string.not_confirmed);
            helper.setTextColor(R.id.confirm, ActivityCompat.getColor(mContext,R.color.font_black));
            helper.setGone(R.id.date,false);
            // Hides remind on the current user's own row; getUserId must be non-null since equals
            // is called on it.
            if(!signInfo.getUserId().equals(GlobalData.getInstace().getUserId()))
                helper.setGone(R.id.remind,true);
            else
                helper.setGone(R.id.remind,false);
        }
        helper.addOnClickListener(R.id.remind);
        RUtils.setSmallHead((ImageView) helper.getView(R.id.m_head_iv),signInfo.getFaceImage());
    }
}
