/*
 * Shows the detail screen of a memo-like record and lets the current user like it, comment on it,
 * reply to comments and confirm it. setupIntent reads the record id. setupView attaches the
 * attachment and comment adapters and then calls the abstract getModuleInfo. A subclass loads
 * newsUpdateInfo and calls setupData, which copies its lists into the adapters' backing lists and
 * redraws every section. Like, comment and confirm clicks record postClickType, replyId and
 * targetPostInfo, then send add or delete requests through postPresenter. The presenter's success
 * callbacks use those same fields to patch newsUpdateInfo locally and run setupData again.
 */
package com.cytenor.bedrock.project.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.BottomSimpleChatInputDialog;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.project.adapter.ImageServicePathGridAdapter;
import com.cytenor.bedrock.project.adapter.ProjectFileGroupAdapter;
import com.cytenor.bedrock.project.adapter.ProjectPostAdapter;
import com.cytenor.bedrock.project.listener.PostActionInterface;
import com.cytenor.bedrock.project.presenter.BasePostPresenter;
import com.cytenor.bedrock.project.view.ProjectPostView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心得详情页面的基类，处理附件、评论、点赞与确认
 */
public abstract class BaseMemoInfoActivity extends BaseActivity implements ProjectFileGroupAdapter.OnItemClickListener, SendMsgListener
        , PostActionInterface, ProjectPostView {
    @BindView(R.id.head)
    public CircleImageView head;

    @BindView(R.id.tv_item_creater)
    public TextView tvItemCreater;

    @BindView(R.id.edit_memo_info_image)
    public ImageView editMemoInfoImage;

    @BindView(R.id.tv_item_date)
    public TextView tvItemDate;

    @BindView(R.id.tv_module_title)
    public TextView tvModuleTitle;

    @BindView(R.id.tv_module_memo_content)
    public TextView tvItemMemoContent;


    @BindView(R.id.who_confirm_go)
    public ImageView whoConfirmGo;

    @BindView(R.id.m_who_confirm_tv)
    public TextView mWhoConfirmTv;
    @BindView(R.id.m_history_tv)
    public TextView mHistoryTv;

    @BindView(R.id.who_unread_go)
    public ImageView whoUnreadGo;
    @BindView(R.id.rlt_who_unread)
    public RelativeLayout rltWhoUnread;

    @BindView(R.id.m_who_unread_tv)
    public TextView mWhoUnreadTv;

    @BindView(R.id.who_read_go)
    public ImageView whoReadGo;
    @BindView(R.id.rlt_who_read)
    public RelativeLayout rltWhoRead;

    @BindView(R.id.rlt_history)
    public RelativeLayout rltHistory;

    @BindView(R.id.rlt_who_confirm)
    public RelativeLayout rltWhoConfirm;

    @BindView(R.id.m_who_read_tv)
    public TextView mWhoReadTv;



    @BindView(R.id.llt_go_detail)
    public LinearLayout lltGoDetail;

    @BindView(R.id.lv_memo_files)
    public MyListView lvMemoFiles;

    @BindView(R.id.line_view)
    public View lineView;


    @BindView(R.id.radio_post)
    public RadioButton radioPost;

    @BindView(R.id.radio_good)
    public RadioButton radioGood;

    @BindView(R.id.radio_confirm)
    public RadioButton radioConfirm;

    @BindView(R.id.llt_edit_post)
    public LinearLayout lltEditPost;

    @BindView(R.id.btn_more)
    public ImageButton btnMore;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.lv_posts)
    public MyListView lvPosts;

    @BindView(R.id.friend_top)
    public RelativeLayout friendTop;

    @BindView(R.id.llt_post_bg)
    public LinearLayout lltPostBg;

    @BindView(R.id.history_go)
    public ImageView historyGo;

    @BindView(R.id.tv_thumb_content)
    public TextView tvThumbContent;

    /**
     * Receives every add and delete request. Nothing in this class assigns it, so a subclass has
     * to set it before any like, comment or confirm action runs.
     */
    public BasePostPresenter postPresenter;

    /**
     * Overwritten in setupIntent with the "ModuleId" extra. If that extra is absent,
     * getStringExtra gives null, not this empty default.
     */
    public String newsUpdateId = "";

    public ProjectFileGroupAdapter projectFileGroupAdapter;
    /**
     * Backing list held by projectFileGroupAdapter. setupData clears and refills this same
     * instance rather than replacing it, so the adapter keeps seeing current data.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();
    public ProjectPostAdapter postAdapter;
    /**
     * The loaded record, null until the subclass's getModuleInfo supplies it. setupData and both
     * back handlers check for null; the click handlers and post callbacks dereference it directly.
     */
    public NewsUpdateInfo newsUpdateInfo;
    /**
     * Backing list held by postAdapter, refilled in place by setupData in the same order as
     * newsUpdateInfo.postInfos.
     */
    public List<ProjectPostInfo> postInfos = new ArrayList<>();

    public BottomSimpleChatInputDialog bottomSimpleChatInputDialog;

    /**
     * The post a pending request is about: the parent of a reply, a comment being deleted, or the
     * user's own like or confirm record. The success callbacks read it to patch local lists, so it
     * must be set before the request goes out.
     */
    public ProjectPostInfo targetPostInfo;

    /**
     * Sent as ParentPostId by addCommentPost. It is empty for a top-level comment and holds the
     * tapped post's id for a reply.
     */
    public String replyId = "";
    /**
     * Uses the same codes as the OperationType field sent to the server: 1 for a like, 2 for a
     * comment, 7 for a confirm. Both success callbacks branch on it; any other value only causes a
     * redraw.
     */
    public int postClickType;

    /**
     * Request code for child screens started for a result. A RESULT_OK under this code reloads the
     * record.
     */
    public static final int REFIRESH_MODULE_INFO = 10030;
    /**
     * Set whenever the record changes on this screen; finish then reports RESULT_OK to the
     * launching screen.
     */
    public boolean isNeedRefresh = false;

    /**
     * Taken from the "CheckPermission" intent extra, false when absent.
     */
    public boolean isCheckPermission = false;//是否检查权限

    @Override
    protected void setContentView() {

    }

    @Override
    protected void setupIntent() {
        newsUpdateId = getIntent().getStringExtra("ModuleId");
        isCheckPermission = getIntent().getBooleanExtra("CheckPermission", false);
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        // Both adapters are bound to the shared lists here, before any data exists, so setupData
        // only has to refill the lists and notify.
        projectFileGroupAdapter = new ProjectFileGroupAdapter(this);
        projectFileGroupAdapter.setCompanyAppGroups(projectFileGroups);
        projectFileGroupAdapter.setOnItemClickListener(this);
        lvMemoFiles.setAdapter(projectFileGroupAdapter);

        postAdapter = new ProjectPostAdapter(this);
        postAdapter.setPostInfos(postInfos);
        lvPosts.setAdapter(postAdapter);

        // Called last because the loaded result ends in setupData, which needs both adapters
        // already attached.
        getModuleInfo();
    }

    @Override
    protected void setupClick() {
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserInfo();
            }
        });
        radioPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new top-level comment clears replyId and targetPostInfo, so createPostSuccess
                // attaches no parent author fields.
                postClickType = 2;
                replyId = "";
                targetPostInfo = null;
                showInputPostView(BaseMemoInfoActivity.this.getString(R.string.edit_post));
            }
        });
        radioGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postClickType = 1;
                replyId = "";
                // Acts as a toggle. If the user has already liked, it finds the like record whose
                // id equals likeId so deleteProjectPostSuccess can remove it from likeInfos, then
                // deletes it. Otherwise it sends a new like.
                if(newsUpdateInfo.hasLiked()){
                    for (ProjectPostInfo projectPostInfo:newsUpdateInfo.likeInfos){
                        if(newsUpdateInfo.likeId.equals(projectPostInfo.getId())){
                            targetPostInfo = projectPostInfo;
                            break;
                        }

                    }
                    deletePost(newsUpdateInfo.likeId);
                }else {
                    addGoodPost();
                }

            }
        });
        radioConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postClickType = 7;
                replyId = "";
                // Cleared first so it stays null when no record in signInfos matches signId.
                targetPostInfo = null;
                // Same toggle as the like button, run over signInfos and signId.
                if(newsUpdateInfo.isConfirmed()){
                    for (ProjectPostInfo projectPostInfo:newsUpdateInfo.signInfos){
                        if(newsUpdateInfo.signId.equals(projectPostInfo.getId())){
                            targetPostInfo = projectPostInfo;
                            break;
                        }

                    }
                    deletePost(newsUpdateInfo.signId);
                }else {
                    addConfirmPost();
                }
            }
        });

        lvPosts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes newsUpdateInfo.postInfos directly. This lines up with the
                // rows because setupData copies that list, in order, into postAdapter's list.
                targetPostInfo = newsUpdateInfo.postInfos.get(position);
                postClickType = 2;
                // Tapping one of your own comments asks to delete it; tapping anyone else's opens
                // a reply input addressed to that author.
                if(targetPostInfo.getAuthorUserId().equals(GlobalData.getInstace().user.getId())){
                    Dialog dialog = new AlertDialog.Builder(BaseMemoInfoActivity.this).setTitle(R.string.warm_tips)
                            .setMessage(R.string.confirm_delete)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deletePost(targetPostInfo.getId());
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create();
                    dialog.show();
                }else {
                    // replyId becomes ParentPostId in the request, and targetPostInfo later
                    // supplies the parent author's face image, name and id in createPostSuccess.
                    replyId = targetPostInfo.getId();
                    showInputPostView(BaseMemoInfoActivity.this.getString(R.string.edit_reply) + targetPostInfo.getAuthorUserName()+"：");
                }

            }
        });
    }

    @Override
    protected void setupData() {
        // Skips redrawing when the activity is already destroyed, for example when a result
        // arrives late, or when no record has been loaded yet.
        if (isDestroyed() || newsUpdateInfo == null) {
            return;
        }
        RUtils.setSmallHead(BaseMemoInfoActivity.this, head, newsUpdateInfo.getAuthorUserFaceImage());

        RUtils.setTextView(tvItemCreater, newsUpdateInfo.getAuthorUserName());
        tvModuleTitle.setText(EmojiUtil.getInstace().getSpannableString(this, newsUpdateInfo.getTitle(), false));

        tvItemMemoContent.setText(EmojiUtil.getInstace().getSpannableString(this, newsUpdateInfo.getMemo(), false));
        tvItemDate.setText(DateHelper.GetNewMsgDateStringFormat(newsUpdateInfo.getTicket(), false));

        // Clears and refills in place instead of reassigning, because the adapters hold these
        // exact list references.
        projectFileGroups.clear();
        projectFileGroups.addAll(newsUpdateInfo.projectFileGroups);
        projectFileGroupAdapter.notifyDataSetChanged();

        postInfos.clear();
        postInfos.addAll(newsUpdateInfo.postInfos);
        // The divider above the comments shows only when there is at least one comment.
        if (postInfos.size() > 0) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

        postAdapter.notifyDataSetChanged();

        // Redraws the like and confirm buttons, then the read and unread name texts, then the edit
        // icon, all from the current newsUpdateInfo.
        setupRadioButton();


        buildReadTextUsers();
        buildunReadTextUsers();

        showOrHideEditMemoInfoImage();


    }



    public abstract void getModuleInfo();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled child screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REFIRESH_MODULE_INFO:
                    // Marks the change so this screen in turn reports RESULT_OK to its own caller,
                    // then reloads the record.
                    isNeedRefresh = true;
                    getModuleInfo();

                    break;

                default:
                    break;
            }
        }
    }

    public void setupRadioButton(){
        // The like icon shows its pressed image only when the current user has an active like.
        if(newsUpdateInfo.hasLiked()){
            radioGood.setButtonDrawable(R.mipmap.good_press);
        }else {
            radioGood.setButtonDrawable(R.mipmap.good_normal);
        }

        updateGoodPostList();
        // The confirm button is visible only when the current user's id appears in the record's
        // sign user id list.
        if(newsUpdateInfo.getSignUserIdList().contains(GlobalData.getInstace().getUserId())){
            radioConfirm.setVisibility(View.VISIBLE);
        }else {
            radioConfirm.setVisibility(View.GONE);
        }

        // The icon and label show whether the current user has already confirmed.
        if(newsUpdateInfo.isConfirmed()){
            radioConfirm.setButtonDrawable(R.mipmap.memo_confirm_press);
            radioConfirm.setText(R.string.confirmed);
        }else {
            radioConfirm.setButtonDrawable(R.mipmap.memo_confirm_normal);
            radioConfirm.setText(R.string.need_confirmed);
        }

        // The "who confirmed" row is hidden when the sign user list is empty; otherwise
        // newsUpdateInfo fills in its names.
        if (newsUpdateInfo.signUserList.size() == 0){
            rltWhoConfirm.setVisibility(View.GONE);
        }else{
            rltWhoConfirm.setVisibility(View.VISIBLE);
            buildSignTextNames();
        }
    }

    public void showOrHideEditMemoInfoImage(){
            // The edit icon follows isEdit, so it hides as soon as any confirmation exists.
            if (isEdit()){
                editMemoInfoImage.setVisibility(View.VISIBLE);
            }else{
                editMemoInfoImage.setVisibility(View.GONE);
            }

    }

    public void updateGoodPostList() {
        // newsUpdateInfo writes the like summary straight into the given TextView. The three
        // builders below work the same way for the confirm, read and unread texts.
        newsUpdateInfo.updateGoodPostList(tvThumbContent);
    }

    public void buildSignTextNames() {
        newsUpdateInfo.buildSignTextNames(mWhoConfirmTv);
    }

    public void buildReadTextUsers() {
        newsUpdateInfo.buildReadTextUsers(mWhoReadTv);
    }

    public void buildunReadTextUsers() {
        newsUpdateInfo.buildunReadTextUsers(mWhoUnreadTv);
    }

    //是否可以编辑心得
    public boolean isEdit() {
        // Editing needs all of these: loaded data, the edit permission flag, no confirmation
        // records yet, and a source type outside the six listed values. For example, with
        // permission set, an empty signInfos list and source type 312, the result is false.
        return newsUpdateInfo != null
                && newsUpdateInfo.getMemoEditPermission()
                && newsUpdateInfo.signInfos.size() == 0
                && newsUpdateInfo.getSourceType() != 313 && newsUpdateInfo.getSourceType() != 312 && newsUpdateInfo.getSourceType() != 316
                && newsUpdateInfo.getSourceType() != 317 && newsUpdateInfo.getSourceType() != 318 && newsUpdateInfo.getSourceType() != 319;
    }

    /**
     * Opens a tapped attachment. Files that are neither images nor videos are downloaded. Images
     * and videos open a read-only preview that can page across every attachment of every group.
     */
    @Override
    public void onItemClickListener(List<ProjectFileInfo> projectFileInfos, int position, MyGridView gv_memo_files,
                                    ProjectFileGroup companyAppGroup, ImageServicePathGridAdapter imageServicePathGridAdapter) {
        //判断文件类型，调用不同的方法打开文件
        ProjectFileInfo projectFileInfo = projectFileInfos.get(position);
        String ext = projectFileInfo.getFileExt();
        // The position in the flattened list of all groups, found by matching ids. With groups of
        // 3 and 2 files, tapping the second file of the second group gives 4. It stays 0 if no id
        // matches.
        int previewPosition = 0;
        List<ProjectFileInfo> projectFileInfoList = new ArrayList<>();
        for (ProjectFileGroup fileGroup:newsUpdateInfo.projectFileGroups) {
            projectFileInfoList.addAll(fileGroup.projectFileInfos);
        }
        for (int i = 0; i < projectFileInfoList.size(); i++) {
            if(projectFileInfo.getId().equals(projectFileInfoList.get(i).getId())){
                previewPosition = i;
                break;
            }
        }
        if (!RUtils.isImage(ext) && !RUtils.isVideo(ext)) {
            RUtils.downloadFile(this, projectFileInfo.getFullFilePath());
        } else {
            Intent intent = new Intent(this, PhotoServicePreviewActivity.class);
            // The flattened list is an ArrayList, which is Serializable, so it can travel as an
            // intent extra.
            intent.putExtra("photo_list", (Serializable) projectFileInfoList);
            intent.putExtra("current_position", previewPosition);
            intent.putExtra("no_edit", true);
            intent.putExtra("ProjectId", newsUpdateInfo.getProjectId());
            startActivity(intent);
        }

    }

    @Override
    public void finish() {
        if (isNeedRefresh) {
            // setResult has to come before super.finish for the result to reach the caller.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void back(View v) {
        if(newsUpdateInfo != null){
            // While the confirm button is visible and the user has not yet confirmed, pressing
            // back shows the subclass's confirm dialog instead of leaving. While no record is
            // loaded, the press does nothing.
            if(radioConfirm.getVisibility() == View.VISIBLE && !newsUpdateInfo.isConfirmed()){
                showConfirmDialog();
            }else {
                super.back(v);
            }
        }

    }

    @Override
    public void onBackPressedSupport() {
        if(newsUpdateInfo != null){
            // The system back key gets the same rule as the toolbar back action above.
            if(radioConfirm.getVisibility() == View.VISIBLE && !newsUpdateInfo.isConfirmed()){
                showConfirmDialog();
            }else {
                super.onBackPressedSupport();
            }
        }
    }


    /**
     * The subclass chooses the dialog; it can pass its own message id to showConfirmDialog(int).
     */
    public abstract void showConfirmDialog();

    /**
     * The negative button leaves without confirming. The positive button sends a confirm request
     * and then finishes at once with RESULT_OK, without waiting for the server's reply.
     */
    public void showConfirmDialog(int messageId) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(messageId)
                .setNegativeButton(R.string.no_comfirm_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseMemoInfoActivity.this.finish();
                    }
                })
                .setPositiveButton(R.string.verify, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确认后直接返回
                        addConfirmPost();
                        setResult(RESULT_OK);
                        BaseMemoInfoActivity.this.finish();
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.show();
        // AlertDialog.getButton returns the buttons only after show, so the recolouring has to
        // follow it.
        Button btnPositive =  alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setTextColor(getResources().getColor(R.color.blue));
        Button btnNegative =  alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(getResources().getColor(R.color.font_black));
    }


    public void showUserInfo() {
        // Opens the author's profile through switchToActivity with the key "28", passing the
        // author id as "UserId".
        String createPersonId = newsUpdateInfo.getAuthorUserId();
        String userId = createPersonId;
        Intent intent = new Intent();
        intent.putExtra("UserId", userId);
        switchToActivity("28", intent);
    }


    public void showInputPostView(final String content) {
        // A new input dialog is created on each call, with this activity as its send listener, so
        // the typed text comes back through sendMsgListener.
        bottomSimpleChatInputDialog = new BottomSimpleChatInputDialog(this, R.style.BottomExpressionDilaog).setSendMsgListener(this);
        bottomSimpleChatInputDialog.showPopupWindow(null);
        // The prompt text is applied 201 ms after the popup is shown, using the application-wide
        // handler.
        MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomSimpleChatInputDialog.showInputPostView(content);
            }
        }, 201);
    }

    @Override
    public void sendMsgListener(String content) {
        bottomSimpleChatInputDialog.dismiss();
        // The current replyId and targetPostInfo, set by the click that opened the input, decide
        // whether this becomes a reply or a top-level comment.
        addCommentPost(content);
    }

    @Override
    public void deleteProjectPostSuccess() {
        isNeedRefresh = true;
        // Patches local data instead of reloading. It removes targetPostInfo from the list that
        // postClickType selects. For a confirm, it also sets hasSign back to 0 on that author's
        // sign user entry. setupData then redraws everything.
        if(postClickType == 2){
            newsUpdateInfo.postInfos.remove(targetPostInfo);
        }else if (postClickType == 1){
            newsUpdateInfo.likeInfos.remove(targetPostInfo);
        }else if (postClickType == 7){
            newsUpdateInfo.signInfos.remove(targetPostInfo);
            for (ProjectSignUserInfo projectSignUserInfo:newsUpdateInfo.signUserList){
                if(targetPostInfo.getAuthorUserId().equals(projectSignUserInfo.getUserId())){
                    projectSignUserInfo.setHasSign(0);
                    break;
                }
            }
        }

        setupData();
    }

    @Override
    public void createPostSuccess(ProjectPostInfo projectPostInfo) {
        isNeedRefresh = true;
        if(postClickType == 2){
            // For a reply, the parent author fields are copied from targetPostInfo so the new row
            // can show whom it answers.
            if(targetPostInfo != null){
                projectPostInfo.setParentAuthorUserFaceImage(targetPostInfo.getAuthorUserFaceImage());
                projectPostInfo.setParentAuthorUserName(targetPostInfo.getAuthorUserName());
                projectPostInfo.setParentAuthorUserId(targetPostInfo.getAuthorUserId());
            }
            newsUpdateInfo.postInfos.add(projectPostInfo);
        }else if (postClickType == 1){
            newsUpdateInfo.likeInfos.add(projectPostInfo);
        }else if (postClickType == 7){
            newsUpdateInfo.signInfos.add(projectPostInfo);
            // For a confirm, the author's sign user entry is marked as signed, and its create and
            // sign dates both take the new post's create date.
            for (ProjectSignUserInfo projectSignUserInfo:newsUpdateInfo.signUserList){
                if(projectPostInfo.getAuthorUserId().equals(projectSignUserInfo.getUserId())){
                    projectSignUserInfo.setHasSign(1);
                    projectSignUserInfo.setCreateDate(projectPostInfo.getCreateDate());
                    projectSignUserInfo.setSignDate(projectPostInfo.getCreateDate());
                    break;
                }
            }
        }
        setupData();
    }

    @Override
    public void addPost(JSONObject jsonObject) {
        // Every add request carries the record id; the JSON body adds OperationType and any extra
        // fields.
        postPresenter.addPost(newsUpdateInfo.getId(),jsonObject);
    }

    @Override
    public void deletePost(String Id) {
        postPresenter.deletePost(Id);
    }

    public void addGoodPost(){
        JSONObject jsonObject = new JSONObject();
        try {
            // A like request body is just OperationType 1. A JSONException is printed and the
            // request is still sent.
            jsonObject.put("OperationType",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addPost(jsonObject);
    }

    public void addCommentPost(String content){
        JSONObject jsonObject = new JSONObject();
        JSONObject contentJson = new JSONObject();
        try {
            // A comment body holds OperationType 2, ParentPostId (empty for a top-level comment)
            // and Brief, which is "@@" followed by a JSON object holding the text. For the text
            // hi, Brief becomes "@@" + {"Content":"hi"}.
            jsonObject.put("OperationType",2);
            jsonObject.put("ParentPostId",replyId);
            contentJson.put("Content",content);
            jsonObject.put("Brief","@@"+contentJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addPost(jsonObject);
    }

    public void addConfirmPost(){
        JSONObject jsonObject = new JSONObject();
        try {
            // A confirm request body is just OperationType 7, the code deleteProjectPostSuccess
            // and createPostSuccess match as postClickType 7.
            jsonObject.put("OperationType",7);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addPost(jsonObject);
    }



    //打开签收列表，分享图片取第一个附件
    public void showSignList(){
        // Opens the confirmation list, sharing an image taken from the first attachment only,
        // because the loop breaks after one pass. For a video whose file source is not 2, the
        // ".ext" part is removed from the full path and "_la.jpg" is appended, so ".../clip.mp4"
        // with URL extension mp4 becomes ".../clip_la.jpg". A video with source 2 uses its preview
        // path. Any other file uses its full path. With no attachments, the image is an empty
        // string.
        Intent intent = new Intent();
        String image = "";
        if(newsUpdateInfo.fileInfos != null && newsUpdateInfo.fileInfos.size() > 0){
            for (ProjectFileInfo projectFileInfo:newsUpdateInfo.fileInfos) {
                if(RUtils.isVideo(projectFileInfo.getFileExt())){
                    String ext = "."+RUtils.getFileExt(projectFileInfo.getFileURL());
                    if(projectFileInfo.getFileSource() != 2){
                        image = projectFileInfo.getFullFilePath().replace(ext,"")+"_la.jpg";
                    }else {
                        image = projectFileInfo.getFilePreview();
                    }
                }else {
                    image = projectFileInfo.getFullFilePath();
                }
                break;
            }
        }
        // The record's source id, project, group and source type go into one JSON object, passed
        // as a string extra.
        JSONObject moduleInfo = new JSONObject();
        try {
            moduleInfo.put("SourceId",newsUpdateInfo.getId());
            moduleInfo.put("ProjectId",newsUpdateInfo.getProjectId());
            moduleInfo.put("ProjectGroupId",newsUpdateInfo.getProjectGroupId());
            moduleInfo.put("SourceType",newsUpdateInfo.getSourceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra(ConstantDataBase.PROJECT_NAME,newsUpdateInfo.getProjectName());
        intent.putExtra("Title",newsUpdateInfo.getTitle());
        intent.putExtra(ConstantDataBase.IMAGE,image);
        intent.putExtra("ModuleInfo",moduleInfo.toString());
        intent.putExtra("SourceType",newsUpdateInfo.getSourceType());
        intent.putExtra("SourceId",newsUpdateInfo.getId());
        intent.putExtra(ConstantDataBase.FIELDNAME_INTENT_SIGNINFOS, newsUpdateInfo.signUserList);
        intent.putExtra("SourceType",newsUpdateInfo.getSourceType());
        intent.putExtra("ProjectId",newsUpdateInfo.getProjectId());
        // The target screen also receives signUserList and the record's title and project name.
        switchToActivity("332",intent);
    }

    public void showReadList(){
        // Opens the read list through screen key "333", passing the record's source type, project
        // id and read user list.
        Intent intent = new Intent();
        intent.putExtra("SourceType",newsUpdateInfo.getSourceType());
        intent.putExtra("ProjectId",newsUpdateInfo.getProjectId());
        intent.putExtra(ConstantDataBase.FIELDNAME_INTENT_BROWSEINFOS, newsUpdateInfo.ReadUserList);
        switchToActivity("333",intent);
    }

    public void showLogList(){
        // Opens the change log through screen key "335", passing the record's log entries.
        Intent intent = new Intent();
        intent.putExtra(ConstantDataBase.FIELDNAME_INTENT_LOGINFOS, newsUpdateInfo.logInfos);
        switchToActivity("335",intent);
    }

}
