/*
 * Field annotation that keeps a name and an integer version at runtime, so they can be read
 * through reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceAnnotation {
    public abstract String name();

    public abstract int version();
}
