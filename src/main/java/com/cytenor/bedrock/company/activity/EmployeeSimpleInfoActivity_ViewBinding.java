/*
 * Ties EmployeeSimpleInfoActivity's fields to the views under a given root. The constructor looks
 * up each id, casts the view to the field's type and stores it in target. For the star, more-info,
 * send-message and phone-row views it also installs a listener that forwards to
 * target.onViewClicked. Those four clickable views are kept in private fields so unbind can remove
 * their listeners. unbind nulls every bound field and then the target, so it works once; a second
 * call throws.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

public class EmployeeSimpleInfoActivity_ViewBinding<T extends EmployeeSimpleInfoActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View starIvView;

  private View friendPhoneLltView;

  private View moreFriendInfoRltView;

  private View sendMessageButtonView;

  @UiThread
  public EmployeeSimpleInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.m_star_iv, "field 'mStarIv' and method 'onViewClicked'");
    target.mStarIv = Utils.castView(view, R.id.m_star_iv, "field 'mStarIv'", ImageView.class);
    starIvView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call.
    target.mFriendHeadIv = Utils.findRequiredViewAsType(source, R.id.m_friend_head_iv, "field 'mFriendHeadIv'", ImageView.class);
    target.mFriendSexIv = Utils.findRequiredViewAsType(source, R.id.m_friend_sex_iv, "field 'mFriendSexIv'", ImageView.class);
    target.mFriendHeadFl = Utils.findRequiredViewAsType(source, R.id.m_friend_head_fl, "field 'mFriendHeadFl'", FrameLayout.class);
    target.mFriendRemarkNameTv = Utils.findRequiredViewAsType(source, R.id.m_friend_remark_name_tv, "field 'mFriendRemarkNameTv'", TextView.class);
    target.mEditRemarkNameIv = Utils.findRequiredViewAsType(source, R.id.m_edit_remark_name_iv, "field 'mEditRemarkNameIv'", ImageView.class);
    target.mFriendNickNameTv = Utils.findRequiredViewAsType(source, R.id.m_friend_nick_name_tv, "field 'mFriendNickNameTv'", TextView.class);
    target.mFriendAccountTv = Utils.findRequiredViewAsType(source, R.id.m_friend_account_tv, "field 'mFriendAccountTv'", TextView.class);
    target.mFriendPostTv = Utils.findRequiredViewAsType(source, R.id.m_friend_post_tv, "field 'mFriendPostTv'", TextView.class);
    target.mFriendAreaTv = Utils.findRequiredViewAsType(source, R.id.m_friend_area_tv, "field 'mFriendAreaTv'", TextView.class);
    target.mFriendPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_friend_phone_tv, "field 'mFriendPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_more_friend_info_rlt, "field 'mMoreFriendInfoRlt' and method 'onViewClicked'");
    target.mMoreFriendInfoRlt = Utils.castView(view, R.id.m_more_friend_info_rlt, "field 'mMoreFriendInfoRlt'", RelativeLayout.class);
    moreFriendInfoRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_send_message_button, "field 'mSendMessageButton' and method 'onViewClicked'");
    target.mSendMessageButton = Utils.castView(view, R.id.m_send_message_button, "field 'mSendMessageButton'", Button.class);
    sendMessageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSimpleFriendTt = Utils.findRequiredViewAsType(source, R.id.m_simple_friend_tt, "field 'mSimpleFriendTt'", TemplateTitle.class);
    target.mFriendNameLlt = Utils.findRequiredViewAsType(source, R.id.m_friend_name_llt, "field 'mFriendNameLlt'", LinearLayout.class);
    // The phone row has no field in the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.m_friend_phone_llt, "method 'onViewClicked'");
    friendPhoneLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStarIv = null;
    target.mFriendHeadIv = null;
    target.mFriendSexIv = null;
    target.mFriendHeadFl = null;
    target.mFriendRemarkNameTv = null;
    target.mEditRemarkNameIv = null;
    target.mFriendNickNameTv = null;
    target.mFriendAccountTv = null;
    target.mFriendPostTv = null;
    target.mFriendAreaTv = null;
    target.mFriendPhoneTv = null;
    target.mMoreFriendInfoRlt = null;
    target.mSendMessageButton = null;
    target.mSimpleFriendTt = null;
    target.mFriendNameLlt = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    starIvView.setOnClickListener(null);
    starIvView = null;
    moreFriendInfoRltView.setOnClickListener(null);
    moreFriendInfoRltView = null;
    sendMessageButtonView.setOnClickListener(null);
    sendMessageButtonView = null;
    friendPhoneLltView.setOnClickListener(null);
    friendPhoneLltView = null;

    this.target = null;
  }
}
