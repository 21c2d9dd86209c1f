package unnamed;

/**
 * Hears how a share to one platform ended, keyed by the share type.
 */
public interface ResultCallback {
    void onSuccess(int type, ShareSuccess result);

    void onFailure(int type, TextHolder error);
}
