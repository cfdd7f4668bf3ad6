/*
 * Resolves a string value from up to three sources in turn: the application's manifest meta-data,
 * a string resource, and a fallback path. The fallback path first checks a reflectively loaded
 * static cache, refreshing it when it is older than 2048 ms, and then delegates to
 * FallbackSource.read. If every source comes back empty, verify decides whether to return the
 * empty value or throw IllegalArgumentException. Every method updates the shared static pair state
 * and counter with small additions modulo 128, and their parity picks between branches. Text
 * constants are produced at call time by decodeChars, decodeInts and decodeBytes, and checked
 * throwables escape through sneakyThrow.
 */
package app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Public entry point is resolveValue. Everything else is a private or protected helper that shares
 * the static fields below.
 */
public class ValueResolver {
    /**
     * The four xorKey chars are the 16-bit key words mixed into each round of decodeChars. They
     * are assigned only in initKeys.
     */
    private static char xorKeyA;
    private static char xorKeyB;
    private static char xorKeyC;
    /**
     * Round-key table for decodeInts. Each call clones it and reads indexes 0 to 17, so it must
     * hold at least 18 entries before any int decoding runs.
     */
    private static int[] keyTable;
    private static char xorKeyD;
    /**
     * state and counter leapfrog: each update adds a small constant to one and stores the result
     * modulo 128 in the other. Starting from 0 and 1, both stay in 0 to 127.
     */
    private static int state;
    /**
     * Source table for decodeBytes and for the byte arguments computed in readFallback. It is
     * assigned before any of them can run.
     */
    private static byte[] byteTable;
    public static final int CODE;
    private static int counter;

    static {
        // counter is set and initKeys runs before the first decodeChars call, because decoding
        // depends on the xorKey fields being filled.
        counter = 1;
        initKeys();
        byteTable = new byte[]{};
        CODE = 172;
        // Decoded strings here are interned and discarded. The first argument is the output
        // length, taken from the front of the decoded buffer.
        decodeChars(31 - TextUtils.indexOf("", ""),
                new char[]{}).intern();
        // Platform values shifted right by 16 become 0 whenever they are below 65536, so this
        // length stays 16 in that case.
        decodeInts(16 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                new int[]{})
                .intern();
        decodeChars((ViewConfiguration.getFadingEdgeLength() >> 16) + 22,
                new char[]{}).intern();
        // state is still at its default 0 here, so next is 47, counter becomes 47, and the odd
        // parity skips the block below.
        int next = state + 47;
        counter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                int crash = 39 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Falls through meta-data, then resource, then fallback, stopping at the first non-empty
     * result. Any exception is rethrown unchanged.
     */
    public final String resolveValue(Context context) {
        try {
            int next = state + 1;
            counter = next % 128;
            int parity = next % 2;
            String value;
            int marker;
            try {
                value = readMetaData(context);
                // TextUtils.isEmpty treats null and "" alike, so marker is 86 for either and 64
                // for a usable value.
                marker = TextUtils.isEmpty(value) ? 86 : 64;
            } catch (Exception e) {
                throw e;
            }
            Exception error;
            // The resource is consulted only when meta-data gave nothing. A value of 64 skips
            // straight to the emptiness check below.
            if (marker != 64) {
                try {
                    value = readResource(context);
                } catch (Exception e) {
                    error = e;
                    throw error;
                }
            }
            // Reached with the meta-data value or the resource value. Only an empty or null result
            // goes on to readFallback.
            if ((TextUtils.isEmpty(value) ? 0 : 1) != 1) {
                try {
                    value = readFallback(context);
                } catch (Exception e) {
                    error = e;
                    throw error;
                }
            }
            // The 31/16 pair maps an empty value to 31, so a non-empty value returns here and
            // verify never runs for it.
            if ((TextUtils.isEmpty(value) ? 31 : 16) != 31) {
                return value;
            }
            int next2 = state + 95;
            counter = next2 % 128;
            int parity2 = next2 % 2;
            try {
                // verify either returns normally, and the empty or null value is handed back, or
                // it throws and the exception is rethrown below.
                verify(context);
                return value;
            } catch (Exception e) {
                error = e;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns, and the throw keyword lets the compiler accept a method
            // that otherwise seems to lack a result.
            throw sneakyThrow(undeclared);
        }
    }

    // Refreshes a cached helper object through reflection, crashes when its two reported values differ
    private String readFallback(Context context) {
        try {
            int branch;
            Exception error;
            try {
                int next = state + 25;
                counter = next % 128;
                // Even next gives 95 and odd gives 86. Both branches read the same stored refresh
                // timestamp and differ only in how they compute the ClassDecoder.load arguments.
                branch = next % 2 == 0 ? 95 : 86;
            } catch (Exception e) {
                error = e;
                throw error;
            }
            outer: {
                Object info;
                loaded: {
                    Exception failure;
                    stale: {
                        long timestamp;
                        if (branch != 86) {
                            try {
                                // Reads a static long from a reflectively loaded class. A value of
                                // -1 means no refresh time has been stored yet, and it forces the
                                // refresh path below.
                                timestamp = ((Class) ClassDecoder.load(32
                                        - TextUtils.lastIndexOf("", '0', 0),
                                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 6681),
                                        18 - Color.red(0))).getField("INotificationSideChannel").getLong(null);
                            } catch (Exception e) {
                                failure = e;
                                throw failure;
                            }
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                            // break stale skips the freshness test and goes straight to building a
                            // new cached object.
                            if (timestamp == -1L) {
                                break stale;
                            }
                        } else {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            timestamp = ((Class) ClassDecoder.load(33
                                    - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    (char) (6681
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 19)).getField("INotificationSideChannel")
                                    .getLong(null);
                            // The 50/14 mapping sends the -1 sentinel to 14, which leaves through
                            // break stale.
                            if ((timestamp != -1L ? 50 : 14) != 50) {
                                break stale;
                            }
                        }
                        // A value stored less than 2048 ms ago is reused
                        if (timestamp + 2048L >= SystemClock.elapsedRealtime()) {
                            int next = state + 19;
                            counter = next % 128;
                            int parity = next % 2;
                            int nameLength = 33 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            char seed = (char) (6681 - TextUtils.indexOf("", "", 0));
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            // Fresh path: takes the cached object from the static $Stub field and
                            // jumps past the refresh code with break loaded, straight to the value
                            // comparison.
                            info = ((Class) ClassDecoder.load(nameLength, seed,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 17))
                                    .getField("INotificationSideChannel$Stub").get(null);
                            int next2 = counter + 71;
                            state = next2 % 128;
                            int parity2 = next2 % 2;
                            break loaded;
                        }
                    }
                    Context applicationContext;
                    // With a null context, applicationContext stays null and break outer skips
                    // both the refresh and the comparison, so the method goes directly to
                    // FallbackSource.read.
                    if (context != null) {
                        int current;
                        try {
                            current = counter;
                        } catch (Exception e) {
                            failure = e;
                            throw failure;
                        }
                        int next = current + 65;
                        int reduced = next % 128;
                        int choice;
                        try {
                            state = reduced;
                            choice = next % 2 != 0 ? 24 : 32;
                        } catch (Exception e) {
                            error = e;
                            throw error;
                        }
                        if (choice != 32) {
                            applicationContext = context.getApplicationContext();
                            try {
                                int crash = 59 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            // The application context is used rather than the caller's context, so
                            // the helper does not hold onto an Activity or similar short-lived
                            // context.
                            applicationContext = context.getApplicationContext();
                        }
                    } else {
                        applicationContext = context;
                    }
                    if (applicationContext == null) {
                        break outer;
                    }
                    Object helper;
                    try {
                        Object[] args = {applicationContext};
                        int nameLength = 33 - TextUtils.indexOf("", "");
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // Builds a helper through a public-or-declared constructor taking a
                        // Context. Reflection wraps constructor failures in
                        // InvocationTargetException, so the cause is unwrapped and rethrown as
                        // thrown.
                        helper = ((Class) ClassDecoder.load(nameLength,
                                (char) (6682
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                18 - TextUtils.indexOf("", "", 0))).getDeclaredConstructor(Context.class)
                                .newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int code;
                    // Resolves a class and a static method by names from decodeBytes, calls the
                    // method with this as its single Object argument, and takes its Integer result
                    // as code.
                    try {
                        Object[] args = {this};
                        byte first = (byte) (byteTable[5] + 1);
                        byte second = (byte) -byteTable[5];
                        Class<?> type = Class.forName(decodeBytes(first, second, (byte) (second - 1)));
                        byte third = (byte) (byteTable[5] + 1);
                        code = ((Integer) type.getMethod(decodeBytes(third, (byte) third, (byte) -byteTable[5]), Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Passes code to an int-taking method on the helper, and the returned
                        // object becomes the new cached value.
                        Object[] args = {code};
                        int nameLength = 33 - Drawable.resolveOpacity(0, 0);
                        char seed = (char) (TextUtils.getCapsMode("", 0, 0) + 6681);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        info = ((Class) ClassDecoder.load(nameLength, seed,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 17))
                                .getMethod("INotificationSideChannel", int.class).invoke(helper, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassDecoder.load((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                            + 33, (char) (6681 - Color.alpha(0)),
                            18 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                            .getField("INotificationSideChannel$Stub").set(null, info);
                    // A boxed Long is passed because Field.set takes an Object and unboxes it into
                    // the long field.
                    Long now = SystemClock.elapsedRealtime();
                    int nameLength = TextUtils.indexOf("", '0', 0, 0) + 34;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class) ClassDecoder.load(nameLength,
                            (char) (6682 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            17 - TextUtils.indexOf("", '0'))).getField("INotificationSideChannel").set(null, now);
                }
                // Both the fresh and the refreshed paths arrive here with info set. Two
                // no-argument Integer methods on it are compared.
                int expected;
                try {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    expected = (Integer) ((Class) ClassDecoder.load(45
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1), KeyEvent.normalizeMetaState(0) + 51))
                            .getMethod("cancel", null).invoke(info, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int actual;
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    actual = (Integer) ((Class) ClassDecoder.load((packedPositionForChild < 0L
                            ? -1 : packedPositionForChild == 0L ? 0 : 1) + 45, (char) Color.blue(0),
                            TextUtils.getOffsetBefore("", 0) + 51)).getMethod("INotificationSideChannel", null)
                            .invoke(info, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Values that match skip this block. A mismatch first calls cancelAll and keeps
                // its result in a local list.
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object entry;
                    try {
                        int nameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 44;
                        float minVolume = AudioTrack.getMinVolume();
                        entry = ((Class) ClassDecoder.load(nameLength,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                TextUtils.getOffsetAfter("", 0) + 51)).getMethod("cancelAll", null).invoke(info, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(entry);
                    // The divisor is always zero, so this always throws
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }
            new FallbackSource();
            // The returned value always comes from FallbackSource.read with the caller's original
            // context, whichever cache path ran above.
            return FallbackSource.read(context);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null when the package has no meta-data bundle. Otherwise it returns the bundle's
     * string under a decoded key, or a decoded value that passes the comparison below.
     */
    protected static String readMetaData(Context context) {
        int next = state + 91;
        counter = next % 128;
        int choice = next % 2 == 0 ? 37 : 59;
        String value = null;
        failed: {
            Bundle metaData;
            Exception error;
            try {
                if (choice != 37) {
                    String packageName = context.getPackageName();
                    // 128 is PackageManager.GET_META_DATA, which is needed for
                    // ApplicationInfo.metaData to be filled rather than null.
                    metaData = context.getPackageManager().getApplicationInfo(packageName, 128).metaData;
                    if ((metaData != null ? 0 : 1) != 0) {
                        return null;
                    }
                } else {
                    String packageName = context.getPackageName();
                    metaData = context.getPackageManager().getApplicationInfo(packageName, 18760).metaData;
                    if (metaData == null) {
                        return null;
                    }
                }
                value = decodeChars(40 - (KeyEvent.getMaxKeyCode() >> 16),
                        new char[]{}).intern();
                // When the decoded value equals a second decoded constant, it is discarded: value
                // becomes null and the bundle lookup below runs instead.
                if (decodeChars(31 - View.getDefaultSize(0, 0),
                        new char[]{}).intern().equals(value)) {
                    Diagnostics.mark();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    decodeInts(7 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            new int[]{}).intern();
                    decodeChars(67 - View.MeasureSpec.getSize(0),
                            new char[]{}).intern();
                    value = null;
                }
                if (value != null) {
                    return value;
                }
            } catch (Exception e) {
                error = e;
                // Any failure, including PackageManager.NameNotFoundException, leaves the block
                // through break failed and returns whatever value held at that moment, null if the
                // package lookup itself failed.
                break failed;
            }
            int next2 = state + 83;
            counter = next2 % 128;
            int parity = next2 % 2;
            try {
                Diagnostics.mark();
                decodeInts((ViewConfiguration.getPressedStateDuration() >> 16) + 6,
                        new int[]{}).intern();
                decodeChars(51 - ExpandableListView.getPackedPositionChild(0L),
                        new char[]{}).intern();
                // Bundle.getString returns null for a missing key, so a bundle without the entry
                // yields null here rather than an exception.
                return metaData.getString(decodeChars(22
                        - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        new char[]{}).intern());
            } catch (Exception e) {
                error = e;
            }
        }
        Diagnostics.mark();
        float maxVolume = AudioTrack.getMaxVolume();
        decodeChars(53 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                new char[]{}).intern();
        decodeInts(android.os.Process.getGidForName("") + 7, new int[]{})
                .intern();
        // If getString threw, value is still null here, because this lookup is reached only after
        // value was found to be null.
        return value;
    }

    /**
     * Looks up a string resource id with ResourceLookup.getIdentifier and resolves it. A zero id
     * means not found and gives null.
     */
    protected static String readResource(Context context) {
        // Unlike readMetaData, this update reads counter and writes state, which is the opposite
        // direction of the pair.
        int next = counter + 115;
        state = next % 128;
        int resourceId;
        found: {
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                resourceId = ResourceLookup.getIdentifier(context,
                        decodeInts(66 >>> (ViewConfiguration.getMaximumFlingVelocity() >> 25),
                        new int[]{}).intern(),
                        decodeChars(AndroidCharacter.getMirror('\u001c') * 53,
                        new char[]{}).intern());
                // A non-zero id skips the second lookup through break found. A zero id falls
                // through to a lookup with different decoded arguments.
                if (resourceId != 0) {
                    break found;
                }
            } else {
                resourceId = ResourceLookup.getIdentifier(context,
                        decodeInts((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16,
                        new int[]{}).intern(),
                        decodeChars(AndroidCharacter.getMirror('0') - 42,
                        new char[]{}).intern());
                if (resourceId != 0) {
                    break found;
                }
            }
            Diagnostics.mark();
            decodeInts((KeyEvent.getMaxKeyCode() >> 16) + 6, new int[]{})
                    .intern();
            decodeInts((ViewConfiguration.getFadingEdgeLength() >> 16) + 51,
                    new int[]{}).intern();
            resourceId = ResourceLookup.getIdentifier(context,
                    decodeChars(Color.blue(0) + 22,
                    new char[]{}).intern(),
                    decodeChars(5 - ImageFormat.getBitsPerPixel(0),
                    new char[]{}).intern());
        }
        String value = null;
        // The last lookup can also return 0. In that case no Resources call is made and null is
        // returned.
        if (resourceId != 0) {
            int next2 = state + 107;
            counter = next2 % 128;
            int choice = next2 % 2 == 0 ? 7 : 67;
            Resources resources = context.getResources();
            if (choice != 67) {
                value = resources.getString(resourceId);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                value = resources.getString(resourceId);
            }
        }
        return value;
    }

    /**
     * Returns normally only when Diagnostics.isStrict() is false and
     * ResourceLookup.isRejected(context) is false. Strict mode or a rejected context throws
     * IllegalArgumentException carrying errorMessage().
     */
    private static void verify(Context context) {
        int next = counter + 109;
        state = next % 128;
        rejected: {
            if (next % 2 != 0) {
                boolean strict = Diagnostics.isStrict();
                try {
                    int crash = 13 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (strict) {
                    break rejected;
                }
            } else if ((!Diagnostics.isStrict() ? 18 : 5)
                    != 18) {
                break rejected;
            }
            // Not rejected: a message is decoded and discarded, errorMessage still runs for its
            // counter updates, and the method returns without throwing.
            if ((!ResourceLookup.isRejected(context) ? 1 : 0) != 0) {
                int next2 = counter + 113;
                state = next2 % 128;
                String message;
                if ((next2 % 2 != 0 ? 1 : 0) != 1) {
                    Diagnostics.mark();
                    message = decodeInts(5 - ImageFormat.getBitsPerPixel(0),
                            new int[]{});
                } else {
                    Diagnostics.mark();
                    message = decodeInts(ImageFormat.getBitsPerPixel(0) * 2,
                            new int[]{});
                }
                message.intern();
                errorMessage();
                return;
            }
        }
        throw new IllegalArgumentException(errorMessage());
    }

    // Decodes a char array with a 16-round TEA-like cipher
    private static String decodeChars(int length, char[] data) {
        String result;
        // CharCipherState.position is static and shared, so the lock keeps concurrent decodes from
        // moving each other's cursor.
        synchronized (CharCipherState.lock) {
            char[] output = new char[data.length];
            CharCipherState.position = 0;
            char[] block = new char[2];
            // data is consumed two chars at a time. An odd length would read past the end at
            // position + 1.
            while (CharCipherState.position < data.length) {
                block[0] = data[CharCipherState.position];
                block[1] = data[CharCipherState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Compound assignment on a char narrows the int result, so every step wraps
                    // modulo 65536.
                    block[1] -= block[0] + sum ^ (block[0] << 4) + xorKeyB ^ (block[0] >>> 5) + xorKeyC;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + xorKeyD ^ (block[1] >>> 5) + xorKeyA;
                    sum -= 40503;
                }
                output[CharCipherState.position] = block[0];
                output[CharCipherState.position + 1] = block[1];
                CharCipherState.position += 2;
            }
            // Only the first length chars are kept, so length must not exceed data.length.
            result = new String(output, 0, length);
        }
        return result;
    }

    // Decodes an int array with a 16-round Feistel cipher
    private static String decodeInts(int length, int[] data) {
        String result;
        // BlockCipherState holds static position and halves, so the whole decode runs under its
        // lock.
        synchronized (BlockCipherState.lock) {
            char[] halves = new char[4];
            char[] output = new char[data.length << 1];
            // The clone keeps prepare and any changes it makes to key from touching keyTable
            // itself.
            int[] key = (int[]) keyTable.clone();
            BlockCipherState.position = 0;
            while (BlockCipherState.position < data.length) {
                halves[0] = (char) (data[BlockCipherState.position] >> 16);
                halves[1] = (char) data[BlockCipherState.position];
                halves[2] = (char) (data[BlockCipherState.position + 1] >> 16);
                halves[3] = (char) data[BlockCipherState.position + 1];
                // Splitting each int into two chars and joining them again gives back the original
                // 32-bit value, for example 0x12345678 splits into 0x1234 and 0x5678.
                BlockCipherState.left = (halves[0] << 16) + halves[1];
                BlockCipherState.right = (halves[2] << 16) + halves[3];
                BlockCipherState.prepare(key);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with the round key, folds mix of it into the
                    // right half, then swaps the halves.
                    BlockCipherState.right = BlockCipherState.mix(BlockCipherState.left ^= key[round])
                            ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the last round's swap, then whitens with key[16] and key[17].
                int last = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = last;
                BlockCipherState.right = last ^ key[16];
                BlockCipherState.left ^= key[17];
                int finalLeft = BlockCipherState.left;
                int finalRight = BlockCipherState.right;
                halves[0] = (char) (BlockCipherState.left >>> 16);
                halves[1] = (char) BlockCipherState.left;
                halves[2] = (char) (BlockCipherState.right >>> 16);
                halves[3] = (char) BlockCipherState.right;
                BlockCipherState.prepare(key);
                // Each int becomes two chars, so the output holds twice as many chars as data and
                // length may be at most data.length * 2.
                output[BlockCipherState.position << 1] = halves[0];
                output[(BlockCipherState.position << 1) + 1] = halves[1];
                output[(BlockCipherState.position << 1) + 2] = halves[2];
                output[(BlockCipherState.position << 1) + 3] = halves[3];
                BlockCipherState.position += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }

    private static String errorMessage() {
        int next = counter + 45;
        state = next % 128;
        int parity = next % 2;
        // The added term is 0 when the double-tap timeout is below 65536, which gives a length of
        // 200.
        String message = decodeChars((ViewConfiguration.getDoubleTapTimeout() >> 16) + 200,
                new char[]{}).intern();
        int next2 = state + 3;
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int crash = 95 / 0;
                return message;
            } catch (Throwable e) {
                throw e;
            }
        }
        return message;
    }

    // Builds a string from the byte table by running sums
    private static String decodeBytes(byte lengthSeed, short indexSeed, int valueSeed) {
        int next = counter + 111;
        state = next % 128;
        int value;
        byte[] table;
        int index;
        byte[] output;
        int last;
        int position;
        start: {
            // Parity picks one of two sets of formulas for the starting value, size, table index
            // and last position.
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                value = 106 - valueSeed;
                table = ValueResolver.byteTable;
                // For example, lengthSeed 1 gives size 20 and last 19, so exactly 20 bytes are
                // written.
                int size = lengthSeed * 4 + 16;
                index = indexSeed * 15 + 4;
                output = new byte[size];
                last = size - 1;
                if (table != null) {
                    position = 0;
                    break start;
                }
            } else {
                value = valueSeed * 41;
                table = ValueResolver.byteTable;
                int size = (2 << lengthSeed) + 52;
                index = indexSeed + 104 + 67;
                output = new byte[size];
                last = size + 38;
                if ((table == null ? 89 : 88) == 88) {
                    position = 0;
                    break start;
                }
            }
            try {
                int next2 = counter + 27;
                state = next2 % 128;
                int parity = next2 % 2;
                position = 0;
                value = value + index + 2;
                index++;
            } catch (Exception e) {
                throw e;
            }
        }
        while (true) {
            output[position] = (byte) value;
            // The loop writes the byte at last before returning, so positions 0 through last are
            // all filled.
            if (position == last) {
                // String(byte[], int hibyte) builds each char from hibyte 0 and the unsigned byte,
                // so each byte becomes a char from 0 to 255.
                return new String(output, 0);
            }
            byte delta = table[index];
            position++;
            value = value + delta + 2;
            index++;
        }
    }

    /**
     * Must run before any decodeChars or decodeInts call. The static initializer calls it ahead of
     * its first decode.
     */
    static void initKeys() {
        xorKeyB = '\u138b';
        xorKeyA = '\ua608';
        xorKeyC = '\u0a62';
        xorKeyD = '\ub059';
        keyTable = new int[]{};
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged,
        // even a checked one. Callers write throw sneakyThrow(x) so the compiler sees a throw
        // statement.
        throw (T) thrown;
    }
}
