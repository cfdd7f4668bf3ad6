/*
 * Holds static state for a table-driven character decoder: a lock, read position, start, limit,
 * step, count and the current and previous characters. All fields except the lock are public and
 * mutable, so any reader must hold lock while using them.
 */
package o;

public final class TableDecoderState {
    private static int secondaryCounter;
    public static final Object lock;
    public static int count;
    public static char previous;
    public static char current;
    public static int limit;
    private static int primaryCounter;
    public static int position;
    public static int start;
    public static int step;

    static {
        primaryCounter = 1;
        // lock is final and assigned once here, when the class loads.
        lock = new Object();
        int i = secondaryCounter + 15;
        primaryCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            try {
                ((TableDecoderState) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
