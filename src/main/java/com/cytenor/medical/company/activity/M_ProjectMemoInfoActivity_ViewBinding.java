/*
 * Binds the views of a project memo info screen to fields of an M_ProjectMemoInfoActivity and
 * routes clicks on eight of them to its onViewClicked method. The constructor runs once with the
 * activity and the root view, and must run before the activity reads its view fields. Each
 * clickable view is also kept in a private field of this binding, and unbind later uses those
 * fields to remove the listeners. The base class binds and unbinds the views it declares itself,
 * and both methods here call it first.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.project.activity.BaseMemoInfoActivity_ViewBinding;
import com.cytenor.medical.R;

/**
 * The type parameter lets the base binding hold the activity with its own type, so this class can
 * reach fields the base class does not declare.
 */
public class M_ProjectMemoInfoActivity_ViewBinding<T extends M_ProjectMemoInfoActivity> extends BaseMemoInfoActivity_ViewBinding<T> {

    /**
     * Looks up each view by its resource id under source and assigns the activity fields in order.
     * A missing id or a view of the wrong class throws at once, and the quoted text names the
     * field or method involved in the error message.
     */
    @UiThread
    public M_ProjectMemoInfoActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;

        // findRequiredView only finds the view; castView then checks it is a TextView before the
        // field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName' and method 'onViewClicked'");
        target.tvProjectName = Utils.castView(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        // The view is kept here because the activity field could be reassigned or cleared, while
        // unbind still needs this exact view to detach the listener.
        tvProjectNameView = view;
        // DebouncingOnClickListener drops a click that comes right after another one, so a double
        // tap calls onViewClicked once. Every listener here calls the same method, which tells the
        // views apart by the clicked view passed to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_project_group_name, "field 'tvProjectGroupName' and method 'onViewClicked'");
        target.tvProjectGroupName = Utils.castView(view, R.id.tv_project_group_name, "field 'tvProjectGroupName'", TextView.class);
        tvProjectGroupNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler go through findRequiredViewAsType, which finds and casts in
        // one call, and no reference is kept in this binding.
        target.tvMemoLocation = Utils.findRequiredViewAsType(source, R.id.tv_memo_location, "field 'tvMemoLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.memo_location_rlt, "field 'memoLocationRlt' and method 'onViewClicked'");
        target.memoLocationRlt = Utils.castView(view, R.id.memo_location_rlt, "field 'memoLocationRlt'", RelativeLayout.class);
        memoLocationRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mProjectGroupTv = Utils.findRequiredViewAsType(source, R.id.m_project_group_tv, "field 'mProjectGroupTv'", TextView.class);
        target.rltProjectGroup = Utils.findRequiredViewAsType(source, R.id.rlt_project_group, "field 'rltProjectGroup'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.showLocationImage = Utils.findRequiredViewAsType(source, R.id.show_location_image, "field 'showLocationImage'", ImageView.class);
        target.membersDesc = Utils.findRequiredViewAsType(source, R.id.members_desc, "field 'membersDesc'", TextView.class);
        target.membersGo = Utils.findRequiredViewAsType(source, R.id.members_go, "field 'membersGo'", ImageView.class);
        target.mMembersTv = Utils.findRequiredViewAsType(source, R.id.m_members_tv, "field 'mMembersTv'", TextView.class);
        target.rltMembers = Utils.findRequiredViewAsType(source, R.id.rlt_members, "field 'rltMembers'", RelativeLayout.class);
        target.projectGroupDesc = Utils.findRequiredViewAsType(source, R.id.project_group_desc, "field 'projectGroupDesc'", TextView.class);
        target.projectGroupGo = Utils.findRequiredViewAsType(source, R.id.project_group_go, "field 'projectGroupGo'", ImageView.class);
        target.whoConfirmDesc = Utils.findRequiredViewAsType(source, R.id.who_confirm_desc, "field 'whoConfirmDesc'", TextView.class);
        target.whoReadDesc = Utils.findRequiredViewAsType(source, R.id.who_read_desc, "field 'whoReadDesc'", TextView.class);
        target.whoUnreadDesc = Utils.findRequiredViewAsType(source, R.id.who_unread_desc, "field 'whoUnreadDesc'", TextView.class);
        target.mStartTheAnswerBtn = Utils.findRequiredViewAsType(source, R.id.m_start_the_answer_btn, "field 'mStartTheAnswerBtn'", TextView.class);
        // This view and the four after it get a listener but no activity field, so the reference
        // saved in this binding is the only one used to detach them later.
        view = Utils.findRequiredView(source, R.id.edit_memo_info_image, "method 'onViewClicked'");
        editMemoInfoImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_who_confirm, "method 'onViewClicked'");
        rltWhoConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_who_read, "method 'onViewClicked'");
        rltWhoReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_who_unread, "method 'onViewClicked'");
        rltWhoUnreadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlt_history, "method 'onViewClicked'");
        rltHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Each field is set once in the constructor and cleared in unbind, so each holds a value only
     * between those two calls.
     */
    private View tvProjectNameView;
    private View tvProjectGroupNameView;
    private View memoLocationRltView;
    private View editMemoInfoImageView;
    private View rltWhoConfirmView;
    private View rltWhoReadView;
    private View rltWhoUnreadView;
    private View rltHistoryView;

    @Override
    public void unbind() {
        // The target is cast to the concrete activity type because the fields cleared below are
        // declared on M_ProjectMemoInfoActivity.
        M_ProjectMemoInfoActivity target = (M_ProjectMemoInfoActivity) this.target;

        super.unbind();
        target.tvProjectName = null;
        target.tvProjectGroupName = null;
        target.tvMemoLocation = null;
        target.memoLocationRlt = null;
        target.mProjectGroupTv = null;
        target.rltProjectGroup = null;
        target.ivBack = null;
        target.showLocationImage = null;
        target.membersDesc = null;
        target.membersGo = null;
        target.mMembersTv = null;
        target.rltMembers = null;
        target.projectGroupDesc = null;
        target.projectGroupGo = null;
        target.whoConfirmDesc = null;
        target.whoReadDesc = null;
        target.whoUnreadDesc = null;
        target.mStartTheAnswerBtn = null;

        // Setting the listener to null before dropping the reference stops clicks that arrive
        // after unbind from reaching onViewClicked.
        tvProjectNameView.setOnClickListener(null);
        tvProjectNameView = null;
        tvProjectGroupNameView.setOnClickListener(null);
        tvProjectGroupNameView = null;
        memoLocationRltView.setOnClickListener(null);
        memoLocationRltView = null;
        editMemoInfoImageView.setOnClickListener(null);
        editMemoInfoImageView = null;
        rltWhoConfirmView.setOnClickListener(null);
        rltWhoConfirmView = null;
        rltWhoReadView.setOnClickListener(null);
        rltWhoReadView = null;
        rltWhoUnreadView.setOnClickListener(null);
        rltWhoUnreadView = null;
        rltHistoryView.setOnClickListener(null);
        rltHistoryView = null;
    }
}
