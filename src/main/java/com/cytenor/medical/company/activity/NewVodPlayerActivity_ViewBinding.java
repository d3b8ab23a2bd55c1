/*
 * Binds NewVodPlayerActivity's nine views from the source hierarchy into its fields and clears
 * them again on unbind. The binding holds a reference to the activity until then. No click
 * handlers are attached here, so unbind only nulls fields.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.medical.R;

public class NewVodPlayerActivity_ViewBinding<T extends NewVodPlayerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewVodPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioGood = Utils.findRequiredViewAsType(source, R.id.radio_good, "field 'radioGood'", RadioButton.class);
    target.radioPost = Utils.findRequiredViewAsType(source, R.id.radio_post, "field 'radioPost'", RadioButton.class);
    // lineView is looked up without a type check and stored as a plain View, so any kind of view
    // may sit under line_view.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.tvThumbContent = Utils.findRequiredViewAsType(source, R.id.tv_thumb_content, "field 'tvThumbContent'", TextView.class);
    target.lvPosts = Utils.findRequiredViewAsType(source, R.id.lv_posts, "field 'lvPosts'", MyListView.class);
    target.lltPostBg = Utils.findRequiredViewAsType(source, R.id.llt_post_bg, "field 'lltPostBg'", LinearLayout.class);
    target.lltEditPost = Utils.findRequiredViewAsType(source, R.id.llt_edit_post, "field 'lltEditPost'", LinearLayout.class);
    target.lltBottom = Utils.findRequiredViewAsType(source, R.id.llt_bottom, "field 'lltBottom'", LinearLayout.class);
    target.containerLlt = Utils.findRequiredViewAsType(source, R.id.container_llt, "field 'containerLlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGood = null;
    target.radioPost = null;
    target.lineView = null;
    target.tvThumbContent = null;
    target.lvPosts = null;
    target.lltPostBg = null;
    target.lltEditPost = null;
    target.lltBottom = null;
    target.containerLlt = null;

    // Dropping the activity reference last marks the binding as cleared for the guard above.
    this.target = null;
  }
}
