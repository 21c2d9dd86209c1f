package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * kotlinx.coroutines.Dispatchers as static fields, the form the code reads them in; `b` is IO.
 */
public final class Dispatchers {
    public static final CoroutineDispatcher Default = kotlinx.coroutines.Dispatchers.getDefault();
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();
    public static final CoroutineDispatcher b = IO;
    public static final CoroutineDispatcher Main = kotlinx.coroutines.Dispatchers.getMain();

    private Dispatchers() {
    }
}
