/*
 * Runnable base that holds a delay and a StatefulComponent; the no-arg form uses 0 and
 * NoOpSink.INSTANCE.
 */
package unnamed;

public abstract class TimedTask implements Runnable {

    public long delay;

    public StatefulComponent scheduler;

    public TimedTask(long delay, StatefulComponent scheduler) {
        this.delay = delay;
        this.scheduler = scheduler;
    }

    public TimedTask() {
        this(0L, NoOpSink.INSTANCE);
    }
}
