// Stand-in for cn.finalteam.galleryfinal.FunctionConfig (GalleryFinal photo picker library): what
// one pick allows (how many files, pictures or videos, the "original" option for chat).
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    /** Media type 2 lists videos; any other value lists pictures. */
    static final int MEDIA_TYPE_VIDEO = 2;

    private final int mutiSelectMaxSize;
    private final boolean enableCamera;
    private final boolean enablePreview;
    private int mediaType = 1;
    private boolean durationLimit;
    private boolean chat;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        enableCamera = builder.enableCamera;
        enablePreview = builder.enablePreview;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Kept with the config; the stand-in picker lists every video whatever its length.
     */
    public void setDurationLimit(boolean durationLimit) {
        this.durationLimit = durationLimit;
    }

    /**
     * A chat pick offers the "original" box, read back through PhotoSelectActivity.original.
     */
    public void setChat(boolean chat) {
        this.chat = chat;
    }

    int getMaxSize() {
        return mutiSelectMaxSize;
    }

    int getMediaType() {
        return mediaType;
    }

    boolean isChat() {
        return chat;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 9;
        private boolean enableCamera;
        private boolean enablePreview;

        public Builder setMutiSelectMaxSize(int mutiSelectMaxSize) {
            this.mutiSelectMaxSize = mutiSelectMaxSize;
            return this;
        }

        /**
         * Taking a photo is a device the stand-in does not have: the picker shows no camera entry.
         */
        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
