/*
 * Feeds a grid or list of app icons. The owner sets the icon list and the first-page flag; getView
 * then inflates or reuses a row, picks the icon source, and sets the badge and the title.
 * setAppLogoImages must be called before the adapter is queried, because getCount reads the list
 * directly.
 */
package com.cytenor.medical.company.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AppLogoImage;

import java.util.List;

public class FirstPageAppLogoAdapter extends BaseAdapter {

    private Context context;
    private List<AppLogoImage> appLogoImages;
    /**
     * When false, badge dots stay hidden for every item regardless of hasPoint.
     */
    private boolean InfirstPager = false;

    public void setInfirstPager(boolean infirstPager) {
        InfirstPager = infirstPager;
    }

    public FirstPageAppLogoAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {

        return appLogoImages.size();
    }

    @Override
    public AppLogoImage getItem(int position) {
        return appLogoImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is offered. Every branch below sets the
        // image, badge and title, so reused rows never keep stale state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.firstpage_applogo_item, null);
        }
        ImageView img_head = RblViewHolder.get(convertView, R.id.icon);
        TextView smallpoint = RblViewHolder.get(convertView, R.id.smallpoint);
        // Remote items use the Image path when it is non-empty and fall back to ImageRes; local
        // items always use ImageRes.
        if (!getItem(position).isLocal)
        {
            if (!RUtils.isEmpty(getItem(position).Image))
                RUtils.setIcon(img_head, getItem(position).getImage());
            else img_head.setImageResource(getItem(position).ImageRes);

        }else{

            img_head.setImageResource(getItem(position).ImageRes);
        }

        if (InfirstPager){
            if (getItem(position).hasPoint){
                smallpoint.setVisibility(View.VISIBLE);
            }else{
                smallpoint.setVisibility(View.GONE);
            }
        }else{
            smallpoint.setVisibility(View.GONE);
        }
        TextView name = RblViewHolder.get(convertView, R.id.title);
        String remarkname = getItem(position).getTitle();
        RUtils.setTextView(name, remarkname, 5);

        return convertView;
    }

    public void setAppLogoImages(List<AppLogoImage> appLogoImages)
    {
        this.appLogoImages = appLogoImages;

    }
}
