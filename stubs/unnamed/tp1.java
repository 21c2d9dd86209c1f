// Stand-in (pull-to-refresh library, obfuscated name): the refresh layout as its listeners get it.
package unnamed;

public interface tp1 {
    /** Ends a load-more. */
    void d();
}
