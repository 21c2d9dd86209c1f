package unnamed;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** A fixed-size thread pool built from an ExecutorConfig, its threads named by the config's prefix. */
public class ConfigurableExecutor extends ThreadPoolExecutor {
    public ConfigurableExecutor(ExecutorConfig config) {
        super(config.corePoolSize, config.corePoolSize, 30L, TimeUnit.SECONDS, config.workQueue, new NamedFactory(config.threadNamePrefix));
    }

    private static final class NamedFactory implements java.util.concurrent.ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, prefix + "-" + count.incrementAndGet());
        }
    }
}
