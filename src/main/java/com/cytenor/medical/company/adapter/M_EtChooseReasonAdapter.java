/*
 * Binds each reason item to a row that shows its title and chosen name and lets the user edit a
 * reason, which is written back into the item as the user types. Rows are recycled, so each bind
 * first removes the TextWatcher left by the previous binding, which the EditText keeps in its tag,
 * then sets the text and attaches a new watcher for the current item. Only the row for the first
 * item in the data shows the button area. Clicks and long clicks on the row, and clicks on the add
 * control, are forwarded to the adapter's child-click listeners.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TextChooseReasonInfo;

import java.util.List;

public class M_EtChooseReasonAdapter extends BaseQuickAdapter<M_TextChooseReasonInfo,BaseViewHolder> {

    public M_EtChooseReasonAdapter(@Nullable List<M_TextChooseReasonInfo> data) {
        super(R.layout.item_et_choose_reson, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final M_TextChooseReasonInfo item) {
        helper.setText(R.id.hope_departent_desc,item.getChoose_title())
                .setText(R.id.m_detail_hope_departent_tv,item.getChooseName());
        EditText et=helper.getView(R.id.m_hope_departent_reson_tv);
        // The old watcher must be removed before setText, or setting this item's reason would fire
        // the previous item's watcher and copy this text into that item.
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        helper.setText(R.id.m_hope_departent_reson_tv,item.getChooseReason());

        // indexOf returns the first equal element, so any item equal to the first one also gets
        // index 0 and shows the buttons.
        int position=getData().indexOf(item);
        helper.getView(R.id.delete_group_iv).setVisibility(View.GONE);
        if (position == 0) {
            helper.getView(R.id.rlt_buttons).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rlt_buttons).setVisibility(View.GONE);
        }
        helper.addOnLongClickListener(R.id.m_detail_hope_departent_rlt)
                .addOnClickListener(R.id.group_add)
                .addOnClickListener(R.id.m_detail_hope_departent_rlt);
        TextWatcher watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The stored reason is trimmed, so leading or trailing spaces typed by the user
                // are visible in the field but not kept in the item.
                item.setChooseReason(editable.toString().trim());
            }
        };
        et.addTextChangedListener(watcher);
        // The tag holds this watcher so the next bind of this view can find and remove it.
        et.setTag(watcher);
        // Moves the cursor to the end of the restored text.
        et.setSelection(et.getText().length());
    }
}
