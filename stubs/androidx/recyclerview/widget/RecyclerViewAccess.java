package androidx.recyclerview.widget;

/** Public access to RecyclerView's package-private exceptionLabel(), which the project's code calls. */
public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    public static String exceptionLabel(RecyclerView view) {
        return view.exceptionLabel();
    }
}
