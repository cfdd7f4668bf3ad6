package o;

/** Shared state of SolveNexView's string decoder. */
public final class UnscrambleState {
    public static final Object lock = new Object();
    public static int seed;
    public static int index;

    private UnscrambleState() {}
}
