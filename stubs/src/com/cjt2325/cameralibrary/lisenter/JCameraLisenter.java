// Stand-in for com.cjt2325.cameralibrary.lisenter.JCameraLisenter (CJT camera view): what the
// camera view reports (shots, recordings and button presses).
package com.cjt2325.cameralibrary.lisenter;

import android.graphics.Bitmap;

public interface JCameraLisenter {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url);

    void quit();

    void editPicture(Bitmap bitmap);

    void cancel();

    void CircleImageClick();

    void shootSwitchClick();
}
