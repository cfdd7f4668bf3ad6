/*
 * Clock that reports wall-clock time in milliseconds since the Unix epoch from
 * System.currentTimeMillis, so readings can jump backwards or forwards if the system clock is
 * changed.
 */
package o;

public final class TimeSource implements Clock {
   private static int stateA = 0;
   private static int stateB = 1;

   @Override
   public final long now() {
      int counter = stateB + 49;
      stateA = counter % 128;
      long currentTimeMillis;
      if(counter % 2 == 0) {
         currentTimeMillis = System.currentTimeMillis();
      } else {
         currentTimeMillis = System.currentTimeMillis();
         ((TimeSource)null).hashCode();
      }

      return currentTimeMillis;
   }
}
