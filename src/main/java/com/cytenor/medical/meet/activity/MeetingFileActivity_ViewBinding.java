/*
 * Fills the file screen's view fields, from the back button and title to the GIF view, file list
 * and pull-to-refresh layout, by required lookups in the given layout, so a missing id or a
 * mismatched type fails when the binding is made. unbind drops the activity reference first and
 * then nulls every field, so the views are no longer held once the screen ends.
 */
package com.cytenor.medical.meet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import pl.droidsonroids.gif.GifImageView;

public class MeetingFileActivity_ViewBinding<T extends MeetingFileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingFileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", ImageButton.class);
    target.friend_top = Utils.findRequiredViewAsType(source, R.id.friend_top, "field 'friend_top'", RelativeLayout.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.lv_memo_files = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lv_memo_files'", ListView.class);
    target.pull_to_refreshview = Utils.findRequiredViewAsType(source, R.id.pull_to_refreshview, "field 'pull_to_refreshview'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a later unbind sees null and throws, even
    // though this unbind has already nulled the fields.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.btn_more = null;
    target.friend_top = null;
    target.gifview = null;
    target.lv_memo_files = null;
    target.pull_to_refreshview = null;
  }
}
