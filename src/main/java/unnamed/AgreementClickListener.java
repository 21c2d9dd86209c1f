package unnamed;

/** The answer to the agreement dialog shown before registration. */
public interface AgreementClickListener {
    void onConfirm();

    void onCancel();
}
