/*
 * Binds each GroupInfo row to its name and registers the row container as a child-click view. The
 * owning screen's OnItemChildClickListener then gets row taps along with the row's position.
 */
package com.cytenor.medical.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.medical.R;

import java.util.List;

public class SelectCustomGroupAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {

    public SelectCustomGroupAdapter(@Nullable List<GroupInfo> data) {
        super(R.layout.custom_group_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfo item) {
        helper.setText(R.id.custom_group_name, item.getName())
                .addOnClickListener(R.id.m_select_custom_group_rlt);

    }

}
