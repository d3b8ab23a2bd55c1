/*
 * Binds the test paper screen's title bar and recycler view into the target activity's fields,
 * then nulls them on unbind and drops the target so that a second unbind throws.
 */
package com.cytenor.medical.meet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class TestPaperListActivity_ViewBinding<T extends TestPaperListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestPaperListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups fail if the layout lacks the id or the view is not of the requested class.
    target.testPaperListTt = Utils.findRequiredViewAsType(source, R.id.test_paper_list_tt, "field 'testPaperListTt'", TemplateTitle.class);
    target.testPaperListRv = Utils.findRequiredViewAsType(source, R.id.test_paper_list_rv, "field 'testPaperListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.testPaperListTt = null;
    target.testPaperListRv = null;

    this.target = null;
  }
}
