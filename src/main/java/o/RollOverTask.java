/*
 * Builds and interns a decoded string, connects the context, then has the callback roll its file
 * over. If anything on that path throws, it decodes another string and calls
 * ContextConnector.read. The parity of static counters, which wrap modulo 128, picks between two
 * branches that differ only in their decode arguments.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Runs a roll over of the callback's file and cancels the time-based roll over
 * when {@code rollFileOver()} reports false.
 */
public final class RollOverTask implements Runnable {
    private static int sequence = 1;
    private static long key = -5616946608291110969L;
    private static int index;
    private static char[] keyChars = {};
    private final MediaBrowserCompatApi23$ItemCallback callback;
    private final Context context;

    public RollOverTask(Context context, MediaBrowserCompatApi23$ItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // With the initial sequence of 1, next is 28, which is even, so the else branch runs.
        int next = sequence + 27;
        index = next % 128;
        try {
            if (next % 2 != 0) {
                decode((char) (android.os.Process.myPid() * 2), TextUtils.indexOf("", 'O') * 0,
                        118 >> (ViewConfiguration.getFadingEdgeLength() >> 71)).intern();
                // connect runs before rollFileOver, so the roll over is attempted only if
                // connecting returns without throwing.
                ContextConnector.connect(context);
                if (!callback.rollFileOver()) {
                    callback.cancelTimeBasedFileRollOver();
                    return;
                }
            } else {
                decode((char) (android.os.Process.myPid() >> 22), TextUtils.indexOf("", '0') + 1,
                        37 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
                ContextConnector.connect(context);
                if (!callback.rollFileOver()) {
                    callback.cancelTimeBasedFileRollOver();
                    return;
                }
            }
        } catch (Exception e) {
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // Color.argb(0, 0, 0, 0) and View.MeasureSpec.getMode(0) are both 0, so the key char
            // is 20514 and the length is 24; the offset is 37 for a positive clock reading.
            decode((char) (20514 - Color.argb(0, 0, 0, 0)),
                    38 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                    24 - View.MeasureSpec.getMode(0)).intern();
            ContextConnector.read(context);
        }
        // Reached only after a successful roll over or a caught exception; the early returns leave
        // sequence unchanged.
        next = index + 19;
        sequence = next % 128;
        if (next % 2 == 0) {
            int i = 72 / 0;
        }
    }

    // Decodes i2 characters of keyChars starting at offset i, mixed with b and key.
    private static String decode(char b, int i, int i2) {
        String str;
        // DecodeState.position is shared, so the loop holds DecodeState.lock and resets the
        // position to 0 first.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[i2];
            DecodeState.position = 0;
            while (DecodeState.position < i2) {
                // Each char is the source char XOR b XOR position times key, cut to 16 bits by the
                // cast.
                cArr[DecodeState.position] = (char) ((keyChars[DecodeState.position + i] ^ b) ^ (DecodeState.position * key));
                DecodeState.position++;
            }
            str = new String(cArr);
        }
        return str;
    }
}
