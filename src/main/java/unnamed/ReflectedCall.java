/*
 * Resolves calls through the reflected object. resolve asks the object from getReflected for its
 * accessor. computeReflected returns this instance, so the reflected object is this one. invoke
 * resolves through PropertyReference1Impl and calls the accessor with its argument.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import java.util.Objects;

public abstract class ReflectedCall extends FunctionReferenceBase implements Resolvable {
    public ReflectedCall(Object receiver, Class owner, String name, String desc, int flags) {
        super(receiver, owner, name, desc, flags);
    }

    @Override
    public Resolvable.Accessor resolve() {
        return ((Resolvable)getReflected()).resolve();
    }

    @Override
    public KCallable computeReflected() {
        // Fails with NullPointerException if Reflection.factory has not been set.
        Objects.requireNonNull(Reflection.factory);
        return this;
    }

    @Override
    public Object invoke(Object obj) {
        return ((PropertyReference1Impl) this).resolve().call(obj);
    }
}
