/*
 * Runnable wrapper that runs its task at most once and keeps a delay value for whoever schedules
 * it.
 */
package unnamed;

public class DelayedTask implements Runnable {
    public Runnable task = null;
    /**
     * Stored only, never read here; 0 when the one-argument constructor is used.
     */
    public long delayMillis;

    public DelayedTask(Runnable task) {
        this.task = task;
    }

    public DelayedTask(Runnable task, long delay) {
        this.task = task;
        this.delayMillis = delay;
    }

    @Override public void run() {
        Runnable task = this.task;
        if (task != null) {
            task.run();
            // Clearing the task after it runs makes later runs no-ops; if the task throws, it
            // stays set.
            this.task = null;
        }
    }
}
