/*
 * Lets its sequence be iterated just once. The first iterator() call atomically swaps the held
 * sequence for null and iterates it. Any later call, from any thread, finds null and throws
 * IllegalStateException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a sequence so that it can be iterated only once.
 */
public final class OnceSequence<T> implements am2<T> {
   public final AtomicReference<am2<T>> ref;

   public OnceSequence(am2<? extends T> sequence) {
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      this.ref = new AtomicReference<>((am2<T>) sequence);
   }

   @Override
   public Iterator<T> iterator() {
      am2<T> source = this.ref.getAndSet(null);
      if (source == null) {
         throw new IllegalStateException("This sequence can be consumed only once.");
      }
      return source.iterator();
   }
}
