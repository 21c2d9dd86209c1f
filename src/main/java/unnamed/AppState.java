package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the servers are at fault: a 5xx answer to a request shows the server-fault banner, any
 * other answer hides it again.
 */
public final class AppState {
    public static final AppState instance = new AppState();

    public final MutableLiveData<Boolean> serverFault = new MutableLiveData<>(false);

    public void handleStatus(String url, int statusCode) {
        serverFault.postValue(statusCode >= 500 && statusCode < 600);
    }
}
