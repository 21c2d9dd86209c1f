package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Settings of a thread pool: core size, queue and thread names. */
public final class ExecutorConfig {
    public final int corePoolSize;
    public final BlockingQueue<Runnable> workQueue;
    public final String threadNamePrefix;

    ExecutorConfig(Builder builder) {
        this.corePoolSize = builder.corePoolSize;
        this.workQueue = builder.workQueue != null ? builder.workQueue : new LinkedBlockingQueue<>();
        this.threadNamePrefix = builder.threadNamePrefix;
    }

    public static final class Builder {
        public int corePoolSize = Math.max(1, Runtime.getRuntime().availableProcessors());
        public BlockingQueue<Runnable> workQueue;
        public String threadNamePrefix = "pool";

        public Builder threadNamePrefix(String prefix) {
            this.threadNamePrefix = prefix;
            return this;
        }

        public ExecutorConfig build() {
            return new ExecutorConfig(this);
        }
    }
}
