package unnamed;

/** The kind of a recorded night sound; value is the form stored in the snore database. */
public enum VoiceType {
    SNORE("snore"),
    DREAM_TALK("dream_talk");

    public final String value;

    VoiceType(String value) {
        this.value = value;
    }
}
