/*
 * Fills a popup list of text menu rows from MinePopMenu entries, marking the selected entry
 * through the text view's selected state and showing an optional icon. Unlike MinePopAdapter, it
 * never reattaches a removed icon; it inflates a fresh row instead.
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

public class MineTextPopAdapter extends BaseAdapter {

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

    public MineTextPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row whose icon was detached by an earlier -1 entry no longer contains
        // R.id.icon, so a new row is inflated rather than reused.
        if (view == null || view.findViewById(R.id.icon) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mine_text_pop_item, null);
        }
        ImageView icon = RblViewHolder.get(view, R.id.icon);
        TextView text = RblViewHolder.get(view, R.id.text);
        text.setText(getItem(i).getText_resid());
        // Selection is set on every bind, so reused rows never keep a previous entry's state.
        if (getItem(i).isSelected()) {
            text.setSelected(true);
        } else {
            text.setSelected(false);
        }
        // -1 means no icon; the icon is hidden and removed from this row.
        if (getItem(i).getIcon_resid() == -1) {
            icon.setVisibility(View.GONE);
            ((ViewGroup) view).removeView(icon);
        } else {
            icon.setImageResource(getItem(i).getIcon_resid());
        }
        return view;
    }
}
