/*
 * Lists DateSchedulingInfo employee rows for picking people, each with a small head image, the
 * name and the department name.
 */
package com.cytenor.medical.check.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.DateSchedulingInfo;
import com.vondear.rxtools.RxTool;

import java.util.List;

/**
 * 护士管理----选择配置人员
 */

public class NurseSchedulingMembersAdapter extends BaseQuickAdapter<DateSchedulingInfo.EmployeeEntitiesBean.RowsBean, BaseViewHolder> {

    public NurseSchedulingMembersAdapter(@Nullable List<DateSchedulingInfo.EmployeeEntitiesBean.RowsBean> data) {
        super(R.layout.nurse_scheduling_member_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DateSchedulingInfo.EmployeeEntitiesBean.RowsBean item) {
        // The head image is loaded with the context from RxTool.getContext rather than the
        // adapter's mContext.
        RUtils.setSmallHead(RxTool.getContext(), (ImageView) helper.getView(R.id.user_header), item.getFaceImage());
        helper.setText(R.id.user_name, item.getName())
                .setText(R.id.user_desc, item.getDepartmentName());
    }
}
