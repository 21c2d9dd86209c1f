/*
 * Context made of keyed elements that can be folded over, looked up by key, combined, and reduced
 * by removing a key. ContextElement is a context holding exactly one element, and
 * ContextElementDefaults supplies the single-element behaviour for it.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
public interface ScopedContext {
    <R> R fold(R r, Function2<? super R, ? super ContextElement, ? extends R> function2);

    <E extends ContextElement> E get(ContextKey<E> key);

    ScopedContext plus(ScopedContext context);

    ScopedContext minusKey(ContextKey<?> key);

    interface ContextKey<E extends ContextElement> {
    }

    interface ContextElement extends ScopedContext {
        ContextKey<?> getKey();

        @Override
        <E extends ContextElement> E get(ContextKey<E> key);

        public final class ContextElementDefaults {
            public static ScopedContext plus2(ContextElement contextElement, ScopedContext scopedContext) {
                Intrinsics.checkNotNullParameter(scopedContext, "context");
                Intrinsics.checkNotNullParameter(scopedContext, "context");
                // Adding Dispatchers2.INSTANCE returns the element unchanged; any other context is
                // folded starting from this element.
                if (scopedContext == Dispatchers2.INSTANCE) {
                    return contextElement;
                }
                return scopedContext.fold(contextElement, fi2.a_3);
            }

            public static <R> R fold2(ContextElement contextElement, R r, Function2<? super R, ? super ContextElement, ? extends R> function2) {
                Intrinsics.checkNotNullParameter(function2, "operation");
                // A single element folds with one call of the operation on the initial value and
                // itself.
                return function2.invoke(r, contextElement);
            }

            public static <E extends ContextElement> E get2(ContextElement contextElement, ContextKey<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with equals, and the element is returned, cast to the
                // requested type, only on a match.
                if (!Intrinsics.areEqual(contextElement.getKey(), key)) {
                    return null;
                }
                return (E) contextElement;
            }

            public static ScopedContext minusKey2(ContextElement contextElement, ContextKey<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing this element's own key gives Dispatchers2.INSTANCE; any other key
                // leaves the element as it is.
                return Intrinsics.areEqual(contextElement.getKey(), key) ? Dispatchers2.INSTANCE : contextElement;
            }
        }
    }
}
