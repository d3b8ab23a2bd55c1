/*
 * Renders a feed of work reports from NewsUpdateInfo items. Each row can show a title, an optional
 * memo, a date, the author, four optional sections parsed from a JSON brief, up to nine
 * attachments, a like line, replies, and like, reply and confirm buttons. No action is performed
 * here. Taps are forwarded to listeners the owner sets: ItemPostListener receives like, reply and
 * sign with the row position, and MemoAdapterListener receives the item before an attachment opens
 * or when a grid touch hits no cell. The grid and reply adapters are created new on each bind.
 */
package com.cytenor.bedrock.company.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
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
import com.cytenor.bedrock.project.adapter.ImageServicePathGridAdapter;
import com.cytenor.bedrock.project.adapter.ProjectPostAdapter;
import com.cytenor.bedrock.project.listener.ItemPostListener;
import com.cytenor.bedrock.project.widget.VerticalImageSpan;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxTool;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkReportListAdapter extends BaseQuickAdapter<NewsUpdateInfo, BaseViewHolder> {
    /**
     * This may be null. Every click handler below checks it before calling, so taps do nothing
     * until the owner sets it.
     */
    private ItemPostListener itemPostListener;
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

    public WorkReportListAdapter(int layoutResId, @Nullable List<NewsUpdateInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsUpdateInfo newsUpdateInfo) {
        // The row position is captured once per bind and passed by the like, reply and confirm
        // handlers so the owner can find the row.
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_item_module_title, EmojiUtil.getInstace().getSpannableString(mContext,newsUpdateInfo.getTitle(),false));
        // Without a memo the content view is removed from layout, because setGone with false hides
        // it.
        if (RxDataTool.isNullString(newsUpdateInfo.getMemo())){
            helper.setGone(R.id.tv_item_module_content,false);
        }else {
            helper.setGone(R.id.tv_item_module_content,true);
            TextView tvItemMemoContent = helper.getView(R.id.tv_item_module_content);
            String other_content = mContext.getString(R.string.other_work_report) + ": ";
            // setText replaces whatever a recycled view held, and the grey label comes before the
            // appended memo. Append without this reset would stack text from earlier items.
            tvItemMemoContent.setText(Html.fromHtml("<font color='#808080'>" + other_content + "</font>"));
            // The memo is cut by RUtils.getSubString with a limit of 600, then run through the
            // emoji helper with its flag set to true.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(EmojiUtil.getInstace().getSpannableString(mContext,RUtils.getSubString(newsUpdateInfo.getMemo(), 600),true));
            // The size and black color spans cover only the appended memo builder, so the grey
            // label keeps its own style.
            spannableStringBuilder.setSpan(
                    new AbsoluteSizeSpan(RUtils.sp2px(mContext, 14)),
                    0,
                    spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvItemMemoContent.append(spannableStringBuilder);
        }
        String createDate = newsUpdateInfo.getTicket();
        // The ticket holds digits wrapped with an @Date@ marker. After the marker is removed the
        // digits are parsed as a long and divided by 1000 with integer division, so "@Date@123456"
        // becomes 123. A value that is not numeric throws NumberFormatException, which is not
        // caught here.
        helper.setText(R.id.tv_item_date, DateHelper.GetNewMsgDateStringFormat(Long.parseLong(createDate.replace("@Date@", "")) / 1000, false));
        helper.setText(R.id.tv_item_creater, newsUpdateInfo.getAuthorUserName());
        String completed_name = mContext.getString(R.string.week_completed) + ": ";
        String summary_name = mContext.getString(R.string.week_summary) + ": ";
        String plan_name = mContext.getString(R.string.week_plan) + ": ";
        String needhelp_name = mContext.getString(R.string.week_need_help) + ": ";
        // filerEmpty runs before replace, and then every "@@" is removed before the text is parsed
        // as JSON.
        String brief = RUtils.filerEmpty(newsUpdateInfo.getBrief()).replace("@@", "");
        // An empty brief hides all four sections. Parsing "" on the next lines then throws
        // JSONException, and the catch hides them again, so the result is the same.
        if(RUtils.isEmpty(brief)){
            helper.setGone(R.id.rlt_completed,false);
            helper.setGone(R.id.rlt_summary, false);
            helper.setGone(R.id.rlt_plan, false);
            helper.setGone(R.id.rlt_need_help, false);
        }
        try {
            // The brief must be a JSON object. Its Completed, Summary, Plan and NeedHelp keys are
            // each handled the same way: a section is shown only when the key is present and its
            // string is not empty.
            JSONObject briefJsonObject = new JSONObject(brief);
            TextView tv_completed = helper.getView(R.id.tv_completed);
            if (briefJsonObject.has("Completed") && !RUtils.isEmpty(briefJsonObject.getString("Completed")) ) {
                // As with the memo, setText resets the view to the grey label before the
                // 600-character, 14sp, black value is appended.
                tv_completed.setText(Html.fromHtml("<font color='#808080'>" + completed_name + "</font>"));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(EmojiUtil.getInstace().getSpannableString(mContext,RUtils.getSubString(briefJsonObject.getString("Completed"), 600),true));
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(RUtils.sp2px(mContext, 14)),
                        0,
                        spannableStringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_completed.append(spannableStringBuilder);
                tv_completed.setVisibility(View.VISIBLE);
                // The section container is shown only after its text is filled. A missing or empty
                // key hides it in the else branch.
                helper.setGone(R.id.rlt_completed,true);
            } else {
                helper.setGone(R.id.rlt_completed,false);
            }

            TextView tv_summary = helper.getView(R.id.tv_summary);
            if (briefJsonObject.has("Summary") && !RUtils.isEmpty(briefJsonObject.getString("Summary"))) {
                tv_summary.setText(Html.fromHtml("<font color='#808080'>" + summary_name + "</font>"));

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(EmojiUtil.getInstace().getSpannableString(mContext,RUtils.getSubString(briefJsonObject.getString("Summary"), 600),true));
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(RUtils.sp2px(mContext, 14)),
                        0,
                        spannableStringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_summary.append(spannableStringBuilder);
                tv_summary.setVisibility(View.VISIBLE);
                helper.setGone(R.id.rlt_summary, true);
            } else {
                helper.setGone(R.id.rlt_summary, false);
            }

            TextView tv_plan = helper.getView(R.id.tv_plan);
            if (briefJsonObject.has("Plan") && !RUtils.isEmpty(briefJsonObject.getString("Plan"))) {
                tv_plan.setText(Html.fromHtml("<font color='#808080'>" + plan_name + "</font>"));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(EmojiUtil.getInstace().getSpannableString(mContext,RUtils.getSubString(briefJsonObject.getString("Plan"), 600),true));
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(RUtils.sp2px(mContext, 14)),
                        0,
                        spannableStringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_plan.append(spannableStringBuilder);
                tv_plan.setVisibility(View.VISIBLE);
                helper.setGone(R.id.rlt_plan, true);
            } else {
                helper.setGone(R.id.rlt_plan, false);
            }

            TextView tv_need_help = helper.getView(R.id.tv_need_help);
            if (briefJsonObject.has("NeedHelp") && !RUtils.isEmpty(briefJsonObject.getString("NeedHelp"))) {
                tv_need_help.setText(Html.fromHtml("<font color='#808080'>" + needhelp_name + "</font>"));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(EmojiUtil.getInstace().getSpannableString(mContext,RUtils.getSubString(briefJsonObject.getString("NeedHelp"), 600),true));
                spannableStringBuilder.setSpan(
                        new AbsoluteSizeSpan(RUtils.sp2px(mContext, 14)),
                        0,
                        spannableStringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_need_help.append(spannableStringBuilder);
                tv_need_help.setVisibility(View.VISIBLE);
                helper.setGone(R.id.rlt_need_help, true);
            } else {
                helper.setGone(R.id.rlt_need_help, false);
            }

        } catch (JSONException e) {
            // A brief that fails to parse hides every section container, whatever an earlier row
            // left visible.
            helper.setGone(R.id.rlt_completed,false);
            helper.setGone(R.id.rlt_summary, false);
            helper.setGone(R.id.rlt_plan, false);
            helper.setGone(R.id.rlt_need_help, false);
            e.printStackTrace();
        }

        RUtils.setSmallHead(RxTool.getContext(),helper.getView(R.id.head), newsUpdateInfo.getAuthorUserFaceImage());
        // Only the first nine attachments go into the grid, and the rest are given to the grid
        // adapter as a count. With 12 files the grid gets subList(0, 9) and an extra count of 3.
        // With 4 files it gets all 4 and a count of 0.
        MyGridView gv__memo_files = helper.getView(R.id.gv_item_memo_files);
        ImageServicePathGridAdapter imageServicePathGridAdapter = new ImageServicePathGridAdapter(RxTool.getContext(), false);
        final List<ProjectFileInfo> projectFileInfos = newsUpdateInfo.fileInfos;
        int maxlength=9;
        if (projectFileInfos.size() < 9){
            maxlength=projectFileInfos.size();
        }
        imageServicePathGridAdapter.setImagePaths(projectFileInfos.subList(0, maxlength));
        imageServicePathGridAdapter.setAddlength(projectFileInfos.size() - maxlength);
        gv__memo_files.setAdapter(imageServicePathGridAdapter);
        gv__memo_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the grid cell index. The grid holds the first entries of
                // projectFileInfos in order, so the index maps straight onto that list.
                ProjectFileInfo projectFileInfo = projectFileInfos.get(position);
                String ext = projectFileInfo.getFileExt();
                // The owner is told which report is current before any file opens, whatever the
                // file type.
                if(memoAdapterListener!=null){
                    memoAdapterListener.updateCurrentItem(newsUpdateInfo);
                }
                // Images and videos open the preview screen with the whole attachment list, the
                // tapped index and the report's creator id. Any other file type is downloaded from
                // its full path instead.
                if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                    String createPersonId = newsUpdateInfo.getCreatePersonId();
                    Intent intent = new Intent(RxTool.getContext(), PhotoServicePreviewActivity.class);
                    intent.putExtra("photo_list", (Serializable) projectFileInfos);
                    intent.putExtra("current_position", position);
                    intent.putExtra("no_edit", true);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a
                    // context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("CreatePersonId", createPersonId);
                    RxTool.getContext().startActivity(intent);
                } else {
                    RUtils.downloadFile(RxTool.getContext(), projectFileInfo.getFullFilePath());
                }
            }
        });
        // A touch on grid space that holds no cell is forwarded as a request to open the report's
        // detail.
        gv__memo_files.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                if(memoAdapterListener!=null){
                    memoAdapterListener.goMemoInfoActivity(newsUpdateInfo);
                }
                return false;
            }
        });

        MyListView listView = helper.getView(R.id.lv_posts);
        TextView tv_thumb_content = helper.getView(R.id.tv_thumb_content);
        // Taps on llt_go_detail go to the base adapter's child-click listener, not to the
        // listeners held in this class.
        helper.addOnClickListener(R.id.llt_go_detail);

        // The separator line is shown only when the report has at least one reply.
        if (newsUpdateInfo.postInfos.size() > 0){
            helper.setGone(R.id.line_view,true);
        }else {
            helper.setGone(R.id.line_view,false);
        }

        updatePostList(tv_thumb_content, newsUpdateInfo,listView);

        RadioButton radioGood = helper.getView(R.id.radio_good);
        // The like icon only shows the item's current state. A tap is forwarded, and the icon
        // changes only when the row is bound again.
        if (newsUpdateInfo.hasLiked()) {
            radioGood.setButtonDrawable(R.mipmap.good_press);
        } else {
            radioGood.setButtonDrawable(R.mipmap.good_normal);
        }
        radioGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemPostListener!=null){
                    itemPostListener.likeListener(newsUpdateInfo,position);
                }
            }
        });
        RadioButton radioPost = helper.getView(R.id.radio_post);
        radioPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemPostListener!=null){
                    // The reply button passes null as the reply, while the reply-list handler at
                    // the end of convert passes the tapped reply.
                    itemPostListener.postListener(null, newsUpdateInfo,position);
                }
            }
        });
        RadioButton radioConfirm = helper.getView(R.id.radio_confirm);
        // The confirm button is visible only when the signed-in user's id is in the report's sign
        // list.
        if (newsUpdateInfo.getSignUserIdList().contains(GlobalData.getInstace().getUserId())) {
            radioConfirm.setVisibility(View.VISIBLE);
        } else {
            radioConfirm.setVisibility(View.GONE);
        }

        // The confirmed icon and text are set even when the button is hidden, so a recycled view
        // never shows the wrong state once it becomes visible.
        if (newsUpdateInfo.isConfirmed()) {
            radioConfirm.setButtonDrawable(R.mipmap.memo_confirm_press);
            radioConfirm.setText(R.string.confirmed);
        } else {
            radioConfirm.setButtonDrawable(R.mipmap.memo_confirm_normal);
            radioConfirm.setText(R.string.need_confirmed);
        }
        radioConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemPostListener!=null){
                    itemPostListener.signListener(newsUpdateInfo,position);
                }
            }
        });
        final int rowPosition = position;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(itemPostListener!=null){
                    // This position shadows the row position: it is the reply index within
                    // lv_posts. Like the reply button above, the row position is passed.
                    itemPostListener.postListener(newsUpdateInfo.postInfos.get(position), newsUpdateInfo,rowPosition);
                }
            }
        });

    }

    /**
     * Builds an inline thumb icon for the start of the like line. The drawable is bounded to 50 by
     * 50 pixels, and VerticalImageSpan replaces the two bracket characters. The trailing space
     * keeps the first name apart from the icon.
     */
    public SpannableString getThumbImage() {
        Drawable d = RxTool.getContext().getResources().getDrawable(R.mipmap.good_thumb);
        d.setBounds(0, 0, 50, 50);
        ImageSpan span = new VerticalImageSpan(d);
        //在文字内容设置图片占位符
        SpannableString spannableString = new SpannableString("[] ");
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Clears the like text first so a recycled row keeps no names from another item. The thumb
     * icon and the like line appear only when likes exist, and the reply list is shown only when
     * replies exist.
     */
    private void updatePostList(TextView tv_thumb_content, NewsUpdateInfo newsUpdateInfo,MyListView lv_posts) {
        tv_thumb_content.setText("");
        if (newsUpdateInfo.likeInfos.size() > 0) {
            //设置图片
            tv_thumb_content.append(getThumbImage());
            tv_thumb_content.setVisibility(View.VISIBLE);
        } else {
            tv_thumb_content.setVisibility(View.GONE);
        }
        if (newsUpdateInfo.postInfos.size() > 0) {
            lv_posts.setVisibility(View.VISIBLE);
        } else {
            lv_posts.setVisibility(View.GONE);
        }

        // Names are joined with commas and no spaces, so likes from A and B read as the icon
        // followed by "A,B". Each name is HTML-encoded before it is wrapped in the font tag, so
        // characters such as < or & appear as typed.
        for (int i = 0; i < newsUpdateInfo.likeInfos.size(); i++) {
            if (i > 0) {
                tv_thumb_content.append(",");
            }
            tv_thumb_content.append(Html.fromHtml("<font color='#749eec'>" + TextUtils.htmlEncode(newsUpdateInfo.likeInfos.get(i).getAuthorUserName()) + "</font>"));
        }
        // A new ProjectPostAdapter is built and attached on every bind, carrying the replies of
        // the current item.
        ProjectPostAdapter postAdapter = new ProjectPostAdapter(RxTool.getContext());
        postAdapter.setPostInfos(newsUpdateInfo.postInfos);
        lv_posts.setAdapter(postAdapter);
    }
    /**
     * Callbacks the owner implements for attachment-grid events. Both receive the report of the
     * row that was touched.
     */
    public interface MemoAdapterListener{
          void goMemoInfoActivity( NewsUpdateInfo newsUpdateInfo);
          void updateCurrentItem(NewsUpdateInfo newsUpdateInfo);
    }
}
