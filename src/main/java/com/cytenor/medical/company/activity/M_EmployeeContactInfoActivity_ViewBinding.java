/*
 * Binds an employee contact-details screen's views to fields on an M_EmployeeContactInfoActivity
 * with ButterKnife and sends clicks on six row layouts (mobile phone, house phone,
 * clamantcontacts, clamantphone, zipcode, address) to the activity's one onViewClicked method. The
 * constructor lets the parent binding attach its views first, then looks up each view here by
 * resource id and fails at once if one is missing or has the wrong type. Each clickable row is
 * also kept in a private field so that unbind can detach its listener. unbind releases the
 * parent's bindings, the activity's view fields and the row listeners, and is meant to run once
 * per binding.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_EmployeeContactInfoActivity_ViewBinding<T extends M_EmployeeContactInfoActivity> extends AbEmployeeBaseInfoActivity_ViewBinding<T> {
  /**
   * These six row views are kept only so that unbind can remove their click listeners. Nothing
   * else in this class reads them.
   */
  private View mDetailMobilePhoneRltView;
  private View mDetailHousePhoneRltView;
  private View mDetailClamantcontactsRltView;
  private View mDetailClamantphoneRltView;
  private View mDetailZipcodeRltView;
  private View mDetailAddressRltView;

  /**
   * Must run on the main thread because it looks up views and attaches listeners. super runs
   * first, so the parent's fields are bound before this class's fields.
   */
  @UiThread
  public M_EmployeeContactInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // view is reused for each clickable row. findRequiredView fetches the row, castView checks
    // that it is a RelativeLayout, and the same object is then saved and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field text, if the id is
    // absent from source. It also fails if the view is not an instance of the class given.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TemplateTitle.class);
    target.mobilePhoneGo = Utils.findRequiredViewAsType(source, R.id.mobile_phone_go, "field 'mobilePhoneGo'", ImageView.class);
    target.mDetailMobilePhoneTv = Utils.findRequiredViewAsType(source, R.id.m_detail_mobile_phone_tv, "field 'mDetailMobilePhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_mobile_phone_rlt, "field 'mDetailMobilePhoneRlt' and method 'onViewClicked'");
    target.mDetailMobilePhoneRlt = Utils.castView(view, R.id.m_detail_mobile_phone_rlt, "field 'mDetailMobilePhoneRlt'", RelativeLayout.class);
    mDetailMobilePhoneRltView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has been handled,
    // so a quick double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows call the same target method, so onViewClicked has to tell them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    // Only the house phone and clamantcontacts rows bind a description TextView. The other rows
    // bind just an arrow ImageView and a value TextView.
    target.housePhoneDesc = Utils.findRequiredViewAsType(source, R.id.house_phone_desc, "field 'housePhoneDesc'", TextView.class);
    target.housePhoneGo = Utils.findRequiredViewAsType(source, R.id.house_phone_go, "field 'housePhoneGo'", ImageView.class);
    target.mDetailHousePhoneTv = Utils.findRequiredViewAsType(source, R.id.m_detail_house_phone_tv, "field 'mDetailHousePhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_house_phone_rlt, "field 'mDetailHousePhoneRlt' and method 'onViewClicked'");
    target.mDetailHousePhoneRlt = Utils.castView(view, R.id.m_detail_house_phone_rlt, "field 'mDetailHousePhoneRlt'", RelativeLayout.class);
    mDetailHousePhoneRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clamantcontactsDesc = Utils.findRequiredViewAsType(source, R.id.clamantcontacts_desc, "field 'clamantcontactsDesc'", TextView.class);
    target.clamantcontactsGo = Utils.findRequiredViewAsType(source, R.id.clamantcontacts_go, "field 'clamantcontactsGo'", ImageView.class);
    target.mDetailClamantcontactsTv = Utils.findRequiredViewAsType(source, R.id.m_detail_clamantcontacts_tv, "field 'mDetailClamantcontactsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_clamantcontacts_rlt, "field 'mDetailClamantcontactsRlt' and method 'onViewClicked'");
    target.mDetailClamantcontactsRlt = Utils.castView(view, R.id.m_detail_clamantcontacts_rlt, "field 'mDetailClamantcontactsRlt'", RelativeLayout.class);
    mDetailClamantcontactsRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clamantphone row repeats the layout of the rows above, minus a description view, and
    // uses the same lookup, cast, save and listener steps.
    target.clamantphoneGo = Utils.findRequiredViewAsType(source, R.id.clamantphone_go, "field 'clamantphoneGo'", ImageView.class);
    target.mDetailClamantphoneTv = Utils.findRequiredViewAsType(source, R.id.m_detail_clamantphone_tv, "field 'mDetailClamantphoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_clamantphone_rlt, "field 'mDetailClamantphoneRlt' and method 'onViewClicked'");
    target.mDetailClamantphoneRlt = Utils.castView(view, R.id.m_detail_clamantphone_rlt, "field 'mDetailClamantphoneRlt'", RelativeLayout.class);
    mDetailClamantphoneRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zipcodeGo = Utils.findRequiredViewAsType(source, R.id.zipcode_go, "field 'zipcodeGo'", ImageView.class);
    target.mDetailZipcodeTv = Utils.findRequiredViewAsType(source, R.id.m_detail_zipcode_tv, "field 'mDetailZipcodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_zipcode_rlt, "field 'mDetailZipcodeRlt' and method 'onViewClicked'");
    target.mDetailZipcodeRlt = Utils.castView(view, R.id.m_detail_zipcode_rlt, "field 'mDetailZipcodeRlt'", RelativeLayout.class);
    mDetailZipcodeRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressGo = Utils.findRequiredViewAsType(source, R.id.address_go, "field 'addressGo'", ImageView.class);
    target.mDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.m_detail_address_tv, "field 'mDetailAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_address_rlt, "field 'mDetailAddressRlt' and method 'onViewClicked'");
    target.mDetailAddressRlt = Utils.castView(view, R.id.m_detail_address_rlt, "field 'mDetailAddressRlt'", RelativeLayout.class);
    mDetailAddressRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind, so the nulling below does not depend on
    // what the parent does with its own reference.
    T target = this.target;

    // The parent's bindings are released first, and then the fields owned by this class.
    super.unbind();

    // Nulling the activity's view fields lets the views be collected with the layout. Any later
    // use then fails with a NullPointerException instead of reaching a detached view.
    target.titlebar = null;
    target.mobilePhoneGo = null;
    target.mDetailMobilePhoneTv = null;
    target.mDetailMobilePhoneRlt = null;
    target.housePhoneDesc = null;
    target.housePhoneGo = null;
    target.mDetailHousePhoneTv = null;
    target.mDetailHousePhoneRlt = null;
    target.clamantcontactsDesc = null;
    target.clamantcontactsGo = null;
    target.mDetailClamantcontactsTv = null;
    target.mDetailClamantcontactsRlt = null;
    target.clamantphoneGo = null;
    target.mDetailClamantphoneTv = null;
    target.mDetailClamantphoneRlt = null;
    target.zipcodeGo = null;
    target.mDetailZipcodeTv = null;
    target.mDetailZipcodeRlt = null;
    target.addressGo = null;
    target.mDetailAddressTv = null;
    target.mDetailAddressRlt = null;

    // Clearing each listener drops the anonymous class that holds target, so the row no longer
    // keeps the activity reachable. The saved fields are null afterwards, so a second unbind would
    // fail on the first setOnClickListener call.
    mDetailMobilePhoneRltView.setOnClickListener(null);
    mDetailMobilePhoneRltView = null;
    mDetailHousePhoneRltView.setOnClickListener(null);
    mDetailHousePhoneRltView = null;
    mDetailClamantcontactsRltView.setOnClickListener(null);
    mDetailClamantcontactsRltView = null;
    mDetailClamantphoneRltView.setOnClickListener(null);
    mDetailClamantphoneRltView = null;
    mDetailZipcodeRltView.setOnClickListener(null);
    mDetailZipcodeRltView = null;
    mDetailAddressRltView.setOnClickListener(null);
    mDetailAddressRltView = null;
  }
}
