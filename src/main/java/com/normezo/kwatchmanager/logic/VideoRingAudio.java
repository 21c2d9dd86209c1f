/*
 * Plays the raw video_ring sound on a loop through one lazily created MediaPlayer, holding
 * transient exclusive audio focus for the voice-call stream. play() stops any current ring, then
 * resets the player and prepares it asynchronously; focus is taken and playback starts only in
 * onPrepared. stop() gives up focus and stops or resets the player. destory() also releases the
 * player, after which play() creates a fresh one.
 */
package com.normezo.kwatchmanager.logic;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.Logger;

/**
 * 功能介绍：视频铃声
 */
public class VideoRingAudio {

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private AssetFileDescriptor rawFile;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;

    public VideoRingAudio(Context context) {
        mContext = context;
    }

    //请求焦点，使其他铃声消失，未它让出位置
    private void requestAudioFocus() {
        // Earlier focus is abandoned first so repeated plays don't stack requests; the listener is
        // empty, so losing focus does not silence the ring.
        stopAudioFocus();
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mOnAudioFocusChangeListener == null) {
            mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
    }

    private void stopAudioFocus() {
        // Before the first focus request both fields are null and nothing is abandoned.
        if (mAudioManager != null || mOnAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    public void destory() {
        stop();
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void play() {
        stop();
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAudioFocus();
                }
            });
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    requestAudioFocus();
                    mp.start();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopAudioFocus();
                    return false;
                }
            });
        }
        // The resource descriptor is opened once and reused for every play.
        if (rawFile == null) {
            rawFile = mContext.getResources().openRawResourceFd(R.raw.video_ring);
        }
        try {
            // reset returns the player to the idle state, the only state in which setDataSource is
            // allowed, whether the player was stopped, prepared or new.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(rawFile.getFileDescriptor(), rawFile.getStartOffset(), rawFile.getLength());
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure leaves the player unprepared and releases focus, so nothing plays.
            Logger.e(e);
            stopAudioFocus();
        }
    }

    public void stop() {
        stopAudioFocus();
        // A player that exists but isn't playing is reset instead of stopped.
        if (isPlaying()) {
            mMediaPlayer.stop();
        } else if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }
}
