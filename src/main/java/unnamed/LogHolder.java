package unnamed;

import unnamed.StringsKt;
public final class LogHolder {
    public static String packageName;
    public static final LogHolder INSTANCE;
    
    // Frame just after the outermost one from the logger's package, or null.
    public final StackTraceElement getCallerFrame() {
        final StackTraceElement[] array = new Throwable().getStackTrace();
        final String packageName = LogHolder.packageName;
        final int length = array.length;
        final int n = -1;
        // Scan from the outermost frame inward so the first hit is the outermost frame from the
        // package.
        int i = length - 1;
        int n2;
        while (true) {
            n2 = n;
            if (i < 0) {
                break;
            }
            final StackTraceElement stackTraceElement = array[i];
            final String className = stackTraceElement.getClassName();
            if (StringsKt.contains(className, packageName, false, 2)) {
                n2 = i;
                break;
            }
            --i;
        }
        final int index = n2 + 1;
        // When the matching frame is the last element, index passes lastIndex and null is
        // returned.
        return index >= 0 && index <= ArrayExt.lastIndex(array) ? array[index] : null;
    }
    
    static {
        INSTANCE = new LogHolder();
        // getPackage may return null; the class's full name then serves as the match prefix.
        final Package package1 = LogKt.class.getPackage();
        String s;
        if (package1 != null) {
            s = package1.getName();
        }
        else {
            s = null;
        }
        if (s == null) {
            final String name = LogKt.class.getName();
            s = name;
        }
        LogHolder.packageName = s;
    }
}
