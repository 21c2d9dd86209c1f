package unnamed;

/**
 * A screen's one status dialog, made on first use: the login, register and area screens show
 * their progress and results in it.
 */
public interface DialogContainer {
    void showLoading(int messageRes);

    void dismiss();

    StatusDialog getStatusDialog();
}
