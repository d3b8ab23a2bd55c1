/*
 * Shows a list of AdvanceTimeInfo entries and marks the one whose code equals a selected code held
 * by the adapter. The owner sets that code and rebinds the rows. Each row then shows its time
 * text, with the text view selected and the hook image visible only on the matching entry.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.AdvanceTimeInfo;

import java.util.List;

public class SelectAdvanceTimeAdapter extends BaseQuickAdapter<AdvanceTimeInfo,BaseViewHolder>{
    /**
     * This is compared against AdvanceTimeInfo.getCode(). As an int field it starts at 0, so
     * before any set call an entry whose code is 0 is drawn as selected.
     */
    private int selectAdvanceTimeCode;
    public SelectAdvanceTimeAdapter(@LayoutRes int layoutResId, @Nullable List<AdvanceTimeInfo> data) {
        super(layoutResId, data);
    }

    public int getSelectAdvanceTimeCode() {
        return selectAdvanceTimeCode;
    }

    /**
     * This only stores the value. Rows show the new selection only after they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setSelectAdvanceTimeCode(int selectAdvanceTimeCode) {
        this.selectAdvanceTimeCode = selectAdvanceTimeCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvanceTimeInfo item) {
        helper.setText(R.id.advance_time_tv,
                        item.getTime());
        // Both branches set the selected state and the hook visibility, so recycled views do not
        // carry over the mark of a row they showed before.
        if(selectAdvanceTimeCode==item.getCode()) {
            helper.getView(R.id.advance_time_tv).setSelected(true);
            helper.setVisible(R.id.advance_time_hook_iv,true);
        }else {
            helper.getView(R.id.advance_time_tv).setSelected(false);
            helper.setVisible(R.id.advance_time_hook_iv,false);
        }
    }
}
