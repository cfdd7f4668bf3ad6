/*
 * Watchdog callback bound to one ManagedCall: when the watchdog fires onExpired, the call is
 * cancelled, so work still running at that point is stopped.
 */
package o;

final class ManagedCall$3 extends Watchdog {
   private static int stateA = 1;
   private static int stateB = 0;
   /**
    * The call to cancel, fixed once in the constructor.
    */
   private ManagedCall thumbUp;

   ManagedCall$3(ManagedCall call) {
      super();
      this.thumbUp = call;
   }

   @Override
   public final void onExpired() {
      int counter = stateA + 125;
      stateB = counter % 128;
      if(counter % 2 == 0) {
         this.thumbUp.cancel();
      } else {
         this.thumbUp.cancel();
         ((ManagedCall$3)null).hashCode();
      }

      counter = stateB + 33;
      stateA = counter % 128;
      if(counter % 2 == 0) {
         int quotient = 97 / 0;
      }

   }
}
