/*
 * Holds a shared lock and loop index that the char decoders use while they run.
 */
package o;

public final class DecodeState {
    private static int stateA = 1;
    private static int stateB = 0;

    final public static Object LOCK = new Object();

    public static int index = 0;

    static {
        stateB = (stateA + 3) % 128;
    }
}
