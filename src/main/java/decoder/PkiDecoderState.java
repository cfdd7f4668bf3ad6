package decoder;

/** Shared state of SignaturePkiService's string decoder. */
public final class PkiDecoderState {
    /**
     * index is shared by all calls, so a decoding pass must hold lock throughout.
     */
    public static final Object lock = new Object();
    public static int index;
    public static char current;

    private PkiDecoderState() {}
}
