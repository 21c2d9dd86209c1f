package unnamed;

/**
 * Shared instance that always returns the same fixed label text.
 */
public final class SettingDetailLabel implements Producer {
    public static final SettingDetailLabel INSTANCE = new SettingDetailLabel();

    @Override // unnamed.Producer
    public final Object invoke() {
        return "设置详细信息";
    }
}
