/*
 * Generic functional interface, usable as a lambda target, whose single abstract method is apply.
 */
package unnamed;

/**
 * 功能接口，将输入值转换为输出值
 */
@FunctionalInterface
public interface Transformer2<T, R> {
    R apply(T t);
}
