/*
 * Function0 that reads the activity's terminal.terminalid each time invoke runs, so it returns the
 * current value; terminal must be non-null when invoke is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.normezo.kwatchmanager.ui.silentdelete.SilentDeleteActivity;

public final class TerminalIdProvider implements Function0 {
    public final SilentDeleteActivity $receiver;

    public TerminalIdProvider(SilentDeleteActivity $receiver) {
        this.$receiver = $receiver;
    }

    @Override
    public final Object invoke() {
        return this.$receiver.terminal.terminalid;
    }
}
