/*
 * Immutable holder for a timeout and six collaborators, set once in the constructor; isBefore
 * compares the stored timeout with a given time.
 */
package app;

public class TimedEntry {
    public final EntryHandler handler;
    public final EntryBuilder builder;
    public final EntrySource source;
    public final EntryUri uri;
    public final EntryMetadata metadata;
    public final EntryListener listener;
    public final long timeout;
    private static int sIndex = 1;
    private static int sNext = 0;

    static {
        sIndex = 1;
        sNext = 0;
    }

    /**
     * Parameter names do not match their fields: dtsData is stored in listener, dtsDecodeQueue in
     * handler, builder in source, provider in metadata, mimeType in uri and bitDepth in builder.
     */
    public TimedEntry(long j, EntryListener dtsData, EntryHandler dtsDecodeQueue, EntrySource builder, EntryMetadata provider, EntryUri mimeType, EntryBuilder bitDepth) {
        try {
            this.timeout = j;
            this.listener = dtsData;
            this.handler = dtsDecodeQueue;
            this.source = builder;
            this.metadata = provider;
            this.uri = mimeType;
            this.builder = bitDepth;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * True only when the stored timeout is strictly less than j; with timeout 100, j of 150 gives
     * true while j of 100 gives false.
     */
    public final boolean isBefore(long j) {
        long timeout = this.timeout;
        boolean z = false;
        // A timeout below j makes the ternary 0 and goes to the else branch, which sets the result
        // to true.
        if ((timeout < j ? 0 : 1) != 0) {
            int i = sIndex + 89;
            sNext = i % 128;
            int i1 = i % 2;
        } else {
            int i = sNext + 23;
            sIndex = i % 128;
            int i1 = i % 2;
            z = true;
        }
        return z;
    }
}
