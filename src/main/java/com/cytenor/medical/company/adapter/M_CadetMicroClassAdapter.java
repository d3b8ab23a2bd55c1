/*
 * Binds each local video entry to a micro-class row. Glide loads the cover image from its URL into
 * the row's ImageView, and the title, content and system tags fill three text views.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.VideoLocalInfo;

import java.util.List;

public class M_CadetMicroClassAdapter extends BaseQuickAdapter<VideoLocalInfo, BaseViewHolder> {
    public M_CadetMicroClassAdapter(@Nullable List<VideoLocalInfo> data) {

        super(R.layout.item_micro_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoLocalInfo data) {
        // The image load runs on every bind, so a recycled row gets this entry's cover instead of
        // the one it showed before.
        Glide.with(mContext)
                .load(data.getCoverUrl())
                .into((ImageView) helper.getView(R.id.imageView));

        helper.setText(R.id.item_title,data.getTitle())
                .setText(R.id.item_desc,data.getContent())
                .setText(R.id.item_type,data.getSystemTags())
                ;

    }
}
