package guard;

/** Thrown when the app or its assets were tampered with. */
public class TamperingException extends RuntimeException {
    /**
     * Unchecked, so it can leave methods that declare no throws clause.
     */
    public TamperingException(String message) {
        super(message);
    }
}
