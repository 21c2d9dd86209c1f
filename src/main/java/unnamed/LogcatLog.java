/*
 * Holds the logcat logging switch (off by default) and its tag "Logcat". It also holds a
 * LogcatTree that TerminalTreeFactory creates lazily on first access and that is reused after
 * that.
 */
package unnamed;

import org.greenrobot.greendao.Property;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
/**
 * Logcat logging settings with a lazily created terminal tree.
 */
public final class LogcatLog {

    /**
     * Kotlin reflection metadata for the delegated terminalTree property, giving its name and
     * getter signature.
     */
    public static final KProperty[] delegatedProperties = {new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LogcatLog.class), "terminalTree", "getTerminalTree()Lcom/normezo/dev/LogcatTree;")};

    public static final LogcatLog INSTANCE = new LogcatLog();

    public static boolean enabled = false;

    public static String tag = "Logcat";

    /**
     * The tree is built on first getValue only.
     */
    public static final Lazy terminalTreeLazy = LazyKt.lazy(TerminalTreeFactory.INSTANCE);
}
