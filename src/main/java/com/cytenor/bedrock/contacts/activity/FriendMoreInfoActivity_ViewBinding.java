/*
 * Binds the six detail TextViews of FriendMoreInfoActivity to its @BindView fields, and unbind
 * sets them back to null. Binding needs the activity's layout to be in place, because every lookup
 * requires its view.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class FriendMoreInfoActivity_ViewBinding<T extends FriendMoreInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FriendMoreInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source lacks that id or the view is not a TextView, so a layout
        // mismatch fails right away with the field name in the message.
        target.mDetailRoleTv = Utils.findRequiredViewAsType(source, R.id.m_detail_role_tv, "field 'mDetailRoleTv'", TextView.class);
        target.mDetailWorklifeTv = Utils.findRequiredViewAsType(source, R.id.m_detail_worklife_tv, "field 'mDetailWorklifeTv'", TextView.class);
        target.mDetailCityTv = Utils.findRequiredViewAsType(source, R.id.m_detail_city_tv, "field 'mDetailCityTv'", TextView.class);
        target.mDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.m_detail_address_tv, "field 'mDetailAddressTv'", TextView.class);
        target.mDetailEmailTv = Utils.findRequiredViewAsType(source, R.id.m_detail_email_tv, "field 'mDetailEmailTv'", TextView.class);
        target.mDetailQqTv = Utils.findRequiredViewAsType(source, R.id.m_detail_qq_tv, "field 'mDetailQqTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDetailRoleTv = null;
        target.mDetailWorklifeTv = null;
        target.mDetailCityTv = null;
        target.mDetailAddressTv = null;
        target.mDetailEmailTv = null;
        target.mDetailQqTv = null;

        // Releases the activity so this binding no longer refers to it after unbind.
        this.target = null;
    }
}
