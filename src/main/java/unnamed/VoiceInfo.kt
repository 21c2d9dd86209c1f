package unnamed

import java.util.Date

/**
 * One snore or dream-talk clip of the snore list. needsNetwork marks a clip whose file is kept on
 * the server and must be downloaded to filePath before it plays; isPlaying follows the player.
 */
class VoiceInfo(
    var id: Long = 0,
    var type: VoiceType = VoiceType.SNORE,
    var startTime: Date = Date(),
    var duration: Long = 0,
    var filePath: String = "",
    var needsNetwork: Boolean = false,
    var uploaded: Boolean = false,
    var isPlaying: Boolean = false
)
