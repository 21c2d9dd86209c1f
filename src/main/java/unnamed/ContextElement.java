/*
 * Coroutine context element stored under the single shared KEY instance; it carries a mutable
 * active flag that holders read and set directly.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
/**
 * 带有 active 标志的上下文元素
 */
public final class ContextElement extends AbstractCoroutineContextElement {

    public static final class Key2 implements CoroutineContext.ContextKey<unnamed.ContextElement> {
        private Key2() {
        }
    }

    public static final Key2 KEY = new Key2();

    public ContextElement() {
        super(KEY);
    }
    /**
     * Starts false and has no synchronization of its own.
     */
    public boolean active;

}
