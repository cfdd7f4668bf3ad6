/*
 * Holds a lock object plus a static index, two characters and their row and column values, all
 * shared process-wide; this class never touches them.
 */
package guard;

/** Shared state of the pair-table string decoders. */
public final class PairDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private PairDecoderState() {}
}
