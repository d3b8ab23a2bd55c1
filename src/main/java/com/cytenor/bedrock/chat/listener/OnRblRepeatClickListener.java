/*
 * Passes a click to onRepeatClick only when RxTool.isFastClick(3000) returns false, so clicks
 * inside that window are dropped; subclasses supply onRepeatClick.
 */
package com.cytenor.bedrock.chat.listener;

import android.view.View;

import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;

public abstract class OnRblRepeatClickListener extends OnRepeatClickListener {
    @Override
    public void onClick(View v) {
        if (!RxTool.isFastClick(3000))
            onRepeatClick(v);
    }
}
