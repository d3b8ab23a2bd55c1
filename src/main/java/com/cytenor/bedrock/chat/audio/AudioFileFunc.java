package com.cytenor.bedrock.chat.audio;

import com.cytenor.bedrock.application.MyApplication;
import com.vondear.rxtools.RxFileTool;

/**
 * Where voice clips live and how they are recorded: 16 kHz mono 16-bit PCM. The raw file holds
 * the clip being recorded (and sent); the wav file holds the last clip prepared for playback.
 */
public class AudioFileFunc {

    public final static int AUDIO_SAMPLE_RATE = 16000;

    private final static String AUDIO_RAW_FILENAME = "RawAudio.raw";
    private final static String AUDIO_WAV_FILENAME = "FinalAudio.wav";

    public static String getRawFilePath() {
        return getAudioDir() + AUDIO_RAW_FILENAME;
    }

    public static String getWavFilePath() {
        return getAudioDir() + AUDIO_WAV_FILENAME;
    }

    private static String getAudioDir() {
        return RxFileTool.getDiskCacheDir(MyApplication.getInstance()) + "/";
    }
}
