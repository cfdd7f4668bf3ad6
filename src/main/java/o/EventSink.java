/*
 * Declares a sink that supplies a JSON payload and sends payloads stamped with a long time value.
 */
package o;

import org.json.JSONObject;

public interface EventSink {
   JSONObject getPayload();

   void send(long time, JSONObject payload);
}
