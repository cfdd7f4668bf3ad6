/*
 * Named task that hands a data buffer for one stream to the connection's push handler, then resets
 * that stream with CANCEL and removes its id from pendingStreamIds.
 */
package o;

import java.io.IOException;

final class StreamConnection$1 extends NamedTask {
   private StreamConnection outer;
   private int streamId;
   private DataBuffer buffer;
   private int byteCount;

   StreamConnection$1(StreamConnection connection, String name, Object[] args, int streamId, DataBuffer buffer, int byteCount, boolean flag) {
      super(name, args);
      this.outer = connection;
      this.streamId = streamId;
      this.buffer = buffer;
      this.byteCount = byteCount;
   }

   @Override
   public final void execute() {
      try {
         // The reset always follows the handler, and the id is removed only if both calls finish
         // without an IOException.
         this.outer.pushHandler.handleData(this.buffer, this.byteCount);
         this.outer.writer.resetStream(this.streamId, StatusCode.CANCEL);
         // Holds the connection's monitor while changing pendingStreamIds, as the other removal
         // task does.
         synchronized(this.outer) {
            this.outer.pendingStreamIds.remove(Integer.valueOf(this.streamId));
         }
      } catch (IOException e) {
         // A write failure is ignored here.
      }
   }
}
