// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
// (SmartRefreshLayout library): both the refresh and the load-more listener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
