/*
 * Static lock, index and count shared by other code; at load stateB becomes (1 + 9) % 128 = 10, so
 * the odd-only branch is skipped.
 */
package o;

public final class ServiceState {
    private static int stateA = 1;
    private static int stateB = 0;

    final public static Object LOCK = new Object();

    public static int index = 0;
    public static int count = 0;

    static {
        stateB = (stateA + 9) % 128;

        if (stateB % 2 != 0) {
            int zero = 91 / 0;
        }
    }
}
