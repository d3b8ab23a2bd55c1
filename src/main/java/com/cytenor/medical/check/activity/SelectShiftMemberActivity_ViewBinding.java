/*
 * Butter Knife binding that assigns six views found in a source view to fields of
 * SelectShiftMemberActivity when it is constructed, and nulls them again in unbind. The
 * constructor looks each view up by resource id and expected type, and the lookup fails at once if
 * a view is missing or has another type. unbind may succeed only once per binding.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class SelectShiftMemberActivity_ViewBinding<T extends SelectShiftMemberActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the activity fields; null means the bindings are already
   * cleared.
   */
  protected T target;

  @UiThread
  public SelectShiftMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topTt = Utils.findRequiredViewAsType(source, R.id.top_tt, "field 'topTt'", TemplateTitle.class);
    target.selectShiftMemberRv = Utils.findRequiredViewAsType(source, R.id.select_shift_member_rv, "field 'selectShiftMemberRv'", RecyclerView.class);
    target.mSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_search_llt, "field 'mSearchLlt'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    target.mEtSearchLlt = Utils.findRequiredViewAsType(source, R.id.m_et_search_llt, "field 'mEtSearchLlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTt = null;
    target.selectShiftMemberRv = null;
    target.mSearchLlt = null;
    target.mSearchEt = null;
    target.mCancelText = null;
    target.mEtSearchLlt = null;

    // Dropping the reference releases the activity and arms the check above for a repeated call.
    this.target = null;
  }
}
