/*
 * Holds a lock object and mutable static fields shared by all callers; nothing in this class reads
 * or writes them.
 */
package decoder;

/** Shared state of ZenmevioPlugin's string decoder. */
public final class StringDecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char currentChar;
    public static char previousChar;
    public static int counter;

    private StringDecoderState() {}
}
