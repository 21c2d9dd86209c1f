/*
 * Tells the playback listener that the media player has finished, passing the item bound at
 * construction rather than anything read from the player.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        callback.onPlaybackChanged(item);
    }

    public final PlaybackManager.Listener callback;
    public final WrapVoiceInfo item;

    public PlaybackCompletionListener(PlaybackManager.Listener callback, WrapVoiceInfo item) {
        this.callback = callback;
        this.item = item;
    }
}
