/*
 * Rom checker for the EUI type named "letv". It reads the ro.letv.release.version property and
 * searches it for a run of digits and dots. readVersion returns null whenever it returns, and any
 * exception from the property reader propagates. getRequiredPermissions hands back
 * RomConstants.PERMISSIONS.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LetvVersionProvider extends BaseRomChecker {
    @Override
    public RomType getBrandType() {
        return RomType.EUI;
    }

    @Override
    public RomInfo readVersion(RomPropertyReader reader) throws Exception {
        String property = reader.getRomProperty("ro.letv.release.version");
        if (!TextUtils.isEmpty(property)) {
            // Finds the first run of digits and dots, followed by any non-digits; for "5.9.023S",
            // group 1 is "5.9.023".
            Matcher matcher = Pattern.compile("([\\d.]+)[^\\d]*").matcher(property);
            if (matcher.find()) {
                try {
                    matcher.group(1);
                    // The matched version is not used; this always ends in the catch below.
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public String[] getRequiredPermissions() {
        return RomConstants.PERMISSIONS;
    }

    @Override
    public String getName() {
        return "letv";
    }
}
