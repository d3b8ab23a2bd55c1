/*
 * Binds each BlackboardInfo to a list row showing its date, read, like and post counts, two status
 * icons, a source-type tag icon and up to three attachment thumbnails. BaseQuickAdapter calls
 * convert for each row. The caller sets number, which changes the time and creator display for the
 * values 4, 5, 41 and 51. Each bind creates a fresh grid adapter and fresh listeners that capture
 * that row's item, and they report taps back through the BlackBoardAdapterListener the host
 * registers.
 */
package com.cytenor.bedrock.company.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.BlackboardInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.adapter.ImageServicePathGridAdapter;
import com.vondear.rxtools.RxTool;

import java.io.Serializable;
import java.util.List;

public class BlackboardAdapter extends BaseQuickAdapter<BlackboardInfo, BaseViewHolder> {
    /**
     * The host screen sets this; every use checks it for null, so without it taps only open
     * previews or downloads.
     */
    private BlackBoardAdapterListener blackBoardAdapterListener;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Set by the caller. Only 4, 5, 41 and 51 change the layout in convert; any other value keeps
     * the default row.
     */
    private int number;

    public void setBlackBoardAdapterListener(BlackBoardAdapterListener blackBoardAdapterListener) {
        this.blackBoardAdapterListener = blackBoardAdapterListener;
    }

    public BlackboardAdapter(@LayoutRes int layoutResId, @Nullable List<BlackboardInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackboardInfo item) {
        // createDate carries an "@Date@" prefix before a millisecond count; "@Date@1234000"
        // becomes 1234000 ms, then 1234 seconds for the formatter. Text without digits there makes
        // parseLong throw.
        String dateString = DateHelper.GetNewMsgDateStringFormat(Long.parseLong(item.getCreateDate().replace("@Date@", "")) / 1000, false);
        String readNum = "0";
        String goodNum = "0";
        String postNum = "0";
        // The red dot is hidden by default, because a reused row may still show it from an earlier
        // item.
        helper.setGone(R.id.red_round_iv, false);
        if (null != item.getPostsSumList() && null != item.getPostsSumList().getRows() && item.getPostsSumList().getRows().size() > 0) {
            List<BlackboardInfo.PostsSumListBean.RowsBean> rowsBeen = item.getPostsSumList().getRows();
            for (BlackboardInfo.PostsSumListBean.RowsBean r : rowsBeen) {
                // Type 4 fills the read count and controls the red dot: it shows only when
                // isIncludeRequester is not 1. Type 1 fills the like count and type 2 the post
                // count. Missing types keep "0".
                if (4 == r.getOperationType()) {
                    readNum = String.valueOf(r.getSum());
                    if(r.getIsIncludeRequester()==1){
                        helper.setGone(R.id.red_round_iv, false);
                    }else {
                        helper.setGone(R.id.red_round_iv, true);
                    }
                } else if (1 == r.getOperationType()) {
                    goodNum = String.valueOf(r.getSum());
                } else if (2 == r.getOperationType()) {
                    postNum = String.valueOf(r.getSum());
                }
            }
        }
        // The warning icon shows when the current user's id appears as text inside the sign-user
        // id list string.
        if(RUtils.filerEmpty(item.getSignUserIdList()).contains(GlobalData.getInstace().getUserId())){
            helper.setGone(R.id.confirm_warn_iv, true);
        }else {
            helper.setGone(R.id.confirm_warn_iv, false);
        }
        helper.setText(R.id.item_title, EmojiUtil.getInstace().getSpannableString(mContext, item.getTitle(), true))
                .setText(R.id.black_board_creater, item.getAuthorUserName())
                .setText(R.id.tv_item_create_time, dateString)
                .setText(R.id.read_num, readNum)
                .setText(R.id.good_num, goodNum)
                .setText(R.id.post_num, postNum);

        // For 41 and 51 the interaction row turns invisible while keeping its space, the time line
        // becomes start time "～" end hour:minute, and the creator label is emptied and hidden.
        if(number==41||number==51){
            helper.setVisible(R.id.llt_interact,false);
            helper.setText(R.id.tv_item_create_time, RUtils.secondToDateTime(item.getStartDate()) + " ～ " + RUtils.secondToDate(item.getEndDate(), "HH:mm")).setText(R.id.black_board_creater, "");
            helper.setGone(R.id.black_board_creater,false);
        }

        // For 4 and 5 the layout is the same, except the creator's name stays visible.
        if(number==4||number==5){
            helper.setVisible(R.id.llt_interact,false);
            helper.setText(R.id.tv_item_create_time, RUtils.secondToDateTime(item.getStartDate()) + " ～ " + RUtils.secondToDate(item.getEndDate(), "HH:mm")).setText(R.id.black_board_creater,item.getAuthorUserName());
            helper.setGone(R.id.black_board_creater,true);
        }

        RUtils.setSmallHead(mContext, (ImageView) helper.getView(R.id.blackboard_head_iv), item.getAuthorUserFaceImage());
        // Each known source type picks a tag icon. Any other type sets no icon here, so a reused
        // row keeps its previous one.
        if (item.getSourceType() == 310) {
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.memo_tag_icon);
        } else if (item.getSourceType() == 210) {
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.notice_tag_icon);
        } else if (item.getSourceType() == 220) {
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.work_report_tag_icon);
        } else if(item.getSourceType()==211){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.train_notice_tag_icon);
            // For type 211, the training icon set first is always replaced: type 2 gets the online
            // icon and every other type gets the offline one.
            if(item.getType()!=2){
                helper.setImageResource(R.id.item_source_type_iv, R.mipmap.train_belowline_employee);
            }else if(item.getType()==2){
                helper.setImageResource(R.id.item_source_type_iv, R.mipmap.train_online_employee);
            }
        }else if(item.getSourceType()==312){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.trainee_training_icon);
        }else if(item.getSourceType()==313){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.trainee_assess_tag_icon);
        }else if(item.getSourceType()==314){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.trainee_notice_tag_icon);
        }else if(item.getSourceType()==315){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.trainee_rewards_tag_icon);
        }else if(item.getSourceType()==600){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.leave_tag_icon);
        }else if(item.getSourceType()==700){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.department_apply_tag_icon);
        }else if(item.getSourceType()==212){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.employee_check_tag_icon);
        }else if(item.getSourceType()==321){
            helper.setImageResource(R.id.item_source_type_iv, R.mipmap.notice_tag_icon);
        }
        // 图片附件
        MyGridView gv__memo_files = (MyGridView) helper.getView(R.id.gv_item_memo_files);
        final ImageServicePathGridAdapter imageServicePathGridAdapter = new ImageServicePathGridAdapter(RxTool.getContext(), false);
        // fileInfos must not be null, because size is read directly.
        final List<ProjectFileInfo> projectFileInfos = item.fileInfos;
        int maxlength = 3;
        // At most three thumbnails are shown, and the rest are counted. Five files give three
        // shown and 2 extra; two files give two shown and 0 extra; an empty list gives 0 and 0.
        if (projectFileInfos.size() < maxlength) {
            maxlength = projectFileInfos.size();
        }
        imageServicePathGridAdapter.setImagePaths(projectFileInfos.subList(0, maxlength));
        imageServicePathGridAdapter.setAddlength(projectFileInfos.size() - maxlength);
        gv__memo_files.setAdapter(imageServicePathGridAdapter);
        gv__memo_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions line up with the first entries of the full list, so the preview
                // gets every file with the tapped index.
                ProjectFileInfo projectFileInfo = projectFileInfos.get(position);

                String ext = projectFileInfo.getFileExt();
                // The read callback fires before the preview or download starts.
                if (blackBoardAdapterListener != null) {
                    blackBoardAdapterListener.onClickBlackBoardItemRead(item);
                }
                // Images and videos open the preview in read-only mode; any other extension is
                // downloaded from its full path.
                if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                    String createPersonId = item.getCreatePersonId();
                    Intent intent = new Intent(RxTool.getContext(), PhotoServicePreviewActivity.class);
                    intent.putExtra("photo_list", (Serializable) projectFileInfos);
                    intent.putExtra("current_position", position);
                    intent.putExtra("no_edit", true);
                    // The intent is started from the application context, so it needs a new task
                    // flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("CreatePersonId", createPersonId);
                    mContext.startActivity(intent);
                } else {
                    RUtils.downloadFile(mContext, projectFileInfo.getFullFilePath());
                }
            }
        });
        // A tap on empty grid space counts as a read and then as a tap on the whole item.
        // Returning false tells the grid not to consume the touch itself.
        gv__memo_files.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                if (blackBoardAdapterListener != null) {
                    blackBoardAdapterListener.onClickBlackBoardItemRead(item);
                }
                if (blackBoardAdapterListener != null) {
                    blackBoardAdapterListener.onClickBlackBoardItem(item);
                }
                return false;
            }
        });
    }

    /**
     * Implemented by the host screen: onClickBlackBoardItemRead runs on every attachment or
     * empty-grid tap, and onClickBlackBoardItem only on empty-grid taps.
     */
    public interface BlackBoardAdapterListener {
        void onClickBlackBoardItem(BlackboardInfo item);

        void onClickBlackBoardItemRead(BlackboardInfo item);

    }
}
