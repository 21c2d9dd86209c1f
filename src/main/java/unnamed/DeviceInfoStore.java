/*
 * Keeps the application context of the given context and a push key, computed once at construction
 * as the SHA-1 hex of a decoded constant.
 */
package unnamed;

import android.content.Context;

public class DeviceInfoStore
{
    public static DeviceInfoStore instance;
    public final Context mContext;
    public final String pushKey;
    
    public DeviceInfoStore(final Context context) {
        this.mContext = context.getApplicationContext();
        this.pushKey = CommonUtilsKt.sha1Hex(StringDecoder.decode("RYW1hcF9kZXZpY2VfYWRpdQ"));
    }
}
