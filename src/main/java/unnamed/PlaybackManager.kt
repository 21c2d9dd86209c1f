package unnamed

import android.media.MediaPlayer

/** The one player of the snore clips, shared by the list's model and its screen. */
object PlaybackManager {
    @JvmStatic
    var player: MediaPlayer? = null

    /** Told when the clip that played has ended. */
    interface Listener {
        fun onPlaybackChanged(currentPlaying: WrapVoiceInfo?)
    }
}
