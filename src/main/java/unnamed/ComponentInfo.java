/*
 * Annotation kept at runtime on types, carrying a required name and an enabled flag that defaults
 * to false.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentInfo {
    String name();

    boolean isEnabled() default false;
}
