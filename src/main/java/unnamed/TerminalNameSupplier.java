/*
 * On invoke, builds "terminal=" plus the terminal's name. The name is read at that moment, so
 * later changes to it appear in the text.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.normezo.kwatchmanager.entities.Terminal;

public final class TerminalNameSupplier implements Function0 {

    public final Terminal terminal;

    @Override
    public final Object invoke() {
        Terminal terminal = this.terminal;
        return TextHelpers.newStringBuilder("terminal=").append(terminal.name).toString();
    }

    public TerminalNameSupplier(Terminal terminal) {
        this.terminal = terminal;
    }
}
