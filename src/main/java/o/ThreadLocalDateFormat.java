/*
 * Gives each thread its own strict date format. On a thread's first get(), initialValue calls
 * createFormat, which builds a SimpleDateFormat from a decoded pattern, Locale.US and the zone
 * held in TimeZoneHolder.
 */
package o;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class ThreadLocalDateFormat extends ThreadLocal {
    private static int state = 1;
    private static long seed = -6843580787705669281L;
    private static int guard;

    @Override
    protected final Object initialValue() {
        int next = guard + 15;
        state = next % 128;
        int marker = next % 2 != 0 ? 74 : 15;
        DateFormat format = createFormat();
        if (marker != 74) {
            try {
                ((ThreadLocalDateFormat) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return format;
    }

    private static DateFormat createFormat() {
        DateFormat df = new SimpleDateFormat(decodeXor(TextUtils.indexOf("", '0') + 27330, new char[]{}).intern(), Locale.US);
        // Strict mode rejects out-of-range fields such as month 13 instead of rolling them over,
        // so DateHelper.parseDate's full-length check means a real match.
        df.setLenient(false);
        df.setTimeZone(TimeZoneHolder.timeZone);
        int next = guard + 77;
        state = next % 128;
        if ((next % 2 == 0 ? 71 : 76) != 71) {
            return df;
        }
        try {
            ((ThreadLocalDateFormat) null).superHashCode();
            return df;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string by XOR with a position-dependent key
    private static String decodeXor(int key, char[] data) {
        String str;
        // Uses the same lock and static fields of XorDecoderState as DateHelper.decodeXor, but
        // XORs with this class's own seed.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = key;
            char[] decodedChars = new char[data.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < data.length) {
                decodedChars[XorDecoderState.index] = (char) (int) (data[XorDecoderState.index]
                        ^ XorDecoderState.index * XorDecoderState.key ^ seed);
                XorDecoderState.index++;
            }
            str = new String(decodedChars);
        }
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
