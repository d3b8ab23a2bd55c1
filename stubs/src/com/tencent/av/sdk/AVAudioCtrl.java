// Stand-in for the audio control that com.tencent.av.sdk.AVContext.getAudioCtrl() returns (Tencent
// audio/video rooms, a device): plain, its sound service has nothing to start or stop.
package com.tencent.av.sdk;

public class AVAudioCtrl {

    AVAudioCtrl() {
    }

    public void startTRAEService() {
    }

    public void stopTRAEService() {
    }
}
