/*
 * Describes an invokable callable function, exposing flags for the external, infix, inline,
 * operator and suspend modifiers.
 */
package unnamed;

public interface KFunctionDescriptor<R> extends KCallable<R>, Invokable<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
