/*
 * Decompresses a gzip stream from a wrapped Source, parsing the framing itself and passing the raw
 * deflate body to an Inflater. read moves a state field through header, body, trailer and
 * finished, so the header is consumed on the first non-empty read and the trailer only after the
 * inflater reports end of data. One CRC32 first checks the optional header checksum, is reset,
 * then accumulates every inflated byte so checkTrailer can compare it. Mismatches and trailing
 * bytes surface as IOException, rethrown unchecked through sneakyThrow.
 */
package o;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

public final class GzipSource implements Source {
    /**
     * Progress marker: 0 before the header, 1 inflating the body, 2 trailer pending, 3 finished;
     * it only moves forward.
     */
    private int state;
    private static char[] CHARS;
    private static int counterA;
    private static int counterB;
    /**
     * Holds the header checksum while FHCRC is set, then is reset so that it covers only
     * decompressed output.
     */
    private final CRC32 crc;
    private final Inflater inflater;
    private final InflaterSource inflaterSource;
    private final BufferedSource source;

    public GzipSource(final Source source) {
        this.state = 0;
        this.crc = new CRC32();
        if (source == null) {
            throw new IllegalArgumentException(decode(new byte[0], new int[0], true).intern());
        }
        // Inflater(true) expects raw deflate with no zlib wrapper, because the gzip header and
        // trailer are read here; inflaterSource pulls from the same buffered source, so header
        // bytes must be consumed from it before inflation starts.
        this.inflater = new Inflater(true);
        this.source = Buffers.buffer(source);
        this.inflaterSource = new InflaterSource(this.source, this.inflater);
        GzipSource.counterA = (GzipSource.counterB + 89) % 128;
    }

    @Override
    public final long read(final Buffer buffer, final long byteCount) {
        try {
            // A negative count is rejected; a count of zero returns 0 without advancing state or
            // reading input.
            if (byteCount < 0L) {
                throw new IllegalArgumentException(decode(new byte[0], new int[0], false).intern() + byteCount);
            }
            final int step = GzipSource.counterB + 53;
            GzipSource.counterA = step % 128;
            if (step % 2 != 0) {
                // deliberately throws NullPointerException
                ((GzipSource) null).superHashCode();
                if (byteCount == 0L) {
                    GzipSource.counterB = (GzipSource.counterA + 103) % 128;
                    return 0L;
                }
            } else if (byteCount == 0L) {
                GzipSource.counterB = (GzipSource.counterA + 103) % 128;
                return 0L;
            }
            // Header parsing runs once, on the first read with a positive count.
            if (this.state == 0) {
                this.consumeHeader();
                this.state = 1;
            }
            if (this.state == 1) {
                final int step2 = GzipSource.counterB + 123;
                GzipSource.counterA = step2 % 128;
                // The buffer size before inflating marks where new bytes start, so updateCrc
                // hashes only what this call appended; with size 100 and 40 bytes read, offsets
                // 100 to 139 are hashed.
                final long size = buffer.size;
                final long read = this.inflaterSource.read(buffer, byteCount);
                if (step2 % 2 != 0) {
                    // deliberately throws ArithmeticException
                    final int zero = 63 / 0;
                }
                if (read != -1L) {
                    this.updateCrc(buffer, size, read);
                    return read;
                }
                // -1 from the inflater means the deflate stream ended, so the trailer is checked
                // in this same call.
                this.state = 2;
                GzipSource.counterB = (GzipSource.counterA + 125) % 128;
            }
            if (this.state == 2) {
                GzipSource.counterB = (GzipSource.counterA + 17) % 128;
                this.checkTrailer();
                this.state = 3;
                // Bytes left after the trailer, such as a second concatenated gzip member, cause
                // an IOException instead of being ignored.
                if (!this.source.exhausted()) {
                    throw new IOException(decode(new byte[0], new int[0], false).intern());
                }
            }
            // Once finished, every later positive read reaches this line and returns -1.
            return -1L;
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void consumeHeader() throws EOFException {
        // The fixed header is 10 bytes; requiring them first lets byte 3 be peeked and, with
        // FHCRC, hashed before anything is consumed.
        this.source.require(10L);
        final byte flags = this.source.buffer().getByte(3L);
        // Flag bits follow the gzip format: bit 1 FHCRC, bit 2 FEXTRA, bit 3 FNAME, bit 4
        // FCOMMENT.
        final boolean hasHeaderCrc = (flags >> 1 & 1) == 1;
        if (hasHeaderCrc) {
            this.updateCrc(this.source.buffer(), 0L, 10L);
        }
        // gzip magic bytes 0x1f8b
        final short magic = this.source.readShort();
        checkEquals(decode(new byte[0], new int[0], true).intern(), 8075, magic);
        // Skips the fixed fields after the magic: method, flags, modification time, extra flags
        // and OS byte.
        this.source.skip(8L);
        // FEXTRA is a two-byte little-endian length followed by that many bytes, which are hashed
        // before being skipped when FHCRC is set.
        if ((flags >> 2 & 1) == 1) {
            GzipSource.counterB = (GzipSource.counterA + 31) % 128;
            this.source.require(2L);
            if (hasHeaderCrc) {
                final int step = GzipSource.counterA + 115;
                GzipSource.counterB = step % 128;
                this.updateCrc(this.source.buffer(), step % 2 == 0 ? 1L : 0L, 2L);
            }
            final long extraLength = this.source.buffer().readShortLe();
            this.source.require(extraLength);
            if (hasHeaderCrc) {
                GzipSource.counterA = (GzipSource.counterB + 35) % 128;
                this.updateCrc(this.source.buffer(), 0L, extraLength);
            }
            this.source.skip(extraLength);
        }
        // FNAME is zero-terminated, and FCOMMENT below is read the same way; index + 1 includes
        // the terminator, so a 5-character name gives index 5, and 6 bytes are hashed and skipped.
        if ((flags >> 3 & 1) == 1) {
            final long index = this.source.indexOfZero();
            if (index == -1L) {
                throw new EOFException();
            }
            if (hasHeaderCrc) {
                this.updateCrc(this.source.buffer(), 0L, index + 1L);
            }
            this.source.skip(index + 1L);
        }
        if ((flags >> 4 & 1) == 1) {
            GzipSource.counterA = (GzipSource.counterB + 107) % 128;
            final long index = this.source.indexOfZero();
            if (index == -1L) {
                throw new EOFException();
            }
            final int step = GzipSource.counterA + 23;
            GzipSource.counterB = step % 128;
            if (step % 2 == 0) {
                // deliberately throws NullPointerException
                ((GzipSource) null).superHashCode();
            }
            if (hasHeaderCrc) {
                this.updateCrc(this.source.buffer(), 0L, index + 1L);
            }
            this.source.skip(index + 1L);
        }
        // The stored header CRC is the low 16 bits of the CRC32, and both sides are sign-extended
        // shorts, so a CRC32 of 0x1234ABCD matches a stored 0xABCD. The reset makes the body
        // checksum start from zero.
        if (hasHeaderCrc) {
            final int step = GzipSource.counterB + 13;
            GzipSource.counterA = step % 128;
            final String name = (step % 2 != 0
                    ? decode(new byte[0], new int[0], false)
                    : decode(new byte[0], new int[0], true)).intern();
            checkEquals(name, this.source.readShortLe(), (short) this.crc.getValue());
            this.crc.reset();
        }
    }

    /**
     * The trailer holds two little-endian ints: the CRC32 of the uncompressed data, then its
     * length modulo 2^32. Casting getBytesWritten to int applies the same wrap, so 5368709120
     * output bytes compare as 1073741824.
     */
    private void checkTrailer() {
        GzipSource.counterB = (GzipSource.counterA + 19) % 128;
        checkEquals(decode(new byte[0], new int[0], false).intern(), this.source.readIntLe(), (int) this.crc.getValue());
        checkEquals(decode(new byte[0], new int[0], false).intern(), this.source.readIntLe(), (int) this.inflater.getBytesWritten());
        final int step = GzipSource.counterB + 31;
        GzipSource.counterA = step % 128;
        if (step % 2 != 0) {
            // deliberately throws NullPointerException
            ((GzipSource) null).superHashCode();
        }
    }

    @Override
    public final Timeout timeout() {
        final int step = GzipSource.counterB + 87;
        GzipSource.counterA = step % 128;
        final Timeout timeout = this.source.timeout();
        if (step % 2 != 0) {
            // deliberately throws NullPointerException
            ((GzipSource) null).superHashCode();
        }
        return timeout;
    }

    @Override
    public final void close() {
        final int step = GzipSource.counterA + 59;
        GzipSource.counterB = step % 128;
        // Closing goes through inflaterSource, which was built from both the buffered source and
        // the inflater.
        this.inflaterSource.close();
        if (step % 2 == 0) {
            // deliberately throws NullPointerException
            ((GzipSource) null).superHashCode();
        }
    }

    /**
     * Hashes byteCount bytes starting offset bytes into the buffer by walking its segment list;
     * the range must lie within the buffer, or the walk runs past the last segment.
     */
    private void updateCrc(final Buffer buffer, long offset, long byteCount) {
        final int step = GzipSource.counterA + 35;
        GzipSource.counterB = step % 128;
        Segment segment = buffer.head;
        if (step % 2 == 0) {
            // deliberately throws NullPointerException
            ((GzipSource) null).superHashCode();
        }
        // skip segments that lie entirely before the offset
        for (; offset >= segment.limit - segment.pos; offset -= (long) (segment.limit - segment.pos), segment = segment.next) {
            GzipSource.counterB = (GzipSource.counterA + 117) % 128;
        }
        // Example: an offset of 10 with a 6-byte first segment skips that segment and leaves
        // offset 4; hashing then starts 4 bytes into the second segment and continues across
        // segments with offset 0.
        while (byteCount > 0L) {
            final int pos = (int) (segment.pos + offset);
            final int toUpdate = (int) Math.min(segment.limit - pos, byteCount);
            this.crc.update(segment.data, pos, toUpdate);
            byteCount -= (long) toUpdate;
            segment = segment.next;
            offset = 0L;
        }
    }

    /**
     * Throws an IOException when the two ints differ, with a message formatted from name, actual
     * and expected.
     */
    private static void checkEquals(final String name, final int expected, final int actual) {
        try {
            final int step = GzipSource.counterA + 87;
            GzipSource.counterB = step % 128;
            if (step % 2 == 0) {
                // deliberately throws NullPointerException
                ((GzipSource) null).superHashCode();
            }
            if (actual == expected) {
                GzipSource.counterA = (GzipSource.counterB + 57) % 128;
                return;
            }
            final Object[] args = { name, actual, expected };
            throw new IOException(String.format(decode(new byte[0], new int[0], true).intern(), args));
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string from a slice of CHARS selected by params (offset, length, shift, rotation).
     * It can rebuild each char as twice itself, plus the mask bit, minus the previous result. It
     * then rotates left, can reverse, and subtracts shift. The lock guards DecoderState.index, a
     * static loop counter shared by all calls.
     */
    private static String decode(final byte[] mask, final int[] params, final boolean reverse) {
        final String result;
        synchronized (DecoderState.LOCK) {
            final int offset = params[0];
            final int length = params[1];
            final int shift = params[2];
            final int rotation = params[3];
            char[] chars = new char[length];
            System.arraycopy(GzipSource.CHARS, offset, chars, 0, length);
            if (mask != null) {
                final char[] unmasked = new char[length];
                DecoderState.index = 0;
                char previous = '\0';
                while (DecoderState.index < length) {
                    if (mask[DecoderState.index] == 1) {
                        unmasked[DecoderState.index] = (char) ((chars[DecoderState.index] << 1) + 1 - previous);
                    } else {
                        unmasked[DecoderState.index] = (char) ((chars[DecoderState.index] << 1) - previous);
                    }
                    previous = unmasked[DecoderState.index];
                    ++DecoderState.index;
                }
                chars = unmasked;
            }
            // Left rotation: with length 5 and rotation 2, 'abcde' becomes 'cdeab'.
            if (rotation > 0) {
                final char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - rotation, rotation);
                System.arraycopy(copy, rotation, chars, 0, length - rotation);
            }
            if (reverse) {
                final char[] reversed = new char[length];
                DecoderState.index = 0;
                while (DecoderState.index < length) {
                    reversed[DecoderState.index] = chars[length - DecoderState.index - 1];
                    ++DecoderState.index;
                }
                chars = reversed;
            }
            if (shift > 0) {
                DecoderState.index = 0;
                while (DecoderState.index < length) {
                    chars[DecoderState.index] = (char) (chars[DecoderState.index] - params[2]);
                    ++DecoderState.index;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * The cast to T is erased, so any Throwable leaves without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(e), and the method
     * never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static {
        GzipSource.counterA = 0;
        GzipSource.counterB = 1;
        GzipSource.CHARS = new char[0];
    }
}
