/*
 * Reads fields of a play-info JSON reply with opt lookups, so a missing level or key gives null,
 * or 0 for the duration, instead of an exception. Absent objects are replaced by empty ones at
 * each step.
 */
package com.cytenor.medical.company.liteav.net;

import org.json.JSONObject;

/**
 * The play info of a cloud video file: where to play it from, its cover, name, description and
 * its source's length.
 */
public class TXPlayInfoResponse {
    private JSONObject response;

    public TXPlayInfoResponse(JSONObject response) {
        // Replacing null here lets every getter call opt methods on response without a check.
        this.response = response == null ? new JSONObject() : response;
    }

    public String playUrl() {
        return getSource().getUrl();
    }

    public String coverUrl() {
        JSONObject coverInfo = response.optJSONObject("coverInfo");
        // The null fallback makes a missing coverUrl give null rather than an empty string.
        return coverInfo == null ? null : coverInfo.optString("coverUrl", null);
    }

    public String name() {
        return basicInfo().optString("name", null);
    }

    public String description() {
        return basicInfo().optString("description", null);
    }

    public TXPlayInfoStream getSource() {
        JSONObject videoInfo = response.optJSONObject("videoInfo");
        JSONObject sourceVideo = videoInfo == null ? null : videoInfo.optJSONObject("sourceVideo");
        // With no videoInfo or sourceVideo, the stream wraps an empty object, so playUrl gives
        // null.
        return new TXPlayInfoStream(sourceVideo == null ? new JSONObject() : sourceVideo);
    }

    private JSONObject basicInfo() {
        JSONObject videoInfo = response.optJSONObject("videoInfo");
        JSONObject basicInfo = videoInfo == null ? null : videoInfo.optJSONObject("basicInfo");
        return basicInfo == null ? new JSONObject() : basicInfo;
    }

    /**
     * One stream of the video: its address and length in seconds.
     */
    public static class TXPlayInfoStream {
        private JSONObject stream;

        TXPlayInfoStream(JSONObject stream) {
            this.stream = stream;
        }

        public String getUrl() {
            return stream.optString("url", null);
        }

        public int getDuration() {
            // optInt gives 0 when duration is missing or not a number.
            return stream.optInt("duration");
        }
    }
}
