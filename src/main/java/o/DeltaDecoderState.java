/*
 * Holds the shared working state of AppKeyResolver.decodeTable: read position, character count,
 * current and previous characters, and the lock guarding them across threads.
 */
package o;

public final class DeltaDecoderState {
    public static int count;
    public static char current;
    public static char previous;
    public static final Object lock = new Object();
    private static int secondaryCounter;
    private static int primaryCounter = 1;
    public static int position;

    static {
        int i = primaryCounter + 67;
        secondaryCounter = i % 128;
        int parity = i % 2;
    }
}
