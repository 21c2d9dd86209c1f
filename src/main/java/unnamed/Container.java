/*
 * An empty outer class whose only member is the empty static Nested class.
 */
package unnamed;

public class Container {

    public static class Nested {
    }
}
