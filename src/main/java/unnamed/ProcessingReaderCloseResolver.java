/*
 * Creates the future that a ProcessingImageReader completes on close: the completer
 * CallbackToFutureAdapter supplies is stored in the reader, and a label is returned.
 */
package unnamed;

import androidx.camera.core.ProcessingImageReader;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Resolves the close completer for ProcessingImageReader.
 */
public final class ProcessingReaderCloseResolver implements CallbackToFutureAdapter.Resolver {
    public final ProcessingImageReader reader;

    public ProcessingReaderCloseResolver(final ProcessingImageReader reader) {
        this.reader = reader;
    }

    @Override
    public Object attachCompleter(
            final CallbackToFutureAdapter.Completer closeCompleter) {
        // Holding the reader's own lock orders this store with other code that reads or sets
        // mCloseCompleter under that lock.
        synchronized (reader.mLock) {
            reader.mCloseCompleter = closeCompleter;
        }

        // The returned string labels the future when it is printed.
        return "ProcessingImageReader-close";
    }
}
