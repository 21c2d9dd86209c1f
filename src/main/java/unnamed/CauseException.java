/*
 * Volley error whose only content is the wrapped cause.
 */
package unnamed;

import com.android.volley.VolleyError;
public class CauseException extends VolleyError {
    public CauseException(Throwable cause) {
        super(cause);
    }
}
