/*
 * Shared zero-argument function object whose invoke always returns the same fixed Chinese label
 * text.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class SettingDetailLabel implements Function0 {
    public static final SettingDetailLabel INSTANCE = new SettingDetailLabel();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "设置详细信息";
    }
}
