/*
 * Records microphone audio as raw 16 kHz mono 16-bit PCM through one process-wide instance, with a
 * new .pcm file named by the current time in milliseconds for each recording. startRecord takes
 * the prepared AudioRecord, creating one if there is none, and clears the field. It hands that
 * recorder and the file path to a background thread, which copies buffers into the file while
 * isRecord stays true. stopRecord and discardRecording only clear that flag; the thread then stops
 * and releases its recorder itself.
 */
package com.soltetia.voicerecorder.core;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.soltetia.voicerecorder.utils.FileTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 录音: the microphone's 16 kHz mono 16-bit PCM, written by a background thread into a new file
 * (voiceFilePath) for each recording.
 */
public class AudioRecorder {

    /**
     * At 16000 samples per second, 16-bit mono makes 32000 bytes of PCM per second of audio.
     */
    private static final int SAMPLE_RATE = 16000;
    private static AudioRecorder audioRecorder;

    private final Context context;
    private AudioRecord audioRecord;
    private int bufferSize;
    public String voiceFilePath;            //录音文件路径
    /**
     * The writer thread reads this on each loop pass; volatile so that a false set from the
     * caller's thread ends that loop.
     */
    public volatile boolean isRecord;       //是否正在录音

    private AudioRecorder(Context context) {
        // The application context keeps the singleton from holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecorder getInstance(Context context) {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(context);
        }
        return audioRecorder;
    }

    /**
     * 创建录音器
     */
    public void creatAudioRecord() {
        // This is the smallest buffer in bytes the platform accepts for this format, and
        // startRecord also uses it as the size of each read chunk.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    /**
     * 开始录音; the recorder is released when the recording ends
     */
    public void startRecord() {
        if (audioRecord == null) creatAudioRecord();
        final AudioRecord record = audioRecord;
        final String path = FileTool.getFolderOrFilePath(context, "voice", true, System.currentTimeMillis() + ".pcm");
        // Only the thread keeps this recorder, which it releases at the end, so the next
        // startRecord has to build a new one.
        audioRecord = null;
        voiceFilePath = path;
        record.startRecording();
        isRecord = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                try (OutputStream out = new FileOutputStream(path)) {
                    while (isRecord) {
                        int read = record.read(buffer, 0, buffer.length);
                        // read returns the count of bytes read or a negative error code, and only
                        // a positive count is written.
                        if (read > 0) out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // An open or write failure ends the recording as if it had been stopped, so
                    // isRecording then reports false.
                    isRecord = false;
                }
                // Stop and release run after the loop on both paths, once the stream has been
                // closed.
                record.stop();
                record.release();
            }
        }).start();
    }

    public boolean isRecording() {
        return isRecord;
    }

    /**
     * 停止录音, the file stays at voiceFilePath
     */
    public void stopRecord() {
        // This only signals the thread, so the last buffer may still be written after it returns.
        isRecord = false;
    }

    /**
     * 放弃录音, the file is deleted
     */
    public void discardRecording() {
        isRecord = false;
        if (voiceFilePath != null) new File(voiceFilePath).delete();
    }
}
