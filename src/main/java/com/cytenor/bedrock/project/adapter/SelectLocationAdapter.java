/*
 * Shows AMap PoiItem rows in a RecyclerView, drawing rows whose POI id is "-1" or "0" as
 * single-line headers and all others as a title plus an address line. A tick marks the row whose
 * id equals selectPoiId, and tapping a row passes its position to SelectLocationOnListener. The
 * setters only store values. poiItems must be set before the RecyclerView asks for a count or
 * binds, and changes are drawn only after the caller notifies the adapter.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;

public class SelectLocationAdapter extends RecyclerView.Adapter<SelectLocationAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<PoiItem> poiItems;//需要赋值
    private SelectLocationOnListener selectLocationOnListener;
    private String selectPoiId;//需要赋值
    private String cityCode;


    public SelectLocationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setSelectLocationOnListener(SelectLocationOnListener selectLocationOnListener) {
        this.selectLocationOnListener = selectLocationOnListener;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setSelectPoiId(String selectPoiId) {
        this.selectPoiId = selectPoiId;
    }

    public void setPoiItems(ArrayList<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.select_location_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PoiItem poiItem = getItem(position);
        // Header rows show only location_header_text. Id "-1" gets the blue color, while "0" gets
        // back the colors captured when the holder was built, because a reused holder may still be
        // blue.
        if (poiItem.getPoiId().equals("-1") || poiItem.getPoiId().equals("0")) {
            holder.location_header_text.setVisibility(View.VISIBLE);
            holder.simple_address_text.setVisibility(View.GONE);
            holder.detail_address_text.setVisibility(View.GONE);
            holder.location_header_text.setText(poiItem.getTitle());
            if (poiItem.getPoiId().equals("-1")) {
                holder.location_header_text.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.location_header_text.setTextColor(holder.header_text_colors);
            }

        } else {
            holder.location_header_text.setVisibility(View.GONE);
            holder.simple_address_text.setVisibility(View.VISIBLE);
            holder.detail_address_text.setVisibility(View.VISIBLE);
            Log.e("TAG", "onBindViewHolder: "+"结果：" + poiItem);
            // The title goes through RUtils.getSubString with 16. Province, adName and snippet are
            // joined with no separator before going through RUtils.getSubString with 20.
            holder.simple_address_text.setText(RUtils.getSubString(poiItem.getTitle(), 16));
            holder.detail_address_text.setText(RUtils.getSubString(poiItem.getProvinceName() +poiItem.getAdName()+poiItem.getSnippet(), 20));
        }
        // With an empty selectPoiId the hook's visibility is not touched, so a reused holder keeps
        // whatever it showed before.
        if (!RUtils.isEmpty(selectPoiId)) {
            if (selectPoiId.equals(poiItem.getPoiId())) {
                holder.select_location_image_hook.setVisibility(View.VISIBLE);
            } else {
                holder.select_location_image_hook.setVisibility(View.GONE);
            }
        }
        holder.select_location_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectLocationOnListener != null) {
                    // position is the value captured at bind time.
                    selectLocationOnListener.selectLocation(position);
                }

            }
        });
    }

    /**
     * Throws as ArrayList.get does for positions outside poiItems.
     */
    public PoiItem getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView simple_address_text;
        TextView detail_address_text;
        ImageView select_location_image_hook;
        RelativeLayout select_location_rlt;
        TextView location_header_text;
        /**
         * The header's original text colors, read once before any bind changes them, so that id
         * "0" rows can restore them.
         */
        ColorStateList header_text_colors;

        public ViewHolder(View itemView) {
            super(itemView);
            simple_address_text = (TextView) itemView.findViewById(R.id.location_simple_address);
            detail_address_text = (TextView) itemView.findViewById(R.id.location_detail_address);
            select_location_image_hook = (ImageView) itemView.findViewById(R.id.select_location_image_hook);
            select_location_rlt = (RelativeLayout) itemView.findViewById(R.id.select_location_rlt);
            location_header_text = (TextView) itemView.findViewById(R.id.location_header_text);
            header_text_colors = location_header_text.getTextColors();
        }
    }

    /**
     * Receives the adapter position of the tapped row, which the caller can resolve with getItem.
     */
    public interface SelectLocationOnListener {
        void selectLocation(int position);
    }





}
