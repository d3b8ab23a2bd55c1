/*
 * A dialog that hosts a BottomSimpleChatInput, pinned to the bottom-left of the screen at full
 * screen width, and forwards target, listener and hint setup to it. The listener and hint methods
 * return the dialog, so calls can be chained before showPopupWindow. On dismiss, the keyboard is
 * hidden after a short delay.
 */
package com.cytenor.bedrock.common.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.util.RUtils;

public class BottomSimpleChatInputDialog extends Dialog implements View.OnClickListener {

    private final BottomSimpleChatInput conentView;

    @SuppressLint("InflateParams")
    public BottomSimpleChatInputDialog(final Context context, int ThemeRes) {

        super(context, ThemeRes);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root of bottom_simple_chat_input must be a BottomSimpleChatInput, or this cast
        // throws.
        conentView = (BottomSimpleChatInput) inflater.inflate(
                R.layout.bottom_simple_chat_input, null);

        // 设置对话框的View
        this.setContentView(conentView);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM); // 此处可以设置dialog显示的位置

        int width = RUtils.getScreenWidth(context);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // With left-bottom gravity, x and y of 0 put the window flush with the bottom-left corner.
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = width; // 宽度

        dialogWindow.setAttributes(lp);

        this.setupView();
        this.setupClick();
    }
    private void setupView() {
    }

    private void setupClick() {
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard 201 ms after dismiss, on the application's shared handler;
                // hideMsgInputKeyboard acts only if the target field still has focus by then.
                MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        conentView.hideMsgInputKeyboard();
                    }
                },201);
            }
        });
    }

    public void initMsgInputContent(View targetView) {
        conentView.initMsgInputContent(targetView);
    }

    public BottomSimpleChatInputDialog setSendMsgListener(SendMsgListener sendMsgListener) {
        conentView.setSendMsgListener(sendMsgListener);
        return this;
    }
    /**
     * Has an effect only while no outside target is set on the input; see initMsgInputContent.
     */
    public BottomSimpleChatInputDialog showInputPostView(String inputHint) {
        conentView.showInputPostView(inputHint);
        return this;
    }
    @Override
    public void onClick(View v) {
    }

    /**
     * 显示弹出窗口，已显示时则关闭
     *
     * @param parent
     *            父布局（未使用）
     */
    public void showPopupWindow(View parent) {

        if (!this.isShowing()) {
            this.show();
        } else {
            this.dismiss();
        }
    }
}
