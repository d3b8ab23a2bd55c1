package com.cytenor.medical.meet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;

import java.util.List;

/**
 * One label/value row per detail of a meeting member; a missing value shows as empty.
 */
public class MeetMemberInfoAdapter extends BaseQuickAdapter<MeetMemberInfoAdapter.ItemInfo, BaseViewHolder> {

    public MeetMemberInfoAdapter(List<ItemInfo> data) {
        super(R.layout.meet_member_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemInfo item) {
        helper.setText(R.id.meet_member_info_title_tv, item.title)
                .setText(R.id.meet_member_info_value_tv, RUtils.filerEmpty(item.value));
    }

    /**
     * A row's label and its value.
     */
    public static class ItemInfo {
        private String title;
        private String value;

        public ItemInfo(String title, String value) {
            this.title = title;
            this.value = value;
        }
    }
}
