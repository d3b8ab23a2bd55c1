/*
 * Wires an M_EditCertificateInfoActivity to its layout: the constructor looks up each required
 * view in source, stores it in the activity's fields, and attaches click listeners to the save
 * button and the effective-date, category and certificate-number rows. All four listeners forward
 * to the activity's single onViewClicked(View), which must tell the clicks apart by the view
 * passed in. unbind() reverses this by nulling the fields and detaching the listeners, so it must
 * run only after the constructor has completed.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;
import com.cytenor.medical.R;

public class M_EditCertificateInfoActivity_ViewBinding<T extends M_EditCertificateInfoActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  /**
   * The four clickable views are kept here only so unbind() can remove their listeners; they are
   * not exposed to the activity.
   */
  private View view2131296418;

  private View view2131296923;

  private View view2131296908;

  private View view2131296910;

  @UiThread
  public M_EditCertificateInfoActivity_ViewBinding(final T target, View source) {
    // The base binding runs first and binds its own views before this class binds the
    // certificate-specific ones.
    super(target, source);

    // A required lookup fails with an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout missing any of these views stops binding here.
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    View view;
    // Clickable views are found once as a plain View, then cast for the field and reused for the
    // listener, so field and listener share one instance.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296418 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap on save reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
    target.mEffectiveDateDesc = Utils.findRequiredViewAsType(source, R.id.m_EffectiveDate_desc, "field 'mEffectiveDateDesc'", TextView.class);
    target.tvMEffectiveDateArrow = Utils.findRequiredViewAsType(source, R.id.tv_m_EffectiveDate_arrow, "field 'tvMEffectiveDateArrow'", ImageView.class);
    target.mMEffectiveDateTv = Utils.findRequiredViewAsType(source, R.id.m_m_EffectiveDate_tv, "field 'mMEffectiveDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_EffectiveDate_rlt, "field 'mEffectiveDateRlt' and method 'onViewClicked'");
    target.mEffectiveDateRlt = Utils.castView(view, R.id.m_EffectiveDate_rlt, "field 'mEffectiveDateRlt'", RelativeLayout.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCategoryDesc = Utils.findRequiredViewAsType(source, R.id.m_Category_desc, "field 'mCategoryDesc'", TextView.class);
    target.tvCategoryArrow = Utils.findRequiredViewAsType(source, R.id.tv_Category_arrow, "field 'tvCategoryArrow'", ImageView.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.m_Category_tv, "field 'mCategoryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_Category_rlt, "field 'mCategoryRlt' and method 'onViewClicked'");
    target.mCategoryRlt = Utils.castView(view, R.id.m_Category_rlt, "field 'mCategoryRlt'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rltMain = Utils.findRequiredViewAsType(source, R.id.rlt_main, "field 'rltMain'", RelativeLayout.class);
    target.mMCertificateNoEt = Utils.findRequiredViewAsType(source, R.id.m_m_CertificateNo_et, "field 'mMCertificateNoEt'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.m_CertificateNo_rlt, "field 'mCertificateNoRlt' and method 'onViewClicked'");
    target.mCertificateNoRlt = Utils.castView(view, R.id.m_CertificateNo_rlt, "field 'mCertificateNoRlt'", RelativeLayout.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured first so the clearing below does not depend on what super.unbind()
    // leaves in this.target.
    T target = this.target;
    super.unbind();

    // Nulling each field lets the bound views be released with the layout; the activity must not
    // touch these fields after unbinding.
    target.tvEditTitle = null;
    target.btnSave = null;
    target.editMemoTop = null;
    target.mEffectiveDateDesc = null;
    target.tvMEffectiveDateArrow = null;
    target.mMEffectiveDateTv = null;
    target.mEffectiveDateRlt = null;
    target.mCategoryDesc = null;
    target.tvCategoryArrow = null;
    target.mCategoryTv = null;
    target.mCategoryRlt = null;
    target.scrollView = null;
    target.rltMain = null;
    target.mMCertificateNoEt = null;
    target.mCertificateNoRlt = null;

    // Listeners are detached before the references are dropped, because each listener holds the
    // activity and the views may outlive it.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
  }
}
