/*
 * A Clock2 singleton backed by System.currentTimeMillis for wall time and System.nanoTime for
 * elapsed-time measurement.
 */
package unnamed;

public final class SystemClock2 extends Clock2 {

   public static final SystemClock2 INSTANCE = new SystemClock2();

   @Override
   public long currentMillis() {
      return System.currentTimeMillis();
   }

   @Override
   public long nanoTime() {
      return System.nanoTime();
   }
}
