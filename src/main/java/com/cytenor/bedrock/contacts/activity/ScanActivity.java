/*
 * Runs the RxTools code scanner screen and closes it once the parent has handled a decoded result.
 * It supplies a new Handler whenever the parent has none.
 */
package com.cytenor.bedrock.contacts.activity;

import android.os.Handler;

import com.google.zxing.Result;
import com.vondear.rxtools.activity.ActivityScanerCode;

public class ScanActivity extends ActivityScanerCode {
    @Override
    public void handleDecode(Result rawResult) {
        super.handleDecode(rawResult);
        finish();
    }

    @Override
    public Handler getHandler() {
        Handler handler = super.getHandler();
        if (handler==null){
            handler = new Handler();
        }
        return handler;
    }

}
