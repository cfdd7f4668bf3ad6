/*
 * Parses and formats dates using a strict format held per thread, with a fixed list of fifteen
 * fallback patterns. The static block sets the decoder keys, creates the per-thread format holder,
 * then builds each pattern string with one of two character decoders whose key arguments come from
 * platform constants. parseDate accepts the thread's format only if it consumed the whole input.
 * Otherwise it walks the pattern list under a lock on that list, building and caching each
 * SimpleDateFormat on first use. formatDate formats with the calling thread's format.
 */
package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateHelper {
    /**
     * Fallback pattern strings, one per slot of formats; the array also serves as the lock that
     * guards lazy creation of those formats.
     */
    private static final String[] patterns;
    /**
     * Cache parallel to patterns: slot i holds the format built from patterns[i] and stays null
     * until parseDate first needs it.
     */
    private static final DateFormat[] formats;
    /**
     * One format per thread, because SimpleDateFormat keeps mutable parse state;
     * ThreadLocalDateFormat.initialValue supplies each thread's instance.
     */
    private static final ThreadLocal<DateFormat> dateFormats;
    /**
     * flagCounter and guardCounter are stepped alternately modulo 128 by the static block and
     * formatDate, and their parity picks a branch.
     */
    private static int flagCounter = 1;
    private static int guardCounter;

    static {
        // Runs first because decodeXor and decodeMixed below read key, seed, mask and salt.
        initKeys();
        dateFormats = new ThreadLocalDateFormat();

        // The array length fixes how many fallbacks parseDate tries.
        String[] decoded = new String[15];
        decoded[0] = decodeXor((ViewConfiguration.getScrollBarSize() >> 8) + 15541,
                new char[]{}).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int oddMarker = 4;
        // The nested ternary gives the sign of the timeout (-1, 0 or 1), so the key is 1 minus
        // that sign, e.g. 0 for a positive timeout.
        decoded[1] = decodeMixed(1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                new char[]{}, new char[]{},
                new char[]{},
                (char) (54563 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        decoded[2] = decodeMixed(-379508803 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                new char[]{}, new char[]{},
                new char[]{}, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16))
                .intern();
        decoded[3] = decodeXor((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2503,
                new char[]{}).intern();
        decoded[4] = decodeMixed(TextUtils.indexOf("", '0', 0) - 1020442837,
                new char[]{}, new char[]{},
                new char[]{},
                (char) (49049 - (KeyEvent.getMaxKeyCode() >> 16))).intern();
        decoded[5] = decodeMixed(View.combineMeasuredStates(0, 0) - 1808250613,
                new char[]{}, new char[]{},
                new char[]{},
                (char) (ViewConfiguration.getEdgeSlop() >> 16)).intern();
        decoded[6] = decodeXor(7963 - View.resolveSize(0, 0),
                new char[]{}).intern();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        decoded[7] = decodeMixed(1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                new char[]{}, new char[]{},
                new char[]{},
                (char) (TextUtils.indexOf("", "", 0, 0) + 55865)).intern();
        decoded[8] = decodeMixed(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                new char[]{}, new char[]{},
                new char[]{},
                (char) (18 - TextUtils.getCapsMode("", 0, 0))).intern();
        decoded[9] = decodeMixed(TextUtils.lastIndexOf("", '0', 0) + 1,
                new char[]{}, new char[]{},
                new char[]{}, (char) View.resolveSizeAndState(0, 0, 0)).intern();
        decoded[10] = decodeXor(10289 - KeyEvent.keyCodeFromString(""),
                new char[]{}).intern();
        decoded[11] = decodeMixed(-16777216 - Color.rgb(0, 0, 0),
                new char[]{}, new char[]{},
                new char[]{}, (char) (ViewConfiguration.getEdgeSlop() >> 16))
                .intern();
        decoded[12] = decodeXor(TextUtils.indexOf("", "", 0) + 49727,
                new char[]{}).intern();
        decoded[13] = decodeXor(TextUtils.getOffsetBefore("", 0) + 17327,
                new char[]{}).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        decoded[14] = decodeMixed((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 964446497,
                new char[]{}, new char[]{},
                new char[]{}, (char) KeyEvent.normalizeMetaState(0))
                .intern();
        // patterns is published only after all fifteen slots are filled, and formats gets the same
        // length so indexes line up in parseDate.
        patterns = decoded;
        formats = new DateFormat[15];
        int next = flagCounter + 111;
        guardCounter = next % 128;
        if ((next % 2 == 0 ? 57 : oddMarker) != 57) {
            try {
                int unused = 28 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * These keys are declared after the static block but have no initializers, so the values
     * initKeys assigned during that block are kept, not reset to defaults.
     */
    private static int salt;
    private static char mask;
    private static long key;
    private static long seed;

    /**
     * Calls length() on the argument first, so null input throws NullPointerException, while an
     * empty string returns null.
     */
    public static Date parseDate(final String dateStr) {
        if (dateStr.length() == 0) {
            return null;
        }
        final ParsePosition pp = new ParsePosition(0);
        // Parsing with a ParsePosition does not throw; on failure it returns null and leaves the
        // index where it was.
        Date date = dateFormats.get().parse(dateStr, pp);
        // The primary format must consume the whole input: for a 12-character input where it stops
        // at 10, its result is discarded and the fallbacks are tried.
        if (pp.getIndex() == dateStr.length()) {
            return date;
        }
        // Fall back to the other known patterns, created lazily
        synchronized (patterns) {
            final int len = patterns.length;
            for (int i = 0; i < len; i++) {
                DateFormat df = formats[i];
                if (df == null) {
                    df = new SimpleDateFormat(patterns[i], Locale.US);
                    df.setTimeZone(TimeZoneHolder.timeZone);
                    formats[i] = df;
                }
                // Reset is needed because the primary attempt may have advanced pp, e.g. to 10,
                // and the next pattern would otherwise start mid-string.
                pp.setIndex(0);
                date = df.parse(dateStr, pp);
                // Unlike the primary check, any nonzero index counts, so a fallback that stops at
                // 10 of 12 characters is accepted; the first matching pattern in array order wins.
                if (pp.getIndex() != 0) {
                    return date;
                }
            }
            // Null when no pattern matches even a prefix.
            return null;
        }
    }

    public static String formatDate(final Date date) {
        int i;
        try {
            int next = guardCounter + 69;
            flagCounter = next % 128;
            i = next % 2 == 0 ? 0 : 1;
        } catch (Exception e) {
            throw e;
        }
        String res;
        if (i != 0) {
            res = dateFormats.get().format(date);
        } else {
            try {
                res = dateFormats.get().format(date);
                int unused = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        guardCounter = (flagCounter + 73) % 128;
        return res;
    }

    // Decodes an obfuscated string by XOR with a position-dependent key
    private static String decodeXor(int k, char[] data) {
        String str;
        // The loop index and key live in static fields of XorDecoderState, so the lock keeps
        // concurrent callers from sharing a position.
        synchronized (XorDecoderState.lock) {
            XorDecoderState.key = k;
            char[] decodedChars = new char[data.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < data.length) {
                // Each output char is data[i] XOR (i times k) XOR key, cut to 16 bits by the
                // casts; at index 0 the middle term is zero.
                decodedChars[XorDecoderState.index] = (char) (int) (data[XorDecoderState.index]
                        ^ XorDecoderState.index * XorDecoderState.key ^ key);
                XorDecoderState.index++;
            }
            str = new String(decodedChars);
        }
        return str;
    }

    // Decodes an obfuscated string with a rolling state seeded from salt0 and salt1
    @SuppressWarnings("Duplicates")
    private static String decodeMixed(int k, char[] salt0, char[] salt1, char[] data, char seed0) {
        String str;
        // Shares the lock idea of decodeXor; the salts are cloned so the caller's arrays stay
        // unchanged.
        synchronized (MixDecoderState.lock) {
            char[] cloneSalt0 = salt0.clone();
            char[] cloneSalt1 = salt1.clone();
            // Both salts are read modulo 4, so each needs four elements when data is non-empty,
            // and slots 0 and 2 are touched even when it is empty.
            cloneSalt0[0] = (char) (cloneSalt0[0] ^ seed0);
            cloneSalt1[2] = (char) (cloneSalt1[2] + ((char) k));
            final int arrayLen = data.length;
            char[] dataCharArray = new char[arrayLen];
            MixDecoderState.index = 0;
            while (MixDecoderState.index < arrayLen) {
                int len0 = (MixDecoderState.index + 2) % 4;
                int len1 = (MixDecoderState.index + 3) % 4;

                // Multiply-with-carry step: for i = 0 it reads salt0[0] and salt1[2], and its
                // remainder modulo 65535 becomes the new state.
                MixDecoderState.current = (char) ((cloneSalt0[MixDecoderState.index % 4] * 32718 + cloneSalt1[len0]) % 65535);
                // The carry must be taken before the next line overwrites salt0[len1], which it
                // reads; at i = 0 it lands in salt1[3].
                cloneSalt1[len1] = (char) ((cloneSalt0[len1] * 32718 + cloneSalt1[len0]) / 65535);
                cloneSalt0[len1] = MixDecoderState.current;

                // The output char is data[i] XOR the state just stored, then XOR seed, salt and
                // mask, cut to 16 bits.
                dataCharArray[MixDecoderState.index] = (char) (
                        ((long) (data[MixDecoderState.index] ^ cloneSalt0[len1])) ^
                                seed ^ ((long) salt) ^ ((long) mask)
                );
                MixDecoderState.index++;
            }
            str = new String(dataCharArray);
        }
        return str;
    }

    /**
     * Sets the four keys both decoders read; calling it again resets them.
     */
    static void initKeys() {
        key = -756557888086131770L;
        seed = 0L;
        mask = '\u7dad';
        salt = 0;
    }
}
