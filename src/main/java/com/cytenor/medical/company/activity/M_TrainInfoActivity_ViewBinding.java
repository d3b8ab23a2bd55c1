/*
 * Looks up the training-info screen's views by id in the source view and assigns each one to the
 * matching field of the target activity. Every lookup is required: a missing id or a view of the
 * wrong class makes the constructor fail, and the quoted text names the field for the error
 * message. The more button and the head image also get debounced click listeners that forward to
 * the target's onViewClicked. The binding keeps its own references to those two views so that
 * unbind can detach their listeners. unbind may run only once per binding; it nulls every bound
 * field, removes both listeners, clears target, and any later call throws.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.medical.R;

public class M_TrainInfoActivity_ViewBinding<T extends M_TrainInfoActivity> implements Unbinder {
    /**
     * Activity that receives the views; set to null by unbind, and that null is what the guard in
     * unbind checks to reject a second call.
     */
    protected T target;

    /**
     * The btn_more view, kept only so unbind can remove its click listener after the target's
     * field has already been cleared.
     */
    private View view2131296409;

    /**
     * The head view, kept for the same reason as the btn_more reference above.
     */
    private View view2131296668;

    @UiThread
    public M_TrainInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the listener, so the description names the field
        // and the method; castView then checks that the view is an ImageButton.
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
        view2131296409 = view;
        // The debouncing listener ignores a click that comes right after another one, so a double
        // tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.friendTop = Utils.findRequiredViewAsType(source, R.id.friend_top, "field 'friendTop'", RelativeLayout.class);
        target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_title, "field 'tvModuleTitle'", TextView.class);
        // The same pattern as btn_more: one lookup feeds the CircleImageView field, the saved
        // reference and the click listener.
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
        view2131296668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvItemCreater = Utils.findRequiredViewAsType(source, R.id.tv_item_creater, "field 'tvItemCreater'", TextView.class);
        target.tvItemDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvItemDate'", TextView.class);
        target.tvModuleMemoContent = Utils.findRequiredViewAsType(source, R.id.tv_module_memo_content, "field 'tvModuleMemoContent'", TextView.class);
        target.mStartDateTv = Utils.findRequiredViewAsType(source, R.id.m_start_date_tv, "field 'mStartDateTv'", TextView.class);
        target.mEndDateTv = Utils.findRequiredViewAsType(source, R.id.m_end_date_tv, "field 'mEndDateTv'", TextView.class);
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.m_location_tv, "field 'mLocationTv'", TextView.class);
        target.mLecturerTv = Utils.findRequiredViewAsType(source, R.id.m_lecturer_tv, "field 'mLecturerTv'", TextView.class);
        target.mObjectTv = Utils.findRequiredViewAsType(source, R.id.m_object_tv, "field 'mObjectTv'", TextView.class);
        target.mSignUpCloseTv = Utils.findRequiredViewAsType(source, R.id.m_sign_up_close_tv, "field 'mSignUpCloseTv'", TextView.class);
        target.mSignEnterTv = Utils.findRequiredViewAsType(source, R.id.m_sign_enter_tv, "field 'mSignEnterTv'", TextView.class);
        target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
        target.mSignUpLineTv = Utils.findRequiredViewAsType(source, R.id.m_sign_up_line_tv, "field 'mSignUpLineTv'", TextView.class);
        target.lltGoDetail = Utils.findRequiredViewAsType(source, R.id.llt_go_detail, "field 'lltGoDetail'", LinearLayout.class);
        target.lvMemoFiles = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lvMemoFiles'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind; without this guard the listener removal below would fail on the
        // already-nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitle = null;
        target.btnMore = null;
        target.friendTop = null;
        target.tvModuleTitle = null;
        target.head = null;
        target.tvItemCreater = null;
        target.tvItemDate = null;
        target.tvModuleMemoContent = null;
        target.mStartDateTv = null;
        target.mEndDateTv = null;
        target.mLocationTv = null;
        target.mLecturerTv = null;
        target.mObjectTv = null;
        target.mSignUpCloseTv = null;
        target.mSignEnterTv = null;
        target.mCreditTv = null;
        target.mSignUpLineTv = null;
        target.lltGoDetail = null;
        target.lvMemoFiles = null;

        // Listeners are removed through the saved references because the target fields were nulled
        // just above.
        view2131296409.setOnClickListener(null);
        view2131296409 = null;
        view2131296668.setOnClickListener(null);
        view2131296668 = null;

        // Clearing target makes a later unbind hit the guard.
        this.target = null;
    }
}
