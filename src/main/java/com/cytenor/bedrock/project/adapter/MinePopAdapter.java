/*
 * Fills a popup list with menu rows, each showing a text resource and an optional icon read from a
 * MinePopMenu. setMenus must be called before the list asks for rows, since getCount reads the
 * list directly.
 */
package com.cytenor.bedrock.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.util.RblViewHolder;
import com.cytenor.bedrock.project.widget.MinePopMenu;

import java.util.List;

public class MinePopAdapter extends BaseAdapter {

    private Context context;
    private List<MinePopMenu> menus;

    public List<MinePopMenu> getMenus() {
        return menus;
    }

    public void setMenus(List<MinePopMenu> menus) {
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public MinePopMenu getItem(int i) {
        return menus.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public MinePopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.main_pop_list_item, null);
        }
        ImageView icon = RblViewHolder.get(view, R.id.icon);
        TextView text = RblViewHolder.get(view, R.id.text);
        text.setText(getItem(i).getText_resid());
        // An icon id of -1 means no icon: the icon is hidden and detached from the row layout.
        if (getItem(i).getIcon_resid() == -1) {
            icon.setVisibility(View.GONE);
            ((ViewGroup) view).removeView(icon);
        } else {
            // A recycled row may have lost its icon to an earlier -1 entry, so it is put back as
            // the first child before being shown.
            if (icon.getParent() == null) {
                ((ViewGroup) view).addView(icon, 0);
            }
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(getItem(i).getIcon_resid());
        }
        return view;
    }
}
