/*
 * Implements StorageClient by forwarding every call, with its arguments and results unchanged, to
 * an inner client. The constructor builds that client as a DefaultClient from the context, the
 * string and the federation token provider, passing null as the last argument. Exceptions from the
 * inner client reach the caller untouched.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import android.content.Context;

public class DelegatingClient implements StorageClient {
    /**
     * This field is public and not final, so it can be replaced after construction. Each method
     * reads it at call time, so a new client takes effect from the next call.
     */
    public StorageClient delegate;

    public DelegatingClient(Context context, String str, FederationTokenProvider federationTokenProvider) {
        this.delegate = new DefaultClient(context, str, federationTokenProvider, null);
    }

    @Override
    public StorageResult performRequest(PutObjectRequest storageRequest) throws StorageException, ServiceException {
        return this.delegate.performRequest(storageRequest);
    }

    @Override
    public String loadString(String str, String str2, long j) throws StorageException {
        return this.delegate.loadString(str, str2, j);
    }

    @Override
    public Task<StorageResultValue> submitAsync(StorageRequestKey storageRequestKey, Callback<StorageRequestKey, StorageResultValue> callback) {
        return this.delegate.submitAsync(storageRequestKey, callback);
    }

    @Override
    public String lookup(String str, String str2) {
        return this.delegate.lookup(str, str2);
    }

    @Override
    public StorageItem performSync(StorageQuery storageQuery) throws StorageException, ServiceException {
        return this.delegate.performSync(storageQuery);
    }

    @Override
    public Task<StorageResult> submitRequest(PutObjectRequest storageRequest, Callback<PutObjectRequest, StorageResult> callback) {
        return this.delegate.submitRequest(storageRequest, callback);
    }
}
