/*
 * Binds FriendsFragment's four @BindView fields by looking each view up by id in the inflated
 * layout and casting it to the field's type; unbind sets them back to null and drops the target.
 */
package com.cytenor.bedrock.contacts.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cytenor.bedrock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsFragment_ViewBinding<T extends FriendsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FriendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mFriendsRv = Utils.findRequiredViewAsType(source, R.id.m_friends_rv, "field 'mFriendsRv'", RecyclerView.class);
    target.mTvSideBarInt = Utils.findRequiredViewAsType(source, R.id.m_tv_side_bar_int, "field 'mTvSideBarInt'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.m_index_bar, "field 'mIndexBar'", IndexBar.class);
    target.mFriendListSrfl = Utils.findRequiredViewAsType(source, R.id.m_friend_list_srfl, "field 'mFriendListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFriendsRv = null;
    target.mTvSideBarInt = null;
    target.mIndexBar = null;
    target.mFriendListSrfl = null;

    this.target = null;
  }
}
