/*
 * Exposes a public lock object with two mutable public static int fields; the class does no
 * locking itself, so any coordination is left to callers.
 */
package o;

public final class Shared {
   private static int stateA = 0;
   private static int stateB = 1;
   public static final Object lock = new Object();
   public static int valueA;
   public static int valueB;

   static {
      int counter = stateA + 61;
      stateB = counter % 128;
      int parity = counter % 2;
   }
}
