/*
 * Static lock, counter and marker for shared use; loading sets stateA to (0 + 111) % 128 = 111.
 */
package o;

public final class SessionState {
    private static int stateA = 1;
    private static int stateB = 0;

    final public static Object LOCK = new Object();

    public static int counter = 0;
    public static char marker;

    static {
        stateA = (stateB + 111) % 128;
    }
}
