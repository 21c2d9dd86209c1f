/*
 * Creates a new empty ConcurrentLinkedQueue on each invoke; ItemQueue's lazy delegate calls it
 * once per ItemQueue to make that object's queue.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class QueueFactory extends Lambda implements Function0 {
    public static final QueueFactory INSTANCE = new QueueFactory();

    public QueueFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return new ConcurrentLinkedQueue<>();
    }
}
