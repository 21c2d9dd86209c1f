package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Creates the empty concurrent queue that ItemQueue builds lazily on first access.
 */
public final class QueueFactory extends Lambda implements Producer {
    public static final QueueFactory INSTANCE = new QueueFactory();

    public QueueFactory() {
        super(0);
    }

    @Override // unnamed.Producer
    public Object invoke() {
        return new ConcurrentLinkedQueue<>();
    }
}
