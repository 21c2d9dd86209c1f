/*
 * Contract for a component that reports an int status and releases itself.
 */
package unnamed;

public interface StatefulComponent {
    int getStatus();

    void release();
}
