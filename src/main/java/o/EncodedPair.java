/*
 * Stores an immutable pair of strings set in the constructor and read through final accessors,
 * with two empty subclasses that differ only in type. The static block sets the table decoder's
 * flags and runs the decoder once. The decoder reads its input array from last element to first,
 * shifts each element by the key, looks the result up in a shared table and subtracts a base. The
 * useBs and useCs flags choose the input array, with bytes tested first. The counters state and
 * counter are static, so all instances step them modulo 128.
 */
package o;

import android.os.SystemClock;

public abstract class EncodedPair {
    private final String first;
    private final String second;

    /**
     * useBs is tested before useCs in decode, so bytes win when both are true.
     */
    private static boolean useCs;
    private static int counter;
    /**
     * decode reads table[element ± key] and subtracts offset, so every shifted index must fall
     * inside this table.
     */
    private static char[] table;
    private static boolean useBs;
    private static int state = 1;
    private static int offset;

    static {
        state = 1;
        // Must precede decode, which reads table, offset and both flags.
        initFlags();
        long uptimeMillis = SystemClock.uptimeMillis();
        // The key is 128 minus the sign of the uptime, e.g. 127 when uptime is positive.
        decode(128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null, new byte[]{}, null).intern();
        int i = counter;
        int next = i + 113;
        state = next % 128;
        if (next % 2 == 0) {
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Values are stored without checks, so null is kept and returned as is.
     */
    public EncodedPair(final String first, final String second) {
        super();
        this.first = first;
        this.second = second;
    }

    public final String first() {
        int next = state + 105;
        counter = next % 128;
        String value;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            value = this.first;
        } else {
            value = this.first;
            try {
                int unused = 66 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int after = counter + 1;
        state = after % 128;
        int parity = after % 2;
        return value;
    }

    public final String second() {
        int next = state + 71;
        counter = next % 128;
        int parity = next % 2;
        final String second = this.second;
        int marker;
        try {
            int after = state + 27;
            counter = after % 128;
            marker = after % 2 != 0 ? 57 : 91;
        } catch (Exception e) {
            throw e;
        }
        if (marker != 57) {
            return second;
        }
        try {
            int unused = 37 / 0;
            return second;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string by indexing into the character table in reverse order
    private static String decode(int key, char[] cs, byte[] bs, int[] is) {
        String str;
        // Index and length sit in static fields of TableDecoderState, so the lock keeps concurrent
        // decodes apart.
        synchronized (TableDecoderState.lock) {
            char[] chars = table;
            int base = offset;
            char[] decodedChars;
            // Output index 0 reads the last input element: for input {a, b, c}, position 0 comes
            // from c, so the order is reversed.
            if (useBs) {
                decodedChars = new char[(TableDecoderState.length = bs.length)];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    // Bytes are signed, so a negative element plus key must still give a
                    // non-negative table index; only this path adds the key, while the others
                    // subtract it.
                    decodedChars[TableDecoderState.index] = (char) (chars[bs[(TableDecoderState.length - 1) - TableDecoderState.index] + key] - base);
                    TableDecoderState.index++;
                }
            } else if (useCs) {
                decodedChars = new char[(TableDecoderState.length = cs.length)];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    decodedChars[TableDecoderState.index] = (char) (chars[cs[(TableDecoderState.length - 1) - TableDecoderState.index] - key] - base);
                    TableDecoderState.index++;
                }
            } else {
                decodedChars = new char[(TableDecoderState.length = is.length)];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    decodedChars[TableDecoderState.index] = (char) (chars[is[(TableDecoderState.length - 1) - TableDecoderState.index] - key] - base);
                    TableDecoderState.index++;
                }
            }
            str = new String(decodedChars);
        }
        return str;
    }

    /**
     * Sets both flags true, so decode takes the byte path.
     */
    static void initFlags() {
        offset = 201;
        useCs = true;
        table = new char[]{};
        useBs = true;
    }


    /**
     * Adds no state of its own.
     */
    public static class First extends EncodedPair {
        public First(final String first, final String second) {
            super(first, second);
        }
    }

    public static class Second extends EncodedPair {
        public Second(final String first, final String second) {
            super(first, second);
        }
    }
}
