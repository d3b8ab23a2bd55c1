/*
 * Binds the three views that DeleteGroupMemberActivity marks with @BindView to its fields, and
 * clears them again on unbind. The constructor must run after the layout is set, because each
 * lookup requires its view to exist.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cytenor.bedrock.R;

public class DeleteGroupMemberActivity_ViewBinding<T extends DeleteGroupMemberActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DeleteGroupMemberActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
        // type, so a layout change shows up at bind time.
        target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
        target.companyStructureIndexBar = Utils.findRequiredViewAsType(source, R.id.company_structure_indexBar, "field 'companyStructureIndexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the target has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvMembers = null;
        target.companyStructureIndexBar = null;
        target.tvSideBarHint = null;

        // Drops the activity reference so the binding no longer holds it.
        this.target = null;
    }
}
