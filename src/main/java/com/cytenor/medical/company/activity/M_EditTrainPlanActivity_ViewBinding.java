/*
 * Binds one screen's widgets to the fields of an activity, and later unbinds them. The constructor
 * first lets the parent binding handle its own views. It then looks up each widget by resource id
 * in the source view, checks its type, and stores it in the activity's fields. Twelve widgets (a
 * save button and eleven row containers) also get debounced click listeners, all of which call the
 * activity's single onViewClicked method. Those twelve views are also kept in private fields so
 * that unbind can clear the activity's fields and detach the listeners. unbind expects to run
 * once, after the constructor.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;
import com.cytenor.medical.R;

/**
 * The type parameter lets this binding serve M_EditTrainPlanActivity or any subclass of it.
 * Extending BaseWriteMemoActivity_ViewBinding means the parent screen's fields are bound and
 * unbound by the superclass chain rather than here.
 */
public class M_EditTrainPlanActivity_ViewBinding<T extends M_EditTrainPlanActivity> extends BaseWriteMemoActivity_ViewBinding<T> {

    /**
     * Each of these twelve fields holds a view that received a click listener. unbind nulls the
     * matching target fields before it removes the listeners, so these separate references are
     * what let it still reach the views.
     */
    private View btnSaveView;
    private View mStartTimeRltView;
    private View mEndTimeRltView;
    private View mSignUpEndDateRltView;
    private View mSignInStartDateRltView;
    private View mLocationRltView;
    private View mLecturerUserRltView;
    private View mCreditRltView;
    private View mNumberUpperLimitRltView;
    private View mObjectRltView;
    private View mDetailTypeOneRltView;
    private View mDetailTypeTwoRltView;

    @UiThread
    public M_EditTrainPlanActivity_ViewBinding(final T target, View source) {
        // Runs before any lookup below, so the superclass binds its fields and keeps the target
        // that unbind later reads back through this.target.
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted text names the field in that error. A layout that drops or
        // retypes any of these ids therefore fails here, when the screen binds, rather than later.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
        // Found as a plain View first so the same object can both be cast into the typed field and
        // be kept for its click listener. That is why the error text names both the field and the
        // method.
        View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        // Saved for unbind, which needs this reference after target.btnSave has been set to null.
        btnSaveView = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // debounced click is still pending in the same frame. The flag is shared by every such
        // listener, so two near-simultaneous taps on different rows yield one onViewClicked call,
        // not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final and captured here, so the listener keeps a reference to the
                // activity until unbind removes it. The clicked view is the only argument, so
                // onViewClicked must rely on that view to tell which of the twelve controls fired.
                target.onViewClicked(p0);
            }
        });
        target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
        target.etMemoTitle = Utils.findRequiredViewAsType(source, R.id.et_memo_title, "field 'etMemoTitle'", MyEditText.class);
        target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
        // Each editable row is bound as four pieces: a description label, an arrow icon, a value
        // text, and the enclosing RelativeLayout. Only the layout gets a listener, so a tap
        // anywhere on the row is reported as a tap on that layout.
        target.mStartTimeDesc = Utils.findRequiredViewAsType(source, R.id.m_start_time_desc, "field 'mStartTimeDesc'", TextView.class);
        target.mStartTimeArrow = Utils.findRequiredViewAsType(source, R.id.m_start_time_arrow, "field 'mStartTimeArrow'", ImageView.class);
        target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.m_start_time_tv, "field 'mStartTimeTv'", TextView.class);
        // The local variable view is reused for every clickable row. Each row's reference must be
        // copied into its private field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.m_start_time_rlt, "field 'mStartTimeRlt' and method 'onViewClicked'");
        target.mStartTimeRlt = Utils.castView(view, R.id.m_start_time_rlt, "field 'mStartTimeRlt'", RelativeLayout.class);
        mStartTimeRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEndTimeDesc = Utils.findRequiredViewAsType(source, R.id.m_end_time_desc, "field 'mEndTimeDesc'", TextView.class);
        target.mEndTimeArrow = Utils.findRequiredViewAsType(source, R.id.m_end_time_arrow, "field 'mEndTimeArrow'", ImageView.class);
        target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.m_end_time_tv, "field 'mEndTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_end_time_rlt, "field 'mEndTimeRlt' and method 'onViewClicked'");
        target.mEndTimeRlt = Utils.castView(view, R.id.m_end_time_rlt, "field 'mEndTimeRlt'", RelativeLayout.class);
        mEndTimeRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sign-up-end and sign-in-start rows follow the same four-piece pattern. Their
        // resource ids use mixed case, and the binding matches those id names exactly.
        target.mSignUpEndDateDesc = Utils.findRequiredViewAsType(source, R.id.m_SignUpEndDate_desc, "field 'mSignUpEndDateDesc'", TextView.class);
        target.mSignUpEndDateArrow = Utils.findRequiredViewAsType(source, R.id.m_SignUpEndDate_arrow, "field 'mSignUpEndDateArrow'", ImageView.class);
        target.mSignUpEndDateTv = Utils.findRequiredViewAsType(source, R.id.m_SignUpEndDate_tv, "field 'mSignUpEndDateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_SignUpEndDate_rlt, "field 'mSignUpEndDateRlt' and method 'onViewClicked'");
        target.mSignUpEndDateRlt = Utils.castView(view, R.id.m_SignUpEndDate_rlt, "field 'mSignUpEndDateRlt'", RelativeLayout.class);
        mSignUpEndDateRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSignInStartDateDesc = Utils.findRequiredViewAsType(source, R.id.m_SignInStartDate_desc, "field 'mSignInStartDateDesc'", TextView.class);
        target.mSignInStartDateArrow = Utils.findRequiredViewAsType(source, R.id.m_SignInStartDate_arrow, "field 'mSignInStartDateArrow'", ImageView.class);
        target.mSignInStartDateTv = Utils.findRequiredViewAsType(source, R.id.m_SignInStartDate_tv, "field 'mSignInStartDateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_SignInStartDate_rlt, "field 'mSignInStartDateRlt' and method 'onViewClicked'");
        target.mSignInStartDateRlt = Utils.castView(view, R.id.m_SignInStartDate_rlt, "field 'mSignInStartDateRlt'", RelativeLayout.class);
        mSignInStartDateRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLocationDesc = Utils.findRequiredViewAsType(source, R.id.m_location_desc, "field 'mLocationDesc'", TextView.class);
        target.mLocationArrow = Utils.findRequiredViewAsType(source, R.id.m_location_arrow, "field 'mLocationArrow'", ImageView.class);
        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.m_location_tv, "field 'mLocationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_location_rlt, "field 'mLocationRlt' and method 'onViewClicked'");
        target.mLocationRlt = Utils.castView(view, R.id.m_location_rlt, "field 'mLocationRlt'", RelativeLayout.class);
        mLocationRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lecturer, credit and number-limit rows bind the same way. Renaming an id in the layout
        // requires the matching R.id reference here to change too, or binding throws.
        target.mLecturerUserDesc = Utils.findRequiredViewAsType(source, R.id.m_LecturerUser_desc, "field 'mLecturerUserDesc'", TextView.class);
        target.mLecturerUserArrow = Utils.findRequiredViewAsType(source, R.id.m_LecturerUser_arrow, "field 'mLecturerUserArrow'", ImageView.class);
        target.mLecturerUserTv = Utils.findRequiredViewAsType(source, R.id.m_LecturerUser_tv, "field 'mLecturerUserTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_LecturerUser_rlt, "field 'mLecturerUserRlt' and method 'onViewClicked'");
        target.mLecturerUserRlt = Utils.castView(view, R.id.m_LecturerUser_rlt, "field 'mLecturerUserRlt'", RelativeLayout.class);
        mLecturerUserRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCreditDesc = Utils.findRequiredViewAsType(source, R.id.m_Credit_desc, "field 'mCreditDesc'", TextView.class);
        target.mCreditArrow = Utils.findRequiredViewAsType(source, R.id.m_Credit_arrow, "field 'mCreditArrow'", ImageView.class);
        target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_Credit_tv, "field 'mCreditTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_Credit_rlt, "field 'mCreditRlt' and method 'onViewClicked'");
        target.mCreditRlt = Utils.castView(view, R.id.m_Credit_rlt, "field 'mCreditRlt'", RelativeLayout.class);
        mCreditRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mNumberUpperLimitDesc = Utils.findRequiredViewAsType(source, R.id.m_NumberUpperLimit_desc, "field 'mNumberUpperLimitDesc'", TextView.class);
        target.mNumberUpperLimitArrow = Utils.findRequiredViewAsType(source, R.id.m_NumberUpperLimit_arrow, "field 'mNumberUpperLimitArrow'", ImageView.class);
        target.mNumberUpperLimitTv = Utils.findRequiredViewAsType(source, R.id.m_NumberUpperLimit_tv, "field 'mNumberUpperLimitTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_NumberUpperLimit_rlt, "field 'mNumberUpperLimitRlt' and method 'onViewClicked'");
        target.mNumberUpperLimitRlt = Utils.castView(view, R.id.m_NumberUpperLimit_rlt, "field 'mNumberUpperLimitRlt'", RelativeLayout.class);
        mNumberUpperLimitRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mObjectDesc = Utils.findRequiredViewAsType(source, R.id.m_object_desc, "field 'mObjectDesc'", TextView.class);
        target.mObjectArrow = Utils.findRequiredViewAsType(source, R.id.m_object_arrow, "field 'mObjectArrow'", ImageView.class);
        target.mObjectTv = Utils.findRequiredViewAsType(source, R.id.m_object_tv, "field 'mObjectTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_object_rlt, "field 'mObjectRlt' and method 'onViewClicked'");
        target.mObjectRlt = Utils.castView(view, R.id.m_object_rlt, "field 'mObjectRlt'", RelativeLayout.class);
        mObjectRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The scroll container and main layout are only bound for the activity to use. They get no
        // listener, so unbind only nulls their fields.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.rltMain = Utils.findRequiredViewAsType(source, R.id.rlt_main, "field 'rltMain'", RelativeLayout.class);
        // The two detail rows have an arrow and a value text but no description label, so they
        // bind three pieces each instead of four.
        target.typeOneGo = Utils.findRequiredViewAsType(source, R.id.type_one_go, "field 'typeOneGo'", ImageView.class);
        target.mDetailTypeOneTv = Utils.findRequiredViewAsType(source, R.id.m_detail_type_one_tv, "field 'mDetailTypeOneTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_detail_type_one_rlt, "field 'mDetailTypeOneRlt' and method 'onViewClicked'");
        target.mDetailTypeOneRlt = Utils.castView(view, R.id.m_detail_type_one_rlt, "field 'mDetailTypeOneRlt'", RelativeLayout.class);
        mDetailTypeOneRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.typeTwoGo = Utils.findRequiredViewAsType(source, R.id.type_two_go, "field 'typeTwoGo'", ImageView.class);
        target.mDetailTypeTwoTv = Utils.findRequiredViewAsType(source, R.id.m_detail_type_two_tv, "field 'mDetailTypeTwoTv'", TextView.class);
        // Last clickable row. After it, all twelve private view fields are non-null, which is what
        // unbind relies on.
        view = Utils.findRequiredView(source, R.id.m_detail_type_two_rlt, "field 'mDetailTypeTwoRlt' and method 'onViewClicked'");
        target.mDetailTypeTwoRlt = Utils.castView(view, R.id.m_detail_type_two_rlt, "field 'mDetailTypeTwoRlt'", RelativeLayout.class);
        mDetailTypeTwoRltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The stored target is cast back to T. This is read before super.unbind() so the local
        // reference stays usable for the clearing below, whatever the superclass does with its own
        // field.
        T target = (T) this.target;

        // Clears the parent binding's fields first, then this level's fields and listeners.
        super.unbind();
        // Dropping these references lets the views be collected with their layout. Any activity
        // code that reads one of these fields after unbind sees null.
        target.ivBack = null;
        target.tvEditTitle = null;
        target.btnSave = null;
        target.editMemoTop = null;
        target.etMemoTitle = null;
        target.etMemoContent = null;
        target.mStartTimeDesc = null;
        target.mStartTimeArrow = null;
        target.mStartTimeTv = null;
        target.mStartTimeRlt = null;
        target.mEndTimeDesc = null;
        target.mEndTimeArrow = null;
        target.mEndTimeTv = null;
        target.mEndTimeRlt = null;
        target.mSignUpEndDateDesc = null;
        target.mSignUpEndDateArrow = null;
        target.mSignUpEndDateTv = null;
        target.mSignUpEndDateRlt = null;
        target.mSignInStartDateDesc = null;
        target.mSignInStartDateArrow = null;
        target.mSignInStartDateTv = null;
        target.mSignInStartDateRlt = null;
        target.mLocationDesc = null;
        target.mLocationArrow = null;
        target.mLocationTv = null;
        target.mLocationRlt = null;
        target.mLecturerUserDesc = null;
        target.mLecturerUserArrow = null;
        target.mLecturerUserTv = null;
        target.mLecturerUserRlt = null;
        target.mCreditDesc = null;
        target.mCreditArrow = null;
        target.mCreditTv = null;
        target.mCreditRlt = null;
        target.mNumberUpperLimitDesc = null;
        target.mNumberUpperLimitArrow = null;
        target.mNumberUpperLimitTv = null;
        target.mNumberUpperLimitRlt = null;
        target.mObjectDesc = null;
        target.mObjectArrow = null;
        target.mObjectTv = null;
        target.mObjectRlt = null;
        target.scrollView = null;
        target.rltMain = null;
        target.typeOneGo = null;
        target.mDetailTypeOneTv = null;
        target.mDetailTypeOneRlt = null;
        target.typeTwoGo = null;
        target.mDetailTypeTwoTv = null;
        target.mDetailTypeTwoRlt = null;

        // Removing each listener breaks the path from the view to the anonymous listener to the
        // captured target, so a view that outlives the screen cannot keep the activity reachable.
        btnSaveView.setOnClickListener(null);
        // Once these fields are null, a second unbind call would dereference null. unbind is
        // therefore meant to pair one-to-one with the constructor.
        btnSaveView = null;
        mStartTimeRltView.setOnClickListener(null);
        mStartTimeRltView = null;
        mEndTimeRltView.setOnClickListener(null);
        mEndTimeRltView = null;
        mSignUpEndDateRltView.setOnClickListener(null);
        mSignUpEndDateRltView = null;
        mSignInStartDateRltView.setOnClickListener(null);
        mSignInStartDateRltView = null;
        mLocationRltView.setOnClickListener(null);
        mLocationRltView = null;
        mLecturerUserRltView.setOnClickListener(null);
        mLecturerUserRltView = null;
        mCreditRltView.setOnClickListener(null);
        mCreditRltView = null;
        mNumberUpperLimitRltView.setOnClickListener(null);
        mNumberUpperLimitRltView = null;
        mObjectRltView.setOnClickListener(null);
        mObjectRltView = null;
        mDetailTypeOneRltView.setOnClickListener(null);
        mDetailTypeOneRltView = null;
        // Same clearing for the last row, keeping all twelve fields handled in the order the
        // constructor set them.
        mDetailTypeTwoRltView.setOnClickListener(null);
        mDetailTypeTwoRltView = null;
    }
}
