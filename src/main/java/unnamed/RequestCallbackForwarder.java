/*
 * Wraps another RequestCallback2 for a RequestHandler. Failures pass straight to the wrapped
 * callback. Successes go to the static RequestHandler.handleSuccess together with the owner, the
 * entity and the wrapped callback. Both paths cast the entity to CacheEntry, and success casts the
 * response to TimedRecord, so other types throw ClassCastException.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
public class RequestCallbackForwarder implements RequestCallback2{

    public final RequestCallback2 callback;
    public final RequestHandler owner;

    public RequestCallbackForwarder(RequestHandler handler, RequestCallback2 requestCallback2){
        this.owner = handler;
        this.callback = requestCallback2;
    }

    @Override
    public void onFailure(StatusHolder cacheEntity, ClientException exception, ServiceException authException) {
        callback.onFailure((CacheEntry)cacheEntity,exception,authException);
    }

    @Override
    public void onSuccess(StatusHolder cacheEntity, BaseRecord response) {
        CacheEntry result = (CacheEntry)cacheEntity;
        RequestHandler handler = this.owner;
        Enum flag = result.flag;
        RequestHandler.handleSuccess(handler,result,(TimedRecord) response,this.callback);

    }
}
