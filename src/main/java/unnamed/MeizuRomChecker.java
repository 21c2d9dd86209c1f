/*
 * Detects a Flyme ROM from the build display id. It takes the first run of digits and dots after
 * "Flyme" as the version name and that run's leading integer as the major version. It returns null
 * when the property is empty or does not match.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeizuRomChecker extends BaseRomChecker {
    @Override
    public String[] getPropertyKeys() {
        return RomPropertyKeys.flymeKeys;
    }

    @Override
    public RomType getRomType() {
        return RomType.Flyme;
    }

    @Override
    public RomInfo detect(RomPropertyReader propertyReader) throws Exception {
        String property = propertyReader.getRomProperty("ro.build.display.id");
        RomInfo romInfo = null;
        if (!TextUtils.isEmpty(property)) {
            Matcher matcher = Pattern.compile("Flyme[^\\d]*([\\d.]+)[^\\d]*").matcher(property);
            if (matcher.find()) {
                try {
                    property = matcher.group(1);
                    romInfo = new RomInfo(RomType.Flyme);
                    romInfo.versionName = property;
                    try {
                        // A match of dots alone, such as ".", splits to an empty array; the
                        // exception that follows sets majorVersion to 0.
                        romInfo.majorVersion = Integer.parseInt(property.split("\\.")[0]);
                    } catch (Exception e) {
                        romInfo.majorVersion = 0;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return romInfo;
    }

    @Override
    public String getRomName() {
        return "meizu";
    }
}
