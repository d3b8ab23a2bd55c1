/*
 * Connects the five view fields of SearchFriendFragment, including the refresh layout and index
 * bar, to views in its inflated layout and clears them again. Each lookup checks the id and the
 * expected type and fails at bind time, naming the field. unbind sets every field and the target
 * to null.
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

public class SearchFriendFragment_ViewBinding<T extends SearchFriendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFriendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFriendsRv = Utils.findRequiredViewAsType(source, R.id.m_friends_rv, "field 'mFriendsRv'", RecyclerView.class);
    target.mTvSideBarInt = Utils.findRequiredViewAsType(source, R.id.m_tv_side_bar_int, "field 'mTvSideBarInt'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.m_index_bar, "field 'mIndexBar'", IndexBar.class);
    target.mFriendListSrfl = Utils.findRequiredViewAsType(source, R.id.m_friend_list_srfl, "field 'mFriendListSrfl'", SmartRefreshLayout.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFriendsRv = null;
    target.mTvSideBarInt = null;
    target.mIndexBar = null;
    target.mFriendListSrfl = null;
    target.noDataTipsTv = null;

    this.target = null;
  }
}
