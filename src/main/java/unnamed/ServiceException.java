/*
 * Volley error type built either from a wrapped cause or from a service response.
 */
package unnamed;

import com.android.volley.VolleyError;
public class ServiceException extends VolleyError {
    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(ServiceResponse response) {
        super(response);
    }
}
