/*
 * One shared instance records. startRecordAndFile opens a 16 kHz mono 16-bit AudioRecord and
 * starts a thread that writes raw PCM to the raw file and posts a loudness level as each message's
 * what value. stopRecordAndFile clears isRecord, stops the recorder, waits for the thread and
 * releases everything. copyWaveFile is separate and puts a 44-byte wav header in front of a
 * finished raw clip. isRecord is volatile because the writing thread reads it while the caller's
 * thread clears it.
 */
package com.cytenor.bedrock.chat.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone into AudioFileFunc's raw file with Android's AudioRecord, reporting the
 * loudness (0 to 6) to the handler while it runs, and turns raw clips into wav files for playback.
 */
public class AudioRecordFunc {

    /** startRecordAndFile: recording has started. */
    public final static int SUCCESS = 1000;
    /** startRecordAndFile: the recorder could not start (no microphone or no permission). */
    public final static int E_STATE_RECODING = 1001;

    private final static int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private final static int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static AudioRecordFunc mInstance;

    private AudioRecord audioRecord;
    private int bufferSizeInBytes;
    private volatile boolean isRecord = false;
    private Thread recordThread;
    private Handler handler;

    private AudioRecordFunc() {
    }

    /**
     * Synchronized, so two threads asking at once still share one instance.
     */
    public synchronized static AudioRecordFunc getInstance() {
        if (mInstance == null) {
            mInstance = new AudioRecordFunc();
        }
        return mInstance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts recording into the raw file; returns SUCCESS, or E_STATE_RECODING when the recorder
     * refuses to start.
     */
    public int startRecordAndFile() {
        // A second start while recording returns the same code as a failed start.
        if (isRecord) {
            return E_STATE_RECODING;
        }
        // getMinBufferSize returns a negative error code when the format is unsupported; the
        // fallback is 16000 * 2 / 10 = 3200 bytes, 0.1 s of 16-bit mono audio.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AudioFileFunc.AUDIO_SAMPLE_RATE, CHANNEL, ENCODING);
        if (bufferSizeInBytes <= 0) {
            bufferSizeInBytes = AudioFileFunc.AUDIO_SAMPLE_RATE * 2 / 10;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioFileFunc.AUDIO_SAMPLE_RATE, CHANNEL, ENCODING, bufferSizeInBytes);
        // A recorder that could not take the microphone still constructs, so its state is checked
        // and close releases it.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            close();
            return E_STATE_RECODING;
        }
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            close();
            return E_STATE_RECODING;
        }
        // Set before the thread starts, so its loop runs from its first check.
        isRecord = true;
        recordThread = new Thread(new AudioRecordThread(audioRecord));
        recordThread.start();
        return SUCCESS;
    }

    public void stopRecordAndFile() {
        close();
    }

    /**
     * Waits for the writing thread, so the raw file is complete when this returns.
     */
    private void close() {
        // Cleared first, so the writing loop ends after its current read.
        isRecord = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            if (recordThread != null) {
                try {
                    // The wait is capped at one second so stopping cannot block the caller for
                    // long; an interrupt is passed on by restoring the thread's flag.
                    recordThread.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                recordThread = null;
            }
            // Released only after the wait, while the thread may still be reading from it.
            audioRecord.release();
            audioRecord = null;
        }
    }

    class AudioRecordThread implements Runnable {
        private final AudioRecord record;

        AudioRecordThread(AudioRecord record) {
            this.record = record;
        }

        @Override
        public void run() {
            writeDataToFile(record);
        }
    }

    /**
     * Copies what the recorder reads into the raw file until recording stops, and sends the
     * handler a level 0 to 6 for each buffer read.
     */
    private void writeDataToFile(AudioRecord record) {
        // Same size the recorder was built with in startRecordAndFile.
        byte[] audiodata = new byte[bufferSizeInBytes];
        FileOutputStream fos = null;
        try {
            // Opening the stream truncates the file, so each recording replaces the last clip.
            fos = new FileOutputStream(AudioFileFunc.getRawFilePath());
            while (isRecord) {
                int readsize = record.read(audiodata, 0, bufferSizeInBytes);
                // A read of 0 tries again, while a negative error code ends the recording loop.
                if (readsize > 0) {
                    fos.write(audiodata, 0, readsize);
                    if (handler != null) {
                        // The level goes out as the message's what value, for example 3 for a
                        // half-scale peak.
                        handler.sendEmptyMessage(level(audiodata, readsize));
                    }
                } else if (readsize < 0) {
                    break;
                }
            }
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loudest 16-bit sample of the buffer mapped onto the seven mic images.
     */
    private int level(byte[] data, int size) {
        int max = 0;
        for (int i = 0; i + 1 < size; i += 2) {
            // Samples are little-endian: the low byte is masked and the high byte keeps its sign.
            // The bytes 0x00 then 0x80 give -32768, whose int absolute value is 32768.
            int sample = Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
            if (sample > max) {
                max = sample;
            }
        }
        // Scales the peak from 0..32768 onto 0..6: 16384 gives 3 and 32767 gives 6, while 32768
        // would give 7 and is capped at 6.
        return Math.min(6, max * 7 / 32768);
    }

    /**
     * Writes inFilename's PCM clip to outFilename with a wav header in front.
     */
    public void copyWaveFile(String inFilename, String outFilename) throws IOException {
        FileInputStream in = new FileInputStream(inFilename);
        FileOutputStream out = new FileOutputStream(outFilename);
        try {
            // The clip's byte count becomes the data size in the header.
            long totalAudioLen = in.getChannel().size();
            long longSampleRate = AudioFileFunc.AUDIO_SAMPLE_RATE;
            int channels = 1;
            // 16 bits times 16000 samples times 1 channel, divided by 8, gives 32000 bytes per
            // second.
            long byteRate = 16 * longSampleRate * channels / 8;
            // The RIFF size counts everything after its first 8 bytes, which is the data plus the
            // remaining 36 header bytes; a 2 s clip of 64000 bytes gives 64036.
            writeWaveFileHeader(out, totalAudioLen, totalAudioLen + 36, longSampleRate, channels, byteRate);
            byte[] data = new byte[4096];
            int n;
            while ((n = in.read(data)) != -1) {
                out.write(data, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void writeWaveFileHeader(FileOutputStream out, long totalAudioLen, long totalDataLen,
                                     long longSampleRate, int channels, long byteRate) throws IOException {
        // Canonical 44-byte PCM header: RIFF size at 4, a 16-byte fmt chunk from 12, format 1,
        // channels, sample rate, byte rate, block align and bits per sample, then the data size at
        // 40.
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        putInt(header, 4, totalDataLen);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        putInt(header, 16, 16);
        header[20] = 1; // PCM
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        putInt(header, 24, longSampleRate);
        putInt(header, 28, byteRate);
        // Block align is bytes per sample frame: 1 channel times 16 / 8 = 2.
        header[32] = (byte) (channels * 16 / 8);
        header[33] = 0;
        header[34] = 16;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        putInt(header, 40, totalAudioLen);
        out.write(header, 0, 44);
    }

    /**
     * Writes the low 32 bits of value in little-endian order, as wav header fields require.
     */
    private void putInt(byte[] header, int offset, long value) {
        header[offset] = (byte) (value & 0xff);
        header[offset + 1] = (byte) ((value >> 8) & 0xff);
        header[offset + 2] = (byte) ((value >> 16) & 0xff);
        header[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
