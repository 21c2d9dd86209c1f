package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

/**
 * A lazy mapping Sequence: iterating it pulls items from the source sequence and passes each one
 * through transformer only when next() is called. Nothing is cached, so every call to iterator()
 * starts a new pass over the source and runs transformer again. For a source 1, 2, 3 with
 * transformer x * 2, iteration yields 2, 4, 6 one at a time.
 */
public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> sequence;
    public final Function1<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        return new Iterator<R>() {
            // Each returned iterator owns its own source iterator, so two iterations in progress
            // never share their position.
            public final Iterator<T> iterator = TransformingSequence.this.sequence.iterator();

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // When the source is exhausted, next() throws before transformer is ever called.
                return TransformingSequence.this.transformer.invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                // The result is read-only, so removing through the iterator always throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
