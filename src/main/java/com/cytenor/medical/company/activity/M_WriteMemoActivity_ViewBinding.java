/*
 * Extends the base memo-writing binding with the views specific to M_WriteMemoActivity. After the
 * base constructor binds its own views, this one fills the activity's view fields and attaches
 * click handlers to four views, all routed to the activity's single onViewClicked(View). It keeps
 * its own references to those four clickable views, because once the activity fields are nulled
 * unbind could not reach them to detach the listeners. unbind first lets the base class clear its
 * part, then nulls every field set here and removes each listener.
 */
package com.cytenor.medical.company.activity;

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

import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;
import com.cytenor.medical.R;

public class M_WriteMemoActivity_ViewBinding<T extends M_WriteMemoActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  /**
   * These clickable views are held only for unbind, which clears their listeners; each is set once
   * in the constructor.
   */
  private View btnSaveView;
  private View rltEditMemoSelectLocationView;
  private View rltEditMemoSelectProjectgroupView;
  private View rltEditMemoSelectSignersView;

  @UiThread
  public M_WriteMemoActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its fields are already set when the lookups below start, and
    // it provides the target field that unbind reads.
    super(target, source);

    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    View view;
    // The description names both the field and the handler, so a missing btn_save view fails with
    // a message that covers the click binding too; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // save reaches onViewClicked once. The handler receives the clicked view and must tell the
    // four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
    target.etMemoTitle = Utils.findRequiredViewAsType(source, R.id.et_memo_title, "field 'etMemoTitle'", MyEditText.class);
    target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
    target.projectSelectLocationImage = Utils.findRequiredViewAsType(source, R.id.project_select_location_image, "field 'projectSelectLocationImage'", ImageView.class);
    target.projectSelectLocationText = Utils.findRequiredViewAsType(source, R.id.project_select_location_text, "field 'projectSelectLocationText'", TextView.class);
    // This follows the save button's pattern: one lookup serves both the field and the click
    // binding, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlt_edit_memo_select_location, "field 'rltEditMemoSelectLocation' and method 'onViewClicked'");
    target.rltEditMemoSelectLocation = Utils.castView(view, R.id.rlt_edit_memo_select_location, "field 'rltEditMemoSelectLocation'", RelativeLayout.class);
    rltEditMemoSelectLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.projectSelectDesc = Utils.findRequiredViewAsType(source, R.id.project_select_desc, "field 'projectSelectDesc'", TextView.class);
    target.tvProjectSelectArrow = Utils.findRequiredViewAsType(source, R.id.tv_project_select_arrow, "field 'tvProjectSelectArrow'", ImageView.class);
    target.tvSelectedProject = Utils.findRequiredViewAsType(source, R.id.tv_selected_project, "field 'tvSelectedProject'", TextView.class);
    // The project row is bound as a field only and gets no click handler here, unlike the
    // location, project group and signer rows.
    target.rltEditMemoSelectProject = Utils.findRequiredViewAsType(source, R.id.rlt_edit_memo_select_project, "field 'rltEditMemoSelectProject'", RelativeLayout.class);
    target.projectGroupSelectDesc = Utils.findRequiredViewAsType(source, R.id.projectgroup_select_desc, "field 'projectGroupSelectDesc'", TextView.class);
    target.tvProjectgroupSelectArrow = Utils.findRequiredViewAsType(source, R.id.tv_projectgroup_select_arrow, "field 'tvProjectgroupSelectArrow'", ImageView.class);
    target.tvSelectedProjectgroup = Utils.findRequiredViewAsType(source, R.id.tv_selected_projectgroup, "field 'tvSelectedProjectgroup'", TextView.class);
    target.memoAskSignDesc = Utils.findRequiredViewAsType(source, R.id.memo_ask_sign_desc, "field 'memoAskSignDesc'", TextView.class);
    target.tvMemoAskSignArrow = Utils.findRequiredViewAsType(source, R.id.tv_memo_ask_sign_arrow, "field 'tvMemoAskSignArrow'", ImageView.class);
    target.memoSigners = Utils.findRequiredViewAsType(source, R.id.memo_signers, "field 'memoSigners'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rltMain = Utils.findRequiredViewAsType(source, R.id.rlt_main, "field 'rltMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlt_edit_memo_select_projectgroup, "field 'rltEditMemoSelectProjectgroup' and method 'onViewClicked'");
    target.rltEditMemoSelectProjectgroup = Utils.castView(view, R.id.rlt_edit_memo_select_projectgroup, "field 'rltEditMemoSelectProjectgroup'", RelativeLayout.class);
    rltEditMemoSelectProjectgroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_edit_memo_select_signers, "field 'rltEditMemoSelectSigners' and method 'onViewClicked'");
    target.rltEditMemoSelectSigners = Utils.castView(view, R.id.rlt_edit_memo_select_signers, "field 'rltEditMemoSelectSigners'", RelativeLayout.class);
    rltEditMemoSelectSignersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the nulling below works on that
    // copy whatever the base call does to the shared field.
    T target = this.target;

    super.unbind();

    target.tvEditTitle = null;
    target.btnSave = null;
    target.editMemoTop = null;
    target.etMemoTitle = null;
    target.etMemoContent = null;
    target.projectSelectLocationImage = null;
    target.projectSelectLocationText = null;
    target.rltEditMemoSelectLocation = null;
    target.projectSelectDesc = null;
    target.tvProjectSelectArrow = null;
    target.tvSelectedProject = null;
    target.rltEditMemoSelectProject = null;
    target.projectGroupSelectDesc = null;
    target.tvProjectgroupSelectArrow = null;
    target.tvSelectedProjectgroup = null;
    target.memoAskSignDesc = null;
    target.tvMemoAskSignArrow = null;
    target.memoSigners = null;
    target.scrollView = null;
    target.rltMain = null;
    target.rltEditMemoSelectProjectgroup = null;
    target.rltEditMemoSelectSigners = null;

    // Listeners are removed before the view references are dropped. After this the views no longer
    // point back at the activity through the anonymous handlers, which captured target.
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
