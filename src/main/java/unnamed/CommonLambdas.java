package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
/**
 * 项目通用Lambda表达式
 */

public final class CommonLambdas {
    /**
     * 返回参数本身的函数
     */
    public static final Function1<Object, Object> IDENTITY_FUNCTION = IdentityFunction.INSTANCE;

    /**
     * 返回相等函数，用于判断两个对象是否相等
     */
    public static final Function2<Object, Object, Boolean> EQUALS_FUNCTION = EqualsFunction.INSTANCE;
}
