// Stand-in for com.tencent.av.sdk.AVRoomMulti (Tencent audio/video rooms, a device and a server):
// the room entered, its EnterParam (built by EnterParam.Builder), its EventListener and the custom
// data type the listener receives. Plain: see AVContext.
package com.tencent.av.sdk;

public class AVRoomMulti {

    private final int roomId;

    AVRoomMulti(int roomId) {
        this.roomId = roomId;
    }

    public interface EventListener {
        void onEnterRoomComplete(int result, String errorInfo);

        void onExitRoomComplete();

        void onSwitchRoomComplete(int result, String errorInfo);

        void onRoomDisconnect(int errorCode, String errorInfo);

        void onEndpointsUpdateInfo(int eventid, String[] updateList);

        void onPrivilegeDiffNotify(int privilege);

        void onSemiAutoRecvCameraVideo(String[] identifiers);

        void onSemiAutoRecvScreenVideo(String[] identifiers);

        void onSemiAutoRecvMediaFileVideo(String[] identifiers);

        void onCameraSettingNotify(int width, int height, int fps);

        void onRoomEvent(int type, int subtype, Object data);

        void onDisableAudioIssue();

        void onHwStateChangeNotify(boolean isEncoder, boolean isVideo, boolean isEnable, String identifier);

        void onRecvCustomData(AVCustomData data, String identifier);
    }

    public static class AVCustomData {
    }

    public static class EnterParam {

        private final int roomId;

        private EnterParam(Builder builder) {
            roomId = builder.roomId;
        }

        int getRoomId() {
            return roomId;
        }

        /**
         * Takes the settings of the entry; only the room number matters to the plain rooms.
         */
        public static class Builder {
            private final int roomId;

            public Builder(int roomId) {
                this.roomId = roomId;
            }

            /**
             * The auth bits and buffer are dropped here, whereas the real SDK sends them on entry
             * to set what the account may do in the room.
             */
            public Builder auth(long authBits, byte[] authBuffer) {
                return this;
            }

            public Builder avControlRole(String role) {
                return this;
            }

            public Builder isEnableHdAudio(boolean enable) {
                return this;
            }

            /**
             * Mic and speaker choices are ignored here, since no device is opened, unlike the real
             * SDK, which turns them on or off on entry.
             */
            public Builder isEnableMic(boolean enable) {
                return this;
            }

            public Builder isEnableSpeaker(boolean enable) {
                return this;
            }

            public Builder audioCategory(int category) {
                return this;
            }

            public Builder videoRecvMode(int mode) {
                return this;
            }

            public EnterParam build() {
                return new EnterParam(this);
            }
        }
    }
}
