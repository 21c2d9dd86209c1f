/*
 * Detects ColorOS and its version from system properties read through the PropertyReader.
 * ro.rom.different.version is tried first against a "ColorOS" plus digits-and-dots pattern. Only
 * when that property is empty does the check fall back to ro.build.version.opporom with a
 * V-plus-digits pattern. Either path returns a result holding the version text and its first
 * dot-separated number, or null when nothing matches.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* OPPO */
public class ColorOsRomChecker extends ProviderBase {
    @Override
    public String getName() {
        return "oppo";
    }

    @Override
    public ProviderType getType() {
        return ProviderType.ColorOS;
    }

    @Override
    public String[] getKeys() {
        return ProviderConstants.romKeys;
    }

    @Override
    public ProviderResult check(PropertyReader reader) throws Exception {
        ProviderType type = ProviderType.ColorOS;
        String rom_property = reader.getRomProperty("ro.rom.different.version");
        // Once this property is non-empty the fallback is never consulted, even if the pattern
        // fails and null is returned.
        if (!TextUtils.isEmpty(rom_property)) {
            Matcher matcher = Pattern.compile("ColorOS([\\d.]+)").matcher(rom_property);
            ProviderResult colorOsRomPropertyInfo = null;
            // Example: "ColorOS7.1" captures "7.1", giving major version 7.
            if (matcher.find()) {
                try {
                    String group = matcher.group(1);
                    colorOsRomPropertyInfo = new ProviderResult(type);
                    colorOsRomPropertyInfo.versionName = group;
                    try {
                        // A capture starting with a dot, such as ".5", splits to an empty first
                        // part, so parsing fails and the major version becomes 0.
                        colorOsRomPropertyInfo.majorVersion = Integer.parseInt(group.split("\\.")[0]);
                    } catch (Exception ignored) {
                        colorOsRomPropertyInfo.majorVersion = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return colorOsRomPropertyInfo;
        }

        String rom_property2 = reader.getRomProperty("ro.build.version.opporom");
        ProviderResult colorOsRomPropertyInfo2 = null;
        if (TextUtils.isEmpty(rom_property2) || !Pattern.compile("[Vv]\\d+").matcher(rom_property2).find()) {
            return null;
        }
        try {
            // Strips every V or v, e.g. "V5.2" becomes "5.2" with major 5; text that still holds
            // other characters parses to 0.
            String replaceAll = rom_property2.replaceAll("[Vv]", "");
            colorOsRomPropertyInfo2 = new ProviderResult(type);
            colorOsRomPropertyInfo2.versionName = replaceAll;
            try {
                colorOsRomPropertyInfo2.majorVersion = Integer.parseInt(replaceAll.split("\\.")[0]);
            } catch (Exception ignored) {
                colorOsRomPropertyInfo2.majorVersion = 0;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return colorOsRomPropertyInfo2;
    }
}
