/*
 * Wraps a Runnable as a TimedTask with a delay and a scheduler.
 */
package unnamed;

public final class RunnableTask extends TimedTask {
    public final Runnable block;

    @Override
    public void run() {
        try {
            // release sits in finally, so the scheduler is released even when block throws; the
            // exception still propagates.
            block.run();
        } finally {
            scheduler.release();
        }
    }

    @Override
    public String toString() {
        return TextHelpers.newStringBuilder("Task[").append(AppUtils.simpleClassName(block)).append('@')
                .append(AppUtils.identityHexString(block)).append(", ").append(delay).append(", ").append(scheduler).append(']').toString();
    }

    public RunnableTask(Runnable block, long delay, StatefulComponent scheduler) {
        super(delay, scheduler);
        this.block = block;
    }
}
