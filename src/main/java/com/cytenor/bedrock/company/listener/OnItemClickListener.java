/*
 * Generic click and long-click callbacks for list items of type T, each given the parent, view,
 * item and position.
 */
package com.cytenor.bedrock.company.listener;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
