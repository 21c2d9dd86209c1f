/*
 * Unbounded linked queue that many producers may fill at once. offer atomically swaps its node in
 * as the producer end and only then links it from the old tail, while poll walks forward from a
 * sentinel node. The consumer end moves with a plain lazySet, so only one thread at a time should
 * poll.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class UnboundedQueue<T> implements Queue2<T> {
    public final AtomicReference<Node<T>> producerNode = new AtomicReference<>();
    public final AtomicReference<Node<T>> consumerNode = new AtomicReference<>();

    /**
     * A node's own reference is its next link; null means it is not linked yet.
     */
    public static final class Node<E> extends AtomicReference<Node<E>> {
        private static final long serialVersionUID = 2404266111789071508L;
        public E value;

        public Node() {
        }

        public Node(E e) {
            this.value = e;
        }
    }

    public UnboundedQueue() {
        Node<T> node = new Node<>();
        // Both ends start on the same empty sentinel, so isEmpty is true until the first offer.
        this.consumerNode.lazySet(node);
        this.producerNode.getAndSet(node);
    }

    @Override
    public void clear() {
        while (poll() != null && !isEmpty()) {
        }
    }

    @Override
    public boolean isEmpty() {
        return this.consumerNode.get() == this.producerNode.get();
    }

    @Override
    public boolean offer(T t) {
        Objects.requireNonNull(t, "Null is not a valid element");
        Node<T> node = new Node<>(t);
        this.producerNode.getAndSet(node).lazySet(node);
        return true;
    }

    @Override
    public T poll() {
        Node<T> node = this.consumerNode.get();
        Node<T> next = node.get();
        if (next != null) {
            T value = next.value;
            // The node just read becomes the new sentinel, so its value is cleared to avoid
            // keeping a taken element reachable.
            next.value = null;
            this.consumerNode.lazySet(next);
            return value;
        } else if (node == this.producerNode.get()) {
            return null;
        } else {
            // a producer has swapped in a node but not linked it yet
            do {
                next = node.get();
            } while (next == null);
            T value = next.value;
            next.value = null;
            this.consumerNode.lazySet(next);
            return value;
        }
    }
}
