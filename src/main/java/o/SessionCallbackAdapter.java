/*
 * Reads from a SourceReader and copies every chunk it returns into a DataSink, emitting after each
 * read, so the sink receives the same bytes as the caller. A closed flag records that the stream
 * has ended or failed. That flag makes sure the sink is closed only once at end of stream, and it
 * decides whether close drains the remaining data before closing the source.
 */
package o;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

final class SessionCallbackAdapter implements ByteSource {
    // counters stepped on each call; only their parity is looked at
    private static int opaqueState = 0;
    private static int opaqueCounter = 1;
    /**
     * Set at end of stream, on a read IOException, or when the drain in close fails; never
     * cleared.
     */
    private boolean closed;
    private SourceReader source;
    private DataSink sink;

    SessionCallbackAdapter(SourceReader source, Transfers.Request request, DataSink sink) {
        this.source = source;
        this.sink = sink;
    }

    @Override
    public final SourceState state() {
        int step = opaqueCounter + 63;
        opaqueState = step % 128;
        int parity = step % 2;
        SourceState state = this.source.state();
        int nextStep = opaqueState + 71;
        opaqueCounter = nextStep % 128;
        if (!(nextStep % 2 == 0)) {
            return state;
        }
        Object[] missing = null;
        int length = missing.length;
        return state;
    }

    @Override
    public final void close() {
        int step = opaqueCounter + 83;
        opaqueState = step % 128;
        if (step % 2 != 0) {
            boolean wasClosed = this.closed;
            Object[] missing = null;
            int length = missing.length;
            if (wasClosed) {
                this.source.close();
                return;
            }
        } else if (this.closed) {
            this.source.close();
            return;
        }
        // While the adapter is not yet closed, remaining data is drained through this adapter
        // before the source closes. If Sources.drain returns false, the flag is set so that later
        // closes skip the drain.
        if (!Sources.drain(this, TimeUnit.MILLISECONDS)) {
            int nextStep = opaqueState + 101;
            opaqueCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            this.closed = true;
        }
        this.source.close();
    }

    @Override
    public final long read(DataBuffer buffer, long byteCount) {
        try {
            int step = opaqueCounter + 51;
            opaqueState = step % 128;
            int parity = step % 2;
            long bytesRead;
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                bytesRead = this.source.read(buffer, byteCount);
            } catch (IOException e) {
                // Marks the adapter closed so that close will not drain a failed source, then
                // rethrows the same exception.
                if (!this.closed) {
                    this.closed = true;
                }
                throw e;
            }
            if (bytesRead == -1) {
                // This guard closes the sink only at the first end of stream, so reads repeated
                // after -1 do not close it again.
                if (!this.closed) {
                    this.closed = true;
                    this.sink.close();
                }
                return -1;
            }
            // The newly read bytes sit at the end of buffer, so copying starts at size minus
            // bytesRead: a size of 100 after reading 30 copies offsets 70 to 99.
            buffer.copyTo(this.sink.buffer(), buffer.size() - bytesRead, bytesRead);
            this.sink.emit();
            int nextStep = opaqueCounter + 37;
            opaqueState = nextStep % 128;
            int nextParity = nextStep % 2;
            return bytesRead;
        } catch (Throwable thrown) {
            // Passes any throwable, including IOException, through sneakyThrow, so it propagates
            // unchanged even though read declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
