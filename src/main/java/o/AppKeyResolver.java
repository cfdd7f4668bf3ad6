/*
 * Builds resource names at run time with decodeTable, looks them up through ResourceUtils, and
 * reports what they hold. getHashedKey finds a string resource and returns the first 40 characters
 * of its ResourceUtils hash, or null when the resource is absent. isAvailable returns true when a
 * boolean resource is true; failing that, it returns true only when a second resource exists and
 * DeviceIds yields no identifier. primaryCounter and secondaryCounter are shared static values
 * kept in 0..127 that most methods advance. Every decodeTable call holds DeltaDecoderState.lock,
 * because the decoder keeps its working values in that class's static fields.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class AppKeyResolver {
    /**
     * Added to firstChar to give the first decoded character; set in initTables.
     */
    private static int charBase;
    /**
     * Delta source for decodeTable; while it is non-null, shortTable is never read.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int secondaryCounter;
    private static int primaryCounter = 1;
    /**
     * Added to the requested length in decodeTable; with the value 7, a length of 6 decodes 13
     * characters.
     */
    private static int lengthOffset;
    /**
     * Added to each caller's index, so an index of 520669211 addresses table slot 0.
     */
    private static int indexBase;

    static {
        // Must come first, because decodeTable reads charBase, lengthOffset and indexBase and
        // would see zeros before this runs.
        initTables();
        byte key = (byte) (Gravity.getAbsoluteGravity(0, 0) + 127);
        int size = 6 - View.MeasureSpec.getMode(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        decodeTable(key, size,
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 134749203,
                View.resolveSizeAndState(0, 0, 0) + 520669211, (short) KeyEvent.keyCodeFromString("")).intern();
        byte nextKey = (byte) (Drawable.resolveOpacity(0, 0) - 57);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        float pointLength = PointF.length(0.0F, 0.0F);
        decodeTable(nextKey,
                (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 24,
                (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 134749200, 520669291 - (KeyEvent.getMaxKeyCode() >> 16),
                (short) (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
        int i = primaryCounter + 77;
        secondaryCounter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            try {
                int trap = 20 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Looks up a string resource by a decoded name and type and returns its hash prefix, or null if absent.
    protected static String getHashedKey(Context context) {
        int i = secondaryCounter + 67;
        primaryCounter = i % 128;
        int parity = i % 2;
        String name = decodeTable((byte) (View.combineMeasuredStates(0, 0) + 127),
                TextUtils.getOffsetBefore("", 0) + 6, (byte) KeyEvent.getModifierMetaStateMask() + 134749205,
                520669210 - TextUtils.indexOf("", '0', 0), (short) KeyEvent.getDeadChar(0, 0)).intern();
        byte typeKey = (byte) (Color.red(0) - 69);
        float pointLength = PointF.length(0.0F, 0.0F);
        int typeSize = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 1;
        int typeFirstChar = (android.os.Process.myTid() >> 22) + 134749216;
        int typeIndex = 520669223 - (ViewConfiguration.getScrollBarSize() >> 8);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The type name is decoded inline and passed with the decoded name; an id of 0 from
        // getIdentifier means no such resource.
        int resourceId = ResourceUtils.getIdentifier(context, name,
                decodeTable(typeKey, typeSize, typeFirstChar, typeIndex,
                (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)).intern());
        if ((resourceId != 0 ? 73 : 0) != 73) {
            return null;
        }
        StartupHook.run();
        byte key = (byte) (ExpandableListView.getPackedPositionChild(0L) - 69);
        int size = TextUtils.getCapsMode("", 0, 0) - 1;
        int firstChar = (android.os.Process.myTid() >> 22) + 134749171;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long laterRealtime = SystemClock.elapsedRealtime();
        decodeTable(key, size, firstChar,
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 520669228,
                (short) ((laterRealtime < 0L ? -1 : laterRealtime == 0L ? 0 : 1) - 1)).intern();
        decodeTable((byte) (-92 - View.MeasureSpec.getMode(0)), TextUtils.lastIndexOf("", '0') + 53,
                ExpandableListView.getPackedPositionChild(0L) + 134749173,
                520669233 - (ViewConfiguration.getWindowTouchSlop() >> 8), (short) KeyEvent.normalizeMetaState(0))
                .intern();
        // Only reached when the id is nonzero, so getString is called for an existing resource.
        String hashed = hashPrefix(context.getResources().getString(resourceId));
        int next = primaryCounter + 67;
        secondaryCounter = next % 128;
        int nextParity = next % 2;
        return hashed;
    }

    /**
     * Returns true when the decoded boolean resource is true, or when a second decoded resource
     * exists and no device identifier is present; otherwise false.
     */
    public static boolean isAvailable(Context context) {
        boolean result = false;
        // A true value returns immediately, so the identifier checks below run only when the flag
        // is false or missing.
        if (ResourceUtils.getBoolean(context,
                decodeTable((byte) (Color.argb(0, 0, 0, 0) - 57),
                25 - TextUtils.getCapsMode("", 0, 0), View.resolveSizeAndState(0, 0, 0) + 134749200,
                520669291 - Color.blue(0), (short) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
                false)) {
            int i = primaryCounter + 99;
            secondaryCounter = i % 128;
            int parity = i % 2;
            return true;
        }
        byte key = (byte) (127 - TextUtils.indexOf("", "", 0, 0));
        int size = TextUtils.getCapsMode("", 0, 0) + 6;
        float minVolume = AudioTrack.getMinVolume();
        String name = decodeTable(key, size, 134749204 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                520669211 - View.resolveSizeAndState(0, 0, 0), (short) (android.os.Process.myTid() >> 22)).intern();
        byte typeKey = (byte) (TextUtils.getOffsetAfter("", 0) - 69);
        int typeSize = -1 - View.MeasureSpec.getMode(0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // hasResource is 1 when getIdentifier returns a nonzero id (27, which is not 60) and 0
        // when it returns 0 (60).
        int hasResource = (ResourceUtils.getIdentifier(context, name,
                decodeTable(typeKey, typeSize,
                134749215 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                520669223 - (ViewConfiguration.getTouchSlop() >> 8), (short) (-1 - TextUtils.lastIndexOf("", '0', 0)))
                .intern()) != 0 ? 27 : 60) != 60 ? 1 : 0;
        new DeviceIds();
        int hasId;
        // hasId is 0 only when the primary and secondary ids are both empty; a non-empty primary
        // id skips the secondary lookup and sets 1.
        idCheck: {
            if (TextUtils.isEmpty(DeviceIds.getPrimaryId(context))) {
                new DeviceIds();
                if (TextUtils.isEmpty(DeviceIds.getSecondaryId(context))) {
                    hasId = 0;
                    break idCheck;
                }
            }
            int step = secondaryCounter + 101;
            primaryCounter = step % 128;
            int stepParity = step % 2;
            hasId = 1;
        }
        if (hasResource != 0) {
            int step = secondaryCounter + 41;
            primaryCounter = step % 128;
            // Both sides of the parity test reduce to hasId == 0, so result turns true only when
            // the resource exists and neither id is present.
            if ((step % 2 == 0 ? 1 : 0) != 0 ? (hasId == 0 ? 1 : 0) != 0 : (hasId == 0 ? 15 : 88) == 15) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Sets the constants decodeTable depends on; the static initializer calls it before any
     * decoding.
     */
    static void initTables() {
        lengthOffset = 7;
        indexBase = -520669211;
        byteTable = new byte[]{};
        charBase = -134749101;
    }

    // Decodes an obfuscated string stored as deltas in the byte or short table, read backwards.
    private static String decodeTable(byte xorKey, int length, int firstChar, int index, short shift) {
        String result;
        synchronized (DeltaDecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            // count is the number of characters to produce; a count of -1 (length -8 with
            // lengthOffset 7) means the length is read from the table instead.
            int count = length + lengthOffset;
            int adjustment = 0;
            int lengthFromTable;
            if (count == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                if (byteTable != null) {
                    // The stored length sits at indexBase + index and is also offset by
                    // lengthOffset.
                    count = (byte) (byteTable[indexBase + index] + lengthOffset);
                } else {
                    count = (short) (shortTable[indexBase + index] + lengthOffset);
                }
            }
            // A count of zero or less returns an empty string without touching the tables.
            if (count > 0) {
                // Deltas are read from the end backwards: with index mapping to slot 0 and count
                // 13, position starts at 11 and walks down to 0, giving 12 deltas for the 12
                // characters after the first.
                DeltaDecoderState.position = index + count - 2 + indexBase + (lengthFromTable != 0 ? 1 : adjustment);
                DeltaDecoderState.current = (char) (firstChar + charBase);
                builder.append(DeltaDecoderState.current);
                DeltaDecoderState.previous = DeltaDecoderState.current;
                DeltaDecoderState.count = 1;
                // Each character equals the previous one plus the shifted delta XORed with xorKey;
                // the char cast wraps the sum modulo 65536.
                while (DeltaDecoderState.count < count) {
                    if (byteTable != null) {
                        byte delta = byteTable[DeltaDecoderState.position--];
                        DeltaDecoderState.current = (char) (DeltaDecoderState.previous + ((byte) (delta + shift) ^ xorKey));
                    } else {
                        short delta = shortTable[DeltaDecoderState.position--];
                        DeltaDecoderState.current = (char) (DeltaDecoderState.previous + ((short) (delta + shift) ^ xorKey));
                    }
                    builder.append(DeltaDecoderState.current);
                    DeltaDecoderState.previous = DeltaDecoderState.current;
                    DeltaDecoderState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    private static String hashPrefix(String value) {
        int i = primaryCounter + 9;
        secondaryCounter = i % 128;
        int parity = i % 2;
        // substring throws StringIndexOutOfBoundsException if the hash has fewer than 40
        // characters.
        String prefix = ResourceUtils.hash(value).substring(0, 40);
        int next = secondaryCounter + 29;
        primaryCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return prefix;
        }
        try {
            int length = ((Object[]) null).length;
            return prefix;
        } catch (Throwable e) {
            throw e;
        }
    }
}
