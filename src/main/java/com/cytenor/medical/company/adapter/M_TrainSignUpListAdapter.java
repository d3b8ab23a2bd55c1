/*
 * Binds each training plan to a list row, and shows or hides parts of that row according to
 * filterString and sourceType. filterString picks one of four list modes. convert first fills the
 * shared fields and registers every child click target. It then runs the branch for the current
 * mode, and finally prefixes the title and toggles the location by training type. Rows are
 * recycled, so each branch sets the visibility of the views it controls on every bind instead of
 * relying on the layout defaults. The setters only store values, and rows change when they are
 * next bound.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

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

// 我的学习    报名分页
public class M_TrainSignUpListAdapter extends BaseQuickAdapter<M_TrainPlanInfo, BaseViewHolder> {

    /**
     * Compared against 350 in the created and lectured modes. In the lectured mode, 350 hides the
     * count_sign_up_llt block, and any other value, including this default of 250, shows it.
     */
    private int sourceType = 250;

    public M_TrainSignUpListAdapter(@Nullable List<M_TrainPlanInfo> data) {
        super(R.layout.item_m_train_sign_up,data);
    }

    private String filterString = "";

    @Override
    protected void convert(BaseViewHolder helper, M_TrainPlanInfo item) {
        // Both strings come from the same start value, so m_date_tv reads like "03月15日  09:30":
        // month and day, two spaces, then 24-hour time in the device locale.
        String timeHour = TimeUtil.secondToFormat(item.getStartDate(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
        String timeData = TimeUtil.secondToFormat(item.getStartDate(), new SimpleDateFormat("MM月dd日", Locale.getDefault()));
        // Fetched once because both the sign-in branch and the closing type check change its
        // drawable, text and visibility directly.
        RadioButton radioButton = helper.getView(R.id.radio_sign_in_state);

        // The title set here is replaced at the end of convert by a version with a type prefix.
        // Each id passed to addOnClickListener is routed to the adapter's item-child click
        // listener, so the hosting screen tells these buttons apart by view id.
        helper.setText(R.id.m_title_tv,EmojiUtil.getInstace().getSpannableString(mContext,item.getTitle(),false))
                .setText(R.id.m_date_tv,timeData+"  "+timeHour)
                .setText(R.id.m_lecturer_tv, RUtils.getSubString(item.getLecturerNames(),15))
                .setText(R.id.m_location_tv,item.getTrainPlace())
                .setText(R.id.radio_sign_in_count,"签到"+"("+item.getSignInCount()+")")
                .setText(R.id.radio_sign_up_count,"报名"+"("+item.getSignUpCount()+")")
                .setText(R.id.radio_sign_off_count,"签退"+"("+item.getSignOffCount()+")")
                .addOnClickListener(R.id.radio_sign_in_count)
                .addOnClickListener(R.id.radio_sign_up_count)
                .addOnClickListener(R.id.more_my_create_llt)
                .addOnClickListener(R.id.radio_repair_sign_up)
                .addOnClickListener(R.id.cancel_sign_up_llt)
                .addOnClickListener(R.id.look_up_files_llt)
                .addOnClickListener(R.id.sign_in_qrcode_llt)
                .addOnClickListener(R.id.sign_off_qrcode_llt)
                .addOnClickListener(R.id.radio_sign_off_count);

        // Reset on every bind so that a row recycled from the lectured mode does not keep its
        // sign-off count; only that mode turns it back on.
        helper.setGone(R.id.llt_sign_off_count,false);
        // Putting the constant first means a null filterString does not throw. For a value
        // matching none of the four modes, no branch runs.
        if("showISignUp".equals(filterString)){//我报名的
            helper.setVisible(R.id.radio_sign_in_state,true);
            helper.setGone(R.id.train_sign_up_bottom,false)
            .setGone(R.id.train_sign_up_bottom_qrcode,false);

            // The item's operation codes decide which actions this row offers; the cancel button
            // shows only when this code is present.
            if (item.containsOperation("QXBM")){
                helper.setGone(R.id.cancel_sign_up_llt,true);
            }else {
                helper.setGone(R.id.cancel_sign_up_llt,false);
            }

            // Either of the two codes is enough to show the files button.
            if(item.containsOperation("XZKJ")||item.containsOperation("YSC")){
                helper.setGone(R.id.look_up_files_llt,true);
            }else {
                helper.setGone(R.id.look_up_files_llt,false);
            }
            // Type 1 shows the personal sign-in bar and a state badge. State 0 gives the unsigned
            // icon and text, and state 1 the signed ones.
            if(item.getType() == 1){//有签到
                helper.setGone(R.id.train_sign_up_bottom_my_sign_up,true);

                if (item.getSignInState()==0){
                    radioButton.setButtonDrawable(R.mipmap.m_train_unsign_in);
                    radioButton.setText(R.string.m_un_sign_in);
                }else if (item.getSignInState()==1){
                    radioButton.setButtonDrawable(R.mipmap.m_has_sign_icon);
                    radioButton.setText(R.string.m_has_sign);
                }
            }else {
                helper.setGone(R.id.train_sign_up_bottom_my_sign_up,false);

            }
        }else if("showCanSignIn".equals(filterString)){//可签到的
            // In this mode only the QR-code bar is shown, and each of its two buttons depends on
            // its own operation code.
            helper.setGone(R.id.radio_sign_in_state,false)
                    .setGone(R.id.radio_sign_in_count,false)
                    .setGone(R.id.radio_sign_up_count,false)
                    .setGone(R.id.train_sign_up_bottom,false)
                    .setGone(R.id.train_sign_up_bottom_my_sign_up,false)
                    .setGone(R.id.train_sign_up_bottom_qrcode,true);
            if (item.containsOperation("QDEWM")){
                helper.setGone(R.id.sign_in_qrcode_llt,true);
            }else {
                helper.setGone(R.id.sign_in_qrcode_llt,false);
            }
            if (item.containsOperation("QTEWM")){
                helper.setGone(R.id.sign_off_qrcode_llt,true);
            }else {
                helper.setGone(R.id.sign_off_qrcode_llt,false);
            }
        }else if("showICreate".equals(filterString)){//我创建的
            // Creator mode shows the counts bar with its "more" and late-registration actions, and
            // hides the personal and QR-code bars.
            helper.setGone(R.id.radio_sign_in_state,false)
                    .setGone(R.id.radio_sign_in_count,true)
                    .setGone(R.id.train_sign_up_bottom,true)
                    .setGone(R.id.more_my_create_llt,true)//更多
                    .setGone(R.id.repair_sign_up_llt,true)//补报
                    .setGone(R.id.train_sign_up_bottom_qrcode,false)
                    .setGone(R.id.train_sign_up_bottom_my_sign_up,false);
            if (sourceType == 350){
                helper.setGone(R.id.count_sign_up_llt,false);
            }else {
                helper.setGone(R.id.count_sign_up_llt,false);
            }
            // For types other than 1, both the sign-in count and the late-registration button are
            // hidden, overriding the visibility set just above.
            if(item.getType() == 1){//有签到
                helper.setGone(R.id.radio_sign_in_count_llt,true)
                        .setGone(R.id.repair_sign_up_llt,true);//补报
            }else {
                helper.setGone(R.id.radio_sign_in_count_llt,false)
                        .setGone(R.id.repair_sign_up_llt,false);//补报
            }

        }else if("showILecture".equals(filterString)){//我讲的
            // Lecturer mode shows the sign-in and sign-off counts but hides "more" and late
            // registration.
            helper.setGone(R.id.radio_sign_in_state,false)
                    .setGone(R.id.radio_sign_in_count,true)
                    .setGone(R.id.radio_sign_off_count,true)
                    .setGone(R.id.llt_sign_off_count,true)
                    .setGone(R.id.more_my_create_llt,false)
                    .setGone(R.id.train_sign_up_bottom,true)
                    .setGone(R.id.repair_sign_up_llt,false)
                    .setGone(R.id.train_sign_up_bottom_qrcode,false)
                    .setGone(R.id.train_sign_up_bottom_my_sign_up,false);
            if (sourceType == 350){
                helper.setGone(R.id.count_sign_up_llt, false);
            }else {
                helper.setGone(R.id.count_sign_up_llt, true);
            }
            // For types other than 1, both count blocks are hidden again, so the sign-off count
            // appears only for trainings with sign-in.
            if(item.getType() == 1){//有签到
                helper.setGone(R.id.radio_sign_in_count_llt,true)
                .setGone(R.id.llt_sign_off_count,true);
            }else {
                helper.setGone(R.id.radio_sign_in_count_llt,false)
                .setGone(R.id.llt_sign_off_count,false);
            }
        }
        // Runs after the mode branches for every row. Type 2 marks an online training: it hides
        // the location and makes the badge INVISIBLE so the badge keeps its space. Any other type
        // is marked offline and shows both. For example, a type 1 titled "Anatomy" becomes
        // "【线下培训】Anatomy".
        if (item.getType()!=2){
            helper.setText(R.id.m_title_tv,TextUtils.concat("【线下培训】",EmojiUtil.getInstace().getSpannableString(mContext,item.getTitle(),false)));
            radioButton.setVisibility(View.VISIBLE);
            helper.setGone(R.id.m_location_tv,true);
        }else if (item.getType()==2){
            helper.setText(R.id.m_title_tv,TextUtils.concat("【线上培训】",EmojiUtil.getInstace().getSpannableString(mContext,item.getTitle(),false)));
            radioButton.setVisibility(View.INVISIBLE);
            helper.setGone(R.id.m_location_tv,false);
        }

    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Visible rows pick up the new value only when they are rebound.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getFilterString() {
        return filterString;
    }

    /**
     * Recognised values are "showISignUp", "showCanSignIn", "showICreate" and "showILecture";
     * visible rows reflect a change only after they are rebound.
     */
    public void setFilterString(String filterString) {
        this.filterString = filterString;
    }
}
