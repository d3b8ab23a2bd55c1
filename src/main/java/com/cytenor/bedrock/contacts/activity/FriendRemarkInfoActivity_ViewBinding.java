/*
 * Connects the activity's layout to its fields and click handler: the constructor finds each
 * required view by id, casts it and stores it in the matching field, and gives the setting button
 * a DebouncingOnClickListener that calls onViewClicked. unbind reverses this by nulling every
 * field and removing the click listener, and it may run only once.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.mine.widget.MyEditText;

/**
 * Generic over the activity type, so a subclass of FriendRemarkInfoActivity can be bound with the
 * same code.
 */
public class FriendRemarkInfoActivity_ViewBinding<T extends FriendRemarkInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same button it was set on.
   */
  private View view2131297580;

  @UiThread
  public FriendRemarkInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFriendRemarkNameEt = Utils.findRequiredViewAsType(source, R.id.m_friend_remark_name_et, "field 'mFriendRemarkNameEt'", MyEditText.class);
    // The button is found once as a plain View, so the same object can both receive the listener
    // and be cast into mSettingBtn.
    view = Utils.findRequiredView(source, R.id.m_setting_btn, "field 'mSettingBtn' and method 'onViewClicked'");
    target.mSettingBtn = Utils.castView(view, R.id.m_setting_btn, "field 'mSettingBtn'", Button.class);
    view2131297580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mFriendPhoneEt = Utils.findRequiredViewAsType(source, R.id.m_friend_phone_et, "field 'mFriendPhoneEt'", EditText.class);
    target.mFriendEmailEt = Utils.findRequiredViewAsType(source, R.id.m_friend_email_et, "field 'mFriendEmailEt'", EditText.class);
    target.mFriendRemarkInfoEt = Utils.findRequiredViewAsType(source, R.id.m_friend_remark_info_et, "field 'mFriendRemarkInfoEt'", EditText.class);
    target.mFriendRemarkInfoTt = Utils.findRequiredViewAsType(source, R.id.m_friend_remark_info_tt, "field 'mFriendRemarkInfoTt'", TemplateTitle.class);
    target.mRemarkNameMessageRlt = Utils.findRequiredViewAsType(source, R.id.m_remark_name_message_rlt, "field 'mRemarkNameMessageRlt'", RelativeLayout.class);
    target.mRemarkNameMessageTv = Utils.findRequiredViewAsType(source, R.id.m_remark_name_message_tv, "field 'mRemarkNameMessageTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFriendRemarkNameEt = null;
    target.mSettingBtn = null;
    target.mFriendPhoneEt = null;
    target.mFriendEmailEt = null;
    target.mFriendRemarkInfoEt = null;
    target.mFriendRemarkInfoTt = null;
    target.mRemarkNameMessageRlt = null;
    target.mRemarkNameMessageTv = null;

    view2131297580.setOnClickListener(null);
    view2131297580 = null;

    this.target = null;
  }
}
