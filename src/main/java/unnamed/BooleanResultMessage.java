/*
 * Function0 that builds a log message lazily: invoke appends the held Boolean after a fixed label,
 * and a null Boolean prints as "null".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class BooleanResultMessage implements Function0 {
    public final Boolean $data;

    public BooleanResultMessage(Boolean $data) {
        this.$data = $data;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("请求结果=");
        sb.append(this.$data);
        return sb.toString();
    }
}
