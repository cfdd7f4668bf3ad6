/*
 * Named task that notifies the connection's listener of an update, reaching both the listener and
 * the connection through the reader's this$0 reference.
 */
package o;

final class StreamConnection$Reader$3 extends NamedTask {
   private static int stateA = 0;
   private static int stateB = 1;
   private StreamConnection.Reader reader;

   /**
    * The name and varargs go to NamedTask unchanged; only the reader is stored.
    */
   StreamConnection$Reader$3(StreamConnection.Reader reader, String name, Object... args) {
      super(name, args);
      this.reader = reader;
   }

   @Override
   public final void execute() {
      int counter = stateB + 13;
      stateA = counter % 128;
      if(counter % 2 == 0) {
         // The listener receives the owning connection itself rather than the reader.
         this.reader.this$0.listener.onUpdate(this.reader.this$0);
      } else {
         this.reader.this$0.listener.onUpdate(this.reader.this$0);
         ((StreamConnection$Reader$3)null).hashCode();
      }

      counter = stateB + 39;
      stateA = counter % 128;
      if(counter % 2 != 0) {
         ((StreamConnection$Reader$3)null).hashCode();
      }

   }
}
