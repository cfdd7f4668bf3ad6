/*
 * Contract for turning a Payload into a JSONObject.
 */
package o;

import org.json.JSONObject;

public interface JsonProvider {
    public JSONObject toJson(Payload androidAuto);
}
