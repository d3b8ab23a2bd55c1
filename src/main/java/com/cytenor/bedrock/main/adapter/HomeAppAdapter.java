/*
 * Binds app entries into quick-adapter rows by writing each entry's name and choosing its icon
 * from an image path for non-local entries or from a bundled resource for local ones.
 */
package com.cytenor.bedrock.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.List;

public class HomeAppAdapter extends BaseQuickAdapter<HomeAppInfo,BaseViewHolder> {

    public HomeAppAdapter(int layoutResId, @Nullable List<HomeAppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAppInfo item) {
        helper.setText(R.id.name,RUtils.filerEmpty(item.getName()));
        // The name and the icon path pass through RUtils.filerEmpty before use, while a local
        // entry uses its resource id directly.
        if (!item.isLocal()){
            RUtils.setIcon((ImageView) helper.getView(R.id.icon),RUtils.filerEmpty(item.getMobileIconPath()));
        } else {
            helper.setImageResource(R.id.icon,item.getLocalRes());
        }
    }
}
