/*
 * Builds a menu dialog that sits full-width at the bottom of the screen, made from plain views
 * with no layout file. builder() creates the dialog and a three-part column: a hidden title row, a
 * scrollable item list and a cancel row. Every setter then writes to these, so builder() must be
 * called before any of them. addSheetItem only records items, and show() turns the recorded items
 * into rows each time it runs. Item rows and the cancel row both close the dialog on tap; only
 * item rows then report their index.
 */
package com.cytenor.bedrock.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytenor.bedrock.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu sheet at the bottom of the screen: an optional title, the added items in the order they
 * were added, and a cancel row. A tap on an item closes the sheet and calls the item's listener
 * with the item's index (0 for the first item added).
 */
public class ActionSheetDialog {
    /**
     * Used to create every view and to convert dp to pixels in dp().
     */
    private Context context;
    /**
     * Created in builder() and null until then, so setCancelable, setCanceledOnTouchOutside,
     * setDismissListener and show() all need builder() first.
     */
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Stays null until the first addSheetItem; show() treats null as no items.
     */
    private List<SheetItem> sheetItemList;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog and its views. Every other method needs this to have run first.
     */
    public ActionSheetDialog builder() {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.parseColor("#F2F2F2"));

        txt_title = createRow(Color.parseColor("#8F8F8F"));
        // Hidden with GONE so it takes no space until setTitle makes it visible.
        txt_title.setVisibility(View.GONE);
        view.addView(txt_title);

        ScrollView sLayout_content = new ScrollView(context);
        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        sLayout_content.addView(lLayout_content);
        view.addView(sLayout_content);

        TextView txt_cancel = createRow(Color.BLACK);
        txt_cancel.setText(R.string.cancel);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves an 8dp strip of the sheet's background between the item list and the cancel row.
        cancelParams.topMargin = dp(8);
        view.addView(txt_cancel, cancelParams);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity, zero offsets and a MATCH_PARENT width pin the window across the
        // full bottom edge of the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a call chain.
     */
    public void setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        // Items keep insertion order, and duplicates stay as separate rows; an item's index in
        // show() is its position in this list.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * The item rows are built here, so items added after show() appear only on the next show().
     */
    public void show() {
        // Clearing first makes repeated show() calls rebuild the rows instead of appending a
        // second copy of every item.
        lLayout_content.removeAllViews();
        if (sheetItemList != null) {
            for (int i = 0; i < sheetItemList.size(); i++) {
                // Copied into a final local so each click listener reports its own row's position;
                // for example, the third item added reports 2.
                final int index = i;
                final SheetItem sheetItem = sheetItemList.get(i);
                TextView textView = createRow(Color.parseColor(sheetItem.color.colorValue));
                textView.setText(sheetItem.name);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet closes before the listener runs, and it closes even when the
                        // item has no listener.
                        dialog.dismiss();
                        if (sheetItem.itemClickListener != null) {
                            sheetItem.itemClickListener.onClick(index);
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 1px gap lets the sheet's background show between the white rows as a thin
                // divider.
                params.bottomMargin = 1;
                lLayout_content.addView(textView, params);
            }
        }
        dialog.show();
    }

    /**
     * Shared look of the title, item and cancel rows: centred 16sp text on white, with 14dp of
     * padding above and below.
     */
    private TextView createRow(int textColor) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(textColor);
        textView.setBackgroundColor(Color.WHITE);
        textView.setPadding(0, dp(14), 0, dp(14));
        return textView;
    }

    /**
     * Converts dp to pixels and truncates; at density 3, dp(14) gives 42.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Holds one addSheetItem call's arguments until show() builds its row.
     */
    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Holds the color string that show() passes to Color.parseColor for an item's text.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private String colorValue;

        SheetItemColor(String colorValue) {
            this.colorValue = colorValue;
        }
    }
}
