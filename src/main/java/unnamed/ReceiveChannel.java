/*
 * Receive side of a channel: iteration, a non-suspending poll, suspending receives written in
 * continuation-passing style, and cancellation with a cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public interface ReceiveChannel<E> {
   ChannelIterator<E> iterator();

   boolean isEmpty();

   E poll();

   /**
    * The Continuation parameter is the suspend form; the Object returned is either the element or
    * a suspension marker.
    */
   Object receive(Continuation<? super E> $completion);

   Object receiveCatching(Continuation<? super ChannelResult<? extends E>> $completion);

   void cancel(CancellationException cause);
}
