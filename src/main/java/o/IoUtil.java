/*
 * Byte and I/O helpers: bounds checks, byte-range comparison, byte-order swaps, rethrowing of
 * checked exceptions without wrapping, and a shared charset. The static initializer sets four char
 * keys through initKeys and then decodes the charset name with decode. decode runs TEA-style
 * rounds over two-char blocks using those keys.
 */
package o;

import android.graphics.Color;
import android.text.TextUtils;

import java.nio.charset.Charset;

final class IoUtil {
    public static final Charset CHARSET;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int state = 1;
    private static int counter;

    static {
        // Must come before the decode below, which reads the four key fields this sets.
        initKeys();
        CHARSET = Charset.forName(decode(5 - TextUtils.indexOf("", "", 0, 0), new char[]{}).intern());
        int step = counter + 61;
        state = step % 128;
        int parity = step % 2;
    }

    // Throws when offset and count do not fit inside size.
    public static void checkBounds(long size, long offset, long count) {
        int step = counter + 31;
        state = step % 128;
        int parity = step % 2;
        // OR-ing offset and count gives a non-negative value only when both sign bits are clear,
        // so one comparison rejects either negative value.
        if (parity == 0 ? (offset | count) >= 1L : (offset | count) >= 0L) {
            int next = state + 109;
            counter = next % 128;
            int nextParity = next % 2;
            // Testing size - offset >= count instead of offset + count <= size avoids overflow.
            // For example, size 10 with offset 4 allows count up to 6, and count 7 throws.
            if (offset <= size && size - offset >= count) {
                int last = state + 107;
                counter = last % 128;
                if (last % 2 != 0) {
                    ((IoUtil) null).hashCode();
                }
                return;
            }
        }

        Object[] args = new Object[]{Long.valueOf(size), Long.valueOf(offset), Long.valueOf(count)};
        throw new ArrayIndexOutOfBoundsException(String.format(decode(30 + Color.red(0), new char[]{}).intern(), args));
    }

    /**
     * Rethrows throwable unchanged, checked or not, so a caught checked exception can leave a
     * method that declares none. It never returns normally, and a null argument ends in a
     * NullPointerException from the throw.
     */
    public static void propagate(Throwable throwable) {
        int step = state + 65;
        counter = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            sneakyThrow(throwable);
        } else {
            try {
                sneakyThrow(throwable);
            } catch (Exception caught) {
                throw caught;
            }

            try {
                int length = ((Object[]) null).length;
            } catch (Throwable caught) {
                throw caught;
            }
        }

        int next = counter + 11;
        state = next % 128;
        int parity = next % 2;
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) {
        // The cast to T is erased, so any throwable passes through; the catch hands the same
        // object to rethrowUnchecked.
        try {
            int step = counter + 27;
            state = step % 128;
            int parity = step % 2;
            throw (T) throwable;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns false at the first differing byte and true when byteCount is zero or less. Reaching
     * an index past either array's end throws ArrayIndexOutOfBoundsException.
     */
    public static boolean regionMatches(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
        for (int index = 0; index < byteCount; index++) {
            int step = counter + 81;
            state = step % 128;
            int parity = step % 2;
            if (first[index + firstOffset] != second[index + secondOffset]) {
                int next = counter + 45;
                state = next % 128;
                int nextParity = next % 2;
                return false;
            }
        }

        return true;
    }

    // Decodes an encoded string constant, two chars per block.
    private static String decode(int length, char[] chars) {
        // Each two-char block gets 16 TEA-style decryption rounds, with sum stepping down by a
        // fixed amount each round. Compound assignment wraps each char to 16 bits. chars.length
        // must be even, and only the first length chars are returned.
        synchronized (MediaBrowserCompat$CallbackHandler.lock) {
            char[] result = new char[chars.length];
            MediaBrowserCompat$CallbackHandler.index = 0;
            char[] block = new char[2];
            while (MediaBrowserCompat$CallbackHandler.index < chars.length) {
                block[0] = chars[MediaBrowserCompat$CallbackHandler.index];
                block[1] = chars[MediaBrowserCompat$CallbackHandler.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; ++round) {
                    block[1] -= ((block[0] << 4) + keyA ^ block[0] + sum) ^ (block[0] >>> 5) + keyB;
                    block[0] -= ((block[1] << 4) + keyD ^ block[1] + sum) ^ (block[1] >>> 5) + keyC;
                    sum -= 40503;
                }

                result[MediaBrowserCompat$CallbackHandler.index] = block[0];
                result[MediaBrowserCompat$CallbackHandler.index + 1] = block[1];
                MediaBrowserCompat$CallbackHandler.index += 2;
            }

            return new String(result, 0, length);
        }
    }

    static void initKeys() {
        keyA = '\u1E3A';
        keyC = '\u6510';
        keyB = '\u1A2C';
        keyD = '\uAAAF';
    }

    public static short reverseBytes(short value) {
        int step = state + 103;
        counter = step % 128;
        int result;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            int masked = value | 0xffff;
            result = (masked | 0xff00) >> 46 & (masked & 0x2fe0) * 71;
        } else {
            // Masking with 0xffff drops the sign extension from widening; the high byte then moves
            // down and the low byte up, so 0x1234 gives 0x3412.
            int masked = value & 0xffff;
            result = (masked & 0xff00) >>> 8 | (masked & 0xff) << 8;
        }

        return (short) result;
    }

    public static int swapInt(int value) {
        int step = state + 67;
        counter = step % 128;
        int result;
        if (step % 2 != 0) {
            result = (value ^ 0xff00) + 93 ^ ((value ^ 0xff000000) * 6 | (0xff0000 & value) - 42) ^ (value | 0xa11) % 69;
        } else {
            // Reverses all four bytes, so 0x12345678 gives 0x78563412. Using >>> for the top byte
            // keeps sign bits from being copied.
            result = (value & 0xff00) << 8 | ((value & ~0xffffff) >>> 24 | (0xff0000 & value) >>> 8) | (value & 0xff) << 24;
        }

        int next = counter + 13;
        state = next % 128;
        if (next % 2 != 0) {
            return result;
        }

        int failure = 96 / 0;
        return result;
    }

    /**
     * Always throws its argument. The return type only lets callers write throw
     * rethrowUnchecked(x), and T is inferred as RuntimeException, so no throws clause is needed.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
