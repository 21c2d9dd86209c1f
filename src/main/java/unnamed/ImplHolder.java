/*
 * Abstract base whose one static field holds a shared instance, null until assigned.
 */
package unnamed;

public abstract class ImplHolder {
    public static ImplHolder instance;
}
