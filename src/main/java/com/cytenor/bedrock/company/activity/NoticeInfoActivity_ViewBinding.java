/*
 * Wires NoticeInfoActivity's extra views by resource id on top of the base class's bindings, and
 * clears them on unbind. Each field here matches a @BindView field in the activity.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class NoticeInfoActivity_ViewBinding<T extends NoticeInfoActivity> extends BaseCompanyMemoInfoActivity_ViewBinding<T> {


  /**
   * The base constructor runs first so the inherited fields are bound before this class's own.
   */
  @UiThread
  public NoticeInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    // ButterKnife's findRequiredViewAsType throws if the view is missing or of another type, using
    // the field name in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);


    target.mWhoConfirmDesc = Utils.findRequiredViewAsType(source, R.id.m_who_confirm_desc, "field 'mWhoConfirmDesc'", TextView.class);
    target.tvWhoReadDesc = Utils.findRequiredViewAsType(source, R.id.tv_who_read_desc, "field 'tvWhoReadDesc'", TextView.class);
    target.mImmediatelySignUpBtn = Utils.findRequiredViewAsType(source, R.id.m_immediately_sign_up_btn, "field 'mImmediatelySignUpBtn'", TextView.class);
    target.mCancelSignUpBtn = Utils.findRequiredViewAsType(source, R.id.m_cancel_sign_up_btn, "field 'mCancelSignUpBtn'", TextView.class);
    target.mStartTheAnswerBtn = Utils.findRequiredViewAsType(source, R.id.m_start_the_answer_btn, "field 'mStartTheAnswerBtn'", TextView.class);
    target.membersDesc = Utils.findRequiredViewAsType(source, R.id.members_desc, "field 'membersDesc'", TextView.class);
    target.membersGo = Utils.findRequiredViewAsType(source, R.id.members_go, "field 'membersGo'", ImageView.class);
    target.mMembersTv = Utils.findRequiredViewAsType(source, R.id.m_members_tv, "field 'mMembersTv'", TextView.class);
    target.rltMembers = Utils.findRequiredViewAsType(source, R.id.rlt_members, "field 'rltMembers'", RelativeLayout.class);

  }

  @Override
  public void unbind() {
    // The target is read before super.unbind so it can still be used to null out this class's
    // fields afterwards.
    T target = this.target;

    super.unbind();

    target.ivBack = null;
    target.mWhoConfirmDesc = null;
    target.tvWhoReadDesc = null;
    target.mImmediatelySignUpBtn = null;
    target.mCancelSignUpBtn = null;
    target.mStartTheAnswerBtn = null;
    target.membersDesc = null;
    target.membersGo = null;
    target.mMembersTv = null;
    target.rltMembers = null;
  }
}
