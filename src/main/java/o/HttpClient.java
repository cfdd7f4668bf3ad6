/*
 * Sets a KeyStoreConfig and builds POST and GET HttpRequests from a RequestInfo and a string.
 */
package o;

import io.fabric.sdk.android.services.network.HttpRequest;

import java.util.Map;

public interface HttpClient
{
    void setConfig(final KeyStoreConfig p0);
    
    HttpRequest post(final RequestInfo p0, final String p1);
    
    HttpRequest get(final RequestInfo p0, final String p1, final Map<String, String> p2);
}
