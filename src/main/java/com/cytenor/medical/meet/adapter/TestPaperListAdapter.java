/*
 * Shows each TestPaperInfo in a test_paper_list_item row with its title, its meeting group names
 * and a status icon. The card view is a child click target, so the screen using this adapter
 * handles taps through its OnItemChildClickListener.
 */
package com.cytenor.medical.meet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.TestPaperInfo;

import java.util.List;

public class TestPaperListAdapter extends BaseQuickAdapter<TestPaperInfo, BaseViewHolder>{

    public TestPaperListAdapter(@Nullable List<TestPaperInfo> data) {
        super(R.layout.test_paper_list_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestPaperInfo item) {
        helper.setText(R.id.m_test_paper_name_tv,item.getTitle())
                .setText(R.id.m_group_name_tv,item.getMeetingGroupNames())
                .addOnClickListener(R.id.m_test_paper_list_card_view);
        // When isMayTest() is false the paper gets the finished tag icon; otherwise it gets the
        // not-started icon.
        if(!item.isMayTest()){
            helper.setImageResource(R.id.m_check_state_iv,R.mipmap.already_finish_tag_icon);
        }else{
            helper.setImageResource(R.id.m_check_state_iv,R.mipmap.no_start_tag_icon);
        }
    }
}
