// Stand-in for com.vondear.rxtools.interfaces.OnRxScanerListener (RxTools): receives the result
// of the code scanner.
package com.vondear.rxtools.interfaces;

import com.google.zxing.Result;

public interface OnRxScanerListener {
    void onSuccess(String type, Result result);

    void onFail(String type, String message);
}
