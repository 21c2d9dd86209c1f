/*
 * Records microphone audio to a file with one MediaRecorder, as AAC in MPEG-4 or as AMR-NB, up to
 * three minutes long. start() configures the recorder for a path, stop() ends the recording and
 * returns the path, and cancel() or release() end it and delete the file. A failed start rebuilds
 * the recorder and tries once more.
 */
package com.normezo.kwatchmanager.logic;

import android.media.MediaRecorder;

import java.io.File;

public class RecoderService implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
    private static final int RECORDER_MAX = 3 * 60 * 1000;

    private MediaRecorder mMediaRecorder;

    private String mCurrentFilePath;
    private boolean hasError;
    private boolean isRecodeing;

    public RecoderService() {
        initMediaRecorder();
    }

    private void deleteCurrentFile() {
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            if (file.exists()) {
                file.delete();
            }
            mCurrentFilePath = null;
        }
    }

    /**
     * Releasing first deletes any unfinished file left by the previous recorder before the new one
     * is made.
     */
    private void initMediaRecorder() {
        release();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setOnInfoListener(this);
        mMediaRecorder.setOnErrorListener(this);
    }

    private void tryStop() {
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop() throws when the recorder was never started or captured no
                // data. The exception is logged so that cancel and stop still finish.
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancel() {
        tryStop();
        deleteCurrentFile();
        isRecodeing = false;
    }

    public int getAmplitude() {
        if (mMediaRecorder != null) {
            return mMediaRecorder.getMaxAmplitude();
        }
        return 0;
    }

    public boolean isRecodeing() {
        return isRecodeing;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
    }

    public void release() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnInfoListener(null);
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isRecodeing = false;
        deleteCurrentFile();
    }

    public void start(String file, boolean aac) {
        if (mMediaRecorder == null) {
            return;
        }
        // hasError is never cleared, so after one failure every later start builds a new recorder.
        if (hasError) {
            initMediaRecorder();
        }
        mCurrentFilePath = file;
        try {
            mMediaRecorder.reset();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (aac) {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            mMediaRecorder.setMaxDuration(RECORDER_MAX);
            mMediaRecorder.setOutputFile(file);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecodeing = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Retries once: the recursive call sees hasError set and rebuilds the recorder, and if
            // that attempt fails it does not recurse again.
            if (!hasError) {
                hasError = true;
                start(file, aac);
            }
        }
    }

    public int getVoiceLevel(int level) {
        if (mMediaRecorder != null) {
            try {
                // getMaxAmplitude is at most 32767, so the result runs from 1 to level. With level
                // 7, an amplitude of 16384 gives 7*16384/32768+1 = 4, and 32767 gives 7.
                return level * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String stop() {
        tryStop();
        String file = mCurrentFilePath;
        // Clearing the path gives the file to the caller, so a later cancel or release cannot
        // delete it.
        mCurrentFilePath = null;
        isRecodeing = false;
        return file;
    }

}
