package unnamed;

/**
 * Answer to the legal dialog: agreed or cancelled.
 */
public interface LegalConfirmCallback {
    void onConfirm();

    void onCancel();
}
