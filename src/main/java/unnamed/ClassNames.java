package unnamed;

import kotlin.reflect.KClass;

import org.koin.ext.KClassExtKt;

/** A Kotlin class's full name, as Koin writes it. */
public final class ClassNames {
    public static String fullName(KClass<?> cls) {
        return KClassExtKt.getFullName(cls);
    }
}
