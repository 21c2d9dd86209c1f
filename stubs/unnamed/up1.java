// Stand-in (pull-to-refresh library, obfuscated name): whether the footer's height is only the default and whether it was passed on (a).
package unnamed;

public enum up1 {
    DefaultUnNotify(false),
    Default(true);

    public final boolean a;

    up1(boolean notified) {
        this.a = notified;
    }
}
