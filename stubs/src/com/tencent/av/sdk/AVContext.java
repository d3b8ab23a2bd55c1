// Stand-in for com.tencent.av.sdk.AVContext (Tencent audio/video rooms, a device and a server).
// Plain: starting succeeds, entering a room succeeds at once with an empty room, and leaving it is
// reported as done; no sound or picture goes anywhere.
package com.tencent.av.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AVContext {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final AVAudioCtrl mAudioCtrl = new AVAudioCtrl();
    private AVRoomMulti mRoom;
    private AVRoomMulti.EventListener mListener;

    private AVContext() {
    }

    public static AVContext createInstance(Context context) {
        return new AVContext();
    }

    /**
     * Starts the context for the account in param; callback.onComplete(0, "") follows on the main
     * thread.
     */
    public void start(StartParam param, final AVCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(0, "");
            }
        });
    }

    /**
     * Stops the context; a room still entered is dropped without a callback.
     */
    public void stop() {
        mRoom = null;
        mListener = null;
    }

    public void destroy() {
        stop();
    }

    public AVAudioCtrl getAudioCtrl() {
        return mAudioCtrl;
    }

    /** The room entered last, or null. */
    public AVRoomMulti getRoom() {
        return mRoom;
    }

    /**
     * Enters the room of param; listener.onEnterRoomComplete(0, "") follows on the main thread.
     * Returns 0.
     */
    public int enterRoom(final AVRoomMulti.EventListener listener, AVRoomMulti.EnterParam param) {
        mRoom = new AVRoomMulti(param.getRoomId());
        mListener = listener;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEnterRoomComplete(0, "");
            }
        });
        return 0;
    }

    /**
     * Leaves the room; the entering listener's onExitRoomComplete follows on the main thread.
     * Returns 0.
     */
    public int exitRoom() {
        final AVRoomMulti.EventListener listener = mListener;
        mRoom = null;
        mListener = null;
        if (listener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onExitRoomComplete();
                }
            });
        }
        return 0;
    }

    /**
     * The account a context is started for.
     */
    public static class StartParam {
        public int sdkAppId;
        public String accountType;
        public String appIdAt3rd;
        public String identifier;
        public String userSig;
    }
}
