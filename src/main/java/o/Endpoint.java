/*
 * Holds a request target's scheme, host, path and query, plus two flags and a label, as public
 * final fields set once by the constructor.
 */
package o;

public class Endpoint {

    public final String host;
    public final String path;
    public final String query;
    public final String scheme;
    public final boolean secure;
    public final boolean trusted;
    public final String label;

    /**
     * Parameters come in the order scheme, host, path, secure, query, trusted, label, which
     * differs from the field order.
     */
    public Endpoint(String scheme,
            String host, String path,
            boolean secure, String query,
            boolean trusted, String label) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.secure = secure;
        this.query = query;
        this.trusted = trusted;
        this.label = label;
    }
}
