/*
 * Deferred message for a local property save, built on each invoke in the same shape as the read
 * message but with the raw string value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class SaveLocalLog extends Lambda implements Function0
{

    @Override
    public Object invoke()
    {
        StringBuilder builder = TextHelpers.newStringBuilder("saveLocal: key=").append(key).append(',');
        String apiPart;
        // Key k, api a, value v gives "saveLocal: key=k, api=a, value=v"; a null api leaves the
        // api segment out.
        if(api != null)
        {
            apiPart = " api=" + api + ",";
        } else
        {
            apiPart = "";
        }
        return builder.append(apiPart).append(" value=").append(value)
                .toString();
    }

    public final String key;

    public final String api;

    public final String value;

    public SaveLocalLog(String key, String api, String value)
    {
        super(0);
        this.key = key;
        this.api = api;
        this.value = value;
    }
}
