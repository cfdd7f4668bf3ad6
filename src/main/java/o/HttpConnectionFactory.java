/*
 * Supplies HttpURLConnections to the HttpRequest library by opening each URL through a
 * ClientUrlFactory that wraps a NetworkClient. Direct requests reuse one client held by the
 * factory, while proxied requests build a new client set up with the given proxy.
 */
package o;

import com.silkimen.http.HttpRequest;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public final class HttpConnectionFactory implements HttpRequest.ConnectionFactory {
    // counters stepped on each call; only their parity is looked at
    private static int opaqueCounter = 0;
    private static int opaqueState = 1;
    /**
     * Built once per factory and shared by every create call that has no proxy.
     */
    private final NetworkClient client = new NetworkClient();

    @Override // com.silkimen.http.HttpRequest.ConnectionFactory
    public final HttpURLConnection create(URL url) {
        HttpURLConnection connection = new ClientUrlFactory(this.client).open(url);
        int step = opaqueCounter + 85;
        opaqueState = step % 128;
        int parity = step % 2;
        return connection;
    }

    @Override // com.silkimen.http.HttpRequest.ConnectionFactory
    public final HttpURLConnection create(URL url, Proxy proxy) {
        // A new client is built on each call, so the proxy is never set on the shared client.
        NetworkClient proxiedClient = new NetworkClient.Builder().proxy(proxy).build();
        HttpURLConnection connection = new ClientUrlFactory(proxiedClient).open(url);
        int step = opaqueCounter + 95;
        opaqueState = step % 128;
        int parity = step % 2;
        return connection;
    }
}
