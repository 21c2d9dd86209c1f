/*
 * Looks up a ROM property by key. It reads the properties field when that field is set, and
 * otherwise calls android.os.SystemProperties.get by reflection. Every lookup is logged.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.Properties;

public class RomPropertyReader {
    public Properties properties;

    public String getRomProperty(String property) throws Exception {
        String result = null;
        if (properties != null) {
            result = properties.getProperty(property);
        } else {
            try {
                Class<?> buildPropClass = Class.forName("android.os.SystemProperties");
                Method getProperty = buildPropClass.getMethod("get", String.class, String.class);
                // get is static, so the receiver passed to invoke is ignored; the second argument,
                // null, is passed as the default.
                result = (String) getProperty.invoke(buildPropClass, property, null);
            } catch (Exception e) {
                Log.e(RomPropertyReader.class.getSimpleName(), "反射获取 build.prop 属性 " + property + " 失败", e);
            }
        }

        // The key and its value are logged at info level under the tag "RomUtil" on every call,
        // including when the value is null.
        Log.i("RomUtil", property + "=" + result);
        return result;
    }
}
