/*
 * Adds click handling to the base memo binding for the history, who-read and who-confirm rows and
 * for the edit and more images. The constructor runs the base binding first. It then finds each
 * view, keeps it in a field and attaches a debouncing listener that passes the clicked view to the
 * activity's onViewClicked. unbind undoes this after the base unbind.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.BaseMemoInfoActivity_ViewBinding;

/**
 * Binds the company memo screen's clicks on top of the views bound by the base class. Every
 * clickable view sends its clicks to onViewClicked.
 */
public class BaseCompanyMemoInfoActivity_ViewBinding<T extends BaseCompanyMemoInfoActivity> extends BaseMemoInfoActivity_ViewBinding<T> {
  /**
   * Each view is held only so that unbind can detach its listener.
   */
  private View viewRltHistory;

  private View viewRltWhoRead;

  private View viewRltWhoConfirm;

  private View viewEditMemoInfoImage;

  private View viewMoreMemoInfoImage;

  @UiThread
  public BaseCompanyMemoInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws IllegalStateException, naming the description string, when the
    // layout lacks the id, so each of these ids must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.rlt_history, "method 'onViewClicked'");
    viewRltHistory = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the current click has
    // been handled, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_who_read, "method 'onViewClicked'");
    viewRltWhoRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_who_confirm, "method 'onViewClicked'");
    viewRltWhoConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_memo_info_image, "method 'onViewClicked'");
    viewEditMemoInfoImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_memo_info_image, "method 'onViewClicked'");
    viewMoreMemoInfoImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The base class clears its fields and throws on a second call.
    super.unbind();

    // Detaching each listener drops its reference to the activity, and nulling each field lets the
    // view go too.
    viewRltHistory.setOnClickListener(null);
    viewRltHistory = null;
    viewRltWhoRead.setOnClickListener(null);
    viewRltWhoRead = null;
    viewRltWhoConfirm.setOnClickListener(null);
    viewRltWhoConfirm = null;
    viewEditMemoInfoImage.setOnClickListener(null);
    viewEditMemoInfoImage = null;
    viewMoreMemoInfoImage.setOnClickListener(null);
    viewMoreMemoInfoImage = null;
  }
}
