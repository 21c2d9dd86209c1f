/*
 * Tag update action that hands its argument to the wrapped Function1 and returns the result; the
 * stored value plays no part in apply.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
public final class FunctionWrapper implements TagActions.IUpdateTagsAction {
    public final Object value;
    public final Function1 function;

    public FunctionWrapper(Object obj, Function1 function) {
        this.value = obj;
        this.function = function;
    }

    @Override
    public Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
