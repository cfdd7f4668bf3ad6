/*
 * Listener variant whose onStream closes every stream it receives with StatusCode.REFUSED, so none
 * of those streams is ever served.
 */
package o;

final class StreamConnection$Listener$2 extends StreamConnection.Listener {
   private static int stateA = 1;
   private static int stateB = 0;

   @Override
   public final void onStream(Stream stream) {
      int counter = stateB + 5;
      stateA = counter % 128;
      int parity = counter % 2;
      // Closing with REFUSED tells the peer this stream was rejected rather than processed.
      stream.close(StatusCode.REFUSED);
      counter = stateB + 119;
      stateA = counter % 128;
      if(counter % 2 == 0) {
         ((StreamConnection$Listener$2)null).hashCode();
      }

   }
}
