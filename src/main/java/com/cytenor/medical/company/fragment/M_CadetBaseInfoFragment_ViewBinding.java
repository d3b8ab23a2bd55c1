/*
 * Connects the views found under a source view to the fields of an M_CadetBaseInfoFragment, routes
 * row clicks to it, and undoes both on request. The constructor looks up each view by resource id
 * and stores it in the target's matching field. For twelve rows it also attaches a debouncing
 * listener that calls target.onViewClicked with the tapped view. Those twelve rows are also kept
 * in private fields here, because unbind still needs them to detach the listeners after it has
 * cleared the target's own fields. The constructor must run before the target reads any bound
 * field, and unbind may succeed only once.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * The bound T extends M_CadetBaseInfoFragment so the constructor can assign the fragment's view
 * fields directly and call its onViewClicked; a subclass of the fragment can reuse this binding
 * unchanged.
 */
public class M_CadetBaseInfoFragment_ViewBinding<T extends M_CadetBaseInfoFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  protected T target;

  /**
   * This and the eleven fields below hold only the rows that received a click listener, so unbind
   * can reach each of them to remove it; rows bound without a listener are not recorded here.
   */
  private View headRltView;

  private View nickRltView;

  private View sexRltView;

  private View nationRltView;

  private View idcardRltView;

  private View birthdateRltView;

  private View maritalstatusRltView;

  private View cityRltView;

  private View addressRltView;

  private View politicalRltView;

  private View educationRltView;

  private View mobilePhoneRltView;

  /**
   * Must run on the main thread, since it touches views and sets listeners. Each lookup searches
   * under source, and a missing id or a view of the wrong class fails at once with an exception
   * whose message uses the quoted description, so a layout change that drops or retypes a view
   * shows up here rather than as a later null.
   */
  @UiThread
  public M_CadetBaseInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The season row is bound only as fields; no listener is attached, so tapping it reaches no
    // handler through this class.
    target.seasonGo = Utils.findRequiredViewAsType(source, R.id.season_go, "field 'seasonGo'", ImageView.class);
    target.mDetailSeasonTv = Utils.findRequiredViewAsType(source, R.id.m_detail_season_tv, "field 'mDetailSeasonTv'", TextView.class);
    target.mDetailSeasonRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_season_rlt, "field 'mDetailSeasonRlt'", RelativeLayout.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mDetailHeadIv = Utils.findRequiredViewAsType(source, R.id.m_detail_head_iv, "field 'mDetailHeadIv'", CircleImageView.class);
    // Clickable rows are fetched as a plain View first and then cast, so the same reference can be
    // stored in the target's typed field, kept in headRltView for unbind, and given a listener.
    // The description names both the field and the method so a lookup failure points at both uses.
    View view = Utils.findRequiredView(source, R.id.m_detail_head_rlt, "field 'mDetailHeadRlt' and method 'onViewClicked'");
    target.mDetailHeadRlt = Utils.castView(view, R.id.m_detail_head_rlt, "field 'mDetailHeadRlt'", RelativeLayout.class);
    headRltView = view;
    // The debouncing listener shares one enabled flag across all such listeners, so after one
    // row's click is handled, a second tap on any row before the main loop re-enables the flag is
    // ignored; a quick double tap on two rows fires only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable row calls this same method with the tapped view, so onViewClicked has to
        // tell rows apart, typically by view id; a new clickable row needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    target.nickGo = Utils.findRequiredViewAsType(source, R.id.nick_go, "field 'nickGo'", ImageView.class);
    target.mDetailNickTv = Utils.findRequiredViewAsType(source, R.id.m_detail_nick_tv, "field 'mDetailNickTv'", TextView.class);
    // The local view is reused for each clickable row, so each row's field and saved reference
    // must be assigned before the next findRequiredView overwrites it.
    view = Utils.findRequiredView(source, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt' and method 'onViewClicked'");
    target.mDetailNickRlt = Utils.castView(view, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt'", RelativeLayout.class);
    nickRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexGo = Utils.findRequiredViewAsType(source, R.id.sex_go, "field 'sexGo'", ImageView.class);
    target.mDetailSexTv = Utils.findRequiredViewAsType(source, R.id.m_detail_sex_tv, "field 'mDetailSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_sex_rlt, "field 'mDetailSexRlt' and method 'onViewClicked'");
    target.mDetailSexRlt = Utils.castView(view, R.id.m_detail_sex_rlt, "field 'mDetailSexRlt'", RelativeLayout.class);
    sexRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nationGo = Utils.findRequiredViewAsType(source, R.id.nation_go, "field 'nationGo'", ImageView.class);
    target.mDetailNationTv = Utils.findRequiredViewAsType(source, R.id.m_detail_nation_tv, "field 'mDetailNationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_nation_rlt, "field 'mDetailNationRlt' and method 'onViewClicked'");
    target.mDetailNationRlt = Utils.castView(view, R.id.m_detail_nation_rlt, "field 'mDetailNationRlt'", RelativeLayout.class);
    nationRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id-card row follows the same three steps as the others: bind, remember for unbind, then
    // attach the shared handler.
    target.idcardGo = Utils.findRequiredViewAsType(source, R.id.idcard_go, "field 'idcardGo'", ImageView.class);
    target.mDetailIdcardTv = Utils.findRequiredViewAsType(source, R.id.m_detail_idcard_tv, "field 'mDetailIdcardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_idcard_rlt, "field 'mDetailIdcardRlt' and method 'onViewClicked'");
    target.mDetailIdcardRlt = Utils.castView(view, R.id.m_detail_idcard_rlt, "field 'mDetailIdcardRlt'", RelativeLayout.class);
    idcardRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthdateGo = Utils.findRequiredViewAsType(source, R.id.birthdate_go, "field 'birthdateGo'", ImageView.class);
    target.mDetailBirthdateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_birthdate_tv, "field 'mDetailBirthdateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_birthdate_rlt, "field 'mDetailBirthdateRlt' and method 'onViewClicked'");
    target.mDetailBirthdateRlt = Utils.castView(view, R.id.m_detail_birthdate_rlt, "field 'mDetailBirthdateRlt'", RelativeLayout.class);
    birthdateRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maritalstatusGo = Utils.findRequiredViewAsType(source, R.id.maritalstatus_go, "field 'maritalstatusGo'", ImageView.class);
    target.mDetailMaritalstatusTv = Utils.findRequiredViewAsType(source, R.id.m_detail_maritalstatus_tv, "field 'mDetailMaritalstatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_maritalstatus_rlt, "field 'mDetailMaritalstatusRlt' and method 'onViewClicked'");
    target.mDetailMaritalstatusRlt = Utils.castView(view, R.id.m_detail_maritalstatus_rlt, "field 'mDetailMaritalstatusRlt'", RelativeLayout.class);
    maritalstatusRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityGo = Utils.findRequiredViewAsType(source, R.id.city_go, "field 'cityGo'", ImageView.class);
    target.mDetailCityTv = Utils.findRequiredViewAsType(source, R.id.m_detail_city_tv, "field 'mDetailCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_city_rlt, "field 'mDetailCityRlt' and method 'onViewClicked'");
    target.mDetailCityRlt = Utils.castView(view, R.id.m_detail_city_rlt, "field 'mDetailCityRlt'", RelativeLayout.class);
    cityRltView = view;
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
    addressRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.politicalGo = Utils.findRequiredViewAsType(source, R.id.political_go, "field 'politicalGo'", ImageView.class);
    target.mDetailPoliticalTv = Utils.findRequiredViewAsType(source, R.id.m_detail_political_tv, "field 'mDetailPoliticalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_political_rlt, "field 'mDetailPoliticalRlt' and method 'onViewClicked'");
    target.mDetailPoliticalRlt = Utils.castView(view, R.id.m_detail_political_rlt, "field 'mDetailPoliticalRlt'", RelativeLayout.class);
    politicalRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The education group binds an extra description text view besides the arrow, value text and
    // row, so it has four fields instead of three.
    target.educationDesc = Utils.findRequiredViewAsType(source, R.id.education_desc, "field 'educationDesc'", TextView.class);
    target.educationGo = Utils.findRequiredViewAsType(source, R.id.education_go, "field 'educationGo'", ImageView.class);
    target.mDetailEducationTv = Utils.findRequiredViewAsType(source, R.id.m_detail_education_tv, "field 'mDetailEducationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_education_rlt, "field 'mDetailEducationRlt' and method 'onViewClicked'");
    target.mDetailEducationRlt = Utils.castView(view, R.id.m_detail_education_rlt, "field 'mDetailEducationRlt'", RelativeLayout.class);
    educationRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobilePhoneGo = Utils.findRequiredViewAsType(source, R.id.mobile_phone_go, "field 'mobilePhoneGo'", ImageView.class);
    target.mDetailMobilePhoneTv = Utils.findRequiredViewAsType(source, R.id.m_detail_mobile_phone_tv, "field 'mDetailMobilePhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_mobile_phone_rlt, "field 'mDetailMobilePhoneRlt' and method 'onViewClicked'");
    target.mDetailMobilePhoneRlt = Utils.castView(view, R.id.m_detail_mobile_phone_rlt, "field 'mDetailMobilePhoneRlt'", RelativeLayout.class);
    mobilePhoneRltView = view;
    // Last of the twelve listeners; everything bound after this point is display only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The school, dorm location, room number, property, state and current department rows are
    // bound as fields only. Making one of them clickable needs the findRequiredView, castView,
    // saved-field and listener steps used above, plus a matching detach in unbind.
    target.schoolGo = Utils.findRequiredViewAsType(source, R.id.school_go, "field 'schoolGo'", ImageView.class);
    target.mDetailSchoolTv = Utils.findRequiredViewAsType(source, R.id.m_detail_school_tv, "field 'mDetailSchoolTv'", TextView.class);
    target.mDetailSchoolRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_school_rlt, "field 'mDetailSchoolRlt'", RelativeLayout.class);
    target.dormLocationGo = Utils.findRequiredViewAsType(source, R.id.dorm_location_go, "field 'dormLocationGo'", ImageView.class);
    target.mDormLocationTv = Utils.findRequiredViewAsType(source, R.id.m_dorm_location_tv, "field 'mDormLocationTv'", TextView.class);
    target.mDormLocationRlt = Utils.findRequiredViewAsType(source, R.id.m_dorm_location_rlt, "field 'mDormLocationRlt'", RelativeLayout.class);
    target.roomNumberGo = Utils.findRequiredViewAsType(source, R.id.room_number_go, "field 'roomNumberGo'", ImageView.class);
    target.mRoomNumberTv = Utils.findRequiredViewAsType(source, R.id.m_room_number_tv, "field 'mRoomNumberTv'", TextView.class);
    target.mRoomNumberRlt = Utils.findRequiredViewAsType(source, R.id.m_room_number_rlt, "field 'mRoomNumberRlt'", RelativeLayout.class);
    target.propertyGo = Utils.findRequiredViewAsType(source, R.id.property_go, "field 'propertyGo'", ImageView.class);
    target.mDetailPropertyTv = Utils.findRequiredViewAsType(source, R.id.m_detail_property_tv, "field 'mDetailPropertyTv'", TextView.class);
    target.mDetailPropertyRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_property_rlt, "field 'mDetailPropertyRlt'", RelativeLayout.class);
    // The field and id keep the capital S of the layout id State_go; the names must match the
    // layout exactly or the lookup fails.
    target.StateGo = Utils.findRequiredViewAsType(source, R.id.State_go, "field 'StateGo'", ImageView.class);
    target.mDetailStateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_State_tv, "field 'mDetailStateTv'", TextView.class);
    target.mDetailStateRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_State_rlt, "field 'mDetailStateRlt'", RelativeLayout.class);
    target.currentDepartmentGo = Utils.findRequiredViewAsType(source, R.id.current_department_go, "field 'currentDepartmentGo'", ImageView.class);
    target.mDetailCurrentDepartmentTv = Utils.findRequiredViewAsType(source, R.id.m_detail_current_department_tv, "field 'mDetailCurrentDepartmentTv'", TextView.class);
    target.mDetailCurrentDepartmentRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_current_department_rlt, "field 'mDetailCurrentDepartmentRlt'", RelativeLayout.class);
    // The refresh layout is bound last and gets no listener here, so any refresh handling has to
    // be wired by the fragment itself.
    target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
  }

  /**
   * Marked CallSuper so a subclass overriding unbind must still call this one, or the fields and
   * listeners below stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of this method, so a second call throws here instead of
    // dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field releases the fragment's hold on the view tree; any fragment code
    // that reads these fields after unbind will see null and must check for it.
    target.seasonGo = null;
    target.mDetailSeasonTv = null;
    target.mDetailSeasonRlt = null;
    target.gifview = null;
    target.mDetailHeadIv = null;
    target.mDetailHeadRlt = null;
    target.nickGo = null;
    target.mDetailNickTv = null;
    target.mDetailNickRlt = null;
    target.sexGo = null;
    target.mDetailSexTv = null;
    target.mDetailSexRlt = null;
    target.nationGo = null;
    target.mDetailNationTv = null;
    target.mDetailNationRlt = null;
    target.idcardGo = null;
    target.mDetailIdcardTv = null;
    target.mDetailIdcardRlt = null;
    target.birthdateGo = null;
    target.mDetailBirthdateTv = null;
    target.mDetailBirthdateRlt = null;
    target.maritalstatusGo = null;
    target.mDetailMaritalstatusTv = null;
    target.mDetailMaritalstatusRlt = null;
    target.cityGo = null;
    target.mDetailCityTv = null;
    target.mDetailCityRlt = null;
    target.addressGo = null;
    target.mDetailAddressTv = null;
    target.mDetailAddressRlt = null;
    target.politicalGo = null;
    target.mDetailPoliticalTv = null;
    target.mDetailPoliticalRlt = null;
    target.educationDesc = null;
    target.educationGo = null;
    target.mDetailEducationTv = null;
    target.mDetailEducationRlt = null;
    target.mobilePhoneGo = null;
    target.mDetailMobilePhoneTv = null;
    target.mDetailMobilePhoneRlt = null;
    target.schoolGo = null;
    target.mDetailSchoolTv = null;
    target.mDetailSchoolRlt = null;
    target.dormLocationGo = null;
    target.mDormLocationTv = null;
    target.mDormLocationRlt = null;
    target.roomNumberGo = null;
    target.mRoomNumberTv = null;
    target.mRoomNumberRlt = null;
    target.propertyGo = null;
    target.mDetailPropertyTv = null;
    target.mDetailPropertyRlt = null;
    target.StateGo = null;
    target.mDetailStateTv = null;
    target.mDetailStateRlt = null;
    target.currentDepartmentGo = null;
    target.mDetailCurrentDepartmentTv = null;
    target.mDetailCurrentDepartmentRlt = null;
    target.mInfoSrfl = null;

    // Each anonymous listener captured the final target, so a view left with its listener would
    // keep the fragment reachable. The saved row references are what make this step possible once
    // the target's own fields are already null.
    headRltView.setOnClickListener(null);
    headRltView = null;
    nickRltView.setOnClickListener(null);
    nickRltView = null;
    sexRltView.setOnClickListener(null);
    sexRltView = null;
    nationRltView.setOnClickListener(null);
    nationRltView = null;
    idcardRltView.setOnClickListener(null);
    idcardRltView = null;
    birthdateRltView.setOnClickListener(null);
    birthdateRltView = null;
    maritalstatusRltView.setOnClickListener(null);
    maritalstatusRltView = null;
    cityRltView.setOnClickListener(null);
    cityRltView = null;
    addressRltView.setOnClickListener(null);
    addressRltView = null;
    politicalRltView.setOnClickListener(null);
    politicalRltView = null;
    educationRltView.setOnClickListener(null);
    educationRltView = null;
    mobilePhoneRltView.setOnClickListener(null);
    // All twelve saved rows are released here, matching the twelve listeners set in the
    // constructor; adding or removing a clickable row must update both places.
    mobilePhoneRltView = null;

    // Done last, so the guard at the top of unbind stays valid only until this point and any later
    // call fails fast.
    this.target = null;
  }
}
