package unnamed;

/**
 * Listener of the account's session events from the server: a logout, a name change, the login
 * time of another device (logged in elsewhere) and the raw messages that carry them.
 */
public interface DownloadTracker {
    void onLogout();

    void onNameChanged(long uid, String name);

    void onTick(long time);

    void onCancel();

    void onMessage(String message);

    void handleResponse(String data);

    void onLoginTimeUpdate(long loginTime);
}
