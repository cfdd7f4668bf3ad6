/*
 * Returns a long value and a session proxy fixed at construction. Each getter also steps the
 * static sequence and index counters, which wrap modulo 128 and are shared by all instances.
 */
package o;

final class FixedRatingStyle extends RatingCompat$StarStyle {
    private static int sequence = 1;
    private static int index;
    private IMediaSession$Stub$Proxy session;
    private long value;

    FixedRatingStyle(long value, IMediaSession$Stub$Proxy session) {
        this.value = value;
        this.session = session;
    }

    @Override
    public long getValue() {
        // With sequence at its initial 1, next is 54, so index becomes 54.
        int next = sequence + 53;
        index = next % 128;
        long result = this.value;
        if (next % 2 != 0) {
            int i = 80 / 0;
        }
        next = index + 47;
        sequence = next % 128;
        if (next % 2 == 0) {
            int i = 74 / 0;
        }
        return result;
    }

    @Override
    public IMediaSession$Stub$Proxy getSession() {
        // Reads only index and writes only sequence, the reverse of the first step in getValue.
        int next = index + 7;
        sequence = next % 128;
        IMediaSession$Stub$Proxy iMediaSession$Stub$Proxy = this.session;
        next = index + 83;
        sequence = next % 128;
        if (next % 2 == 0) {
            int i = 58 / 0;
        }
        return iMediaSession$Stub$Proxy;
    }
}
