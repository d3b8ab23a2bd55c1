/*
 * Binds the employee base-info screen's views to fields of an M_EmployeeBaseInfoActivity and wires
 * its tappable rows to one click handler. The constructor runs after the parent binding has bound
 * the shared views. It then looks up each view by id, stores it on the activity, and for each of
 * thirteen rows also keeps the raw View in a field of this binding. unbind clears the activity
 * fields, then uses those kept row references to remove the click listeners, so it needs the
 * constructor to have run and is meant to be called once.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type parameter keeps target typed as the concrete activity, so this class can reach the
 * subclass fields while the parent binding handles the fields it declares.
 */
public class M_EmployeeBaseInfoActivity_ViewBinding<T extends M_EmployeeBaseInfoActivity> extends AbEmployeeBaseInfoActivity_ViewBinding<T> {
  /**
   * Each of these thirteen fields holds one clickable row, set in the constructor. unbind reads
   * them to detach listeners after the matching activity fields have already been nulled.
   */
  private View view2131297106;

  private View view2131297136;

  private View view2131297080;

  private View view2131297166;

  private View view2131297134;

  private View view2131297112;

  private View view2131297074;

  private View view2131297128;

  private View view2131297082;

  private View view2131297072;

  private View view2131297147;

  private View view2131297078;

  private View view2131297096;

  /**
   * Must run on the main thread, because it reads the view tree and installs click listeners on
   * live views.
   */
  @UiThread
  public M_EmployeeBaseInfoActivity_ViewBinding(final T target, View source) {
    // The parent binding goes first so the inherited view fields are bound before the subclass
    // ones. If it fails, nothing below runs.
    super(target, source);

    // One holder is reused for every clickable row: the raw View is needed three times, to cast
    // into the activity field, to keep in a binding field and to attach the listener.
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view has a different class, so a layout mismatch fails here instead of leaving
    // a null field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TemplateTitle.class);
    target.mDetailHeadIv = Utils.findRequiredViewAsType(source, R.id.m_detail_head_iv, "field 'mDetailHeadIv'", CircleImageView.class);
    // Clickable rows are fetched untyped first and cast on the next line. The description names
    // both the field and onViewClicked, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.m_detail_head_rlt, "field 'mDetailHeadRlt' and method 'onViewClicked'");
    target.mDetailHeadRlt = Utils.castView(view, R.id.m_detail_head_rlt, "field 'mDetailHeadRlt'", RelativeLayout.class);
    // Kept here because the listener must be removed in unbind, after target.mDetailHeadRlt has
    // been set to null.
    view2131297106 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
    // double tap on a row does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row below routes to this same onViewClicked. The activity receives the tapped view
        // and has to tell the rows apart from it.
        target.onViewClicked(p0);
      }
    });
    target.accountGo = Utils.findRequiredViewAsType(source, R.id.account_go, "field 'accountGo'", ImageView.class);
    target.mDetailAccountTv = Utils.findRequiredViewAsType(source, R.id.m_detail_account_tv, "field 'mDetailAccountTv'", TextView.class);
    // The account row is bound like the others but gets no listener and no kept reference, so
    // tapping it does nothing through this binding.
    target.mDetailAccountRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_account_rlt, "field 'mDetailAccountRlt'", RelativeLayout.class);
    target.nickGo = Utils.findRequiredViewAsType(source, R.id.nick_go, "field 'nickGo'", ImageView.class);
    target.mDetailNickTv = Utils.findRequiredViewAsType(source, R.id.m_detail_nick_tv, "field 'mDetailNickTv'", TextView.class);
    // Same pattern as the head row: look up, cast, keep the reference, then attach the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt' and method 'onViewClicked'");
    target.mDetailNickRlt = Utils.castView(view, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt'", RelativeLayout.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.categoryGo = Utils.findRequiredViewAsType(source, R.id.category_go, "field 'categoryGo'", ImageView.class);
    target.mDetailCategoryTv = Utils.findRequiredViewAsType(source, R.id.m_detail_category_tv, "field 'mDetailCategoryTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_category_rlt, "field 'mDetailCategoryRlt' and method 'onViewClicked'");
    target.mDetailCategoryRlt = Utils.castView(view, R.id.m_detail_category_rlt, "field 'mDetailCategoryRlt'", RelativeLayout.class);
    view2131297080 = view;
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
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nationGo = Utils.findRequiredViewAsType(source, R.id.nation_go, "field 'nationGo'", ImageView.class);
    target.mDetailNationTv = Utils.findRequiredViewAsType(source, R.id.m_detail_nation_tv, "field 'mDetailNationTv'", TextView.class);
    // Nation, id card, birthdate and marital status rows repeat that sequence. Only the kept field
    // name changes for each.
    view = Utils.findRequiredView(source, R.id.m_detail_nation_rlt, "field 'mDetailNationRlt' and method 'onViewClicked'");
    target.mDetailNationRlt = Utils.castView(view, R.id.m_detail_nation_rlt, "field 'mDetailNationRlt'", RelativeLayout.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idcardGo = Utils.findRequiredViewAsType(source, R.id.idcard_go, "field 'idcardGo'", ImageView.class);
    target.mDetailIdcardTv = Utils.findRequiredViewAsType(source, R.id.m_detail_idcard_tv, "field 'mDetailIdcardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_idcard_rlt, "field 'mDetailIdcardRlt' and method 'onViewClicked'");
    target.mDetailIdcardRlt = Utils.castView(view, R.id.m_detail_idcard_rlt, "field 'mDetailIdcardRlt'", RelativeLayout.class);
    view2131297112 = view;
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
    view2131297074 = view;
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
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // City, address and political rows follow the same pattern. Each stores its row in its own
    // field, which unbind depends on.
    target.cityGo = Utils.findRequiredViewAsType(source, R.id.city_go, "field 'cityGo'", ImageView.class);
    target.mDetailCityTv = Utils.findRequiredViewAsType(source, R.id.m_detail_city_tv, "field 'mDetailCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_city_rlt, "field 'mDetailCityRlt' and method 'onViewClicked'");
    target.mDetailCityRlt = Utils.castView(view, R.id.m_detail_city_rlt, "field 'mDetailCityRlt'", RelativeLayout.class);
    view2131297082 = view;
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
    view2131297072 = view;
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
    view2131297147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has a description label in addition to the arrow icon and value text bound by the
    // other clickable rows. Only the row itself receives the click handler.
    target.categoryDateDesc = Utils.findRequiredViewAsType(source, R.id.category_date_desc, "field 'categoryDateDesc'", TextView.class);
    target.categoryDateGo = Utils.findRequiredViewAsType(source, R.id.category_date_go, "field 'categoryDateGo'", ImageView.class);
    target.mDetailCategoryDateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_category_date_tv, "field 'mDetailCategoryDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_category_date_rlt, "field 'mDetailCategoryDateRlt' and method 'onViewClicked'");
    target.mDetailCategoryDateRlt = Utils.castView(view, R.id.m_detail_category_date_rlt, "field 'mDetailCategoryDateRlt'", RelativeLayout.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gif view is looked up as GifImageView, so the layout must declare that class at this id
    // or the lookup throws.
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.educationDesc = Utils.findRequiredViewAsType(source, R.id.education_desc, "field 'educationDesc'", TextView.class);
    target.educationGo = Utils.findRequiredViewAsType(source, R.id.education_go, "field 'educationGo'", ImageView.class);
    target.mDetailEducationTv = Utils.findRequiredViewAsType(source, R.id.m_detail_education_tv, "field 'mDetailEducationTv'", TextView.class);
    // Education is the last of the thirteen clickable rows, and its kept reference is the final
    // one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.m_detail_education_rlt, "field 'mDetailEducationRlt' and method 'onViewClicked'");
    target.mDetailEducationRlt = Utils.castView(view, R.id.m_detail_education_rlt, "field 'mDetailEducationRlt'", RelativeLayout.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and given no listener. It is a label only, nulled with the others in unbind.
    target.categoryDesc = Utils.findRequiredViewAsType(source, R.id.category_desc, "field 'categoryDesc'", TextView.class);
  }

  /**
   * Releases the activity's view references and then the row listeners. It expects a single call
   * after a successful constructor, since it dereferences the kept row fields without checking
   * them.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the nulling below still reaches
    // the activity even if the parent call clears its own reference.
    T target = this.target;

    // The parent's fields are released first, then the subclass fields, which is the reverse of
    // the binding order.
    super.unbind();
    // Setting each field to null drops the activity's hold on the view tree. After this, any code
    // in the activity that touches these fields gets a null.
    target.titlebar = null;
    target.mDetailHeadIv = null;
    target.mDetailHeadRlt = null;
    target.accountGo = null;
    target.mDetailAccountTv = null;
    target.mDetailAccountRlt = null;
    target.nickGo = null;
    target.mDetailNickTv = null;
    target.mDetailNickRlt = null;
    target.categoryGo = null;
    target.mDetailCategoryTv = null;
    target.mDetailCategoryRlt = null;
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
    target.categoryDateDesc = null;
    target.categoryDateGo = null;
    target.mDetailCategoryDateTv = null;
    target.mDetailCategoryDateRlt = null;
    target.gifview = null;
    target.educationDesc = null;
    target.educationGo = null;
    target.mDetailEducationTv = null;
    target.mDetailEducationRlt = null;
    target.categoryDesc = null;

    // The target fields are already null at this point, so the listeners are reached through the
    // kept row references. Each row is given a null listener, then its reference is dropped.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
  }
}
