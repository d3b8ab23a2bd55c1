/*
 * Binds employees into rows with a name and a small head image, and in read-state mode also shows
 * whether each person has read something. A person with getHasRead() of 1 shows the formatted read
 * time; one with 0 shows the unread view, which is visible and registered for child clicks only
 * when getIsChat() is 1. Outside read state, or for other getHasRead values, the two status views
 * are not touched and keep whatever the layout or an earlier binding gave them.
 */
package com.cytenor.bedrock.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;

import java.util.List;

/**
 * 信息阅读和未读的
 * */
public class CompanyStructureRvAdapter extends BaseQuickAdapter<EmployeeInfo, BaseViewHolder> {
    /**
     * Set through setReadState; the status views are updated only while it is true.
     */
    private boolean IsReadState = false;
    public CompanyStructureRvAdapter(@LayoutRes int layoutResId, @Nullable List<EmployeeInfo> data) {
        super(layoutResId, data);
    }

    public boolean isReadState() {
        return IsReadState;
    }

    public void setReadState(boolean readState) {
        IsReadState = readState;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeInfo employeeInfo) {
        if(employeeInfo != null){
            helper.setText(R.id.m_company_structure_name_tv, employeeInfo.getName());
            RUtils.setSmallHead(mContext, (ImageView) helper.getView(R.id.m_company_structure_head_iv), employeeInfo.getFaceImage());
            if(isReadState()){
                if(employeeInfo.getHasRead() == 1){
                    helper.setVisible(R.id.m_company_structure_read_tv,true)
                            .setText(R.id.m_company_structure_read_tv,
                                    TimeUtil.secondToDateYMDHMS(employeeInfo.getReadDateTime()));
                    helper.setVisible(R.id.m_company_structure_un_read_tv,false);
                }else if(employeeInfo.getHasRead() == 0){
                    if(employeeInfo.getIsChat() == 1){
                        // addOnClickListener routes taps on the unread view to the adapter's child
                        // click listener.
                        helper.setVisible(R.id.m_company_structure_un_read_tv,true)
                                .addOnClickListener(R.id.m_company_structure_un_read_tv);
                    }else
                        helper.setVisible(R.id.m_company_structure_un_read_tv,false);

                    helper.setVisible(R.id.m_company_structure_read_tv,false);
                }

            }
        }
    }
}
