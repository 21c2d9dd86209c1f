/*
 * Singleton two-argument Kotlin lambda that reports equality through Intrinsics.areEqual, which
 * counts two nulls as equal and returns a boxed Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
/**
 * 返回相等函数，用于判断两个对象是否相等
 */
public final class EqualsFunction extends Lambda implements Function2 {
    public static final EqualsFunction INSTANCE = new EqualsFunction();

    public EqualsFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
