/*
 * Binds each view field of an M_RewardsAPenaltiesActivity to the view with the matching id in the
 * layout, and clears those fields again on unbind. The constructor does every lookup; unbind
 * undoes them and may be called only once.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.medical.R;

public class M_RewardsAPenaltiesActivity_ViewBinding<T extends M_RewardsAPenaltiesActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; after that it is null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public M_RewardsAPenaltiesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Views bound here and never used by the activity code, such as the back icon, title and save
    // button, still need their ids in the layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
    target.titleGo = Utils.findRequiredViewAsType(source, R.id.title_go, "field 'titleGo'", ImageView.class);
    target.mDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.m_detail_title_tv, "field 'mDetailTitleTv'", TextView.class);
    target.mDetailTitleRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_title_rlt, "field 'mDetailTitleRlt'", RelativeLayout.class);
    target.typeGo = Utils.findRequiredViewAsType(source, R.id.type_go, "field 'typeGo'", ImageView.class);
    target.mDetailTypeTv = Utils.findRequiredViewAsType(source, R.id.m_detail_type_tv, "field 'mDetailTypeTv'", TextView.class);
    target.mDetailTypeRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_type_rlt, "field 'mDetailTypeRlt'", RelativeLayout.class);
    target.dateDesc = Utils.findRequiredViewAsType(source, R.id.date_desc, "field 'dateDesc'", TextView.class);
    target.dateGo = Utils.findRequiredViewAsType(source, R.id.date_go, "field 'dateGo'", ImageView.class);
    target.mDetailDateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_date_tv, "field 'mDetailDateTv'", TextView.class);
    target.mDetailDateRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_date_rlt, "field 'mDetailDateRlt'", RelativeLayout.class);
    target.departmentGo = Utils.findRequiredViewAsType(source, R.id.department_go, "field 'departmentGo'", ImageView.class);
    target.mDetailDepartmentTv = Utils.findRequiredViewAsType(source, R.id.m_detail_department_tv, "field 'mDetailDepartmentTv'", TextView.class);
    target.mDetailDepartmentRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_department_rlt, "field 'mDetailDepartmentRlt'", RelativeLayout.class);
    target.mNamesTitle = Utils.findRequiredViewAsType(source, R.id.m_names_title, "field 'mNamesTitle'", TextView.class);
    target.rvNames = Utils.findRequiredViewAsType(source, R.id.rv_names, "field 'rvNames'", RecyclerView.class);
    // Binds as MyListView, so the layout element for lv_memo_files must be that type; the activity
    // sets the attachment adapter on it.
    target.lvMemoFiles = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lvMemoFiles'", MyListView.class);
    target.mUnAgreeBtn = Utils.findRequiredViewAsType(source, R.id.m_un_agree_btn, "field 'mUnAgreeBtn'", TextView.class);
    target.mAgreeBtn = Utils.findRequiredViewAsType(source, R.id.m_agree_btn, "field 'mAgreeBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of failing silently, since target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvEditTitle = null;
    target.btnSave = null;
    target.editMemoTop = null;
    target.titleGo = null;
    target.mDetailTitleTv = null;
    target.mDetailTitleRlt = null;
    target.typeGo = null;
    target.mDetailTypeTv = null;
    target.mDetailTypeRlt = null;
    target.dateDesc = null;
    target.dateGo = null;
    target.mDetailDateTv = null;
    target.mDetailDateRlt = null;
    target.departmentGo = null;
    target.mDetailDepartmentTv = null;
    target.mDetailDepartmentRlt = null;
    target.mNamesTitle = null;
    target.rvNames = null;
    target.lvMemoFiles = null;
    target.mUnAgreeBtn = null;
    target.mAgreeBtn = null;

    // Cleared last, after the fields, so the guard above stops any later call.
    this.target = null;
  }
}
