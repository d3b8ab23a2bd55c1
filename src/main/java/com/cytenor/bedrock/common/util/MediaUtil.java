/*
 * Wraps a single MediaPlayer so that at most one voice clip plays at a time. play always stops and
 * releases the previous player before building a new one from the file descriptor. stop releases
 * the player and resets state to 0. Completion is routed back through stop, so the stop listener
 * fires both for explicit stops and when a clip finishes on its own.
 */
package com.cytenor.bedrock.common.util;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays one voice clip at a time. getState is 1 while a clip plays and 0 otherwise.
 */
public class MediaUtil {

    /**
     * Created eagerly, so getInstance needs no null check.
     */
    private static MediaUtil instance = new MediaUtil();

    private MediaPlayer player;
    private EventListener eventListener;
    private StartPlayListener startPlayListener;
    private int state = 0;

    public static MediaUtil getInstance() {
        return instance;
    }

    private MediaUtil() {
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setStartPlayListener(StartPlayListener startPlayListener) {
        this.startPlayListener = startPlayListener;
    }

    /** Stops any clip playing, then plays the file. */
    public void play(FileInputStream inputStream) throws IOException {
        stop();
        player = new MediaPlayer();
        // The player reads the file through the stream's descriptor; closing the stream is left to
        // the caller.
        player.setDataSource(inputStream.getFD());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        // The start listener runs before prepare, so it has already been told by the time prepare
        // could throw.
        if (startPlayListener != null) {
            startPlayListener.onStartPlay();
        }
        player.prepare();
        player.start();
        // state becomes 1 only once prepare and start have returned without an exception.
        state = 1;
    }

    /** Stops and releases the clip, telling the event listener. */
    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        // state and the stop listener are updated even when no player existed. Because play calls
        // stop first, every play begins with an onStop call.
        state = 0;
        if (eventListener != null) {
            eventListener.onStop();
        }
    }

    public int getState() {
        return state;
    }

    public interface EventListener {
        void onStop();
    }

    public interface StartPlayListener {
        void onStartPlay();
    }
}
