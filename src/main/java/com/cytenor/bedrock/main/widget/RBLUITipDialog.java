/*
 * Creates a centred tip box that cannot be cancelled: a dark rounded column with an optional
 * spinner and an optional line of white text. Builder collects the icon type and the text, and
 * create() turns them into a new dialog on each call, so one builder can produce several dialogs.
 */
package com.cytenor.bedrock.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark tip box in the middle of the screen, used as the loading dialog. Built through
 * {@link Builder}.
 */
public class RBLUITipDialog extends Dialog {

    /**
     * Icon type that shows a spinning progress indicator above the tip word.
     */
    public static final int ICON_TYPE_LOADING = 1;

    public RBLUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the rounded box show, and the zero dim
        // amount keeps the screen behind from being darkened.
        getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0f);
    }

    public static class Builder {
        private Context mContext;
        /**
         * 0 is not a defined type, so by default create() adds no spinner.
         */
        private int mCurrentIconType = 0;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mCurrentIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public RBLUITipDialog create() {
            RBLUITipDialog dialog = new RBLUITipDialog(mContext);
            // Not cancelable, so the back key cannot close it; the caller has to dismiss it.
            dialog.setCancelable(false);

            int padding = dp(20);
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(padding, padding, padding, padding);
            // Keeps the box at least 120dp wide even with short text or none.
            content.setMinimumWidth(dp(120));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#C0000000"));
            background.setCornerRadius(dp(12));
            // The rounded fill is the box's only visible background, since the window itself is
            // transparent.
            content.setBackground(background);

            // Only ICON_TYPE_LOADING adds a spinner; any other value leaves the box without an
            // icon.
            if (mCurrentIconType == ICON_TYPE_LOADING) {
                ProgressBar progressBar = new ProgressBar(mContext);
                content.addView(progressBar, new LinearLayout.LayoutParams(dp(32), dp(32)));
            }

            // Null or empty text adds no text view; with neither spinner nor text, the box is an
            // empty padded rounded rectangle.
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tipView = new TextView(mContext);
                tipView.setTextColor(Color.WHITE);
                tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tipView.setGravity(Gravity.CENTER);
                tipView.setText(mTipWord);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The gap above the text is added only when the spinner sits above it.
                if (mCurrentIconType == ICON_TYPE_LOADING) {
                    params.topMargin = dp(12);
                }
                content.addView(tipView, params);
            }

            dialog.setContentView(content);
            return dialog;
        }

        /**
         * Truncates to whole pixels; for example, dp(20) is 60 at density 3.
         */
        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    mContext.getResources().getDisplayMetrics());
        }
    }
}
