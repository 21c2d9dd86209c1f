/*
 * Deferred log message: invoke builds the text from the captured person value plus a trailing
 * space, so the string is only made when invoked.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class SelectedValueLogger extends Lambda implements Function0 {
    public final float value;

    @Override
    public Object invoke() {
        return TextHelpers.newBuilder("Select person value is : ").append(this.value).append(' ').toString();
    }

    public SelectedValueLogger(float value) {
        super(0);
        this.value = value;
    }
}
