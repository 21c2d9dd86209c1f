package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/** Enables the view again, if it is still there. */
public final class ReenableViewTask implements Runnable {
    private final WeakReference<View> reference;

    public ReenableViewTask(WeakReference<View> reference) {
        this.reference = reference;
    }

    @Override
    public void run() {
        View view = reference.get();
        if (view != null) {
            view.setEnabled(true);
        }
    }
}
