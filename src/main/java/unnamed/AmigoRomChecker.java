/*
 * Reads ro.build.display.id and, when it holds "amigo" followed by digits and dots, returns an
 * AmigoOS RomInfo with that version string and its leading number as the major version. It returns
 * null when the property is empty or does not match.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmigoRomChecker extends BaseRomChecker {
    @Override
    public String getRomName() {
        return "amigo";
    }

    @Override
    public RomType getRomType() {
        return RomType.AmigoOS;
    }

    @Override
    public String[] getRomPropertyKeys() {
        return RomConstants.amigoKeys;
    }

    @Override
    public RomInfo detectVersion(RomPropertyReader propertyReader) throws Exception {
        String romVersion = propertyReader.getRomProperty("ro.build.display.id");
        if (TextUtils.isEmpty(romVersion)) {
            return null;
        }

        // The match is case-sensitive and takes the first hit. For "amigo3.5.1a", group 1 is
        // "3.5.1", so version is "3.5.1" and majorVersion is 3. Trailing letters are matched but
        // not kept.
        Pattern pattern = Pattern.compile("amigo([\\d.]+)[a-zA-Z]*");
        Matcher matcher = pattern.matcher(romVersion);
        
        if (matcher.find()) {
            try {
                String version = matcher.group(1);
                RomInfo romInfo = new RomInfo(RomType.AmigoOS);
                romInfo.version = version;
                
                // A version that starts with a dot, such as ".5", has an empty first part. A
                // version of only dots, such as "..", splits to nothing. Either way parsing fails
                // here and majorVersion falls back to 0.
                try {
                    String[] parts = version.split("\\.");
                    romInfo.majorVersion = Integer.parseInt(parts[0]);
                } catch (Exception e) {
                    romInfo.majorVersion = 0;
                }
                
                return romInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }
}
