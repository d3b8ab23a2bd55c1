/*
 * Binds each training plan to a row showing its title with emoji rendering, its start time of day
 * and start month-day, and its place and lecturer names shortened to a fixed length. Both time
 * texts come from the same start value through two patterns.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class M_TrainPlanAdapter extends BaseQuickAdapter<M_TrainPlanInfo,BaseViewHolder> {

    public M_TrainPlanAdapter(@Nullable List<M_TrainPlanInfo> data) {
        super(R.layout.item_train_plan, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, M_TrainPlanInfo item) {
        // A new format is built on every bind; the "HH:mm" pattern gives a 24-hour time such as
        // 08:30.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = TimeUtil.secondToFormat(item.getStartDate(),sdf);
        // The formatter is replaced with a month-day pattern with Chinese unit characters, applied
        // to the same start value.
        sdf=new SimpleDateFormat("MM月dd日",Locale.getDefault());
        String monthDay = TimeUtil.secondToFormat(item.getStartDate(),sdf);
        // The title goes through EmojiUtil as a spannable. Place and lecturer names are passed to
        // RUtils.getSubString with a length of 8.
        helper.setText(R.id.m_title_tv, EmojiUtil.getInstace().getSpannableString(mContext,item.getTitle(),false))
                .setText(R.id.m_hour_minute_tv,time)
                .setText(R.id.m_month_day_tv,monthDay)
                .setText(R.id.m_TrainPlace_tv, RUtils.getSubString(item.getTrainPlace(),8))
                .setText(R.id.m_Lecturer_tv, RUtils.getSubString(item.getLecturerNames(),8));
    }
}
