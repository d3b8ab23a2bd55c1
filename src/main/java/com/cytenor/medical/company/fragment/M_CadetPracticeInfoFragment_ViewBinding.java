/*
 * Connects M_CadetPracticeInfoFragment's annotated fields and click methods to the views inside an
 * inflated layout. The constructor looks up each required view and assigns it to the target's
 * field. For the five clickable tiles, it also keeps the view and attaches a listener that
 * forwards to the target's onViewClicked overloads. unbind reverses this: it clears the fields,
 * detaches and drops the kept listeners, then forgets the target, so it can run only once per
 * instance.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_CadetPracticeInfoFragment_ViewBinding<T extends M_CadetPracticeInfoFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    protected T target;
    /**
     * These five tile views are kept only so unbind can remove their click listeners, one per
     * clickable tile.
     */
    private View view2131297200;
    private View view2131297312;
    private View view2131297653;
    private View view2131297021;
    private View view2131297483;

    @UiThread
    public M_CadetPracticeInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
        target.mDorminfoTv = Utils.findRequiredViewAsType(source, R.id.m_dorminfo_tv, "field 'mDorminfoTv'", TextView.class);
        // Clickable tiles are fetched untyped first, so that one reference can be cast into the
        // field, kept for unbind and given the listener; the description names both field and
        // method, so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.m_dorminfo_flt, "field 'mDorminfoFlt' and method 'onViewClicked'");
        target.mDorminfoFlt = Utils.castView(view, R.id.m_dorminfo_flt, "field 'mDorminfoFlt'", FrameLayout.class);
        view2131297200 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap does not start two launches; doClick passes the
        // tapped view, whose id the fragment switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mKeshilunzhuanTv = Utils.findRequiredViewAsType(source, R.id.m_keshilunzhuan_tv, "field 'mKeshilunzhuanTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_keshilunzhuan_flt, "field 'mKeshilunzhuanFlt' and method 'onViewClicked'");
        target.mKeshilunzhuanFlt = Utils.castView(view, R.id.m_keshilunzhuan_flt, "field 'mKeshilunzhuanFlt'", FrameLayout.class);
        view2131297312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTraininfoTv = Utils.findRequiredViewAsType(source, R.id.m_traininfo_tv, "field 'mTraininfoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_traininfo_flt, "field 'mTraininfoFlt' and method 'onViewClicked'");
        target.mTraininfoFlt = Utils.castView(view, R.id.m_traininfo_flt, "field 'mTraininfoFlt'", FrameLayout.class);
        view2131297653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCheckinfoTv = Utils.findRequiredViewAsType(source, R.id.m_checkinfo_tv, "field 'mCheckinfoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_checkinfo_flt, "field 'mCheckinfoFlt' and method 'onViewClicked'");
        target.mCheckinfoFlt = Utils.castView(view, R.id.m_checkinfo_flt, "field 'mCheckinfoFlt'", FrameLayout.class);
        view2131297021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
        target.mRewardsTv = Utils.findRequiredViewAsType(source, R.id.m_rewards_tv, "field 'mRewardsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_rewards_flt, "field 'mRewardsFlt' and method 'onViewClicked'");
        target.mRewardsFlt = Utils.castView(view, R.id.m_rewards_flt, "field 'mRewardsFlt'", FrameLayout.class);
        view2131297483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The rewards tile goes to the no-argument overload, so its clicks never pass
                // through the fragment's id switch.
                target.onViewClicked();
            }
        });
        target.mQaTv = Utils.findRequiredViewAsType(source, R.id.m_qa_tv, "field 'mQaTv'", TextView.class);
        // The QA tile is bound as a field only, with no listener attached here.
        target.mQaFlt = Utils.findRequiredViewAsType(source, R.id.m_qa_flt, "field 'mQaFlt'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than returning quietly, so callers must drop their
        // reference after the first call, as the fragment's onDestroyView does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the fragment's references to this layout's views.
        target.gifview = null;
        target.mDorminfoTv = null;
        target.mDorminfoFlt = null;
        target.mKeshilunzhuanTv = null;
        target.mKeshilunzhuanFlt = null;
        target.mTraininfoTv = null;
        target.mTraininfoFlt = null;
        target.mCheckinfoTv = null;
        target.mCheckinfoFlt = null;
        target.mInfoSrfl = null;
        target.mRewardsTv = null;
        target.mRewardsFlt = null;
        target.mQaTv = null;
        target.mQaFlt = null;

        // Listeners are detached before the kept views are dropped, because once the fields are
        // nulled these five are the only handles left to reach them.
        view2131297200.setOnClickListener(null);
        view2131297200 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;
        view2131297653.setOnClickListener(null);
        view2131297653 = null;
        view2131297021.setOnClickListener(null);
        view2131297021 = null;
        view2131297483.setOnClickListener(null);
        view2131297483 = null;

        // Cleared last so the guard above trips on any later call.
        this.target = null;
    }
}
