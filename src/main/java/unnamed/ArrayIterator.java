/*
 * Read-only iterator that walks an array from index 0 by advancing a public position cursor.
 * remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayIterator<T> implements Iterator<T> {
     public int position;
    public final T data[];

    @Override
    public boolean hasNext() {
        return this.position < this.data.length;
    }

    // 取当前位置的
    @Override
    public T next() {
       // Uses the array bounds check instead of hasNext. At the end the post-increment is undone,
       // so position stays at length, and the error surfaces as NoSuchElementException.
       try {
          return this.data[this.position++];
       } catch (ArrayIndexOutOfBoundsException e) {
          --this.position;
          throw new NoSuchElementException(e.getMessage());
       }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ArrayIterator(T[] objs) {
       Intrinsics.checkNotNullParameter(objs, "array");
       this.data = objs;
    }
}
