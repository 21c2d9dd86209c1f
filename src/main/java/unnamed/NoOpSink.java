/*
 * A shared StatefulComponent whose status is always 0 and whose release does nothing.
 */
package unnamed;

public final class NoOpSink implements StatefulComponent {

    public static final NoOpSink instance = new NoOpSink();


    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void release() {
    }
}
