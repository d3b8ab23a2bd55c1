/*
 * Binds the memo-detail screen's views from a source view onto fields of a BaseMemoInfoActivity,
 * and clears them again. The constructor looks up each view by resource id and casts it to the
 * field's type, so the layout passed as source must contain every id listed. unbind then nulls
 * that same set of fields and drops the target, after which this binding object cannot be used
 * again.
 */
package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.widget.MyListView;

/**
 * The type parameter lets this binding accept any subclass of BaseMemoInfoActivity while still
 * filling the base fields declared there.
 */
public class BaseMemoInfoActivity_ViewBinding<T extends BaseMemoInfoActivity> implements Unbinder {
  /**
   * Set from construction until unbind and null afterwards, which is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * Must run on the UI thread. A missing id or a view of another type makes the lookup throw with
   * a message naming the given field string, so construction stops at the first bad view and the
   * fields after it stay unset.
   */
  @UiThread
  public BaseMemoInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.friendTop = Utils.findRequiredViewAsType(source, R.id.friend_top, "field 'friendTop'", RelativeLayout.class);
    target.lltGoDetail = Utils.findRequiredViewAsType(source, R.id.llt_go_detail, "field 'lltGoDetail'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.lvPosts = Utils.findRequiredViewAsType(source, R.id.lv_posts, "field 'lvPosts'", MyListView.class);
    target.lvMemoFiles = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lvMemoFiles'", MyListView.class);
    // Only a plain View is needed for this field, so no cast is made.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.radioGood = Utils.findRequiredViewAsType(source, R.id.radio_good, "field 'radioGood'", RadioButton.class);
    target.radioPost = Utils.findRequiredViewAsType(source, R.id.radio_post, "field 'radioPost'", RadioButton.class);
    target.radioConfirm = Utils.findRequiredViewAsType(source, R.id.radio_confirm, "field 'radioConfirm'", RadioButton.class);
    target.tvItemCreater = Utils.findRequiredViewAsType(source, R.id.tv_item_creater, "field 'tvItemCreater'", TextView.class);
    target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
    // Looked up by tv_module_memo_content, an id that does not match the field name, so renaming
    // that id in the layout means changing this line.
    target.tvItemMemoContent = Utils.findRequiredViewAsType(source, R.id.tv_module_memo_content, "field 'tvItemMemoContent'", TextView.class);
    target.editMemoInfoImage = Utils.findRequiredViewAsType(source, R.id.edit_memo_info_image, "field 'editMemoInfoImage'", ImageView.class);
    target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_title, "field 'tvModuleTitle'", TextView.class);
    target.tvThumbContent = Utils.findRequiredViewAsType(source, R.id.tv_thumb_content, "field 'tvThumbContent'", TextView.class);
    target.lltPostBg = Utils.findRequiredViewAsType(source, R.id.llt_post_bg, "field 'lltPostBg'", LinearLayout.class);
    target.lltEditPost = Utils.findRequiredViewAsType(source, R.id.llt_edit_post, "field 'lltEditPost'", LinearLayout.class);
    target.whoConfirmGo = Utils.findRequiredViewAsType(source, R.id.who_confirm_go, "field 'whoConfirmGo'", ImageView.class);
    target.mWhoConfirmTv = Utils.findRequiredViewAsType(source, R.id.m_who_confirm_tv, "field 'mWhoConfirmTv'", TextView.class);
    target.whoReadGo = Utils.findRequiredViewAsType(source, R.id.who_read_go, "field 'whoReadGo'", ImageView.class);
    target.mWhoReadTv = Utils.findRequiredViewAsType(source, R.id.m_who_read_tv, "field 'mWhoReadTv'", TextView.class);
    target.whoUnreadGo = Utils.findRequiredViewAsType(source, R.id.who_unread_go, "field 'whoUnreadGo'", ImageView.class);
    target.mWhoUnreadTv = Utils.findRequiredViewAsType(source, R.id.m_who_unread_tv, "field 'mWhoUnreadTv'", TextView.class);
    target.historyGo = Utils.findRequiredViewAsType(source, R.id.history_go, "field 'historyGo'", ImageView.class);
    target.mHistoryTv = Utils.findRequiredViewAsType(source, R.id.m_history_tv, "field 'mHistoryTv'", TextView.class);
    target.rltWhoConfirm = Utils.findRequiredViewAsType(source, R.id.rlt_who_confirm, "field 'rltWhoConfirm'", RelativeLayout.class);
    target.rltWhoRead = Utils.findRequiredViewAsType(source, R.id.rlt_who_read, "field 'rltWhoRead'", RelativeLayout.class);
    target.rltWhoUnread = Utils.findRequiredViewAsType(source, R.id.rlt_who_unread, "field 'rltWhoUnread'", RelativeLayout.class);
    target.rltHistory = Utils.findRequiredViewAsType(source, R.id.rlt_history, "field 'rltHistory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views after unbinding. Every field set in
    // the constructor is cleared here, so a field added there needs a matching line here.
    target.tvTitle = null;
    target.btnMore = null;
    target.friendTop = null;
    target.lltGoDetail = null;
    target.head = null;
    target.lvPosts = null;
    target.lvMemoFiles = null;
    target.lineView = null;
    target.radioGood = null;
    target.radioPost = null;
    target.radioConfirm = null;
    target.tvItemCreater = null;
    target.tvItemDate = null;
    target.tvItemMemoContent = null;
    target.editMemoInfoImage = null;
    target.tvModuleTitle = null;
    target.tvThumbContent = null;
    target.lltPostBg = null;
    target.lltEditPost = null;
    target.whoConfirmGo = null;
    target.mWhoConfirmTv = null;
    target.whoReadGo = null;
    target.mWhoReadTv = null;
    target.whoUnreadGo = null;
    target.mWhoUnreadTv = null;
    target.historyGo = null;
    target.mHistoryTv = null;
    target.rltWhoConfirm = null;
    target.rltWhoRead = null;
    target.rltWhoUnread = null;
    target.rltHistory = null;

    // Cleared last, only after all fields are nulled, so a repeated unbind fails at the null check
    // above.
    this.target = null;
  }
}
