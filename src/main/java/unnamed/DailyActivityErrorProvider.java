/*
 * Builds an error message from a fixed prefix and the captured exception's message, only when
 * invoked; a null message appears as "null".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class DailyActivityErrorProvider extends Lambda implements Function0 {
    public final Exception $e;

    public DailyActivityErrorProvider(Exception exc) {
        super(0);
        this.$e = exc;
    }

    @Override
    public Object invoke() {
        return "生成日活数据失败:" + this.$e.getMessage();
    }
}
