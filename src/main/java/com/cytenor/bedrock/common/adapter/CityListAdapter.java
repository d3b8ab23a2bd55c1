/*
 * Supplies the rows of a city or province list. getView inflates city_item only when no recycled
 * row is passed, writes the entry's name, and toggles two images. The "more" image shows for
 * entries that are not hot and have item type 1. The select mark shows only for the entry named
 * selectCityName, and only while "more" is hidden. getCount and getItem read the list reference
 * held since construction.
 */
package com.cytenor.bedrock.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.BaseCityModuleInfo;
import com.cytenor.bedrock.common.util.RblViewHolder;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {

    private ArrayList<BaseCityModuleInfo> provinceInfos;
    private LayoutInflater inflater;
    private String selectCityName;

    public CityListAdapter(String selectCityName, Context context, ArrayList<BaseCityModuleInfo> provinceInfos) {
        // A null list becomes an empty one, so getCount returns 0 instead of the list reading
        // null.
        if (provinceInfos != null) {
            this.provinceInfos = provinceInfos;
        } else {
            this.provinceInfos = new ArrayList<BaseCityModuleInfo>();
        }
        this.selectCityName = selectCityName;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return provinceInfos != null ? provinceInfos.size() : 0;
    }

    @Override
    public BaseCityModuleInfo getItem(int position) {
        return provinceInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row keeps its old image visibility, so the branches below must set it again
        // for each position.
        if(view == null){
            view = inflater.inflate(R.layout.city_item,null);
        }
        BaseCityModuleInfo provinceInfo = getItem(position);
        TextView cityName = (TextView) RblViewHolder.get(view,R.id.city_item_cityname_text);
        ImageView moreCity = (ImageView) RblViewHolder.get(view,R.id.city_item_more_image);
        ImageView selectCity = (ImageView) RblViewHolder.get(view,R.id.city_item_select_image);
        cityName.setText(provinceInfo.getNameC());
        // For example, isHot 0 with itemType 1 shows the arrow, while isHot 1 or any other item
        // type hides it.
        if(provinceInfo.getIsHot() == 0 && provinceInfo.getItemType() == 1){
            moreCity.setVisibility(View.VISIBLE);
        }else{
            moreCity.setVisibility(View.GONE);
        }
        // With no selected name, the select image keeps whatever state the layout or the recycled
        // row left.
        if(selectCityName != null) {
            // This reads the visibility set just above, so the order matters: a row showing the
            // "more" arrow never also shows the select mark.
            if (provinceInfo.getNameC().equals(selectCityName) && moreCity.getVisibility() == View.GONE) {
                selectCity.setVisibility(View.VISIBLE);
            }else{
                selectCity.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
