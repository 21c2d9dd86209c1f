package unnamed;

import android.media.MediaPlayer;

/**
 * Forwards playback completion to the callback with the item captured at construction. The player
 * argument is not used.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        callback.onPlaybackComplete(item);
    }

    public final VoicePlayer.PlaybackCallback callback;
    public final WrapVoiceInfo item;

    public PlaybackCompletionListener(VoicePlayer.PlaybackCallback callback, WrapVoiceInfo item) {
        this.callback = callback;
        this.item = item;
    }
}
