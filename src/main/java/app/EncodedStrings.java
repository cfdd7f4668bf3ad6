/*
 * Holds two string decoders and a static initializer that calls them many times, interning each
 * result and discarding it. initStatics must run first because both decoders read its state:
 * decodeBlocks copies key and decodeChars uses seed. Each call's length comes from a small
 * expression over Android framework calls, and each data array is passed inline. Both decoders
 * keep their loop variables in static fields of shared state classes, so each body runs under that
 * class's lock to stop two callers overwriting one another's position, halves or index.
 */
package app;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class EncodedStrings {
    public static final String placeholder = null;
    private static long seed;
    private static int[] key;
    private static int tick;
    private static int index;

    static {
        tick = 1;
        index = 0;
        // Must come before the decode calls below, which read key and seed.
        initStatics();
        // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the length passed here is 16.
        decodeBlocks(16 - Color.argb(0, 0, 0, 0), new int[]{}).intern();
        decodeChars(1 - View.combineMeasuredStates(0, 0), new char[]{}).intern();
        decodeBlocks(android.os.Process.getGidForName("") + 27, new int[]{}).intern();
        decodeBlocks(Drawable.resolveOpacity(0, 0) + 27, new int[]{}).intern();
        decodeChars(1 - (android.os.Process.myPid() >> 22), new char[]{}).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The nested ternary maps the long to its sign, -1, 0 or 1, the same pattern used for the
        // other long and float values below.
        decodeChars((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1, new char[]{}).intern();
        decodeChars(-TextUtils.indexOf("", '0', 0), new char[]{}).intern();
        decodeBlocks(15 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), new int[]{}).intern();
        decodeChars(1 - Color.blue(0), new char[]{}).intern();
        decodeChars(1 - View.MeasureSpec.getMode(0), new char[]{}).intern();
        decodeChars((ViewConfiguration.getJumpTapTimeout() >> 16) + 1, new char[]{}).intern();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        decodeChars(elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1, new char[]{}).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decodeBlocks(24 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), new int[]{}).intern();
        decodeBlocks(17 - (ViewConfiguration.getEdgeSlop() >> 16), new int[]{}).intern();
        long uptimeMillis = SystemClock.uptimeMillis();
        decodeChars(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, new char[]{}).intern();
        decodeBlocks(7 - Color.alpha(0), new int[]{}).intern();
        decodeBlocks(Color.rgb(0, 0, 0) + 16777296, new int[]{}).intern();
        decodeChars(1 - ExpandableListView.getPackedPositionType(0L), new char[]{}).intern();
        float minVolume = AudioTrack.getMinVolume();
        decodeBlocks(19 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), new int[]{}).intern();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decodeBlocks((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 9, new int[]{}).intern();
        decodeBlocks(23 - ImageFormat.getBitsPerPixel(0), new int[]{}).intern();
        decodeBlocks(11 - TextUtils.getCapsMode("", 0, 0), new int[]{}).intern();
        decodeBlocks(5 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), new int[]{}).intern();
        decodeBlocks(10 - MotionEvent.axisFromString(""), new int[]{}).intern();
        decodeBlocks(6 - View.MeasureSpec.makeMeasureSpec(0, 0), new int[]{}).intern();
        decodeBlocks(KeyEvent.getDeadChar(0, 0) + 4, new int[]{}).intern();
        decodeBlocks(14 - (android.os.Process.getThreadPriority(0) + 20 >> 6), new int[]{}).intern();
        decodeChars(ExpandableListView.getPackedPositionGroup(0L) + 1, new char[]{}).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        decodeChars((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1, new char[]{}).intern();
        long uptimeMillis1 = SystemClock.uptimeMillis();
        decodeBlocks(16 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1), new int[]{}).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        decodeChars(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1, new char[]{}).intern();
        decodeChars(1 - (KeyEvent.getMaxKeyCode() >> 16), new char[]{}).intern();
        decodeChars((ViewConfiguration.getTapTimeout() >> 16) + 1, new char[]{}).intern();
        decodeChars(TextUtils.indexOf("", "", 0, 0) + 1, new char[]{}).intern();
        decodeBlocks(22 - (byte) KeyEvent.getModifierMetaStateMask(), new int[]{}).intern();
        decodeChars(1 - TextUtils.indexOf("", ""), new char[]{}).intern();
        decodeBlocks(Color.rgb(0, 0, 0) + 16777220, new int[]{}).intern();
        decodeBlocks(3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), new int[]{}).intern();
        decodeChars(1 - TextUtils.getCapsMode("", 0, 0), new char[]{}).intern();
        decodeBlocks(6 - TextUtils.indexOf("", ""), new int[]{}).intern();
        decodeChars(1 - Gravity.getAbsoluteGravity(0, 0), new char[]{}).intern();
        decodeBlocks(TextUtils.getOffsetAfter("", 0) + 15, new int[]{}).intern();
        decodeChars((android.os.Process.getThreadPriority(0) + 20 >> 6) + 1, new char[]{}).intern();
        decodeBlocks((android.os.Process.getThreadPriority(0) + 20 >> 6) + 10, new int[]{}).intern();
        decodeChars(1 - Color.blue(0), new char[]{}).intern();
        float minVolume1 = AudioTrack.getMinVolume();
        decodeBlocks(3 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1), new int[]{}).intern();
        decodeBlocks(39 - View.resolveSizeAndState(0, 0, 0), new int[]{}).intern();
        decodeBlocks(View.MeasureSpec.getMode(0) + 23, new int[]{}).intern();
        decodeBlocks(TextUtils.lastIndexOf("", '0', 0) + 20, new int[]{}).intern();
        decodeBlocks((ViewConfiguration.getLongPressTimeout() >> 16) + 13, new int[]{}).intern();
        decodeBlocks((KeyEvent.getMaxKeyCode() >> 16) + 27, new int[]{}).intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        decodeBlocks((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 22, new int[]{}).intern();
        decodeChars(1 - Color.argb(0, 0, 0, 0), new char[]{}).intern();
        decodeChars(1 - KeyEvent.normalizeMetaState(0), new char[]{}).intern();
        decodeBlocks(TextUtils.getOffsetBefore("", 0) + 43, new int[]{}).intern();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodeBlocks(27 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), new int[]{}).intern();
        decodeBlocks(19 - View.resolveSizeAndState(0, 0, 0), new int[]{}).intern();
        decodeBlocks((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19, new int[]{}).intern();
        int i = tick + 99;
        index = i % 128;
        int i1 = i % 2;
    }

    // Decodes pairs of ints with a 16-round Feistel cipher and returns the first length characters.
    private static String decodeBlocks(int length, int[] data) {
        String str;
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            int[] schedule;
            try {
                // Working on a clone leaves key itself unchanged by the prepareKey calls below.
                schedule = (int[]) EncodedStrings.key.clone();
            }
            catch (Exception ex) {
                throw ex;
            }
            // position is a shared static, so it is reset on every call rather than carried over
            // from the previous one.
            BlockCipherState.position = 0;
            while (BlockCipherState.position < data.length) {
                // Splitting each int into its high and low 16 bits and rejoining them on the next
                // lines gives back the same int, because char is unsigned and the low half adds in
                // without sign extension.
                block[0] = (char) (data[BlockCipherState.position] >> 16);
                block[1] = (char) data[BlockCipherState.position];
                block[2] = (char) (data[BlockCipherState.position + 1] >> 16);
                block[3] = (char) data[BlockCipherState.position + 1];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                // prepareKey runs on the schedule copy before the rounds and again after each
                // block, so the order of these two calls around the rounds matters.
                BlockCipherState.prepareKey(schedule);
                for (int i = 0; i < 16; ++i) {
                    // Each round xors schedule[i] into left, passes the new left to
                    // BlockCipherState.feistel, xors its result into right, then swaps the halves;
                    // rounds use schedule entries 0 to 15 in order.
                    final int mixed = BlockCipherState.feistel(BlockCipherState.left ^= schedule[i]);
                    BlockCipherState.right ^= mixed;
                    final int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // This swap undoes the one made by the last round, so the halves leave the loop
                // unswapped.
                final int lastSwap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = lastSwap;
                // The two entries after the round keys, 16 and 17, are xored into right and left
                // after the rounds.
                BlockCipherState.right ^= schedule[16];
                BlockCipherState.left ^= schedule[17];
                final int leftOut = BlockCipherState.left;
                final int rightOut = BlockCipherState.right;
                // The unsigned shift moves the high 16 bits down without sign fill, and each char
                // cast keeps 16 bits.
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.prepareKey(schedule);
                // Block outputs are laid down in order: the pair at position p fills output[2p] to
                // output[2p + 3], for example position 2 fills indexes 4 to 7.
                output[BlockCipherState.position << 1] = block[0];
                output[(BlockCipherState.position << 1) + 1] = block[1];
                output[(BlockCipherState.position << 1) + 2] = block[2];
                output[(BlockCipherState.position << 1) + 3] = block[3];
                // Advancing by two consumes one pair per pass, so data is read in pairs.
                BlockCipherState.position += 2;
            }
            // Only the first length chars are kept, so trailing chars of the last block are
            // dropped.
            str = new String(output, 0, length);
        }
        return str;
    }

    // Decodes characters by XOR with the first four characters and a seed-based stream.
    private static String decodeChars(int length, char[] data) {
        String s;
        synchronized (XorCipherState.lock) {
            final char[] buffer = XorCipherState.expand(EncodedStrings.seed, data, length);
            // Starts at 4 so the key chars themselves are not changed and stay usable as key for
            // every later char.
            XorCipherState.index = 4;
            while (XorCipherState.index < buffer.length) {
                XorCipherState.offset = XorCipherState.index - 4;
                // Each char is xored with key char index % 4 and with the low 16 bits of offset
                // times seed; for index 6, offset is 2 and the key char is buffer[2]. The long
                // product is cut to int and then to char, so overflow only wraps.
                buffer[XorCipherState.index] = (char) (buffer[XorCipherState.index] ^ buffer[XorCipherState.index % 4] ^ (int) (XorCipherState.offset * EncodedStrings.seed));
                ++XorCipherState.index;
            }
            // The four key chars are dropped from the result, so it is buffer.length minus 4 chars
            // long.
            s = new String(buffer, 4, buffer.length - 4);
        }
        return s;
    }

    static void initStatics() {
        // Each call replaces key and seed, so anything run before it sees their default values
        // instead.
        EncodedStrings.key = new int[]{};
        EncodedStrings.seed = -2716612485666567089L;
    }
}
