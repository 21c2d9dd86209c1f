package unnamed;

/**
 * For specifying the criteria of how tone should be presented.
 */
public class PinyinToneMode {

    /**
     * The three modes are shared instances and are told apart by reference.
     */
    public static final PinyinToneMode withoutTone =
            new PinyinToneMode("WITHOUT_TONE");

    public static final PinyinToneMode withToneNumber =
            new PinyinToneMode("WITH_TONE_NUMBER");

    public static final PinyinToneMode withToneMark =
            new PinyinToneMode("WITH_TONE_MARK");

    /**
     * The name is not stored, so identity is the only distinction between modes.
     */
    public PinyinToneMode(String name) {
    }
}
