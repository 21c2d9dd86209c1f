package unnamed;

import com.normezo.kwatchmanager.ui.bindcontact.BindContactActivity;

import java.util.Objects;

/**
 * Supplies the text "terminal=" followed by the activity's terminal. A null activity throws a
 * NullPointerException.
 */
public final class BindContactTerminalSupplier implements Invokable {
    public final BindContactActivity activity;

    @Override // unnamed.Invokable
    public final Object invoke() {
        Objects.requireNonNull(this.activity);
        return "terminal=" + this.activity.terminal;
    }

    public BindContactTerminalSupplier(BindContactActivity activity) {
        this.activity = activity;
    }
}
