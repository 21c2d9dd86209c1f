// Stand-in for an audio recorder library that no registry serves, written from the snore
// service's calls: it records PCM with android.media.AudioRecord on its own thread and hands each
// buffer to the processors put under a key.
package com.liulishuo.engzo.lingorecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor;

import java.util.LinkedHashMap;
import java.util.Map;

public class LingoRecorder {
    public interface OnRecordStopListener {
        void onStopped(RecordData recordData);
    }

    public interface OnProcessStopListener {
        void onStopped(RecorderProcessor processor, Throwable error);
    }

    private final Map<String, AudioProcessor> processors = new LinkedHashMap<>();
    private int channels = 1;
    private int bitsPerSample = 16;
    private int sampleRate = 16000;
    private OnRecordStopListener recordStopListener;
    private OnProcessStopListener processStopListener;
    private volatile boolean recording;
    private Thread thread;

    public LingoRecorder channels(int channels) {
        this.channels = channels;
        return this;
    }

    public LingoRecorder bitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
        return this;
    }

    public LingoRecorder sampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public void setOnRecordStopListener(OnRecordStopListener listener) {
        this.recordStopListener = listener;
    }

    public void setOnProcessStopListener(OnProcessStopListener listener) {
        this.processStopListener = listener;
    }

    public void put(String key, AudioProcessor processor) {
        processors.put(key, processor);
    }

    public void remove(String key) {
        processors.remove(key);
    }

    public boolean isRecording() {
        return recording;
    }

    public void start() {
        if (recording) {
            return;
        }
        recording = true;
        thread = new Thread(this::record, "LingoRecorder");
        thread.start();
    }

    public void stop() {
        recording = false;
        Thread running = thread;
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record() {
        int channelMask = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int encoding = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        long begin = System.currentTimeMillis();
        long total = 0;
        AudioRecord audioRecord = null;
        Throwable error = null;
        try {
            int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelMask, encoding), 2048);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelMask, encoding, size);
            for (AudioProcessor p : processors.values()) {
                p.onStart();
            }
            audioRecord.startRecording();
            byte[] buffer = new byte[size];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IllegalStateException("AudioRecord.read returned " + read);
                }
                total += read;
                for (AudioProcessor p : processors.values()) {
                    p.onAudio(buffer, read);
                }
            }
        } catch (RuntimeException e) {
            error = e;
        } finally {
            recording = false;
            if (audioRecord != null) {
                audioRecord.release();
            }
            for (Map.Entry<String, AudioProcessor> entry : processors.entrySet()) {
                entry.getValue().onEnd();
                if (processStopListener != null) {
                    processStopListener.onStopped(new RecorderProcessor(entry.getKey(), entry.getValue()), error);
                }
            }
            if (recordStopListener != null) {
                recordStopListener.onStopped(new RecordData(System.currentTimeMillis() - begin, total));
            }
        }
    }
}
