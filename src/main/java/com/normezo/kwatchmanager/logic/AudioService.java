/*
 * Wraps one MediaPlayer to play a path or URL asynchronously, or an asset file synchronously,
 * while holding exclusive transient audio focus on the voice-call stream. Construction creates the
 * player, each play call resets and reuses it, and onPrepared starts it on the asynchronous path.
 * Completion, errors, failed setup and stop report to MessageEventHandler.onPlayCompletion, and
 * completion and errors also call the optional OnPlayOverCallBack. setContext must precede play,
 * because requesting focus reads the audio service from the context. After release the player is
 * null and each play call returns without doing anything.
 */
package com.normezo.kwatchmanager.logic;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.normezo.kwatchmanager.utils.FileUtil;
import com.normezo.kwatchmanager.utils.PromptUtil;

public class AudioService implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
    private OnPlayOverCallBack mOnPlayOverCallBack = null;


    public AudioService(OnPlayOverCallBack mOnPlayOverCallBack) {
        this();
        this.mOnPlayOverCallBack = mOnPlayOverCallBack;
    }

    public AudioService() {
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        // During construction no player exists yet, so this clears nothing.
        this.release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
    }


    private void requestAudioFocus() {
        // Focus held from an earlier play is abandoned before it is requested again.
        stopAudioFocus();
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mOnAudioFocusChangeListener == null) {
            // Focus changes are ignored, so losing focus neither pauses nor stops playback.
            mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };
        }
        mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
    }

    private void stopAudioFocus() {
        if (mAudioManager != null && mOnAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MessageEventHandler.onPlayCompletion();
        stopAudioFocus();
        if (null != mOnPlayOverCallBack) {
            mOnPlayOverCallBack.playOver(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MessageEventHandler.onPlayCompletion();
        if (null != mOnPlayOverCallBack) {
            mOnPlayOverCallBack.playOver(mp);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mMediaPlayer.start();
        MessageEventHandler.onMediaPlayerPrepared();
    }

    /**
     * 播放方法  路径
     *
     * @param url
     */
    public void play(String url) {
        if (mMediaPlayer == null) return;

        requestAudioFocus();

        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // The missing-file toast needs a context and appears only when the path does not exist
            // locally. Any failure is still reported as playback completion.
            if (mContext != null && !FileUtil.isExists(url)) {
                PromptUtil.toast(mContext, "音频文件不存在!");
            }
            MessageEventHandler.onPlayCompletion();
        }
    }

    /**
     * 播放方法   assets中的文件
     *
     * @param manager
     * @param path
     */
    public void play(AssetManager manager, String path) {
        if (mMediaPlayer == null) return;

        requestAudioFocus();

        AssetFileDescriptor fileDescriptor;
        try {
            mMediaPlayer.reset();
            fileDescriptor = manager.openFd(path);
            mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            MessageEventHandler.onPlayCompletion();
        }
    }

    /**
     * 停止播放 清空数据
     */
    public void release() {
        stopAudioFocus();
        if (mMediaPlayer != null) {
            // The completion and error listeners are cleared before release so that neither can
            // run on the released player. The prepared listener stays set.
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * set context
     *
     * @param context
     */
    public void setContext(Context context) {
        this.mContext = context;
    }


    public void stop() {
        stopAudioFocus();
        // Completion is reported only when something was actually playing, so a player that is
        // still preparing is left running.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            MessageEventHandler.onPlayCompletion();
        }
    }

    public interface OnPlayOverCallBack {
        void playOver(MediaPlayer mp);
    }
}
