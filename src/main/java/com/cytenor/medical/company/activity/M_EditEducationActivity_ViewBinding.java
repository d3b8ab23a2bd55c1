/*
 * Connects M_EditEducationActivity's view fields to the views under a source view and wires four
 * rows to onViewClicked; unbind undoes all of this. The constructor looks up each id with the
 * ButterKnife Utils helpers, which fail when a view is absent or of another type. The four
 * clickable views are also kept in fields so unbind can detach their listeners. unbind works once;
 * a second call throws IllegalStateException.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.widget.BottomSimpleChatInput;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.medical.R;

public class M_EditEducationActivity_ViewBinding<T extends M_EditEducationActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; cleared in unbind.
   */
  protected T target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View view2131296418;

  private View view2131296927;

  private View view2131296920;

  private View view2131296917;

  @UiThread
  public M_EditEducationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    // Views that take a click listener are found as plain View and then cast, because the same
    // instance goes into both the field and the listener field. The description text names the
    // field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296418 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // handing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
    target.mMSchoolEt = Utils.findRequiredViewAsType(source, R.id.m_m_School_et, "field 'mMSchoolEt'", MyEditText.class);
    target.mSchoolRlt = Utils.findRequiredViewAsType(source, R.id.m_School_rlt, "field 'mSchoolRlt'", RelativeLayout.class);
    target.mGraduationDateDesc = Utils.findRequiredViewAsType(source, R.id.m_GraduationDate_desc, "field 'mGraduationDateDesc'", TextView.class);
    target.tvMGraduationDateArrow = Utils.findRequiredViewAsType(source, R.id.tv_m_GraduationDate_arrow, "field 'tvMGraduationDateArrow'", ImageView.class);
    target.mMGraduationDateTv = Utils.findRequiredViewAsType(source, R.id.m_m_GraduationDate_tv, "field 'mMGraduationDateTv'", TextView.class);
    // The graduation date, education and degree rows repeat the save button's pattern, each with
    // its own listener.
    view = Utils.findRequiredView(source, R.id.m_GraduationDate_rlt, "field 'mGraduationDateRlt' and method 'onViewClicked'");
    target.mGraduationDateRlt = Utils.castView(view, R.id.m_GraduationDate_rlt, "field 'mGraduationDateRlt'", RelativeLayout.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEducationDesc = Utils.findRequiredViewAsType(source, R.id.m_Education_desc, "field 'mEducationDesc'", TextView.class);
    target.tvEducationArrow = Utils.findRequiredViewAsType(source, R.id.tv_Education_arrow, "field 'tvEducationArrow'", ImageView.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.m_Education_tv, "field 'mEducationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_Education_rlt, "field 'mEducationRlt' and method 'onViewClicked'");
    target.mEducationRlt = Utils.castView(view, R.id.m_Education_rlt, "field 'mEducationRlt'", RelativeLayout.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDegreeDesc = Utils.findRequiredViewAsType(source, R.id.m_Degree_desc, "field 'mDegreeDesc'", TextView.class);
    target.tvDegreeArrow = Utils.findRequiredViewAsType(source, R.id.tv_Degree_arrow, "field 'tvDegreeArrow'", ImageView.class);
    target.mDegreeTv = Utils.findRequiredViewAsType(source, R.id.m_Degree_tv, "field 'mDegreeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_Degree_rlt, "field 'mDegreeRlt' and method 'onViewClicked'");
    target.mDegreeRlt = Utils.castView(view, R.id.m_Degree_rlt, "field 'mDegreeRlt'", RelativeLayout.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain lookups with no listener.
    target.mMLanguageAbilityEt = Utils.findRequiredViewAsType(source, R.id.m_m_LanguageAbility_et, "field 'mMLanguageAbilityEt'", MyEditText.class);
    target.mLanguageAbilityRlt = Utils.findRequiredViewAsType(source, R.id.m_LanguageAbility_rlt, "field 'mLanguageAbilityRlt'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.barBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'barBottom'", BottomSimpleChatInput.class);
    target.rltMain = Utils.findRequiredViewAsType(source, R.id.rlt_main, "field 'rltMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity holding its views after unbinding.
    target.ivBack = null;
    target.tvEditTitle = null;
    target.btnSave = null;
    target.editMemoTop = null;
    target.mMSchoolEt = null;
    target.mSchoolRlt = null;
    target.mGraduationDateDesc = null;
    target.tvMGraduationDateArrow = null;
    target.mMGraduationDateTv = null;
    target.mGraduationDateRlt = null;
    target.mEducationDesc = null;
    target.tvEducationArrow = null;
    target.mEducationTv = null;
    target.mEducationRlt = null;
    target.mDegreeDesc = null;
    target.tvDegreeArrow = null;
    target.mDegreeTv = null;
    target.mDegreeRlt = null;
    target.mMLanguageAbilityEt = null;
    target.mLanguageAbilityRlt = null;
    target.scrollView = null;
    target.barBottom = null;
    target.rltMain = null;

    // Removing the listeners drops the views' references to the listeners, which capture target.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;

    // Clearing target makes the check above throw on any later unbind call.
    this.target = null;
  }
}
