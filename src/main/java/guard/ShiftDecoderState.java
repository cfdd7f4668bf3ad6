package guard;

/** Shared state of the shifting string decoder. */
public final class ShiftDecoderState {
    /**
     * index is shared by all calls, so a decoding pass must hold lock throughout.
     */
    public static final Object lock = new Object();
    public static int index;

    private ShiftDecoderState() {}
}
