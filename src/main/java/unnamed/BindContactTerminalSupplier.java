/*
 * Supplies a lazily built log string: invoke requires the bound activity to be non-null and
 * returns "terminal=" followed by that activity's terminal field.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.normezo.kwatchmanager.ui.bindcontact.BindContactActivity;

import java.util.Objects;

public final class BindContactTerminalSupplier implements Function0 {
    public final BindContactActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Objects.requireNonNull(this.activity);
        return "terminal=" + this.activity.terminal;
    }

    public BindContactTerminalSupplier(BindContactActivity activity) {
        this.activity = activity;
    }
}
