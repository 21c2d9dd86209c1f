package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * The factory behind Kotlin's class and property references (kotlin.jvm.internal.Reflection keeps it
 * in a private field), for the code that reads it; the references themselves come from
 * kotlin.jvm.internal.Reflection.
 */
public final class Reflection {
    public static final ReflectionFactory factory = new ReflectionFactory();

    private Reflection() {
    }
}
