package unnamed

/** A clip of the snore list together with its row position, so its row can be redrawn. */
class WrapVoiceInfo(val voiceInfo: VoiceInfo?, val position: Int)
