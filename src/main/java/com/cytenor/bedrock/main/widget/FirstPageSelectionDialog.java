/*
 * A dialog pinned to the bottom-right corner that shows a titled list with a cancel button. The
 * constructor inflates the layout, sizes the window from the screen, and binds the views, so the
 * fluent setters can be chained straight after construction. A caller sets the title, adapter and
 * item-click listener, then calls showPopupWindow to toggle visibility. The cancel button
 * dismisses the dialog. Row clicks go only to the supplied listener, so that listener must call
 * dismiss if a choice should close the dialog.
 */
package com.cytenor.bedrock.main.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.util.RUtils;

public class FirstPageSelectionDialog extends Dialog implements View.OnClickListener {

    private final Activity act;
    private final LinearLayout conentView;
    private Button cancel;
    private ListView pop_lv_listView;
    private TextView tv_title;

    @SuppressLint("InflateParams")
    public FirstPageSelectionDialog(Activity context, int ThemeRes) {
        super(context, ThemeRes);
        this.act = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = (LinearLayout) inflater.inflate(
                R.layout.pop_firstpage_selection, null);

        setContentView(conentView);
        int h = RUtils.getScreenHeight(context);
        int w = RUtils.getScreenWidth(context);
        Window dialogWindow = getWindow();
        // Anchoring bottom-right with two-thirds width leaves the left third of the screen
        // uncovered.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: on a 1080×1920 screen the window is 720 wide (1080*2/3) and 1728 tall
        // (1920*9/10). Integer division drops any remainder.
        lp.width = w * 2 / 3;
        lp.height = h * 9 / 10;
        dialogWindow.setAttributes(lp);
        // setupView must run before setupClick, which sets a listener on the cancel button found
        // by setupView.
        setupView();
        setupClick();

    }

    private void setupView() {
        cancel = (Button) conentView.findViewById(R.id.cancel);
        pop_lv_listView = (ListView) conentView.findViewById(R.id.pop_lv_list);
        tv_title = (TextView) conentView.findViewById(R.id.pop_tv_title);
    }

    private void setupClick() {
        cancel.setOnClickListener(this);
    }

    /**
     * Takes a string resource id. Each setter returns this so calls can be chained.
     */
    public FirstPageSelectionDialog setDialogTitle(int title) {
        tv_title.setText(title);
        return this;
    }

    public FirstPageSelectionDialog setDialogTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public FirstPageSelectionDialog setAdapter(BaseAdapter adapter) {
        pop_lv_listView.setAdapter(adapter);
        return this;
    }

    /**
     * Item clicks do not close the dialog by themselves.
     */
    public FirstPageSelectionDialog setOnItemClick(AdapterView.OnItemClickListener onItemClick) {
        pop_lv_listView.setOnItemClickListener(onItemClick);
        return this;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Only the cancel button is given this class as its listener, so this is the one id
            // that reaches here.
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Each call toggles: it shows a hidden dialog and dismisses a visible one. Placement comes
     * from the window gravity set in the constructor.
     */
    public void showPopupWindow(View anchor) {
        if(!this.isShowing()){
            this.show();
        }else {
            dismiss();
        }
    }
}
