/*
 * Looks up the views of the user-info screen inside a source view, stores them in the fields of a
 * UserInfoActivity, and attaches a debounced click listener to eleven of the row containers. Each
 * listener forwards to the activity's single onViewClicked method. The account row and the title
 * bar are bound but not made clickable. Every clickable view is also kept in a private field of
 * this binding, so unbind can later detach the listeners and clear both the activity's fields and
 * its own. The constructor must run first; unbind may run once, and a second call throws.
 */
package com.cytenor.bedrock.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.ui.TemplateTitle;

/**
 * The type parameter lets the same binding serve UserInfoActivity or a subclass, since only its
 * fields and onViewClicked are touched.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Kept after binding so unbind can clear the activity's fields; it is set to null at the end of
   * unbind, which is what makes a repeated unbind fail.
   */
  protected T target;

  /**
   * This field and the ten similar ones below each hold one clickable row, used only by unbind to
   * remove its listener and drop the reference.
   */
  private View view2131297106;

  private View view2131297136;

  private View view2131297076;

  private View view2131297160;

  private View view2131297166;

  private View view2131297082;

  private View view2131297072;

  private View view2131297145;

  private View view2131297098;

  private View view2131297155;

  private View view2131297184;

  /**
   * Must run on the UI thread. Every lookup is required, so if the layout under source lacks one
   * of these ids, or a view has a different type, binding stops with an exception whose message
   * names the field from the description string.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable row: the row is found as a plain View, cast into
    // the activity field, saved in its own field for unbind, then given a listener.
    View view;
    target.mDetailHeadIv = Utils.findRequiredViewAsType(source, R.id.m_detail_head_iv, "field 'mDetailHeadIv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_head_rlt, "field 'mDetailHeadRlt' and method 'onViewClicked'");
    target.mDetailHeadRlt = Utils.castView(view, R.id.m_detail_head_rlt, "field 'mDetailHeadRlt'", RelativeLayout.class);
    view2131297106 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All rows share this target method, so the activity must tell rows apart by the clicked
        // view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailNickTv = Utils.findRequiredViewAsType(source, R.id.m_detail_nick_tv, "field 'mDetailNickTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt' and method 'onViewClicked'");
    target.mDetailNickRlt = Utils.castView(view, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt'", RelativeLayout.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailAccountTv = Utils.findRequiredViewAsType(source, R.id.m_detail_account_tv, "field 'mDetailAccountTv'", TextView.class);
    // The account row is found directly as a RelativeLayout, with no listener and no saved view,
    // so tapping it does nothing through this binding.
    target.mDetailAccountRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_account_rlt, "field 'mDetailAccountRlt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.m_detail_card_rlt, "field 'mDetailCardRlt' and method 'onViewClicked'");
    target.mDetailCardRlt = Utils.castView(view, R.id.m_detail_card_rlt, "field 'mDetailCardRlt'", RelativeLayout.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailRoleTv = Utils.findRequiredViewAsType(source, R.id.m_detail_role_tv, "field 'mDetailRoleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_role_rlt, "field 'mDetailRoleRlt' and method 'onViewClicked'");
    target.mDetailRoleRlt = Utils.castView(view, R.id.m_detail_role_rlt, "field 'mDetailRoleRlt'", RelativeLayout.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailSexTv = Utils.findRequiredViewAsType(source, R.id.m_detail_sex_tv, "field 'mDetailSexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_sex_rlt, "field 'mDetailSexRlt' and method 'onViewClicked'");
    target.mDetailSexRlt = Utils.castView(view, R.id.m_detail_sex_rlt, "field 'mDetailSexRlt'", RelativeLayout.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailCityTv = Utils.findRequiredViewAsType(source, R.id.m_detail_city_tv, "field 'mDetailCityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_city_rlt, "field 'mDetailCityRlt' and method 'onViewClicked'");
    target.mDetailCityRlt = Utils.castView(view, R.id.m_detail_city_rlt, "field 'mDetailCityRlt'", RelativeLayout.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.m_detail_address_tv, "field 'mDetailAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_address_rlt, "field 'mDetailAddressRlt' and method 'onViewClicked'");
    target.mDetailAddressRlt = Utils.castView(view, R.id.m_detail_address_rlt, "field 'mDetailAddressRlt'", RelativeLayout.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_detail_phone_tv, "field 'mDetailPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_phone_rlt, "field 'mDetailPhoneRlt' and method 'onViewClicked'");
    target.mDetailPhoneRlt = Utils.castView(view, R.id.m_detail_phone_rlt, "field 'mDetailPhoneRlt'", RelativeLayout.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailEmailTv = Utils.findRequiredViewAsType(source, R.id.m_detail_email_tv, "field 'mDetailEmailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_email_rlt, "field 'mDetailEmailRlt' and method 'onViewClicked'");
    target.mDetailEmailRlt = Utils.castView(view, R.id.m_detail_email_rlt, "field 'mDetailEmailRlt'", RelativeLayout.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailQqTv = Utils.findRequiredViewAsType(source, R.id.m_detail_qq_tv, "field 'mDetailQqTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_qq_rlt, "field 'mDetailQqRlt' and method 'onViewClicked'");
    target.mDetailQqRlt = Utils.castView(view, R.id.m_detail_qq_rlt, "field 'mDetailQqRlt'", RelativeLayout.class);
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title bar is bound in the middle of the row sequence, but only as a field; any behaviour
    // on it is left to the activity.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TemplateTitle.class);
    target.mDetailWorklifeTv = Utils.findRequiredViewAsType(source, R.id.m_detail_worklife_tv, "field 'mDetailWorklifeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_detail_worklife_rlt, "field 'mDetailWorklifeRlt' and method 'onViewClicked'");
    target.mDetailWorklifeRlt = Utils.castView(view, R.id.m_detail_worklife_rlt, "field 'mDetailWorklifeRlt'", RelativeLayout.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, since target is cleared last below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block the activity's view fields are null, so any activity code that reads them
    // after unbind would hit a NullPointerException.
    target.mDetailHeadIv = null;
    target.mDetailHeadRlt = null;
    target.mDetailNickTv = null;
    target.mDetailNickRlt = null;
    target.mDetailAccountTv = null;
    target.mDetailAccountRlt = null;
    target.mDetailCardRlt = null;
    target.mDetailRoleTv = null;
    target.mDetailRoleRlt = null;
    target.mDetailSexTv = null;
    target.mDetailSexRlt = null;
    target.mDetailCityTv = null;
    target.mDetailCityRlt = null;
    target.mDetailAddressTv = null;
    target.mDetailAddressRlt = null;
    target.mDetailPhoneTv = null;
    target.mDetailPhoneRlt = null;
    target.mDetailEmailTv = null;
    target.mDetailEmailRlt = null;
    target.mDetailQqTv = null;
    target.mDetailQqRlt = null;
    target.titlebar = null;
    target.mDetailWorklifeTv = null;
    target.mDetailWorklifeRlt = null;

    // Listeners are removed before the saved references are dropped; each anonymous listener
    // captures target, so leaving it on a view would keep the activity reachable from that view.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;

    // Cleared last so the guard at the top rejects a second call.
    this.target = null;
  }
}
