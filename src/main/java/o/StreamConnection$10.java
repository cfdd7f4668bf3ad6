/*
 * Named task that, when run, removes one stream id from the connection's pendingStreamIds while
 * holding the connection's monitor.
 */
package o;

final class StreamConnection$10 extends NamedTask {
   private StreamConnection outer;
   private int streamId;

   StreamConnection$10(StreamConnection connection, String name, Object[] args, int streamId, StatusCode code) {
      super(name, args);
      this.outer = connection;
      this.streamId = streamId;
   }

   @Override
   public final void execute() {
      synchronized(this.outer) {
         // Boxing with Integer.valueOf selects removal by value, which matters if the collection
         // is a List, where remove(int) would remove by index.
         this.outer.pendingStreamIds.remove(Integer.valueOf(this.streamId));
      }
   }
}
