/*
 * Singleton Runnable that sets the static DebouncingOnClickListener.enabled flag back to true each
 * time it runs.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;
public final class EnableRunnable implements Runnable {
    public static final EnableRunnable INSTANCE;

    static {
        INSTANCE = new EnableRunnable();
    }

    @Override
    public final void run() {
        DebouncingOnClickListener.enabled = true;
    }
}
