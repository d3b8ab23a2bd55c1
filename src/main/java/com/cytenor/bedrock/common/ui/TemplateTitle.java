package com.cytenor.bedrock.common.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;

/**
 * The title bar of a screen: a back button (which closes the activity unless a listener is
 * set), the title, an optional image button and an optional text button on the right, and a
 * line below.
 */
public class TemplateTitle extends RelativeLayout {

    private ImageView backView;
    private TextView titleView;
    private ImageView moreImgView;
    private TextView moreTextView;
    private View lineView;

    public TemplateTitle(Context context) {
        super(context);
        init(context);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemplateTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.template_title, this, true);
        backView = (ImageView) findViewById(R.id.template_title_back);
        titleView = (TextView) findViewById(R.id.template_title_text);
        moreImgView = (ImageView) findViewById(R.id.template_title_more_img);
        moreTextView = (TextView) findViewById(R.id.txt_more);
        lineView = findViewById(R.id.template_title_line);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    /** Shows or hides the back button. */
    public void setCanBack(boolean canBack) {
        backView.setVisibility(canBack ? VISIBLE : GONE);
    }

    /** Replaces what the back button does. */
    public void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /** Shows the image button with the picture. */
    public void setMoreImg(int resId) {
        moreImgView.setImageResource(resId);
        moreImgView.setVisibility(VISIBLE);
    }

    public void setMoreImgAction(OnClickListener listener) {
        moreImgView.setOnClickListener(listener);
    }

    public void setMoreImgVisibility(int visibility) {
        moreImgView.setVisibility(visibility);
    }

    /** Shows the text button with the text. */
    public void setMoreTextContext(String text) {
        moreTextView.setText(text);
        moreTextView.setVisibility(VISIBLE);
    }

    public void setMoreTextAction(OnClickListener listener) {
        moreTextView.setOnClickListener(listener);
    }

    public void setMoreTextVisible(int visibility) {
        moreTextView.setVisibility(visibility);
    }

    public void setLineVisibility(int visibility) {
        lineView.setVisibility(visibility);
    }
}
