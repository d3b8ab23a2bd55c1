/*
 * Connects the views of the academic edit layout to M_EditAcademicActivity's fields and sends
 * clicks on the save button and the duty date row to onViewClicked. The superclass binds the
 * shared memo views first. unbind clears every field and listener set here.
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

public class M_EditAcademicActivity_ViewBinding<T extends M_EditAcademicActivity> extends BaseWriteMemoActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from the save button.
   */
  private View btnSaveView;
  
  /**
   * Kept so unbind can remove the click listener from the duty date row.
   */
  private View mAcademicDutyDateRltView;

  @UiThread
  public M_EditAcademicActivity_ViewBinding(final T target, View source) {
    // The superclass binds the views it declares before the ones below are looked up.
    super(target, source);

    // Each lookup fails if the id is missing from the layout or the view has a different type, so
    // the layout must contain every view listed here.
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap on save calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
    target.mMAcademicNameEt = Utils.findRequiredViewAsType(source, R.id.m_m_academic_name_et, "field 'mMAcademicNameEt'", MyEditText.class);
    target.mAcademicNameRlt = Utils.findRequiredViewAsType(source, R.id.m_academic_name_rlt, "field 'mAcademicNameRlt'", RelativeLayout.class);
    target.mMAcademicDutyEt = Utils.findRequiredViewAsType(source, R.id.m_m_academic_duty_et, "field 'mMAcademicDutyEt'", MyEditText.class);
    target.mAcademicDutyRlt = Utils.findRequiredViewAsType(source, R.id.m_academic_duty_rlt, "field 'mAcademicDutyRlt'", RelativeLayout.class);
    target.mAcademicDutyDateDesc = Utils.findRequiredViewAsType(source, R.id.m_academic_duty_date_desc, "field 'mAcademicDutyDateDesc'", TextView.class);
    target.tvMAcademicDutyDateArrow = Utils.findRequiredViewAsType(source, R.id.tv_m_academic_duty_date_arrow, "field 'tvMAcademicDutyDateArrow'", ImageView.class);
    target.mAcademicDutyDateTv = Utils.findRequiredViewAsType(source, R.id.m_academic_duty_date_tv, "field 'mAcademicDutyDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_academic_duty_date_rlt, "field 'mAcademicDutyDateRlt' and method 'onViewClicked'");
    target.mAcademicDutyDateRlt = Utils.castView(view, R.id.m_academic_duty_date_rlt, "field 'mAcademicDutyDateRlt'", RelativeLayout.class);
    mAcademicDutyDateRltView = view;
    // Both clickable views forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rltMain = Utils.findRequiredViewAsType(source, R.id.rlt_main, "field 'rltMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so it can still be used for the
    // clearing below.
    T target = this.target;
    super.unbind();

    target.tvEditTitle = null;
    target.btnSave = null;
    target.editMemoTop = null;
    target.mMAcademicNameEt = null;
    target.mAcademicNameRlt = null;
    target.mMAcademicDutyEt = null;
    target.mAcademicDutyRlt = null;
    target.mAcademicDutyDateDesc = null;
    target.tvMAcademicDutyDateArrow = null;
    target.mAcademicDutyDateTv = null;
    target.mAcademicDutyDateRlt = null;
    target.scrollView = null;
    target.rltMain = null;

    // Detaching the listeners drops their references to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    mAcademicDutyDateRltView.setOnClickListener(null);
    mAcademicDutyDateRltView = null;
  }
}
