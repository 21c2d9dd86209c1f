/*
 * Detects the EMUI ROM by reading ro.build.version.emui through the given property reader and
 * taking the digits and dots after the EmotionUI_ prefix. getInfo returns a RomInfo with that
 * version string and its leading number, or null when the property is empty or has no such prefix;
 * the other accessors return fixed values.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmuiRomProvider extends BaseRomChecker {

    @Override
    public RomType getType() {
        return RomType.EMUI;
    }

    @Override
    public RomInfo getInfo(final RomPropertyReader rpr) throws Exception {
        final String versionName = rpr.getRomProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(versionName)) {
            final Pattern versionPattern = Pattern.compile("EmotionUI_([\\d.]+)");
            final Matcher matcher = versionPattern.matcher(versionName);
            if (matcher.find()) {
                try {
                    final String version = matcher.group(1);
                    RomInfo info = new RomInfo(RomType.EMUI);
                    info.version = version;
                    try {
                        // For EmotionUI_10.1.0 the group is 10.1.0 and the major version is 10; a
                        // match like .5 splits to an empty head, which fails to parse and gives 0.
                        info.majorVersion = Integer.parseInt(version.split("\\.")[0]);
                    } catch (final Exception e) {
                        info.majorVersion = 0;
                    }
                    return info;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public String[] getRomKeys() {
        return RomConstants.KEYS;
    }

    @Override
    public String getBrand() {
        return "huawei";
    }
}
