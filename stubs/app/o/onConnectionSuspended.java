/* Stand-in for the app protector's runtime: the report it makes when a check's two values differ. */
package o;

import android.util.Log;

public class onConnectionSuspended {
    public onConnectionSuspended(int actual, int expected, int stage) {
        Log.w("Protector", "check " + stage + " failed: " + actual + " != " + expected);
    }
}
