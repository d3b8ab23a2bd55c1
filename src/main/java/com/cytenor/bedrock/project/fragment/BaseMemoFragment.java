/*
 * Base for a paged list screen of update items on which the user can like, comment on, confirm or
 * mark read, sending each action as a post through the presenter. A click handler first records
 * the acted-on item, the post involved, the reply parent and an action code in shared fields, then
 * asks the presenter to create or delete a post. When the presenter reports success,
 * createPostSuccess or deleteProjectPostSuccess reads those same fields to add the returned post
 * to, or remove it from, the matching list of that item, then hands the item to updateCurrentItem.
 * The fields therefore describe only the latest click, and a result arriving after a newer click
 * is applied to the newer item. Refresh and load-more set the paging offset and leave fetching to
 * the subclass's refreshData.
 */
package com.cytenor.bedrock.project.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.BottomSimpleChatInputDialog;
import com.cytenor.bedrock.project.listener.ItemPostListener;
import com.cytenor.bedrock.project.listener.OnModuleStateListener;
import com.cytenor.bedrock.project.listener.PostActionInterface;
import com.cytenor.bedrock.project.presenter.BasePostPresenter;
import com.cytenor.bedrock.project.view.ProjectPostView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMemoFragment extends BaseFragment implements OnModuleStateListener, OnRefreshListener,
        OnRefreshLoadmoreListener, SendMsgListener, ItemPostListener, PostActionInterface, ProjectPostView {

    /**
     * Offset of the next page: onRefresh resets it to 0 and onLoadmore sets it to the number of
     * items already held, both before refreshData runs.
     */
    public int startIndex = 0;
    public static final int ROW_COUNT = 10;

    /**
     * Item of the latest click; success callbacks change its lists, and addPost needs it set or
     * the call fails.
     */
    public NewsUpdateInfo targetNewsUpdateInfo;
    /**
     * Post being replied to or deleted; null when a comment or confirm targets the item itself.
     */
    public ProjectPostInfo targetPostInfo;
    /**
     * Parent post id sent with a comment; postListener sets it to an empty string when there is no
     * parent.
     */
    public String replyId;
    public BasePostPresenter postPresenter;
    public List<NewsUpdateInfo> newsUpdateInfos = new ArrayList<>();
    public BottomSimpleChatInputDialog bottomSimpleChatInputDialog;
    public int postClickType;// 1 good 2 post 4 read 7 confirm

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        startIndex = 0;
        refreshData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With 20 items loaded, the next request starts at 20.
        startIndex = newsUpdateInfos.size();
        refreshData();
    }

    @Override
    public void addPost(JSONObject info) {
        postPresenter.addPost(targetNewsUpdateInfo.getId(), info);
    }

    @Override
    public void deletePost(String Id) {
        postPresenter.deletePost(Id);
    }

    /**
     * OperationType values in these builders match the postClickType codes; a JSONException is
     * only printed, and the post is still sent.
     */
    public void addGoodPost() {
        JSONObject info = new JSONObject();
        try {
            info.put("OperationType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addPost(info);
    }

    public void addReadPost() {
        JSONObject info = new JSONObject();
        try {
            info.put("OperationType", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addPost(info);
    }

    public void addCommentPost(String content) {
        JSONObject info = new JSONObject();
        JSONObject cont = new JSONObject();
        try {
            info.put("OperationType", 2);
            info.put("ParentPostId", replyId);
            cont.put("Content", content);
            // Brief is "@@" followed by the JSON text, so content hi gives @@{"Content":"hi"}.
            info.put("Brief", "@@" + cont.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addPost(info);
    }

    public void addConfirmPost() {
        JSONObject info = new JSONObject();
        try {
            info.put("OperationType", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addPost(info);
    }

    public abstract void refreshData();

    public void showInputPostView(final String content) {
        // A fresh dialog is built on every call, and it reports sent text back through
        // sendMsgListener.
        bottomSimpleChatInputDialog = new BottomSimpleChatInputDialog(getActivity(), R.style.BottomExpressionDilaog).setSendMsgListener(this);
        bottomSimpleChatInputDialog.showPopupWindow(null);
        // The hint text is applied 201 ms later on the application's global handler, after
        // showPopupWindow has opened the popup.
        MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomSimpleChatInputDialog.showInputPostView(content);
            }
        }, 201);
    }

    @Override
    public void signListener(NewsUpdateInfo newsUpdateInfo, int position) {
        targetNewsUpdateInfo = newsUpdateInfo;
        postClickType = 7;
        // Confirms never carry a parent, and targetPostInfo stays null unless a matching confirm
        // post is found below.
        replyId = "";
        targetPostInfo = null;
        if (newsUpdateInfo.isConfirmed()) {
            // Finds the user's own confirm post by signId so deleteProjectPostSuccess can remove
            // that same object from signInfos.
            for (ProjectPostInfo projectPostInfo : newsUpdateInfo.signInfos) {
                if (newsUpdateInfo.signId.equals(projectPostInfo.getId())) {
                    targetPostInfo = projectPostInfo;
                    break;
                }
            }
            deletePost(newsUpdateInfo.signId);
        } else {
            addConfirmPost();
        }
    }

    @Override
    public void postListener(ProjectPostInfo projectPostInfo, NewsUpdateInfo newsUpdateInfo, int position) {
        targetPostInfo = projectPostInfo;
        postClickType = 2;
        targetNewsUpdateInfo = newsUpdateInfo;
        // Tapping a post the current user created offers deletion; any other tap, or no post,
        // opens the comment input. The delete branch leaves replyId unchanged.
        if (targetPostInfo != null && targetPostInfo.getCreatePersonId().equals(GlobalData.getInstace().user.getId())) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.warm_tips)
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
            alertDialog.show();
        } else {
            if (targetPostInfo != null)
                replyId = targetPostInfo.getId();
            else
                replyId = "";
            if (RUtils.isEmpty(replyId)) {
                showInputPostView(getString(R.string.edit_post));
            } else {
                // The hint is the reply text, the parent author's name and a full-width colon.
                showInputPostView(getString(R.string.edit_reply) + targetPostInfo.getAuthorUserName() + "：");
            }
        }
    }

    @Override
    public void likeListener(NewsUpdateInfo newsUpdateInfo, int position) {
        targetNewsUpdateInfo = newsUpdateInfo;
        replyId = "";
        postClickType = 1;
        // Toggle: an existing like is deleted by likeId, otherwise a new like is sent.
        // targetPostInfo is not cleared here, so it keeps its earlier value when no like matches.
        if (newsUpdateInfo.hasLiked()) {
            for (ProjectPostInfo projectPostInfo : newsUpdateInfo.likeInfos) {
                if (newsUpdateInfo.likeId.equals(projectPostInfo.getId())) {
                    targetPostInfo = projectPostInfo;
                    break;
                }
            }
            deletePost(newsUpdateInfo.likeId);
        } else {
            addGoodPost();
        }
    }

    @Override
    public void sendMsgListener(String content) {
        // The comment is sent with whatever replyId the last postListener call left.
        bottomSimpleChatInputDialog.dismiss();
        addCommentPost(content);
    }

    @Override
    public void OnModuleStateModifyListener(NewsUpdateInfo newsUpdateInfo) {
        // Marking an item read sends a post but never touches the item's lists or the fields of
        // a pending action; createPostSuccess skips a post of type 4.
        NewsUpdateInfo pending = targetNewsUpdateInfo;
        targetNewsUpdateInfo = newsUpdateInfo;
        addReadPost();
        targetNewsUpdateInfo = pending;
    }

    @Override
    public void deleteProjectPostSuccess() {
        // The list is chosen by the action code of the click that started the request; removal
        // matches by List.remove's equality.
        if (postClickType == 2) {
            targetNewsUpdateInfo.postInfos.remove(targetPostInfo);
        } else if (postClickType == 1) {
            targetNewsUpdateInfo.likeInfos.remove(targetPostInfo);
        } else if (postClickType == 7) {
            targetNewsUpdateInfo.signInfos.remove(targetPostInfo);
        }
        updateCurrentItem(targetNewsUpdateInfo);
    }

    @Override
    public void createPostSuccess(ProjectPostInfo postInfo) {
        if (postInfo.getOperationType() != 4) {
            if (postClickType == 2) {
                // A reply copies its parent's author face image, name and id onto the new post; a
                // top-level comment has no parent to copy.
                if (targetPostInfo != null) {
                    postInfo.setParentAuthorUserFaceImage(targetPostInfo.getAuthorUserFaceImage());
                    postInfo.setParentAuthorUserName(targetPostInfo.getAuthorUserName());
                    postInfo.setParentAuthorUserId(targetPostInfo.getAuthorUserId());
                }
                targetNewsUpdateInfo.postInfos.add(postInfo);
            } else if (postClickType == 1) {
                targetNewsUpdateInfo.likeInfos.add(postInfo);
            } else if (postClickType == 7) {
                targetNewsUpdateInfo.signInfos.add(postInfo);
            }
            // Only actions other than read reach updateCurrentItem, so the subclass redraws the
            // changed item.
            updateCurrentItem(targetNewsUpdateInfo);
        }
    }

    public abstract void updateCurrentItem(NewsUpdateInfo newsUpdateInfo);

    public void updateReadState(List<NewsUpdateInfo> datas) {
        // Every unread item in the list is marked and sends its own read post; updateCurrentItem
        // is never called for them.
        for (NewsUpdateInfo newsUpdateInfo : datas) {
            modifyItemStateUnnotifyData(newsUpdateInfo);
        }
    }

    public void modifyItemStateUnnotifyData(NewsUpdateInfo newsUpdateInfo) {
        // Only items whose read flag is 0 are handled. The flag is set to 1 before the post is
        // sent, so a repeated call for the same item sends nothing.
        if (newsUpdateInfo.getIsRead() == 0) {
            newsUpdateInfo.setIsRead(1);
            OnModuleStateModifyListener(newsUpdateInfo);
        }
    }
}
