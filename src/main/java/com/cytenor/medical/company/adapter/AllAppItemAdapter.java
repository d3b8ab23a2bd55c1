package com.cytenor.medical.company.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AllAppSection;

import java.util.List;

//全部应用 按分组
public class AllAppItemAdapter extends BaseSectionQuickAdapter<AllAppSection, BaseViewHolder> {
    /**
     * In edit mode each app shows a badge that adds it to or takes it out of "my apps".
     */
    private boolean editModel = false;

    public AllAppItemAdapter(int layoutResId, int sectionHeadResId, List<AllAppSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, AllAppSection item) {
        helper.setText(R.id.section_header_title_tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllAppSection item) {
        HomeAppInfo homeAppInfo = item.t;
        helper.setText(R.id.app_info_title_tv, homeAppInfo.getName());
        ImageView icon = helper.getView(R.id.app_info_icon_iv);
        RUtils.setIcon(icon, RUtils.filerEmpty(homeAppInfo.getMobileIconPath()));
        // Selected apps show the delete badge and the others the add badge.
        helper.setGone(R.id.small_delete_iv, editModel)
                .setImageResource(R.id.small_delete_iv, homeAppInfo.isSelect() ? R.mipmap.app_delete_icon : R.mipmap.app_add_icon);
        helper.addOnClickListener(R.id.small_delete_iv);
    }
}
