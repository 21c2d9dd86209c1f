/*
 * Finds the stack frame of the code that called into the logging package, using a package name
 * resolved once at class load.
 */
package unnamed;

public final class CallerLocator {
    public static String packageName;
    public static final CallerLocator INSTANCE;
    
    // Frame just after the outermost one from the logger's package, or null.
    public final StackTraceElement findCallerElement() {
        final StackTraceElement[] array = new Throwable().getStackTrace();
        final String packageName = CallerLocator.packageName;
        final int length = array.length;
        final int n = -1;
        int i = length - 1;
        int n2;
        while (true) {
            n2 = n;
            if (i < 0) {
                break;
            }
            final StackTraceElement stackTraceElement = array[i];
            final String className = stackTraceElement.getClassName();
            // Substring test, so subpackages of the logger's package also match.
            if (className.contains(packageName)) {
                n2 = i;
                break;
            }
            --i;
        }
        // When no frame matches, n2 stays -1, so index becomes 0 and the innermost frame, this
        // method's own, is returned; null comes only when the outermost frame matches.
        final int index = n2 + 1;
        return index >= 0 && index <= array.length - 1 ? array[index] : null;
    }
    
    static {
        INSTANCE = new CallerLocator();
        final Package package1 = LogKt.class.getPackage();
        String s;
        if (package1 != null) {
            s = package1.getName();
        }
        else {
            s = null;
        }
        // Falls back to LogKt's class name when its package is unknown.
        if (s == null) {
            final String name = LogKt.class.getName();
            s = name;
        }
        CallerLocator.packageName = s;
    }
}
