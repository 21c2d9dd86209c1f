package cn.brinobex.product.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

/**
 * 声音焦点控制类
 *
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;

    private MediaPlayer mMediaPlayer = null;

    private OnAudioPauseListener mOnAudioPauseListener = null;

    /**
     * Routing starts on the speaker because this defaults to true, so constructing an instance
     * switches the device to MODE_NORMAL with the speakerphone on.
     */
    private boolean isSpeakerphone = true;

    //Activity
    private Activity mActivity = null;

    public AudioFocusManager(Activity activity) {
        mActivity = activity;
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        updateSpeakerphone();
    }

    public AudioFocusManager(Activity activity, MediaPlayer mediaPlayer) {
        mActivity = activity;
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        setMediaPlayer(mediaPlayer);
    }

    /**
     * 申请音频焦点
     *
     * @return
     */
    public boolean requestAudioFocus() {
        // Requests focus on the same stream that speakerphoneOn/Off gives the player: music on the
        // speaker, voice call on the earpiece.
        return audioManager.requestAudioFocus(this, isSpeakerphone() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void onDestory() {
        // This only resets a player that is playing; the block below then releases it and clears
        // the field, so this instance holds no player afterwards.
        stopMediaPlayer();
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.pause();
                mMediaPlayer.stop();
            } catch (Exception e) {
                Plog.e(e);
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        abandonAudioFocus();
    }

    /**
     * 放弃音频焦点
     */
    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    /**
     * 设置mediaPlayer
     *
     * @param mediaPlayer
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
        if (this.mMediaPlayer != null) {
            // The completion listener is built once and reused for every player set later.
            if (mOnCompletionListener == null) {
                mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // On completion the route goes back to the speaker and focus is given up
                        // before the caller is told.
                        speakerphoneOn();
                        abandonAudioFocus();
                        if (mOnAudioPauseListener != null) {
                            mOnAudioPauseListener.onCompletion(mp);
                        }
                    }
                };
            }
            this.mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        }
        // Reapplies the current route to the new player, which resets it if it is already playing.
        updateSpeakerphone();
    }

    /**
     * 设置音频流停止监听器
     *
     * @param mOnAudioPauseListener
     */
    public void setOnAudioPauseListener(OnAudioPauseListener mOnAudioPauseListener) {
        this.mOnAudioPauseListener = mOnAudioPauseListener;
    }

    public boolean isSpeakerphone() {
        return isSpeakerphone;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: {// 重新获得焦点，可做恢复播放，恢复后台音量的操作
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(1.0f, 1.0f);
                }
            }
            break;
            case AudioManager.AUDIOFOCUS_LOSS: {// 永久丢失焦点，如被其他播放器抢占
                // Only permanent loss resets the player; transient loss just notifies the listener
                // so playback can be resumed.
                stopMediaPlayer();
                if (mOnAudioPauseListener != null) {
                    mOnAudioPauseListener.pause();
                }
            }
            break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {// 短暂性丢失焦点，如来电
                if (mOnAudioPauseListener != null) {
                    mOnAudioPauseListener.pause();
                }
            }
            break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {// 短暂性丢失焦点并作降音处理
                if (mMediaPlayer != null) {
                    // Ducking halves the volume; AUDIOFOCUS_GAIN sets it back to 1.0.
                    mMediaPlayer.setVolume(0.5f, 0.5f);
                }
            }
            break;
        }
    }

    /**
     * 设置扬声器关闭 听筒播放模式
     */
    public void speakerphoneOff() {
        audioManager.setSpeakerphoneOn(false);
        // MODE_IN_COMMUNICATION exists from API 11; older devices use MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        isSpeakerphone = false;
    }

    /**
     * 打开扬声器模式
     */
    public void speakerphoneOn() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        setAudioStreamType(AudioManager.STREAM_MUSIC);
        isSpeakerphone = true;
    }

    /**
     * 设置声音播放的音频流类型
     *
     * @param audioStreamType
     */
    private void setAudioStreamType(int audioStreamType) {
        if (mMediaPlayer == null) {
            return;
        }
        // A playing player is reset before its stream type changes, and reset drops its data
        // source. The position is taken first and passed to onAudioStreamType so the caller can
        // reload and seek.
        boolean isPlaying = mMediaPlayer.isPlaying();
        int currentPosition = 0;
        if (isPlaying) {
            currentPosition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.pause();
            mMediaPlayer.reset();
        }
        mMediaPlayer.setAudioStreamType(audioStreamType);
        if (isPlaying) {
            if (mOnAudioPauseListener != null) {
                mOnAudioPauseListener.onAudioStreamType(isPlaying, currentPosition);
            }
        }
    }

    /**
     * 设置扬声器播放模式
     */
    private void updateSpeakerphone() {
        if (isSpeakerphone()) {
            speakerphoneOn();
        } else {
            speakerphoneOff();
        }
    }

    /**
     * 停止mediaPlayer
     */
    private void stopMediaPlayer() {
        if (mMediaPlayer == null) {
            return;
        }

        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.reset();
            }
        } catch (Exception e) {
            Plog.e(e);
        }
    }


    /**
     * pause comes on any focus loss, onCompletion after focus is abandoned, and onAudioStreamType
     * when a playing player was reset for a route change.
     */
    public interface OnAudioPauseListener {
        void pause();

        void onCompletion(MediaPlayer mp);

        void onAudioStreamType(boolean isPlaying, int currentPosition);

    }

    private MediaPlayer.OnCompletionListener mOnCompletionListener = null;

}
