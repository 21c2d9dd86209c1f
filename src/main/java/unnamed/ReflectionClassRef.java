/*
 * Wraps a Java Class as a class-based declaration container. Equality, hashing and the text form
 * depend only on the wrapped class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReflectionClassRef implements ClassBasedDeclarationContainer {
    public final Class<?> jClass;

    public ReflectionClassRef(Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        // The module name is checked for null but not kept, so refs to the same class with
        // different module names are equal.
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ReflectionClassRef) && Intrinsics.areEqual(this.jClass, ((ReflectionClassRef) obj).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
