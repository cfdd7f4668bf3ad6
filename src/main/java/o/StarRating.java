/*
 * Wraps a single String so that toString, equality and hashing all follow that string. Class
 * loading first fills CHARS and KEY through initKey, then runs decode four times: two results are
 * dropped and two are compiled as regex Patterns that are also dropped. decode shares
 * DecodeState.LOCK and its static index with the parser's decoder, so the two never interleave.
 */
package o;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.regex.Pattern;

import javax.annotation.Nullable;

public final class StarRating {
    private static int stateA = 1;
    private static int stateB = 0;

    private static char CHARS[];
    private static long KEY;

    static {
        // Must run before any decode, which reads CHARS and KEY; those fields have no initializers
        // that could overwrite what initKey sets.
        initKey();

        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        decode(
                (char)((packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)) + 7474),
                MotionEvent.axisFromString("") + 1, 31 - TextUtils.getTrimmedLength("")
        ).intern();

        decode(
                (char)(45305 - Color.green(0)),
                31 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 9
        ).intern();

        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        // A decoded string that is not a valid regex would make Pattern.compile throw and fail
        // class initialization.
        Pattern.compile(decode(
                (char)(packedPositionForGroup1 < 0L ? -1 : (packedPositionForGroup1 == 0L ? 0 : 1)),
                KeyEvent.getDeadChar(0, 0) + 40,
                (KeyEvent.getMaxKeyCode() >> 16) + 63
        ).intern());

        Pattern.compile(decode(
                (char)((ViewConfiguration.getKeyRepeatDelay() >> 16) + 29028),
                TextUtils.indexOf("", "") + 103,
                86 - Color.argb(0, 0, 0, 0)
        ).intern());

        stateA = (stateB + 11) % 128;

        if (stateA % 2 == 0) {
            ((StarRating) null).superHashCode();
        }
    }

    /**
     * The only per-instance state; toString, equals and hashCode all read it.
     */
    private String value;

    @Override
    public final String toString() {
        stateA = (stateB + 25) % 128;

        // Returns the stored string itself, null included.
        String result = value;

        if (stateA % 2 == 0) {
            int zero = 97 / 0;
        }

        return result;
    }

    @Override
    public final boolean equals(@Nullable Object that) {
        stateA = (stateB + 65) % 128;

        int remainder = stateA % 2;

        boolean isInstance;

        // Equal only to another StarRating whose value equals this one's; instanceof rules out
        // null and other types.
        if (that instanceof StarRating && ((StarRating) that).value.equals(value)) {
            stateB = (stateA + 3) % 128;
            isInstance = true;
            stateB = (stateA + 27) % 128;
        } else {
            isInstance = false;
        }

        return isInstance;
    }

    @Override
    public final int hashCode() {
        stateB = (stateA + 19) % 128;

        int i;
        final String myString = value;

        // Delegating to String.hashCode gives equal values equal hashes, which matches equals.
        i = myString.hashCode();

        if (stateB % 2 != 0) {
            ((StarRating) null).superHashCode();
        }

        stateB = (stateA + 17) % 128;

        return i;
    }

    /**
     * Same xor scheme as the parser's decoder but over CHARS and KEY; holding DecodeState.LOCK
     * guards the shared static index.
     */
    private static String decode(char translate, int start, int end) {
        synchronized (DecodeState.LOCK) {
            char[] temp = new char[end];

            for (DecodeState.index = 0; DecodeState.index < end; ++DecodeState.index) {
                temp[DecodeState.index] = (char) (CHARS[DecodeState.index + start] ^ (DecodeState.index * KEY) ^ translate);
            }

            return new String(temp);
        }
    }

    /**
     * Sets the char table and key that decode mixes together.
     */
    static void initKey() {
        CHARS = new char[]{};
        KEY = 120591704209075078L;
    }

    /**
     * Returns Object's identity hash, bypassing the value-based override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
