/*
 * Binds the user's apps to icon-only items, with no title text or click targets registered here.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;

import java.util.List;

//我的应用

public class MyAppSimpleHorizonAdapter extends BaseQuickAdapter<HomeAppInfo, BaseViewHolder> {
    public MyAppSimpleHorizonAdapter(@Nullable List<HomeAppInfo> data) {
        super(R.layout.my_app_horizon_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAppInfo item) {
        ImageView icon = helper.getView(R.id.app_simple_horizon_iv);
        // The icon path passes through RUtils.filerEmpty before RUtils.setIcon puts it into the
        // view.
        RUtils.setIcon(icon,RUtils.filerEmpty(item.getMobileIconPath()));
    }
}
