/*
 * Binds the views of a CompanyDepartmentFileActivity layout into the activity's fields and clears
 * them again. The constructor looks up each required view by id in the source view, casts it to
 * the field's type and stores it on the target. unbind nulls those same fields and drops the
 * target, so it can succeed only once per binding.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class CompanyDepartmentFileActivity_ViewBinding<T extends CompanyDepartmentFileActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public CompanyDepartmentFileActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required, so a missing id fails at bind time, with the quoted field
    // name in the error.
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", Button.class);
    target.title_top = Utils.findRequiredViewAsType(source, R.id.title_top, "field 'title_top'", RelativeLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btnHideSearch = Utils.findRequiredViewAsType(source, R.id.btn_hide_search, "field 'btnHideSearch'", TextView.class);
    target.flShowSearch = Utils.findRequiredViewAsType(source, R.id.fl_show_search, "field 'flShowSearch'", FrameLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.pullToRefreshview = Utils.findRequiredViewAsType(source, R.id.pull_to_refreshview, "field 'pullToRefreshview'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.companyStructureTitle = Utils.findRequiredViewAsType(source, R.id.company_structure_title, "field 'companyStructureTitle'", TextView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMore = null;
    target.title_top = null;
    target.flSearch = null;
    target.etSearch = null;
    target.btnHideSearch = null;
    target.flShowSearch = null;
    target.recycleView = null;
    target.pullToRefreshview = null;
    target.ivBack = null;
    target.companyStructureTitle = null;
    target.gifview = null;

    // Clearing target last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
