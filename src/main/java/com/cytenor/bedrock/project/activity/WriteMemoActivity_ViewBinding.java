/*
 * Fills WriteMemoActivity's view fields from the inflated layout and sends clicks on four of those
 * views to the activity's onViewClicked. The constructor runs the base binding first, then looks
 * up each view by id and casts it to its field's type. unbind undoes all of this: it clears every
 * field set here, removes the four click listeners and drops the binding's own references. unbind
 * must run before the activity's views are released, and only once, because it does not check
 * whether the listener views are already null.
 */
package com.cytenor.bedrock.project.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.mine.widget.MyEditText;

/**
 * Binds the memo form of WriteMemoActivity on top of the file grid and input bar bound by the
 * base binding, and sends clicks on the save button and the location, group and signer rows to
 * onViewClicked.
 */
public class WriteMemoActivity_ViewBinding<T extends WriteMemoActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  /**
   * The four clickable views are kept here only so unbind can remove their listeners. The
   * activity's own fields may already be cleared by then.
   */
  private View btnSaveView;

  private View rltEditMemoSelectLocationView;

  private View rltEditMemoSelectProjectgroupView;

  private View rltEditMemoSelectSignersView;

  /**
   * A lookup that finds no view with the id fails with the quoted description, so a layout missing
   * any of these ids fails here, at binding time.
   */
  @UiThread
  public WriteMemoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for each clickable view, between its lookup, its cast and the setting of
    // its listener.
    View view;
    target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
    // The view is looked up untyped and then cast, because the same view also gets a listener and
    // is stored in btnSaveView.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // All four listeners call the same onViewClicked with the clicked view, so the activity tells
    // them apart by the view's id. The debouncing listener drops a tap that follows another too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title field is bound as the app's MyEditText type, not a plain EditText, so the layout
    // must use that class for this id or the cast fails.
    target.etMemoTitle = Utils.findRequiredViewAsType(source, R.id.et_memo_title, "field 'etMemoTitle'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.rlt_edit_memo_select_location, "field 'rltEditMemoSelectLocation' and method 'onViewClicked'");
    target.rltEditMemoSelectLocation = Utils.castView(view, R.id.rlt_edit_memo_select_location, "field 'rltEditMemoSelectLocation'", RelativeLayout.class);
    rltEditMemoSelectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_edit_memo_select_projectgroup, "field 'rltEditMemoSelectProjectgroup' and method 'onViewClicked'");
    target.rltEditMemoSelectProjectgroup = Utils.castView(view, R.id.rlt_edit_memo_select_projectgroup, "field 'rltEditMemoSelectProjectgroup'", RelativeLayout.class);
    rltEditMemoSelectProjectgroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The project row is bound but gets no click listener here, unlike the location, group and
    // signer rows.
    target.rltEditMemoSelectProject = Utils.findRequiredViewAsType(source, R.id.rlt_edit_memo_select_project, "field 'rltEditMemoSelectProject'", RelativeLayout.class);
    target.tvSelectedProject = Utils.findRequiredViewAsType(source, R.id.tv_selected_project, "field 'tvSelectedProject'", TextView.class);
    target.tvSelectedProjectgroup = Utils.findRequiredViewAsType(source, R.id.tv_selected_projectgroup, "field 'tvSelectedProjectgroup'", TextView.class);
    target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
    target.memoAskSignDesc = Utils.findRequiredViewAsType(source, R.id.memo_ask_sign_desc, "field 'memoAskSignDesc'", TextView.class);
    target.memoSigners = Utils.findRequiredViewAsType(source, R.id.memo_signers, "field 'memoSigners'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlt_edit_memo_select_signers, "field 'rltEditMemoSelectSigners' and method 'onViewClicked'");
    target.rltEditMemoSelectSigners = Utils.castView(view, R.id.rlt_edit_memo_select_signers, "field 'rltEditMemoSelectSigners'", RelativeLayout.class);
    rltEditMemoSelectSignersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only: the title, the arrows, the descriptions, the location
    // image and text, and the containers.
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    target.tvProjectSelectArrow = Utils.findRequiredViewAsType(source, R.id.tv_project_select_arrow, "field 'tvProjectSelectArrow'", ImageView.class);
    target.projectSelectDesc = Utils.findRequiredViewAsType(source, R.id.project_select_desc, "field 'projectSelectDesc'", TextView.class);
    target.tvProjectgroupSelectArrow = Utils.findRequiredViewAsType(source, R.id.tv_projectgroup_select_arrow, "field 'tvProjectgroupSelectArrow'", ImageView.class);
    target.projectGroupSelectDesc = Utils.findRequiredViewAsType(source, R.id.projectgroup_select_desc, "field 'projectGroupSelectDesc'", TextView.class);
    target.tvMemoAskSignArrow = Utils.findRequiredViewAsType(source, R.id.tv_memo_ask_sign_arrow, "field 'tvMemoAskSignArrow'", ImageView.class);
    target.rltMain = Utils.findRequiredViewAsType(source, R.id.rlt_main, "field 'rltMain'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.projectSelectLocationImage = Utils.findRequiredViewAsType(source, R.id.project_select_location_image, "field 'projectSelectLocationImage'", ImageView.class);
    target.projectSelectLocationText = Utils.findRequiredViewAsType(source, R.id.project_select_location_text, "field 'projectSelectLocationText'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before the base unbind runs, so the fields below can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    // Each field set in the constructor is nulled, so the activity no longer holds these views
    // after unbinding.
    target.etMemoContent = null;
    target.btnSave = null;
    target.etMemoTitle = null;
    target.rltEditMemoSelectLocation = null;
    target.rltEditMemoSelectProjectgroup = null;
    target.rltEditMemoSelectProject = null;
    target.tvSelectedProject = null;
    target.tvSelectedProjectgroup = null;
    target.editMemoTop = null;
    target.memoAskSignDesc = null;
    target.memoSigners = null;
    target.rltEditMemoSelectSigners = null;
    target.tvEditTitle = null;
    target.tvProjectSelectArrow = null;
    target.projectSelectDesc = null;
    target.tvProjectgroupSelectArrow = null;
    target.projectGroupSelectDesc = null;
    target.tvMemoAskSignArrow = null;
    target.rltMain = null;
    target.scrollView = null;
    target.projectSelectLocationImage = null;
    target.projectSelectLocationText = null;

    // Listeners are removed before the references are dropped, so a late tap cannot reach an
    // activity that has been unbound.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    rltEditMemoSelectLocationView.setOnClickListener(null);
    rltEditMemoSelectLocationView = null;
    rltEditMemoSelectProjectgroupView.setOnClickListener(null);
    rltEditMemoSelectProjectgroupView = null;
    rltEditMemoSelectSignersView.setOnClickListener(null);
    rltEditMemoSelectSignersView = null;
  }
}
