/*
 * Binds the user's selected apps to tiles with a name, an icon and a delete badge;
 * BaseItemDraggableAdapter supplies the long-press drag reordering of the list.
 */
package com.cytenor.medical.company.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;

import java.util.List;

//长按拖拽 已选应用
public class MyAppDragAdapter extends BaseItemDraggableAdapter<HomeAppInfo, BaseViewHolder> {
    public MyAppDragAdapter(List<HomeAppInfo> data) {
        super(R.layout.section_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAppInfo item) {
        helper.setText(R.id.app_info_title_tv,item.getName())
            .setImageResource(R.id.small_delete_iv,R.mipmap.app_delete_icon);
        // Registers the badge as a child click target, so taps on it reach the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.small_delete_iv);
        ImageView icon = helper.getView(R.id.app_info_icon_iv);
        RUtils.setIcon(icon,RUtils.filerEmpty(item.getMobileIconPath()));
    }
}
