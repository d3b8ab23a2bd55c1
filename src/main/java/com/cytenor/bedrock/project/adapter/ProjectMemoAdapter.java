/*
 * Binds NewsUpdateInfo feed items into cards with an emoji-rendered title and memo, a source-type
 * tag, the time, project info and the author head. Each card also holds a nested grid of up to
 * nine attachments, the names of likers and a nested comment list. User actions go out through two
 * optional listeners. ItemPostListener receives like, comment, confirm and comment-row taps, each
 * with the item and its adapter position. MemoAdapterListener is told to refresh the current item
 * and to open the detail screen. Both listeners are null-checked, so the adapter works without
 * them, and the nested grid and list adapters are created anew on every bind.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.listener.ItemPostListener;
import com.cytenor.bedrock.project.widget.VerticalImageSpan;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxTool;

import java.io.Serializable;
import java.util.List;

public class ProjectMemoAdapter extends BaseQuickAdapter<NewsUpdateInfo,BaseViewHolder>{
    /**
     * Receives like, comment and confirm actions; while null, those taps do nothing.
     */
    private ItemPostListener itemPostListener;
    /**
     * Receives grid taps: updateCurrentItem before a file opens, and goMemoInfoActivity for
     * touches on empty grid space.
     */
    private MemoAdapterListener memoAdapterListener;

    public ItemPostListener getItemPostListener() {
        return itemPostListener;
    }

    public void setItemPostListener(ItemPostListener itemPostListener) {
        this.itemPostListener = itemPostListener;
    }

    public MemoAdapterListener getMemoAdapterListener() {
        return memoAdapterListener;
    }

    public void setMemoAdapterListener(MemoAdapterListener memoAdapterListener) {
        this.memoAdapterListener = memoAdapterListener;
    }

    /**
     * Callbacks a host screen implements to react to attachment-grid touches on an item.
     */
    public interface MemoAdapterListener {
        void goMemoInfoActivity(NewsUpdateInfo newsUpdateInfo);
        void updateCurrentItem(NewsUpdateInfo newsUpdateInfo);
    }

    public ProjectMemoAdapter(int layoutResId, @Nullable List<NewsUpdateInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Most views here are set on both branches of their condition, so a recycled holder keeps
     * nothing from its previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper,final NewsUpdateInfo item) {
        // Captured once at bind time and reused by the click handlers below, so they report the
        // position the item had when it was bound.
        final int position=helper.getAdapterPosition();
        helper.setText(R.id.tv_item_module_title,EmojiUtil.getInstace().getSpannableString(RxTool.getContext(), item.getTitle(), false));
        helper.setText(R.id.tv_item_module_content, EmojiUtil.getInstace().getSpannableString(RxTool.getContext(),item.getMemo(), false));
        ImageView item_source_type_iv=helper.getView(R.id.item_source_type_iv);
        // Source types 211, 210 and 212 each show a tag icon. For 211 the icon is then replaced by
        // one chosen from getType, type 2 versus any other. Other source types leave the tag
        // INVISIBLE, which keeps its space in the layout.
        if(item.getSourceType()==211){
            item_source_type_iv.setImageResource(R.mipmap.train_notice_tag_icon);
            item_source_type_iv.setVisibility(View.VISIBLE);
            if(item.getType()!=2){
                helper.setImageResource(R.id.item_source_type_iv,R.mipmap.train_belowline_employee);
            }else if(item.getType()==2){
                helper.setImageResource(R.id.item_source_type_iv,R.mipmap.train_online_employee);
            }
        }else if(item.getSourceType()==210){
            item_source_type_iv.setImageResource(R.mipmap.notice_tag_icon);
            item_source_type_iv.setVisibility(View.VISIBLE);
        }else if(item.getSourceType()==212){
            item_source_type_iv.setImageResource(R.mipmap.employee_check_tag_icon);
            item_source_type_iv.setVisibility(View.VISIBLE);
        }else{
            item_source_type_iv.setVisibility(View.INVISIBLE);
        }
        // The ticket string must be the "@Date@" marker followed by a decimal number, or
        // Long.parseLong throws. The number is divided by 1000 before formatting, so
        // "@Date@123456000" is passed on as 123456.
        String createDate=item.getTicket();
        helper.setText(R.id.tv_item_date, DateHelper.GetNewMsgDateStringFormat((Long.parseLong(createDate.replace("@Date@","")) / 1000),false));
        String projectName=RUtils.filerEmpty(item.getProjectName());
        // An empty project name hides the whole project info block.
        if (RxDataTool.isNullString(projectName)){
            helper.setGone(R.id.llt_project_info,false);
        }else{
            helper.setGone(R.id.llt_project_info,true);
            helper.setText(R.id.tv_project_name,projectName);
            helper.setText(R.id.tv_project_group_name,RUtils.filerEmpty(item.getProjectGroupName()));
        }
        helper.setText(R.id.tv_item_creater,item.getAuthorUserName());

        helper.addOnClickListener(R.id.tv_project_group_name);
        helper.addOnClickListener(R.id.tv_project_name);

        helper.setGone(R.id.tv_project_group_name,false)
                .setGone(R.id.tv_project_name,false);

        RUtils.setSmallHead(mContext,(ImageView)helper.getView(R.id.head),item.getAuthorUserFaceImage());

        MyGridView gv__memo_files=helper.getView(R.id.gv_item_memo_files);

        // Shows at most nine attachments and tells the grid adapter how many were left out: 12
        // files give the first 9 plus an extra count of 3, while 4 files give all 4 and 0. subList
        // is a view over item.fileInfos, not a copy.
        ImageServicePathGridAdapter imageServicePathGridAdapter=new ImageServicePathGridAdapter(RxTool.getContext(),false);
        final List<ProjectFileInfo> projectFileInfos= item.fileInfos;
        int maxlength = 9;
        if (projectFileInfos.size() < 9) {
            maxlength = projectFileInfos.size();
        }
        imageServicePathGridAdapter.setImagePaths(projectFileInfos.subList(0,maxlength));
        imageServicePathGridAdapter.setAddlength(projectFileInfos.size() - maxlength);
        gv__memo_files.setAdapter(imageServicePathGridAdapter);
        // The tapped index maps straight into the full file list because the grid shows the first
        // entries in order. Images and videos open PhotoServicePreviewActivity with the whole list
        // and the tapped position. Any other extension goes to RUtils.downloadFile.
        gv__memo_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ProjectFileInfo projectFileInfo = projectFileInfos.get(i);
                String ext=projectFileInfo.getFileExt();
                if(memoAdapterListener!=null){
                    memoAdapterListener.updateCurrentItem(item);
                }
                if (RUtils.isImage(ext)|| RUtils.isVideo(ext)){
                    String createPersonId=item.getCreatePersonId();
                    Intent intent=new Intent(RxTool.getContext(), PhotoServicePreviewActivity.class);
                    intent.putExtra("photo_list",(Serializable)projectFileInfos);
                    intent.putExtra("current_position",i);
                    intent.putExtra("no_edit",true);
                    // NEW_TASK is needed because the activity is started from RxTool.getContext()
                    // rather than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ProjectId",item.getProjectId());
                    intent.putExtra("CreatePersonId",createPersonId);
                    RxTool.getContext().startActivity(intent);
                }else{
                    RUtils.downloadFile(RxTool.getContext(),projectFileInfo.getFullFilePath());
                }
            }
        });

        // A touch that lands on no grid cell opens the item's detail through goMemoInfoActivity.
        gv__memo_files.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                if(memoAdapterListener!=null){
                    memoAdapterListener.goMemoInfoActivity(item);
                }
                return false;
            }
        });

        MyListView listView=helper.getView(R.id.lv_posts);
        TextView tv_thumb_content=helper.getView(R.id.tv_thumb_content);
        helper.addOnClickListener(R.id.llt_go_detail);
        // The divider above the comment list appears only when the item has comments.
        if(item.postInfos.size()>0){
            helper.setGone(R.id.line_view,true);
        }else{
            helper.setGone(R.id.line_view,false);
        }
        updatePostList(tv_thumb_content,item,listView);

        RadioButton radio_good=(RadioButton) helper.getView(R.id.radio_good);
        // The like button's drawable shows whether the item has been liked; the listener decides
        // what a tap does.
        if(item.hasLiked()){
            radio_good.setButtonDrawable(R.mipmap.good_press);
        }else{
            radio_good.setButtonDrawable(R.mipmap.good_normal);
        }
        radio_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemPostListener!=null){
                    itemPostListener.likeListener(item,position);
                }
            }
        });

        RadioButton radio_post=(RadioButton) helper.getView(R.id.radio_post);
        radio_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemPostListener!=null){
                    itemPostListener.postListener(null,item,position);
                }
            }
        });

        RadioButton radio_confirm=(RadioButton) helper.getView(R.id.radio_confirm);
        // The confirm button shows only to users whose id is in the item's sign list. Its text and
        // drawable follow isConfirmed.
        if (item.getSignUserIdList().contains(GlobalData.getInstace().getUserId())) {
            radio_confirm.setVisibility(View.VISIBLE);
        } else {
            radio_confirm.setVisibility(View.GONE);
        }

        if(item.isConfirmed()){
            radio_confirm.setButtonDrawable(R.mipmap.memo_confirm_press);
            radio_confirm.setText(R.string.confirmed);
        }else{
            radio_confirm.setButtonDrawable(R.mipmap.memo_confirm_normal);
            radio_confirm.setText(R.string.need_confirmed);
        }

        radio_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemPostListener!=null){
                    itemPostListener.signListener(item,position);
                }
            }
        });

        // Tapping a comment row passes that post, so the listener knows which post was tapped; the
        // comment button above passes null instead.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(itemPostListener!=null){
                    itemPostListener.postListener(item.postInfos.get(i),item,position);
                }
            }
        });

    }

    /**
     * Returns a span in which the first two characters, the "[]" placeholder, are drawn as the 50
     * by 50 good_thumb icon, followed by a space before the names.
     */
    public SpannableString getThumbImage(){
        Drawable drawable = RxTool.getContext().getResources().getDrawable(R.mipmap.good_thumb);
        drawable.setBounds(0,0,50,50);//第一0是距左边距离，第二0是距上边距离，50分别是长宽
        ImageSpan imageSpan = new VerticalImageSpan(drawable);
        SpannableString spannableString = new SpannableString("[] ");
        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /** 显示赞列表
     * @param tv_thumb_content
     * @param newsUpdateInfo
     * @param lv_posts
     */
    private void updatePostList(TextView tv_thumb_content,NewsUpdateInfo newsUpdateInfo,MyListView lv_posts){
        // Clears the text first so a recycled view never keeps another item's names. With likes
        // present, the thumb icon is followed by each non-null liker's escaped name in a colored
        // font tag, separated by commas: likes A, null, B give the icon, then "A,B". hasName
        // places a comma only between names, never before the first.
        tv_thumb_content.setText("");
        if(newsUpdateInfo.likeInfos.size()>0) {
            tv_thumb_content.append(getThumbImage());
            tv_thumb_content.setVisibility(View.VISIBLE);
        }else{
            tv_thumb_content.setVisibility(View.GONE);
        }
        if(newsUpdateInfo.postInfos.size()>0){
            lv_posts.setVisibility(View.VISIBLE);
        }else{
            lv_posts.setVisibility(View.GONE);
        }
        boolean hasName = false;
        for(int i=0;i<newsUpdateInfo.likeInfos.size();i++){
            if(newsUpdateInfo.likeInfos.get(i)!=null) {
                if (hasName) {
                    tv_thumb_content.append(",");
                }
                hasName = true;
                tv_thumb_content.append(Html.fromHtml("<font color='#749eec'>" + NewsUpdateInfo.escapeName(newsUpdateInfo.likeInfos.get(i).getAuthorUserName()) + "</font>"));
            }

        }
        // A fresh ProjectPostAdapter holding this item's postInfos is set on every bind.
        ProjectPostAdapter postAdapter=new ProjectPostAdapter(RxTool.getContext());
        postAdapter.setPostInfos(newsUpdateInfo.postInfos);
        lv_posts.setAdapter(postAdapter);
    }


}
