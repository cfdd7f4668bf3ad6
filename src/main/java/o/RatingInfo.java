/*
 * Parses a status-style text line into a protocol kind, a three-digit number and optional trailing
 * text, and formats such a record back into a line. Every literal string (prefixes, command names,
 * the error-message prefix) comes from decode, which rebuilds chars from KEY_CHARS under
 * DecodeState.LOCK. parse accepts two prefix forms, and any malformed input ends in a
 * ProtocolException rethrown unchecked through sneakyThrow. The from factory copies the same three
 * fields out of a StatusSource.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.net.ProtocolException;

public final class RatingInfo {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Table that decode reads from, offset by start and mixed with KEY and the char position.
     */
    private static char[] KEY_CHARS = {};
    private static long KEY = 8464880906216282464L;

    /**
     * Protocol version chosen by parse: VERSION_0 for the second prefix form or digit 0, VERSION_1
     * for digit 1.
     */
    public final Protocol kind;
    public final int value;
    /**
     * Text after the number; parse sets it to "" when the line holds nothing past the digits.
     */
    public final String extra;

    private RatingInfo(Protocol kind, int value, String extra) {
        this.kind = kind;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Takes kind, value and extra straight from the source with no validation.
     */
    public static RatingInfo from(StatusSource subscriber) {
        RatingInfo ratingInfo = new RatingInfo(
                subscriber.kind(),
                subscriber.value(),
                subscriber.extra()
        );
        stateA = (stateB + 63) % 128;

        if (stateA % 2 == 0) {
            int zero = 45 / 0;
        }

        return ratingInfo;
    }

    public static RatingInfo parse(String packet) {
        stateB = (stateA + 51) % 128;

        // Decoded message prefix prepended to the packet in every ProtocolException that parse
        // throws.
        String prefix = decode(
                (char)(ViewConfiguration.getKeyRepeatDelay() >> 16),
                7 - TextUtils.getCapsMode("", 0, 0),
                24 - KeyEvent.getDeadChar(0, 0)
        ).intern();

        String extra = "";
        int start = 9;
        Protocol kind;

        long elapsedRealtime = SystemClock.elapsedRealtime();

        if (packet.startsWith(
                decode(
                        (char)(62475 - View.getDefaultSize(0, 0)),
                        (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) - 1,
                        7 - (ViewConfiguration.getWindowTouchSlop() >> 8)
                ).intern())
        ) {
            stateA = (stateB + 119) % 128;

            // The version digit sits at index 7, so at least 9 chars and a space at index 8 must
            // be checked before reading it.
            if (packet.length() < 9 || packet.charAt(8) != ' ') {
                throw sneakyThrow(new ProtocolException(prefix + packet));
            }

            // Subtracting '0' turns the digit char into 0..9; any other char yields a value
            // outside 0 and 1 and falls to default.
            switch (packet.charAt(7) - '0') {
                case 0:
                    kind = Protocol.VERSION_0;

                    break;

                case 1:
                    kind = Protocol.VERSION_1;

                    break;

                default:
                    throw sneakyThrow(new ProtocolException(prefix + packet));
            }
        } else {
            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);

            if (!packet.startsWith(
                    decode(
                            (char)(fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1)),
                            31 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            3 - ExpandableListView.getPackedPositionChild(0)
                    ).intern())
            ) {
                throw sneakyThrow(new ProtocolException(prefix + packet));
            }

            stateB = (stateA + 101) % 128;
            kind = Protocol.VERSION_0;

            // stateB is (stateA + 101) % 128, so its parity decides whether the digits start at 3
            // or 4.
            if (stateB % 2 != 0) {
                start = 3;
            } else {
                start = 4;
            }
        }

        // The number is always exactly three chars long, e.g. start 9 gives end 12.
        int end = start + 3;

        // Checking the length first turns a short packet into a ProtocolException instead of an
        // index error from substring.
        if (packet.length() < end) {
            throw sneakyThrow(new ProtocolException(prefix + packet));
        }

        int value;

        try {
            // parseInt also accepts a leading sign, so three chars like "-12" parse to -12.
            value = Integer.parseInt(packet.substring(start, end));
        } catch (NumberFormatException e) {
            throw sneakyThrow(new ProtocolException(prefix + packet));
        }

        // Anything past the digits must be introduced by a space; with exactly end chars, extra
        // stays "".
        if (packet.length() > end) {
            if (packet.charAt(end) != ' ') {
                throw sneakyThrow(new ProtocolException(prefix + packet));
            }

            stateB = (stateA + 3) % 128;

            // +1 past the three digits to skip the space.
            extra = packet.substring(start + 4);
        }

        // Example: a first-form packet with '1' at index 7 ending in " 200 OK" yields VERSION_1,
        // value 200 and extra "OK".
        return new RatingInfo(kind, value, extra);
    }

    @Override
    public final String toString() {
        // Output is the decoded command for the kind, a space and the value, then a space and
        // extra whenever extra is non-null.
        StringBuilder string = new StringBuilder();

        String command;

        if (kind == Protocol.VERSION_0) {
            stateA = (stateB + 33) % 128;

            char translate = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
            int start = 35 - TextUtils.getOffsetAfter("", 0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            command = decode(translate, start, (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)) + 7);
        } else {
            command = decode((char)(44206 - ImageFormat.getBitsPerPixel(0)), Color.rgb(0, 0, 0) + 16777259, 8 - (ViewConfiguration.getEdgeSlop() >> 16));
        }

        command = command.intern();

        string.append(command).append(' ')
                .append(value);

        // parse stores "" rather than null, so a parsed record without trailing text prints with a
        // trailing space, e.g. "<command> 200 ".
        if (extra != null) {
            stateA = (stateB + 91) % 128;

            string.append(' ')
                    .append(extra);
        }

        return string.toString();
    }

    /**
     * Builds end chars, each KEY_CHARS[i + start] xored with i * KEY and translate, then cut to 16
     * bits by the char cast. The loop counter is the shared static DecodeState.index, so the lock
     * keeps concurrent decodes from stepping on each other's counter.
     */
    private static String decode(char translate, int start, int end) {
        synchronized (DecodeState.LOCK) {
            char[] temp = new char[end];

            for (DecodeState.index = 0; DecodeState.index < end; ++DecodeState.index) {
                temp[DecodeState.index] = (char) (KEY_CHARS[DecodeState.index + start] ^ (DecodeState.index * KEY) ^ translate);
            }

            return new String(temp);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
        // compiler sees the path end; the unchecked cast means the checked exception passes
        // through without a throws clause.
        throw (T) thrown;
    }
}
