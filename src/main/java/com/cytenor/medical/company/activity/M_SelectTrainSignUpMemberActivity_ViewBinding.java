/*
 * Binds the views of a sign-up member selection screen to fields of the target activity and
 * releases them on unbind. The constructor finds thirteen views by id under source, casts each to
 * its field's type, and assigns it. unbind nulls exactly those thirteen fields and then its own
 * reference, so a second call throws. No listeners are attached, so unbinding only clears fields.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_SelectTrainSignUpMemberActivity_ViewBinding<T extends M_SelectTrainSignUpMemberActivity> implements Unbinder {
  /**
   * Null after unbind, which unbind uses to detect that it has already run.
   */
  protected T target;

  /**
   * Every lookup is required: if an id such as m_train_rv is absent or its view has another class,
   * the call throws, and the quoted field name appears in the message.
   */
  @UiThread
  public M_SelectTrainSignUpMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTrainRv = Utils.findRequiredViewAsType(source, R.id.m_train_rv, "field 'mTrainRv'", RecyclerView.class);
    target.mTitleTt = Utils.findRequiredViewAsType(source, R.id.m_title_tt, "field 'mTitleTt'", TemplateTitle.class);
    target.mSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    target.mEtSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_et_search_llt, "field 'mEtSearchLlt'", LinearLayout.class);
    target.linearLayoutMenu = Utils.findRequiredViewAsType(source, R.id.linearLayoutMenu, "field 'linearLayoutMenu'", LinearLayout.class);
    target.horizonScrolMenu = Utils.findRequiredViewAsType(source, R.id.horizonScrolMenu, "field 'horizonScrolMenu'", HorizontalScrollView.class);
    target.noDataTips = Utils.findRequiredViewAsType(source, R.id.no_data_tips, "field 'noDataTips'", TextView.class);
    target.shareWhereSearchLlt = Utils.findRequiredViewAsType(source, R.id.share_where_search_llt, "field 'shareWhereSearchLlt'", RelativeLayout.class);
    target.commonSelectAllText = Utils.findRequiredViewAsType(source, R.id.common_select_all_text, "field 'commonSelectAllText'", TextView.class);
    // The select-all checkbox is only stored here; no listener is set on it, so any change to its
    // state has to be handled by the activity.
    target.commonSelectAllCheckbox = Utils.findRequiredViewAsType(source, R.id.common_select_all_checkbox, "field 'commonSelectAllCheckbox'", CheckBox.class);
    target.commonSelectAllRlt = Utils.findRequiredViewAsType(source, R.id.common_select_all_rlt, "field 'commonSelectAllRlt'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTrainRv = null;
    target.mTitleTt = null;
    target.mSearchLlt = null;
    target.mSearchEt = null;
    target.mCancelText = null;
    target.mEtSearchLlt = null;
    target.linearLayoutMenu = null;
    target.horizonScrolMenu = null;
    target.noDataTips = null;
    target.shareWhereSearchLlt = null;
    target.commonSelectAllText = null;
    target.commonSelectAllCheckbox = null;
    target.commonSelectAllRlt = null;

    // Reset only after every field is cleared, so the guard above rejects later calls.
    this.target = null;
  }
}
