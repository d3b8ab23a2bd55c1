/*
 * Connects the views of one inflated layout to fields of a M_CadetDepartmentApplayInfoActivity and
 * later releases them. The constructor looks up each id in the given source view, checks its
 * widget type and stores it straight into the target's fields, so all those fields are non-null
 * once construction returns. unbind() reverses this by nulling the same fields and then dropping
 * its own reference to the target, which makes the object single use: bind once, unbind once.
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

import com.cytenor.medical.R;

/**
 * Generic over T so a subclass of the activity can be bound as well; the fields are assigned
 * directly, so they must be visible from this package.
 */
public class M_CadetDepartmentApplayInfoActivity_ViewBinding<T extends M_CadetDepartmentApplayInfoActivity> implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind(), and is null afterwards, which is
   * how unbind() detects a second call.
   */
  protected T target;

  /**
   * Every lookup is required, so a source view lacking any of these ids, or holding one of a
   * different widget class, makes construction fail with an exception whose message names the
   * field, such as field 'btnSave'.
   */
  @UiThread
  public M_CadetDepartmentApplayInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
    target.demartmentGo = Utils.findRequiredViewAsType(source, R.id.demartment_go, "field 'demartmentGo'", ImageView.class);
    target.mDetailDemartmentTv = Utils.findRequiredViewAsType(source, R.id.m_detail_demartment_tv, "field 'mDetailDemartmentTv'", TextView.class);
    target.mDetailDemartmentRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_demartment_rlt, "field 'mDetailDemartmentRlt'", RelativeLayout.class);
    target.numGo = Utils.findRequiredViewAsType(source, R.id.num_go, "field 'numGo'", ImageView.class);
    target.mDetailNumTv = Utils.findRequiredViewAsType(source, R.id.m_detail_num_tv, "field 'mDetailNumTv'", TextView.class);
    target.mDetailNumRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_num_rlt, "field 'mDetailNumRlt'", RelativeLayout.class);
    target.nowNumDesc = Utils.findRequiredViewAsType(source, R.id.now_num_desc, "field 'nowNumDesc'", TextView.class);
    target.nowNumGo = Utils.findRequiredViewAsType(source, R.id.now_num_go, "field 'nowNumGo'", ImageView.class);
    target.mDetailNowNumTv = Utils.findRequiredViewAsType(source, R.id.m_detail_now_num_tv, "field 'mDetailNowNumTv'", TextView.class);
    target.mDetailNowNumRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_now_num_rlt, "field 'mDetailNowNumRlt'", RelativeLayout.class);
    target.lackNumGo = Utils.findRequiredViewAsType(source, R.id.lack_num_go, "field 'lackNumGo'", ImageView.class);
    target.mDetailLackNumTv = Utils.findRequiredViewAsType(source, R.id.m_detail_lack_num_tv, "field 'mDetailLackNumTv'", TextView.class);
    target.mDetailLackNumRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_lack_num_rlt, "field 'mDetailLackNumRlt'", RelativeLayout.class);
    target.leaveOfficeNumDesc = Utils.findRequiredViewAsType(source, R.id.leave_office_num_desc, "field 'leaveOfficeNumDesc'", TextView.class);
    target.leaveOfficeNumGo = Utils.findRequiredViewAsType(source, R.id.leave_office_num_go, "field 'leaveOfficeNumGo'", ImageView.class);
    target.mDetailLeaveOfficeNumTv = Utils.findRequiredViewAsType(source, R.id.m_detail_leave_office_num_tv, "field 'mDetailLeaveOfficeNumTv'", TextView.class);
    target.mDetailLeaveOfficeNumRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_leave_office_num_rlt, "field 'mDetailLeaveOfficeNumRlt'", RelativeLayout.class);
    target.hopeDepartentDesc = Utils.findRequiredViewAsType(source, R.id.hope_departent_desc, "field 'hopeDepartentDesc'", TextView.class);
    target.mCadetsTv = Utils.findRequiredViewAsType(source, R.id.m_cadets_tv, "field 'mCadetsTv'", TextView.class);
    // Bound only as a RecyclerView; its adapter and layout manager are left to the activity.
    target.rvNames = Utils.findRequiredViewAsType(source, R.id.rv_names, "field 'rvNames'", RecyclerView.class);
    // The agree and disagree controls are bound as TextView, not Button, so the activity may use
    // only TextView's API on them.
    target.mUnAgreeBtn = Utils.findRequiredViewAsType(source, R.id.m_un_agree_btn, "field 'mUnAgreeBtn'", TextView.class);
    target.mAgreeBtn = Utils.findRequiredViewAsType(source, R.id.m_agree_btn, "field 'mAgreeBtn'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.intentionNumDesc = Utils.findRequiredViewAsType(source, R.id.intention_num_desc, "field 'intentionNumDesc'", TextView.class);
    target.intentionNumGo = Utils.findRequiredViewAsType(source, R.id.intention_num_go, "field 'intentionNumGo'", ImageView.class);
    target.mDetailIntentionNumTv = Utils.findRequiredViewAsType(source, R.id.m_detail_intention_num_tv, "field 'mDetailIntentionNumTv'", TextView.class);
    target.mDetailIntentionNumRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_intention_num_rlt, "field 'mDetailIntentionNumRlt'", RelativeLayout.class);
    target.rltRvNames = Utils.findRequiredViewAsType(source, R.id.rlt_rv_names, "field 'rltRvNames'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than returning quietly, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor so the activity keeps no view references after
    // unbinding; a field added above needs a matching line here.
    target.ivBack = null;
    target.tvEditTitle = null;
    target.btnSave = null;
    target.editMemoTop = null;
    target.demartmentGo = null;
    target.mDetailDemartmentTv = null;
    target.mDetailDemartmentRlt = null;
    target.numGo = null;
    target.mDetailNumTv = null;
    target.mDetailNumRlt = null;
    target.nowNumDesc = null;
    target.nowNumGo = null;
    target.mDetailNowNumTv = null;
    target.mDetailNowNumRlt = null;
    target.lackNumGo = null;
    target.mDetailLackNumTv = null;
    target.mDetailLackNumRlt = null;
    target.leaveOfficeNumDesc = null;
    target.leaveOfficeNumGo = null;
    target.mDetailLeaveOfficeNumTv = null;
    target.mDetailLeaveOfficeNumRlt = null;
    target.hopeDepartentDesc = null;
    target.mCadetsTv = null;
    target.rvNames = null;
    target.mUnAgreeBtn = null;
    target.mAgreeBtn = null;
    target.tipsTv = null;
    target.intentionNumDesc = null;
    target.intentionNumGo = null;
    target.mDetailIntentionNumTv = null;
    target.mDetailIntentionNumRlt = null;
    target.rltRvNames = null;

    // Cleared only after all fields are nulled, and its null value is the marker the check at the
    // top of unbind() relies on.
    this.target = null;
  }
}
