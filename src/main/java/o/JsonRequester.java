/*
 * Declares a factory that builds a JsonRequest from a clock and a JSON object.
 */
package o;

import org.json.JSONObject;

public interface JsonRequester {
   JsonRequest request(Clock clock, JSONObject json);
}
