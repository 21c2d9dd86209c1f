/*
 * A task that winds down the owner's worker. It acts only when the owner has a session and a
 * worker. It stops the worker if it is active, then releases the worker's resource. Any throwable
 * goes to ErrorReporter with fixed tags.
 */
package unnamed;

public final class SafeRunner implements Runnable {

    public final ClientCore owner;

    @Override
    public final void run() {
        try {
            ClientCore core = this.owner;
            if (core.session != null) {
                Worker worker = core.worker;
                if (worker != null) {
                    if (worker.active) {
                        // The worker is stopped before its resource is released.
                        worker.stop(true);
                    }
                    ResourceUtils.release(worker.resource);
                }
            }
        } catch (Throwable e) {
            // failures are reported, not rethrown
            ErrorReporter.report(e, "cl", "upwr");
        }

    }


    public SafeRunner(ClientCore owner) {
        this.owner = owner;
    }
}
