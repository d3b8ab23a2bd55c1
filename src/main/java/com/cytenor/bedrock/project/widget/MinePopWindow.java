package com.cytenor.bedrock.project.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cytenor.bedrock.R;

/**
 * A drop-down menu under an anchor view: a list whose rows come from the adapter given, and
 * whose clicks go to the listener given. The caller dismisses it from its listener.
 */
public class MinePopWindow extends PopupWindow {

    private ListView listView;

    public MinePopWindow(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.mine_pop_window, null);
        listView = (ListView) contentView.findViewById(R.id.mine_pop_lv);
        setContentView(contentView);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.mine_pop_window_width));
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so a touch outside or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Shows the menu below the anchor, or closes it when it is already showing.
     */
    public void showPopupWindow(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        } else {
            dismiss();
        }
    }
}
