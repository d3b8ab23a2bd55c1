/*
 * Connects BaseEditCompanyMemoActivity's three annotated fields to their views through
 * ButterKnife. The constructor runs the parent binding first and then looks up the title bar,
 * title field and content field by id. unbind clears them after the parent has unbound.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity_ViewBinding;

public class BaseEditCompanyMemoActivity_ViewBinding<T extends BaseEditCompanyMemoActivity> extends BaseWriteMemoActivity_ViewBinding<T> {

    @UiThread
    public BaseEditCompanyMemoActivity_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the requested class.
        target.mBaseEditCompanyTt = Utils.findRequiredViewAsType(source, R.id.m_base_edit_company_tt, "field 'mBaseEditCompanyTt'", TemplateTitle.class);
        target.etMemoTitle = Utils.findRequiredViewAsType(source, R.id.et_memo_title, "field 'etMemoTitle'", MyEditText.class);
        target.etMemoContent = Utils.findRequiredViewAsType(source, R.id.et_memo_content, "field 'etMemoContent'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the fields can still be cleared
        // after the parent has released it.
        T target = this.target;
        super.unbind();
        target.mBaseEditCompanyTt = null;
        target.etMemoTitle = null;
        target.etMemoContent = null;
    }
}
