// Stand-in for com.cjt2325.cameralibrary.lisenter.ErrorLisenter (CJT camera view): camera errors.
package com.cjt2325.cameralibrary.lisenter;

public interface ErrorLisenter {

    void onError();

    void AudioPermissionError();
}
