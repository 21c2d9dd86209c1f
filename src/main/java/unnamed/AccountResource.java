package unnamed;

import com.normezo.passport.ErrorCode;

/**
 * State of one request for a screen: status 0 loading, 1 success, 2 error; the data on success
 * and the error code on failure.
 */
public final class AccountResource<T> {
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    public final int status;
    public final ErrorCode error;
    public final T data;

    /**
     * Bit 2 of mask leaves error out, bit 4 leaves data out (both then null).
     */
    public AccountResource(int status, Object error, T data, int mask) {
        this.status = status;
        this.error = (mask & 2) != 0 || !(error instanceof ErrorCode) ? null : (ErrorCode) error;
        this.data = (mask & 4) != 0 ? null : data;
    }

    public int getStatus() {
        return status;
    }

    public ErrorCode getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
