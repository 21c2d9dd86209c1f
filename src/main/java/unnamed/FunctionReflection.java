/*
 * Reflective description of a callable: it can be invoked positionally through call or with a
 * parameter-keyed map through callBy, and it exposes its name, parameters, return type, visibility
 * and modifier flags.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface FunctionReflection<R> extends ValueHashing {
    public R call(Object... arguments);

    public R callBy(Map<ParameterReflection, ? extends Object> arguments);

    public String getName();

    public List<ParameterReflection> getParameters();

    public TypeReflection getReturnType();

    public List<Object> getTypeParameters();

    public Visibility getVisibility();

    public boolean isAbstract();

    public boolean isFinal();

    public boolean isOpen();

    public boolean isSuspend();
}
