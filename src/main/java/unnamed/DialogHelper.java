package unnamed;

/** Builds a dialog whose buttons hand a cancel to the builder's cancel listener. */
public final class DialogHelper {

    /** Told when the dialog is cancelled. */
    public interface CancelListener {
        void onCancel();
    }

    public static final class Builder {
        public CancelListener cancelListener;
    }
}
