/*
 * MAJOR_VERSION is computed once, when the class is initialized, from the java.version system
 * property. getMajorVersion tries the dotted form first, then the leading digits, and finally
 * falls back to 6.
 */
package unnamed;

/**
 * 解析当前程序使用的JavaVersion
 */
public final class JavaVersion {

    public static final int MAJOR_VERSION = getMajorVersion(System.getProperty("java.version"));

    private static int getMajorVersion(final String version) {
        int major = -1;
        try {
            final String[] parts = version.split("[._]");
            final int firstVer = Integer.parseInt(parts[0]);
            // Legacy versions start with 1: "1.8.0_292" splits into 1, 8, 0, 292 and gives 8.
            // Modern "17.0.2" gives 17. A bare "1" gives 1.
            if (firstVer == 1 && parts.length > 1) {
                major = Integer.parseInt(parts[1]);
            } else {
                major = firstVer;
            }
        } catch (final NumberFormatException ex) {
            // ignore
        }
        // Reached when a part fails to parse. For "11-ea" the single part is not numeric, so the
        // leading digits give 11.
        if (major == -1) {
            try {
                final StringBuilder majorVer = new StringBuilder();
                for (int i = 0; i < version.length(); i++) {
                    final char token = version.charAt(i);
                    if (Character.isDigit(token)) {
                        majorVer.append(token);
                    } else {
                        break;
                    }
                }
                major = Integer.parseInt(majorVer.toString());
            } catch (final NumberFormatException ex) {
                // ignore
            }
        }
        // Input with no leading digits at all ends here.
        if (major == -1) {
            major = 6;
        }
        return major;
    }
}
