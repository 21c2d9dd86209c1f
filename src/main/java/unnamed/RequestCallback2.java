/*
 * Callback pair for a request tied to a StatusHolder entity: success receives a BaseRecord
 * response, failure a client exception and a service exception.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
public interface RequestCallback2<T1 extends StatusHolder, T2 extends BaseRecord> {

    void onSuccess(T1 entity, T2 resp);

    void onFailure(T1 entity, ClientException e, ServiceException ae);

}
