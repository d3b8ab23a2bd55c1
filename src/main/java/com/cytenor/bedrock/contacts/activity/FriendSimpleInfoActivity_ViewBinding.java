/*
 * Binds the views of a FriendSimpleInfoActivity layout into that activity's fields and sends
 * clicks on five of them to its onViewClicked method. The constructor looks up each view by id in
 * the source view, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps its own reference, so that unbind can later detach the listener. unbind
 * clears every bound field and listener, and it can run only once per binding.
 */
package com.cytenor.bedrock.contacts.activity;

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

/**
 * The type parameter lets one binding class serve FriendSimpleInfoActivity and its subclasses; all
 * of the target's fields are written directly.
 */
public class FriendSimpleInfoActivity_ViewBinding<T extends FriendSimpleInfoActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; unbind uses that null to detect
   * a second call.
   */
  protected T target;

  /**
   * The five View fields keep the clickable views after binding, because unbind must call
   * setOnClickListener(null) on them after the target's own fields are already nulled.
   */
  private View view2131297601;

  private View view2131297354;

  private View view2131297576;

  private View view2131297240;

  private View view2131297244;

  @UiThread
  public FriendSimpleInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views first, because the same reference is stored twice:
    // once cast onto the target field and once in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.m_star_iv, "field 'mStarIv' and method 'onViewClicked'");
    target.mStarIv = Utils.castView(view, R.id.m_star_iv, "field 'mStarIv'", ImageView.class);
    view2131297601 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so onViewClicked
    // does not fire twice for one rapid double tap; every clickable view passes itself as p0 so
    // the activity can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in one step and are not kept by the
    // binding.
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
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_send_message_button, "field 'mSendMessageButton' and method 'onViewClicked'");
    target.mSendMessageButton = Utils.castView(view, R.id.m_send_message_button, "field 'mSendMessageButton'", Button.class);
    view2131297576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mSimpleFriendTt has the app's own TemplateTitle type, so the cast fails if the layout puts a
    // different widget under that id.
    target.mSimpleFriendTt = Utils.findRequiredViewAsType(source, R.id.m_simple_friend_tt, "field 'mSimpleFriendTt'", TemplateTitle.class);
    view = Utils.findRequiredView(source, R.id.m_friend_name_llt, "field 'mFriendNameLlt' and method 'onViewClicked'");
    target.mFriendNameLlt = Utils.castView(view, R.id.m_friend_name_llt, "field 'mFriendNameLlt'", LinearLayout.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_friend_phone_llt, "field 'mFriendPhoneLlt' and method 'onViewClicked'");
    target.mFriendPhoneLlt = Utils.castView(view, R.id.m_friend_phone_llt, "field 'mFriendPhoneLlt'", LinearLayout.class);
    view2131297244 = view;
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
    // A second unbind call finds target already null and throws rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and the field nulled before the clearing, so the binding stops
    // referencing the activity even while it clears it.
    this.target = null;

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
    target.mFriendPhoneLlt = null;

    // Detaching each listener removes the anonymous inner classes, which capture target, so the
    // views no longer keep the activity reachable.
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297576.setOnClickListener(null);
    view2131297576 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297244.setOnClickListener(null);
    view2131297244 = null;
  }
}
