/* Stand-in for the app protector's runtime: the web bridge's mismatch report, as o.onConnectionSuspended. */
package internal;

import o.onConnectionSuspended;

public class ValueHolder extends onConnectionSuspended {
    public ValueHolder(int actual, int expected, int stage) {
        super(actual, expected, stage);
    }
}
