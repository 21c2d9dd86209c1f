/*
 * Deferred message for a local property read; the text is assembled each time invoke runs, not
 * when the object is constructed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.normezo.userproperty.service.entity.local.LocalProperty;

public final class ReadLocalLog extends Lambda implements Function0
{

    @Override
    public Object invoke()
    {
        StringBuilder builder = TextHelpers.newStringBuilder("readLocal: key=").append(key).append(',');
        String apiPart;
        // A null api drops the api segment, e.g. key k, api a gives "readLocal: key=k, api=a,
        // value=<property>", while a null api gives "readLocal: key=k, value=<property>".
        if(api != null)
        {
            apiPart = " api=" + api + ",";
        } else
        {
            apiPart = "";
        }
        return builder.append(apiPart).append(" value=")
                .append(property).toString();
    }

    public final String key;

    public final String api;

    public final LocalProperty property;

    public ReadLocalLog(String key, String api, LocalProperty property)
    {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.key = key;
        this.api = api;
        this.property = property;
    }
}
