/*
 * Reads an installed package's versionName through the PackageManager of TimeUtils.appContext.
 * Lookup failures of any kind are logged and turned into an empty string, so no exception reaches
 * the caller.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    public static String getVersionName(String packageName){
        Context context = TimeUtils.appContext;
        // With no application context there is nothing to query, so an empty string comes back and
        // nothing is logged.
        if(context == null){
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName,0).versionName;
        }catch (PackageManager.NameNotFoundException ex){
            TimeUtils.logError("h","getVersion NameNotFoundException : "+ex.getMessage());
        }catch (Exception ex){
            TimeUtils.logError("h","getVersion: "+ex.getMessage());
        }catch (Throwable ex){
            TimeUtils.logError("h","throwable");
        }
        return "";
    }
}
