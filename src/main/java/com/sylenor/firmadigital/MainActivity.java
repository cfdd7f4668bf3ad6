/*
 * Runs a Cordova start-up activity behind a chain of run-time checks: onCreate and the overridden
 * lifecycle, context and resources methods look up classes and members from computed arguments or
 * decoded names, obtain or reuse a result object, read two integers from it and compare them
 * before deferring to CordovaActivity. Each result and the elapsedRealtime at which it was built
 * sit in static fields of the looked-up classes, and a time of -1 is treated as none, so all
 * methods and instances share one cache per stage. Several stages fall back to a reflectively
 * found context when getBaseContext returns null, and onCreate's stages call the overridden
 * getBaseContext, so that method's check runs inside them. Names come from three private decoders
 * over tables filled by the static initializer, and two static counters are stepped as a side
 * effect of most methods. onCreate reaches super.onCreate, the optional launch flag and loadUrl
 * only after its stages get through.
 */
package com.sylenor.firmadigital;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import o.MediaBrowserCompat$ItemReceiver;
import o.a;
import o.getNotifyChildrenChangedOptions;
import o.onConnectionSuspended;
import o.onResult;
import o.setInternalConnectionCallback;

import org.apache.cordova.CordovaActivity;

/**
 * Cordova host activity whose creation and context getters each run a cached comparison before
 * handing control to CordovaActivity. All state is class-wide: the step counters, delta tables and
 * round keys here, plus cached objects and timestamps stored as static fields of classes found at
 * run time, so every instance and every overridden method sees the same values.
 */
public class MainActivity extends CordovaActivity
{
    // Round keys shared by the block string decoder.
    private static int[] keyTable;
    // Opaque-predicate state updated throughout the class.
    private static int seedA = 1;
    /**
     * Delta table for decodeString; every call site derives all three arguments from entry 5,
     * which is -1, so each call reads this array from a fixed start index and yields a fixed
     * length.
     */
    private static byte[] bytesA;
    /**
     * Assigned in the static block instead of at its declaration, so it is not a compile-time
     * constant and other classes read its value at run time rather than having it copied into
     * them.
     */
    public static final int INotificationSideChannel;
    /**
     * Delta table for decodeBytes; entry 8, which is 1, seeds the arguments of both calls made to
     * that decoder.
     */
    private static byte[] bytesB;
    /**
     * Like the field two lines up, a blank final set in the static block, so readers in other
     * classes fetch 183 at run time.
     */
    public static final int cancel;
    /**
     * Partner of seedA: each update sets one counter to (the other + a constant) % 128, and since
     * the starts and constants are non-negative both stay in 0..127; the parity of each sum picks
     * branches throughout the class.
     */
    private static int seedB;

    static {
        // Runs before anything else in class initialization, so keyTable is populated before
        // decodeChars, which clones it, can be reached from onCreate.
        initKeys();
        // Set during class initialization, so the instance methods that index bytesA[5] find the
        // table already assigned.
        bytesA = new byte[]{42, 98, -84, -100, -7, -1, 7, 4, -13, 9, 3, -51, 23, 16, -13, -39, 42, -13, -1, -11, 19,
                -23, -53, 60, -13, 11, -9, -59, 35, 36, -8, -1, -17, 6};
        INotificationSideChannel = 115;
        // Filled before any instance exists; decodeBytes reads this table from index 4 or 29
        // onward depending on its arguments.
        bytesB = new byte[]{105, -110, 116, 5, 20, -3, 21, 4, 1, 2, -47, 58, 22, 7, -59, 26, 41, 24, -4, 20, -6, 18,
                12, -30, 27, 17, -6, 3, 10, 25, 4, 7, -6, 16, 13, -44, 54, 7, 3, 4, 1, 5, 26, -4, 13, 6};
        cancel = 183;
        // Worked trace at class load: seedA starts at 1, so i = 106, seedB becomes 106 % 128 =
        // 106, and 106 % 2 is 0, so the block below is not entered.
        int i = seedA + 105;
        seedB = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 1) {
            try {
                int i1 = 80 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Each stage reuses a cached check result for about two seconds, otherwise recomputes and caches it.
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The whole body sits in one try whose catch hands any Throwable to rethrow, so checked
        // exceptions from reflection leave onCreate unchanged and without a throws clause.
        try {
            // Stage one starts by reading when its result was last built. The arguments reduce to
            // fixed values: 435, 7811 minus the mirror of '0' (which is '0' itself, 48) giving
            // 7763, and 3; the later reads and writes in this stage pass the same triple, so they
            // touch the same static fields.
            long l = ((Class) setInternalConnectionCallback.INotificationSideChannel(435 - Color.argb(0, 0, 0, 0),
                    (char) (7811 - AndroidCharacter.getMirror('0')), 2 - (byte) KeyEvent.getModifierMetaStateMask()))
                    .getField("notify").getLong(null);
            // Labelled block for stage one: when no context can be found, break check1 skips the
            // rest of the stage, including its comparison, and execution continues with stage two.
            check1: {
                Object o1;
                // Reuse window of 2023 ms on the monotonic elapsedRealtime clock. For example, a
                // stored time of 10000 with now at 11500 gives 12023 >= 11500, so the cached
                // object is reused; at now = 12100 the test fails and the object is rebuilt.
                if (l != -1L && (l + 2023L >= SystemClock.elapsedRealtime() ? 1 : 0) == 1) {
                    // complexToFraction with a zero value is 0, so i is 435; the shifted
                    // fading-edge length is 0, so c is 7763; and a running process has positive
                    // CPU time, so the third argument is 4 - 1 = 3, the same triple as the
                    // timestamp read.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int i = 435 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    char c = (char) (7763 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    // Cache hit: the previously built object is taken from the static field
                    // cancelAll instead of being recomputed.
                    o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i, c,
                            4 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).getField("cancelAll")
                            .get(null);
                } else {
                    // Goes through the overridden getBaseContext, so that method's own cached
                    // comparison runs before stage one gets its context.
                    Context baseContext = getBaseContext();
                    // Fallback for an activity without a base context: a static no-argument
                    // method, on a class whose name and method name come from decodeBytes, is
                    // invoked reflectively and its result used as the context.
                    if (baseContext == null) {
                        int i = seedA + 53;
                        seedB = i % 128;
                        int i1 = i % 2;
                        // bytesB[8] is 1, so this calls decodeBytes(1, 1, 1): reading starts at
                        // table index 29 - 25 = 4 and the name is (1 << 3) + 18 = 26 bytes long.
                        byte b = (byte) bytesB[8];
                        byte b1 = (byte) b;
                        Class<?> c = Class.forName(decodeBytes(b, b1, (byte) b1));
                        // The method name uses bytesB[8] - 1 = 0, so decodeBytes(0, 0, 0) reads
                        // from index 29 and produces 18 bytes.
                        byte b2 = (byte) (bytesB[8] - 1);
                        byte b3 = (byte) b2;
                        // Passing a null argument array to invoke is accepted for a method with no
                        // parameters; the result is cast to Context and may itself be null.
                        baseContext = (Context) c.getMethod(decodeBytes(b2, b3, (byte) b3)).invoke(null, (Object[]) null);
                    }
                    if (baseContext != null) {
                        // Replaced by the application context, which lives for the process rather
                        // than for this activity, before being handed to the builder below.
                        baseContext = baseContext.getApplicationContext();
                    }
                    // Both the direct lookup and the fallback came up empty, so the stage is
                    // abandoned without building or comparing anything.
                    if (baseContext == null) {
                        break check1;
                    }
                    int i = seedB + 23;
                    seedA = i % 128;
                    if (i % 2 == 0) {
                        try {
                            int i1 = 74 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // First input of the rebuild: a static method taking one Object, on a class
                    // named by decodeString, is called with this activity and must return an
                    // Integer.
                    int intValue;
                    try {
                        Object[] args = {this};
                        // bytesA[5] is -1, so b is 0 and the class name comes from decodeString(0,
                        // 0, 0): reading starts after index 18 and the result is 16 bytes long.
                        byte b = (byte) (bytesA[5] + 1);
                        byte b1 = (byte) b;
                        Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                        // -bytesA[5] is 1 and the third argument is 1 - 1 = 0, so the method name
                        // comes from decodeString(1, 1, 0): reading starts after index 18 - 15 = 3
                        // and is again 16 bytes long.
                        byte b2 = (byte) -bytesA[5];
                        byte b3 = (byte) b2;
                        intValue = ((Integer) c.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Method.invoke wraps whatever the target throws in
                        // InvocationTargetException; rethrowing its cause lets the target's own
                        // exception surface, while lookup errors without a cause are rethrown as
                        // they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Builds the stage-one object by calling the static method
                    // INotificationSideChannel(Context, int) on the stage class with the
                    // application context and the integer just obtained.
                    try {
                        // Slot order must match the parameter order of the looked-up method:
                        // args[0] is the Context, args[1] the boxed int.
                        Object[] args = new Object[2];
                        args[1] = intValue;
                        args[0] = baseContext;
                        o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(Drawable.resolveOpacity(0,
                                0) + 435, (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7763),
                                3 - KeyEvent.normalizeMetaState(0)))
                                .getMethod("INotificationSideChannel", Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) setInternalConnectionCallback.INotificationSideChannel(434
                            - TextUtils.lastIndexOf("", '0', 0, 0), (char) (Color.argb(0, 0, 0, 0) + 7763),
                            3 - View.resolveSizeAndState(0, 0, 0))).getField("cancelAll").set(null, o1);
                    // The object goes into cancelAll first and then this elapsedRealtime value
                    // into notify, the field tested at the top of the stage, which opens a fresh
                    // 2023 ms reuse window.
                    Long l1 = SystemClock.elapsedRealtime();
                    ((Class) setInternalConnectionCallback.INotificationSideChannel(TextUtils.getCapsMode("", 0, 0)
                            + 435, (char) (7762 - (byte) KeyEvent.getModifierMetaStateMask()),
                            Drawable.resolveOpacity(0, 0) + 3)).getField("notify").set(null, l1);
                }
                // First of the two integers compared in stage one, read through the no-argument
                // method INotificationSideChannel; the arguments reduce to 845 - 1 = 844 (scroll
                // friction is positive), a thread priority of -20..19 plus 20 shifted right by 6,
                // which is 0, and 42.
                int intValue;
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // A null parameter-type array in getMethod and a null argument array in invoke
                    // both stand for a method with no parameters, called on the stage object o1.
                    intValue = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(845
                            - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 42 - View.resolveSize(0, 0)))
                            .getMethod("INotificationSideChannel", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The second integer comes from the method cancel on the same class, (844, 0, 41 -
                // (-1) = 42), since getBitsPerPixel reports -1 for an unknown format.
                int intValue1;
                try {
                    int i = 844 - View.MeasureSpec.getMode(0);
                    float length = PointF.length(0.0F, 0.0F);
                    intValue1 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(i,
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 41 - ImageFormat.getBitsPerPixel(0)))
                            .getMethod("cancel", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On a mismatch an onConnectionSuspended is built from both values and 128, then
                // the array is read at n * (n - 1) % 2 - 1; the product of two consecutive ints is
                // even even after overflow, so the index is -1 and ArrayIndexOutOfBoundsException
                // ends onCreate before the Toast call.
                if (intValue1 != intValue) {
                    new onConnectionSuspended(intValue1, intValue, 128);
                    // A negative count fails here already with NegativeArraySizeException, so no
                    // value of intValue1 lets this branch finish.
                    int[] values = new int[intValue1];
                    int i = intValue1 - 1;
                    values[i] = 1;
                    Toast.makeText(null, values[intValue1 * i % 2 - 1], 1).show();
                }
            }
            // Stage two follows the same pattern on the class at (441, 0, 37): getSize(0) is 0,
            // the positive nanosecond clock gives 1 - 1 = 0, and a thread time above -1 gives 36 +
            // 1 = 37. Its time lives in cancelAll and its object in asBinder.
            int i = 441 - View.MeasureSpec.getSize(0);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            long l1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i,
                    (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 36))
                    .getField("cancelAll").getLong(null);
            // o1 is reassigned here for stage two; stage one's object is no longer referenced
            // after its comparison.
            Object o1;
            // Stage two reuses its object for 1973 ms: stored 5000 and now 6973 still passes since
            // 6973 >= 6973, while one millisecond later the object is rebuilt.
            if (l1 != -1L && l1 + 1973L >= SystemClock.elapsedRealtime()) {
                // Both branches read the cached asBinder field of the same class; the parity of
                // seedA + 117 decides which of them runs.
                int i1 = seedA + 117;
                seedB = i1 % 128;
                if (i1 % 2 != 0) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(442
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (char) Drawable.resolveOpacity(0, 0), TextUtils.getOffsetBefore("", 0) + 37))
                            .getField("asBinder").get(null);
                    try {
                        ((MainActivity) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    // lastIndexOf on an empty string finds nothing and returns -1, so the first
                    // argument is 441; the other two reduce to 0 and 37.
                    o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(TextUtils.lastIndexOf("", '0',
                            0) + 442, (char) View.resolveSizeAndState(0, 0, 0), 37 - View.getDefaultSize(0, 0)))
                            .getField("asBinder").get(null);
                }
            } else {
                // Stage-two rebuild needs no context, so unlike stages one and three it has no
                // fallback and cannot be skipped for a missing context.
                int intValue;
                try {
                    Object[] args = {this};
                    byte b = (byte) (bytesA[5] + 1);
                    byte b1 = (byte) b;
                    Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                    byte b2 = (byte) -bytesA[5];
                    byte b3 = (byte) b2;
                    intValue = ((Integer) c.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class).invoke(null, args))
                            .intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The object is produced by the static notify(int) on the stage class, taking only
                // the integer obtained from the decodeString-named class.
                try {
                    Object[] args = {intValue};
                    o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(TextUtils.indexOf("", "", 0, 0)
                            + 441, (char) TextUtils.getOffsetAfter("", 0),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 37)).getMethod("notify", int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) setInternalConnectionCallback.INotificationSideChannel(441 - TextUtils.indexOf("", "", 0),
                        (char) (android.os.Process.myTid() >> 22), View.resolveSize(0, 0) + 37)).getField("asBinder")
                        .set(null, o1);
                // Stamped into cancelAll, the field stage two reads at its top, after the object
                // has been stored in asBinder.
                Long l2 = SystemClock.elapsedRealtime();
                ((Class) setInternalConnectionCallback.INotificationSideChannel((android.os.Process.myPid() >> 22) + 441,
                        (char) (KeyEvent.getMaxKeyCode() >> 16), 37 - KeyEvent.normalizeMetaState(0)))
                        .getField("cancelAll").set(null, l2);
            }
            // Stage two compares the object's INotificationSideChannel and cancelAll results;
            // these calls resolve the object's class with first argument 756 and third argument 44
            // or 45 from the fixed platform values.
            int intValue;
            try {
                intValue = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(755
                        - TextUtils.indexOf("", '0', 0, 0), (char) (TextUtils.indexOf("", "") + 4472),
                        44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                        .getMethod("INotificationSideChannel", null).invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Second integer of stage two; the window-touch-slop and fading-edge shifts reduce to
            // 0, and a positive elapsedRealtime gives 45 - 1 = 44.
            int intValue1;
            try {
                int i1 = 756 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char c = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 4472);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                intValue1 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(i1, c,
                        45 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).getMethod("cancelAll", null)
                        .invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Everything else in onCreate, including super.onCreate and loadUrl, is nested inside
            // this branch; when the two integers differ, control goes to the code after it, which
            // throws.
            if (intValue1 == intValue) {
                // Stage three reads its timestamp from notify on the (441, 0, 37) class, the same
                // class as stage two but a different field, so the two stages keep separate caches
                // side by side.
                long l2 = ((Class) setInternalConnectionCallback.INotificationSideChannel(441
                        - TextUtils.indexOf("", ""), (char) TextUtils.getCapsMode("", 0, 0),
                        TextUtils.getOffsetAfter("", 0) + 37)).getField("notify").getLong(null);
                // break check2 leaves stage three when no context is found, skipping its
                // comparison and continuing with stage four.
                check2: {
                    Object o2;
                    // (x ? 60 : 2) != 2 is just x: inside a 1955 ms window the object cached in
                    // cancel is reused.
                    if (l2 != -1L && (l2 + 1955L >= SystemClock.elapsedRealtime() ? 60 : 2) != 2) {
                        o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel(TextUtils.indexOf("", "",
                                0, 0) + 441, (char) (TextUtils.indexOf("", '0', 0) + 1),
                                (android.os.Process.myTid() >> 22) + 37)).getField("cancel").get(null);
                    } else {
                        // Same context lookup and fallback as stage one, again through the
                        // overridden getBaseContext.
                        Context baseContext = getBaseContext();
                        if (baseContext == null) {
                            byte b = (byte) bytesB[8];
                            byte b1 = (byte) b;
                            Class<?> c = Class.forName(decodeBytes(b, b1, (byte) b1));
                            byte b2 = (byte) (bytesB[8] - 1);
                            byte b3 = (byte) b2;
                            baseContext = (Context) c.getMethod(decodeBytes(b2, b3, (byte) b3)).invoke(null, (Object[]) null);
                        }
                        if (baseContext != null) {
                            baseContext = baseContext.getApplicationContext();
                        }
                        // 55 stands for a context being present; any other result, 87, leaves the
                        // labelled block.
                        if ((baseContext != null ? 55 : 87) != 55) {
                            break check2;
                        }
                        int i1 = seedA + 45;
                        seedB = i1 % 128;
                        int i2 = i1 % 2;
                        // Integer input for the rebuild, obtained from the same decodeString-named
                        // class and method as in the other stages, with this activity as argument.
                        int intValue2;
                        try {
                            Object[] args = {this};
                            byte b = (byte) (bytesA[5] + 1);
                            byte b1 = (byte) b;
                            Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                            byte b2 = (byte) -bytesA[5];
                            byte b3 = (byte) b2;
                            intValue2 = ((Integer) c.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class)
                                    .invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Stage three's object comes from the static cancel(Context, int) on the
                        // stage-two class; its arguments reduce to 441, 0 and -1 + 38 = 37, with
                        // getGidForName of an empty name reporting -1.
                        try {
                            Object[] args = new Object[2];
                            args[1] = intValue2;
                            args[0] = baseContext;
                            o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel(441
                                    - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    android.os.Process.getGidForName("") + 38))
                                    .getMethod("cancel", Context.class, int.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        ((Class) setInternalConnectionCallback.INotificationSideChannel(441 - Color.red(0),
                                (char) View.combineMeasuredStates(0, 0),
                                37 - ExpandableListView.getPackedPositionType(0L))).getField("cancel").set(null, o2);
                        // Timestamp for stage three goes into notify, while its object was stored
                        // in cancel.
                        Long l3 = SystemClock.elapsedRealtime();
                        ((Class) setInternalConnectionCallback.INotificationSideChannel(440 - TextUtils.indexOf("", '0'),
                                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                37 - (android.os.Process.myTid() >> 22))).getField("notify").set(null, l3);
                    }
                    // First compared integer for stage three, read via INotificationSideChannel on
                    // the object's class (756, 4472, 44).
                    int intValue2;
                    try {
                        int i1 = TextUtils.indexOf("", "") + 756;
                        char c = (char) (4472 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                        intValue2 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(i1, c,
                                45 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1)))
                                .getMethod("INotificationSideChannel", null).invoke(o2, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Second integer via cancelAll; getDoubleTapTimeout shifted right by 16 is 0,
                    // so the third argument is 44, matching the read above.
                    int intValue3;
                    try {
                        intValue3 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(756
                                - View.combineMeasuredStates(0, 0), (char) (4472 - View.MeasureSpec.getMode(0)),
                                44 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getMethod("cancelAll", null)
                                .invoke(o2, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A mismatch ends onCreate with a RuntimeException whose message is the
                    // cancelAll value; the outer catch passes it on through rethrow without
                    // wrapping.
                    if (intValue3 != intValue2) {
                        new onConnectionSuspended(intValue3, intValue2, 4);
                        throw new RuntimeException(String.valueOf(intValue3));
                    }
                }
                // Stage four again uses the (441, 0, 37) class: 442 minus the sign of the positive
                // global-action timeout is 441, the trimmed length of "" is 0, and 36 + 1 = 37.
                // Its time lives in INotificationSideChannel$Stub.
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int i1 = 442 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                char c = (char) TextUtils.getTrimmedLength("");
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long l3 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i1, c,
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 36))
                        .getField("INotificationSideChannel$Stub").getLong(null);
                // check3 wraps the whole of stage four; leaving it for a missing context skips the
                // comparison and moves on to stage five.
                check3: {
                    Object o2;
                    // check4 separates the cache hit, which jumps to the comparison with o2
                    // already set, from the rebuild below.
                    check4: {
                        // 31 versus 89 only records whether a timestamp exists; a -1 time falls
                        // straight through to the rebuild.
                        if ((l3 != -1L ? 31 : 89) != 89) {
                            int i2 = seedB + 79;
                            seedA = i2 % 128;
                            int i3 = i2 % 2;
                            // 0 means still fresh: the stored time + 1927 ms is not before now, so
                            // the object in INotificationSideChannel is reused.
                            if ((l3 + 1927L >= SystemClock.elapsedRealtime() ? 0 : 1) == 0) {
                                o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getMinimumFlingVelocity()
                                        >> 16) + 441, (char) TextUtils.getOffsetBefore("", 0),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 37))
                                        .getField("INotificationSideChannel").get(null);
                                break check4;
                            }
                        }
                        // Rebuild path: same context lookup and reflective fallback as the earlier
                        // stages.
                        Context baseContext = getBaseContext();
                        if ((baseContext == null ? 1 : 0) != 0) {
                            byte b = (byte) bytesB[8];
                            byte b1 = (byte) b;
                            Class<?> c1 = Class.forName(decodeBytes(b, b1, (byte) b1));
                            byte b2 = (byte) (bytesB[8] - 1);
                            byte b3 = (byte) b2;
                            baseContext = (Context) c1.getMethod(decodeBytes(b2, b3, (byte) b3))
                                    .invoke(null, (Object[]) null);
                        }
                        // Both parity branches replace the context with the application context.
                        if (baseContext != null) {
                            int i2 = seedA + 121;
                            seedB = i2 % 128;
                            if (i2 % 2 != 0) {
                                baseContext = baseContext.getApplicationContext();
                                try {
                                    int i3 = 21 / 0;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            } else {
                                baseContext = baseContext.getApplicationContext();
                            }
                        }
                        // Without any context stage four is skipped entirely, leaving o2 unset for
                        // the comparison that follows check4.
                        if (baseContext == null) {
                            break check3;
                        }
                        int intValue2;
                        try {
                            Object[] args = {this};
                            byte b = (byte) (bytesA[5] + 1);
                            byte b1 = (byte) b;
                            Class<?> c1 = Class.forName(decodeString(b, b1, (byte) b1));
                            byte b2 = (byte) -bytesA[5];
                            byte b3 = (byte) b2;
                            intValue2 = ((Integer) c1.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class)
                                    .invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The stage-four object comes from the static
                        // INotificationSideChannel$Stub(Context, int) on the shared (441, 0, 37)
                        // class.
                        try {
                            Object[] args = new Object[2];
                            args[1] = intValue2;
                            args[0] = baseContext;
                            o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel((KeyEvent.getMaxKeyCode()
                                    >> 16) + 441, (char) TextUtils.indexOf("", "", 0), KeyEvent.getDeadChar(0, 0) + 37))
                                    .getMethod("INotificationSideChannel$Stub", Context.class, int.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The object is cached in INotificationSideChannel; the positive
                        // nanosecond clock gives 442 - 1 = 441 for the class lookup.
                        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                        ((Class) setInternalConnectionCallback.INotificationSideChannel(442
                                - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1),
                                (char) View.resolveSizeAndState(0, 0, 0), View.combineMeasuredStates(0, 0) + 37))
                                .getField("INotificationSideChannel").set(null, o2);
                        // The time goes into INotificationSideChannel$Stub, the field tested at
                        // the top of this stage; getBitsPerPixel(0) is -1, so i2 is 441.
                        Long l4 = SystemClock.elapsedRealtime();
                        int i2 = ImageFormat.getBitsPerPixel(0) + 442;
                        long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
                        ((Class) setInternalConnectionCallback.INotificationSideChannel(i2,
                                (char) (1 - (elapsedRealtimeNanos2 < 0L ? -1 : elapsedRealtimeNanos2 == 0L ? 0 : 1)),
                                37 - TextUtils.indexOf("", ""))).getField("INotificationSideChannel$Stub").set(null, l4);
                    }
                    // First compared integer for stage four, from INotificationSideChannel on the
                    // object's class; 4471 minus -1 gives 4472.
                    int intValue2;
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        intValue2 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel((complexToFloat
                                > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 756,
                                (char) (4471 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("INotificationSideChannel", null).invoke(o2, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int intValue3;
                    try {
                        intValue3 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getLongPressTimeout()
                                >> 16) + 756, (char) (4471 - TextUtils.indexOf("", '0')),
                                92 - AndroidCharacter.getMirror('0'))).getMethod("cancelAll", null).invoke(o2, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A mismatch divides by (n - 1) * n % 2, which is 0 for every int n because
                    // the product of consecutive integers is even, so ArithmeticException is
                    // thrown before any Toast is made.
                    if (intValue3 != intValue2) {
                        new onConnectionSuspended(intValue3, intValue2, 512);
                        Toast.makeText(null, intValue3 / ((intValue3 - 1) * intValue3 % 2), 0).show();
                    }
                }
                // Stage five uses the class at (438, 55021, 3): the shifted timeouts are 0 and
                // getPackedPositionGroup(0L) is 0. Its time lives in cancel and its object in
                // cancelAll.
                long l4 = ((Class) setInternalConnectionCallback.INotificationSideChannel(438
                        - (ViewConfiguration.getPressedStateDuration() >> 16),
                        (char) (55021 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                        3 - ExpandableListView.getPackedPositionGroup(0L))).getField("cancel").getLong(null);
                Object o2;
                // Reuse window of 1906 ms: stored 20000 with now 21906 is still reused, at 21907
                // the object is rebuilt.
                if (l4 != -1L && l4 + 1906L >= SystemClock.elapsedRealtime()) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel((convertQuartSecToDecDegrees
                            > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 438,
                            (char) (View.resolveSizeAndState(0, 0, 0) + 55021), 2 - TextUtils.indexOf("", '0', 0, 0)))
                            .getField("cancelAll").get(null);
                } else {
                    // Stage five needs no context: a new MediaBrowserCompat$ItemReceiver is passed
                    // to a static method whose parameter is declared as a.Stub, and that method
                    // returns the integer used below.
                    MediaBrowserCompat$ItemReceiver receiver = new MediaBrowserCompat$ItemReceiver();
                    int intValue2;
                    try {
                        Object[] args = {receiver};
                        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The arguments reduce to 439 - 1 = 438, 48 + 54973 = 55021 and 48 - 45 =
                        // 3, the same class as the timestamp read.
                        intValue2 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(439
                                - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1),
                                (char) (AndroidCharacter.getMirror('0') + 54973), AndroidCharacter.getMirror('0') - 45))
                                .getMethod("INotificationSideChannel$Stub", a.Stub.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The object is created by the (int, int) constructor of a different class,
                    // (751, 51125, 5), rather than returned by a factory method.
                    try {
                        Object[] args = new Object[2];
                        args[1] = intValue2;
                        // The constructor receives 0 first and the receiver-derived integer
                        // second, matching the declared parameter order.
                        args[0] = 0;
                        int i2 = 751 - Color.green(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i2,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 51124),
                                5 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                .getDeclaredConstructor(int.class, int.class).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) setInternalConnectionCallback.INotificationSideChannel(486
                            - AndroidCharacter.getMirror('0'),
                            (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 55021), Color.blue(0) + 3))
                            .getField("cancelAll").set(null, o2);
                    // Time stamped into cancel after the new object went into cancelAll; 55020
                    // minus axisFromString("") (-1) is 55021, the stage's class.
                    Long l5 = SystemClock.elapsedRealtime();
                    ((Class) setInternalConnectionCallback.INotificationSideChannel(438
                            - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (55020 - MotionEvent.axisFromString("")),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3)).getField("cancel")
                            .set(null, l5);
                }
                // Stage five compares INotificationSideChannel$Stub and cancel on the constructed
                // object; 750 - (-1) = 751 and -1 + 51126 = 51125 select the constructor's class.
                int intValue2;
                try {
                    int i2 = 750 - android.os.Process.getGidForName("");
                    char c1 = (char) (TextUtils.lastIndexOf("", '0', 0) + 51126);
                    float length = PointF.length(0.0F, 0.0F);
                    intValue2 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(i2, c1,
                            (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 5))
                            .getMethod("INotificationSideChannel$Stub", null).invoke(o2, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A child packed position has its top bit set, so it is negative and 750 - (-1)
                // gives 751 again.
                int intValue3;
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    intValue3 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(750
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) (TextUtils.getOffsetAfter("", 0) + 51125), 5 - View.MeasureSpec.getMode(0)))
                            .getMethod("cancel", null).invoke(o2, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Same outcome as stage four on a mismatch: the divisor (n - 1) * n % 2 is 0, so
                // ArithmeticException is raised, with 4096 passed to onConnectionSuspended first.
                if (intValue3 != intValue2) {
                    new onConnectionSuspended(intValue3, intValue2, 4096);
                    Toast.makeText(null, intValue3 / ((intValue3 - 1) * intValue3 % 2), 0).show();
                }
                // Stage six uses the (478, 0, 3) class, whose INotificationSideChannel time and
                // cancelAll object are the same cache that attachBaseContext,
                // getApplicationContext, getBaseContext and getResources read, so an object built
                // by any of them is reused here inside the window.
                long l5 = ((Class) setInternalConnectionCallback.INotificationSideChannel(View.MeasureSpec.getMode(0)
                        + 478, (char) (ViewConfiguration.getTapTimeout() >> 16), 3 - View.MeasureSpec.getMode(0)))
                        .getField("INotificationSideChannel").getLong(null);
                Object o3;
                // Reuse window of 1997 ms for the shared object.
                if (l5 != -1L && l5 + 1997L >= SystemClock.elapsedRealtime()) {
                    o3 = ((Class) setInternalConnectionCallback.INotificationSideChannel(478
                            - TextUtils.getOffsetBefore("", 0), (char) Color.blue(0), Color.argb(0, 0, 0, 0) + 3))
                            .getField("cancelAll").get(null);
                } else {
                    // Rebuild input: the integer from the decodeString-named class, again computed
                    // from this activity.
                    int intValue4;
                    try {
                        Object[] args = {this};
                        byte b = (byte) (bytesA[5] + 1);
                        byte b1 = (byte) b;
                        Class<?> c1 = Class.forName(decodeString(b, b1, (byte) b1));
                        byte b2 = (byte) -bytesA[5];
                        byte b3 = (byte) b2;
                        intValue4 = ((Integer) c1.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class)
                                .invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The shared object comes from the static notify(int, int) with that integer
                    // and 1, while the four overrides pass 0 as the second value; whichever caller
                    // rebuilt last decides which variant the others reuse inside the window.
                    try {
                        Object[] args = new Object[2];
                        // Second argument fixed at 1 for onCreate's build.
                        args[1] = 1;
                        args[0] = intValue4;
                        int i2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 478;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                        o3 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i2,
                                (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                4 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1)))
                                .getMethod("notify", int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    ((Class) setInternalConnectionCallback.INotificationSideChannel((packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1) + 478, (char) View.resolveSize(0, 0),
                            3 - View.combineMeasuredStates(0, 0))).getField("cancelAll").set(null, o3);
                    // Restamps the shared time; -16777216 - Color.rgb(0, 0, 0) is -16777216 +
                    // 16777216 = 0, and 477 - (-1) = 478, the shared class.
                    Long l6 = SystemClock.elapsedRealtime();
                    ((Class) setInternalConnectionCallback.INotificationSideChannel(477 - TextUtils.indexOf("", '0', 0),
                            (char) (-16777216 - Color.rgb(0, 0, 0)), 3 - TextUtils.getOffsetBefore("", 0)))
                            .getField("INotificationSideChannel").set(null, l6);
                }
                // Stage six compares INotificationSideChannel and cancel from the (800, 12105, 44)
                // class, the same pair the overrides use.
                int intValue4;
                try {
                    intValue4 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getMaximumDrawingCacheSize()
                            >> 24) + 800, (char) (Color.alpha(0) + 12105),
                            44 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                            .getMethod("INotificationSideChannel", null).invoke(o3, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue5;
                try {
                    intValue5 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                            - View.combineMeasuredStates(0, 0), (char) (12105 - Color.argb(0, 0, 0, 0)),
                            44 - (ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("cancel", null)
                            .invoke(o3, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // On a mismatch six more no-argument getters are read from the object into a local
                // list; nothing here throws unless one of those calls does, so onCreate continues
                // with stage seven.
                if (intValue5 != intValue4) {
                    // Raw List, so the getter results are stored without any type check.
                    List list = new ArrayList<>();
                    Object o4;
                    try {
                        o4 = ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                                - (android.os.Process.myTid() >> 22), (char) (View.MeasureSpec.getSize(0) + 12105),
                                android.os.Process.getGidForName("") + 45))
                                .getMethod("INotificationSideChannel$Stub", null).invoke(o3, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(o4);
                    Object o5;
                    try {
                        o5 = ((Class) setInternalConnectionCallback.INotificationSideChannel(android.os.Process.getGidForName("")
                                + 801, (char) (12105 - View.resolveSizeAndState(0, 0, 0)),
                                KeyEvent.getDeadChar(0, 0) + 44)).getMethod("cancelAll", null).invoke(o3, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(o5);
                    Object o6;
                    try {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        o6 = ((Class) setInternalConnectionCallback.INotificationSideChannel((zoomControlsTimeout < 0L
                                ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 799,
                                (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 12105),
                                44 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getMethod("asBinder", null)
                                .invoke(o3, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(o6);
                    Object o7;
                    try {
                        int i2 = 800 - TextUtils.indexOf("", "", 0, 0);
                        char c1 = (char) (12105 - TextUtils.getOffsetBefore("", 0));
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        o7 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i2, c1,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 44))
                                .getMethod("onTransact", null).invoke(o3, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(o7);
                    Object o8;
                    try {
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        o8 = ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 12105), TextUtils.indexOf("", "") + 44))
                                .getMethod("INotificationSideChannel$Stub$Proxy", null).invoke(o3, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(o8);
                    Object o9;
                    try {
                        o9 = ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                                - (ViewConfiguration.getPressedStateDuration() >> 16),
                                (char) (12105 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 44))
                                .getMethod("asInterface", null).invoke(o3, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(o9);
                }
                // Stage seven resolves its class through onResult.INotificationSideChannel$Stub
                // with (16, 55634, 41): getGidForName("") is -1, Color.green(0) is 0 and the
                // shifted key-repeat delay is 0. Its time lives in cancel and its object in
                // INotificationSideChannel.
                long l6 = ((Class) onResult.INotificationSideChannel$Stub(android.os.Process.getGidForName("") + 17,
                        (char) (55634 - Color.green(0)), 41 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                        .getField("cancel").getLong(null);
                // Leaving check5 for a missing context skips stage seven's comparison and goes
                // straight to super.onCreate.
                check5: {
                    Object o4;
                    // Written as the rebuild test: no timestamp at all, or stored time + 2038 ms
                    // already before now.
                    if ((l6 != -1L ? 1 : 0) != 1 || l6 + 2038L < SystemClock.elapsedRealtime()) {
                        Context baseContext = getBaseContext();
                        if (baseContext == null) {
                            int i2 = seedA + 19;
                            seedB = i2 % 128;
                            int i3 = i2 % 2;
                            byte b = (byte) bytesB[8];
                            byte b1 = (byte) b;
                            Class<?> c1 = Class.forName(decodeBytes(b, b1, (byte) b1));
                            byte b2 = (byte) (bytesB[8] - 1);
                            byte b3 = (byte) b2;
                            baseContext = (Context) c1.getMethod(decodeBytes(b2, b3, (byte) b3))
                                    .invoke(null, (Object[]) null);
                        }
                        if ((baseContext != null ? 69 : 37) != 37) {
                            baseContext = baseContext.getApplicationContext();
                        }
                        if (baseContext == null) {
                            break check5;
                        }
                        // Stage seven first constructs a helper object from the application
                        // context through its (Context) constructor.
                        Object o5;
                        try {
                            Object[] args = {baseContext};
                            // lastIndexOf on "" returns -1, so the first argument is 16, and the
                            // empty string's caps mode is 0, giving 55634.
                            o5 = ((Class) onResult.INotificationSideChannel$Stub(TextUtils.lastIndexOf("", '0', 0, 0)
                                    + 17, (char) (TextUtils.getCapsMode("", 0, 0) + 55634),
                                    41 - (KeyEvent.getMaxKeyCode() >> 16))).getDeclaredConstructor(Context.class)
                                    .newInstance(args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // Counter step between building the helper and obtaining the integer; it
                        // changes seedB only.
                        int i2 = seedA + 97;
                        seedB = i2 % 128;
                        int i3 = i2 % 2;
                        int intValue6;
                        try {
                            Object[] args = {this};
                            byte b = (byte) (bytesA[5] + 1);
                            byte b1 = (byte) b;
                            Class<?> c1 = Class.forName(decodeString(b, b1, (byte) b1));
                            byte b2 = (byte) -bytesA[5];
                            byte b3 = (byte) b2;
                            intValue6 = ((Integer) c1.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class)
                                    .invoke(null, args)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The cached value is the result of the helper's instance method
                        // INotificationSideChannel(int), called on o5 with the
                        // decodeString-derived integer, not the helper itself.
                        try {
                            Object[] args = {intValue6};
                            o4 = ((Class) onResult.INotificationSideChannel$Stub(16 - TextUtils.indexOf("", "", 0),
                                    (char) (55634 - View.MeasureSpec.getSize(0)), 41 - TextUtils.getTrimmedLength("")))
                                    .getMethod("INotificationSideChannel", int.class).invoke(o5, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        ((Class) onResult.INotificationSideChannel$Stub(16 - Color.green(0),
                                (char) (55633 - TextUtils.lastIndexOf("", '0', 0)), 41 - View.MeasureSpec.getSize(0)))
                                .getField("INotificationSideChannel").set(null, o4);
                        // Stage seven's time goes into cancel; 48 + 55586 = 55634, and 42 - 1 = 41
                        // from the positive zoom-controls timeout.
                        Long l7 = SystemClock.elapsedRealtime();
                        int i4 = 16 - TextUtils.indexOf("", "", 0);
                        char c1 = (char) (AndroidCharacter.getMirror('0') + 55586);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        ((Class) onResult.INotificationSideChannel$Stub(i4, c1,
                                42 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                .getField("cancel").set(null, l7);
                    } else {
                        // Cache hit path: the stored result is read from INotificationSideChannel
                        // of the same (16, 55634, 41) class.
                        int i2 = seedA + 25;
                        seedB = i2 % 128;
                        int i3 = i2 % 2;
                        int i4 = 16 - View.MeasureSpec.getMode(0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        o4 = ((Class) onResult.INotificationSideChannel$Stub(i4,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 55633),
                                40 - TextUtils.indexOf("", '0', 0))).getField("INotificationSideChannel").get(null);
                    }
                    // Comparison reads cancelAll and INotificationSideChannel through a different
                    // class, (44, 0, 57): 92 - 48 = 44 and 1 - 1 = 0.
                    int intValue6;
                    try {
                        int i2 = 92 - AndroidCharacter.getMirror('0');
                        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                        intValue6 = (Integer) ((Class) onResult.INotificationSideChannel$Stub(i2,
                                (char) (1 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1)),
                                View.MeasureSpec.getSize(0) + 57)).getMethod("cancelAll", null).invoke(o4, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // -1 - getGidForName("") is 0, matching the char argument of the read above.
                    int intValue7;
                    try {
                        intValue7 = (Integer) ((Class) onResult.INotificationSideChannel$Stub(44
                                - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (char) (-1 - android.os.Process.getGidForName("")),
                                57 - TextUtils.getOffsetBefore("", 0))).getMethod("INotificationSideChannel", null)
                                .invoke(o4, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // A mismatch reads one more getter into a local list and then performs the
                    // same index -1 array read as stage one, raising
                    // ArrayIndexOutOfBoundsException.
                    if (intValue7 != intValue6) {
                        List list = new ArrayList<>();
                        Object o5;
                        try {
                            int i2 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 44;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                            o5 = ((Class) onResult.INotificationSideChannel$Stub(i2,
                                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    58 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1)))
                                    .getMethod("INotificationSideChannel$Stub", null).invoke(o4, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(o5);
                        // Allocated with intValue7 slots, so a negative value fails here with
                        // NegativeArraySizeException instead.
                        int[] values = new int[intValue7];
                        int i2 = intValue7 - 1;
                        values[i2] = 1;
                        Toast.makeText(null, values[intValue7 * i2 % 2 - 1], 1).show();
                    }
                }
                // CordovaActivity is initialized only after all seven stages have run; an
                // exception from any stage leaves onCreate before this call.
                super.onCreate(savedInstanceState);
                // Launch extras may be missing entirely, so the flag is read only when a Bundle is
                // present.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    int i2 = seedB + 125;
                    seedA = i2 % 128;
                    int i3 = i2 % 2;
                    // The key comes from decodeChars with length Color.rgb(0, 0, 0) + 16777236 =
                    // -16777216 + 16777236 = 20 over ten ints, i.e. five blocks giving exactly 20
                    // chars; intern returns the canonical instance of that string, and a missing
                    // key yields false.
                    if (extras.getBoolean(decodeChars(Color.rgb(0, 0, 0) + 16777236,
                            new int[]{1386171012, -516078363, 187238642, 1377452856, -254600097, 1497545509, 2113966908,
                            1516342007, 1789230642, -857682445}).intern(), false)) {
                        // With the flag set the task is sent behind other tasks rather than
                        // finished, and the start page below is still loaded.
                        moveTaskToBack(true);
                    }
                }
                // launchUrl is the start page field inherited from CordovaActivity.
                loadUrl(launchUrl);
                return;
            }
            // Reached only when stage two's integers differ: one more getter is read from the
            // stage-two object and then onCreate fails.
            List list = new ArrayList<>();
            Object o2;
            try {
                int i1 = Drawable.resolveOpacity(0, 0) + 756;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i1,
                        (char) (4471 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                        Color.blue(0) + 44)).getMethod("INotificationSideChannel$Stub", null).invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            list.add(o2);
            // The message carries stage two's cancelAll value, so the exception text shows the
            // number that did not match.
            throw new RuntimeException(String.valueOf(intValue1));
        } catch (Throwable thrown) {
            // rethrow never returns: it throws itself, and the throw keyword here only tells the
            // compiler that the catch block ends.
            throw rethrow(thrown);
        }
    }

    // Decodes a string from pairs of 32-bit blocks using the shared round keys.
    private static String decodeChars(int length, int[] data) {
        // Result is assigned inside the lock and returned after it, so the shared working fields
        // stay locked for the whole decode.
        String s;
        // All working state, the halves and the pair index, lives in static fields of
        // getNotifyChildrenChangedOptions, so the decode holds that class's cancelAll object as a
        // lock; two concurrent callers would otherwise overwrite each other's values.
        synchronized (getNotifyChildrenChangedOptions.cancelAll) {
            char[] block = new char[4];
            // Two chars per input int, so out holds data.length * 2 chars; data.length must be
            // even because each pass reads two ints, and length must not exceed the array size.
            char[] out = new char[data.length << 1];
            // Works on a copy, so whatever the two cancel(keys) calls do to the array cannot alter
            // keyTable for later calls.
            int[] keys = (int[]) keyTable.clone();
            getNotifyChildrenChangedOptions.INotificationSideChannel = 0;
            // The shared index steps by 2, one pass per pair of ints; ten ints give five passes.
            while (getNotifyChildrenChangedOptions.INotificationSideChannel < data.length) {
                // Splits the two ints into four 16-bit chars; the cast to char drops sign bits, so
                // rejoining high << 16 plus low gives back each original int.
                block[0] = (char) (data[getNotifyChildrenChangedOptions.INotificationSideChannel] >> 16);
                block[1] = (char) data[getNotifyChildrenChangedOptions.INotificationSideChannel];
                block[2] = (char) (data[getNotifyChildrenChangedOptions.INotificationSideChannel + 1] >> 16);
                block[3] = (char) data[getNotifyChildrenChangedOptions.INotificationSideChannel + 1];
                // Left half of the block; the next line builds the right half the same way.
                getNotifyChildrenChangedOptions.notify = (block[0] << 16) + block[1];
                getNotifyChildrenChangedOptions.INotificationSideChannel$Stub = (block[2] << 16) + block[3];
                // Called on the key copy once before the rounds and once after them.
                getNotifyChildrenChangedOptions.cancel(keys);
                // Sixteen rounds: the left half is XORed with that round's key, passed through the
                // helper function, and its output XORed into the right half, then the halves swap.
                // Keys 0..15 are each used once.
                for (int i1 = 0; i1 < 16; i1++) {
                    getNotifyChildrenChangedOptions.INotificationSideChannel$Stub = getNotifyChildrenChangedOptions.INotificationSideChannel(getNotifyChildrenChangedOptions.notify ^= keys[i1])
                            ^ getNotifyChildrenChangedOptions.INotificationSideChannel$Stub;
                    int swap = getNotifyChildrenChangedOptions.notify;
                    getNotifyChildrenChangedOptions.notify = getNotifyChildrenChangedOptions.INotificationSideChannel$Stub;
                    getNotifyChildrenChangedOptions.INotificationSideChannel$Stub = swap;
                }
                // Undoes the swap made by the final round, so the halves end up in the order the
                // output step expects.
                int swap = getNotifyChildrenChangedOptions.notify;
                getNotifyChildrenChangedOptions.notify = getNotifyChildrenChangedOptions.INotificationSideChannel$Stub;
                getNotifyChildrenChangedOptions.INotificationSideChannel$Stub = swap;
                // Final whitening with keys 16 and 17, the two entries the rounds did not use,
                // which completes the 18-entry schedule from initKeys.
                getNotifyChildrenChangedOptions.INotificationSideChannel$Stub = swap ^ keys[16];
                getNotifyChildrenChangedOptions.notify ^= keys[17];
                int left = getNotifyChildrenChangedOptions.notify;
                int right = getNotifyChildrenChangedOptions.INotificationSideChannel$Stub;
                // Splits the result back into four chars with unsigned shifts, in the same layout
                // as the input.
                block[0] = (char) (getNotifyChildrenChangedOptions.notify >>> 16);
                block[1] = (char) getNotifyChildrenChangedOptions.notify;
                block[2] = (char) (getNotifyChildrenChangedOptions.INotificationSideChannel$Stub >>> 16);
                block[3] = (char) getNotifyChildrenChangedOptions.INotificationSideChannel$Stub;
                // Second call on the key copy, made after the block result has been captured in
                // block.
                getNotifyChildrenChangedOptions.cancel(keys);
                // Pair index k * 2 shifted left by one gives 4k, so the pair starting at data[2k]
                // lands at out[4k..4k+3].
                out[getNotifyChildrenChangedOptions.INotificationSideChannel << 1] = block[0];
                out[(getNotifyChildrenChangedOptions.INotificationSideChannel << 1) + 1] = block[1];
                out[(getNotifyChildrenChangedOptions.INotificationSideChannel << 1) + 2] = block[2];
                out[(getNotifyChildrenChangedOptions.INotificationSideChannel << 1) + 3] = block[3];
                // Advances to the next pair; the loop ends once the index reaches data.length.
                getNotifyChildrenChangedOptions.INotificationSideChannel += 2;
            }
            // Keeps only the first length chars, trimming any tail of the last block; onCreate's
            // call asks for 20 of the 20 produced.
            s = new String(out, 0, length);
        }
        // Returned outside the lock, after all shared fields have been used.
        return s;
    }

    // Rebuilds a name from the delta table bytesA.
    private static String decodeString(short s, int i, short s1) {
        // Counter step at the start of each decode; only the seedB side effect is kept.
        int i1 = seedA + 121;
        seedB = i1 % 128;
        int i2 = i1 % 2;
        // Index before the first delta read: 18 - 15 * i, so i = 0 starts reading at 19 and i = 1
        // at 4.
        int i3 = 18 - i * 15;
        int i4 = 106 - s;
        // Output length 16 - 2 * s1; every call shown passes s1 = 0, giving 16 bytes, and a
        // negative length would fail at the allocation.
        int i5 = 16 - s1 * 2;
        byte[] table = MainActivity.bytesA;
        // The byte array is turned into chars by String(byte[], int hibyte) with hibyte 0, so each
        // char equals the byte's value in 0..255.
        byte[] bs = new byte[i5];
        int i6 = -1;
        int i7 = i5 - 1;
        if ((table == null ? 34 : 78) != 78) {
            int i8 = seedA + 45;
            seedB = i8 % 128;
            int i9 = i8 % 2;
            i4 = i7 + i4 + 2;
            i6 = -1;
        }
        // Writes the current value before checking for the end, so an n-byte result consumes n - 1
        // deltas; with n = 16 that is table entries i3 + 1 through i3 + 15.
        while (true) {
            i6++;
            bs[i6] = (byte) i4;
            // Stops once the last slot is written; a start index too close to the end of bytesA
            // would run past it with ArrayIndexOutOfBoundsException.
            if (i6 == i7) {
                return new String(bs, 0);
            }
            i3++;
            // Each next value is the previous one plus the table entry plus 2; the byte cast on
            // the write keeps only the low eight bits of the running sum.
            i4 = i4 + table[i3] + 2;
        }
    }

    /**
     * Assigns the 18 round keys: entries 0..15 feed the sixteen rounds of decodeChars and entries
     * 16 and 17 its final step. Called from the static initializer.
     */
    static void initKeys() {
        // A new array each call, so earlier clones handed to decodeChars are not affected by a
        // re-run.
        keyTable = new int[]{1368365187, -1935362915, -1286837708, -1666450794, -1228749256,
                -1203961463, 346137726, 767520786, 1390846287, 457137685, 1865551277, 1057423798, -1949758174,
                -1048083738, 1237165583, 1527025655, -1305051550, -1648286441};
    }

    // Rebuilds a name from the delta table bytesB.
    private static String decodeBytes(int i, byte b, short s) {
        // Same delta scheme as decodeString over bytesB, with its own offsets: start index 29 - 25
        // * s, first value 99 - 2 * i, length (b << 3) + 18, and each step adds the table entry
        // minus 7.
        byte[] table = MainActivity.bytesB;
        // With s = 1 reading starts at 4; with s = 0 at 29, which leaves bytesB's 46 entries
        // enough room for the 17 deltas an 18-byte result needs.
        int i1 = 29 - s * 25;
        int i2 = 99 - i * 2;
        // b = 1 gives 26 bytes and b = 0 gives 18, the two lengths used by the context fallback.
        int i3 = (b << 3) + 18;
        byte[] bs = new byte[i3];
        int i4 = -1;
        int i5 = i3 - 1;
        if ((table == null ? 1 : 0) != 0) {
            int i6 = seedA + 51;
            seedB = i6 % 128;
            int i7 = i6 % 2;
            int i8 = seedB + 73;
            seedA = i8 % 128;
            int i9 = i8 % 2;
            i2 = i2 + i1++ - 7;
        }
        // Writes before testing for the end, so an n-byte result reads n - 1 table entries.
        while (true) {
            i4++;
            bs[i4] = (byte) i2;
            if (i4 == i5) {
                return new String(bs, 0);
            }
            // The index is read and then advanced, so consecutive steps use consecutive entries of
            // bytesB.
            byte b1 = table[i1];
            i1++;
            // Running value shifts by entry - 7 each step; the byte cast on the write keeps its
            // low eight bits.
            i2 = i2 + b1 - 7;
        }
    }

    /**
     * Android calls this before onCreate; super.attachBaseContext runs first so the activity
     * already wraps its base context when reflective calls below receive this.
     */
    @Override
    public void attachBaseContext(Context context) {
        try {
            // Counter step before the check; only seedA is changed.
            int i = seedB + 69;
            seedA = i % 128;
            int i1 = i % 2;
            // Must stay first: the overridden getBaseContext and getApplicationContext can be
            // reached from the calls below and rely on the base being set.
            super.attachBaseContext(context);
            // -16776738 - Color.rgb(0, 0, 0) is -16776738 + 16777216 = 478, and the two
            // scroll-friction terms give 1 - 1 = 0 and 1 + 2 = 3, so this uses the shared (478, 0,
            // 3) cache also read by onCreate's sixth stage.
            int i2 = -16776738 - Color.rgb(0, 0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            float scrollFriction1 = ViewConfiguration.getScrollFriction();
            long l = ((Class) setInternalConnectionCallback.INotificationSideChannel(i2,
                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                    (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 2))
                    .getField("INotificationSideChannel").getLong(null);
            Object o1;
            // Reuse window of 2034 ms here; each caller of the shared cache applies its own window
            // length to the same timestamp.
            if ((l != -1L ? 1 : 0) != 0 && l + 2034L >= SystemClock.elapsedRealtime()) {
                int i3 = seedB + 87;
                seedA = i3 % 128;
                int i4 = i3 % 2;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(478
                        - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        (char) View.resolveSize(0, 0), 51 - AndroidCharacter.getMirror('0'))).getField("cancelAll")
                        .get(null);
                try {
                    int i5 = seedB + 105;
                    seedA = i5 % 128;
                    int i6 = i5 % 2;
                } catch (Exception e) {
                    throw e;
                }
            } else {
                int i3 = seedA + 27;
                seedB = i3 % 128;
                int i4 = i3 % 2;
                // Integer input for the rebuild, from the decodeString-named class with this
                // activity as argument.
                int intValue;
                try {
                    Object[] args = {this};
                    byte b = (byte) (bytesA[5] + 1);
                    byte b1 = (byte) b;
                    Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                    byte b2 = (byte) -bytesA[5];
                    byte b3 = (byte) b2;
                    intValue = ((Integer) c.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class).invoke(null, args))
                            .intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Rebuilds the shared object with the static notify(int, int) and 0 as second
                // value, then stores object and time for every other user of this cache.
                try {
                    Object[] args = new Object[2];
                    // 0 here, where onCreate's sixth stage passes 1.
                    args[1] = 0;
                    args[0] = intValue;
                    o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(478
                            - (ViewConfiguration.getScrollBarSize() >> 8), (char) TextUtils.getOffsetBefore("", 0),
                            TextUtils.getTrimmedLength("") + 3)).getMethod("notify", int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getEdgeSlop() >> 16)
                        + 478, (char) (ViewConfiguration.getTouchSlop() >> 8), TextUtils.getOffsetAfter("", 0) + 3))
                        .getField("cancelAll").set(null, o1);
                // Restamps the shared time, which also restarts the window for onCreate and the
                // other overrides.
                Long l1 = SystemClock.elapsedRealtime();
                ((Class) setInternalConnectionCallback.INotificationSideChannel(478 - Color.alpha(0),
                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 3 - KeyEvent.keyCodeFromString("")))
                        .getField("INotificationSideChannel").set(null, l1);
            }
            // Compares INotificationSideChannel and cancel from the (800, 12105, 44) class, the
            // same pair that onCreate's sixth stage compares.
            int intValue;
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                intValue = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel((complexToFloat
                        > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 800,
                        (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 12105),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 45)).getMethod("INotificationSideChannel", null)
                        .invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // axisFromString("") is -1, so the third argument is 44 and both calls resolve to the
            // same class.
            int intValue1;
            try {
                intValue1 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getFadingEdgeLength()
                        >> 16) + 800, (char) (12105 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                        MotionEvent.axisFromString("") + 45)).getMethod("cancel", null).invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On a mismatch six getters are read into a local list; only exceptions from those
            // calls can escape, otherwise attachBaseContext returns normally.
            if (intValue1 != intValue) {
                List list = new ArrayList<>();
                Object o2;
                try {
                    int i3 = TextUtils.getCapsMode("", 0, 0) + 800;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i3,
                            (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 12105),
                            (ViewConfiguration.getTouchSlop() >> 8) + 44))
                            .getMethod("INotificationSideChannel$Stub", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o2);
                Object o3;
                try {
                    o3 = ((Class) setInternalConnectionCallback.INotificationSideChannel(TextUtils.getOffsetAfter("", 0)
                            + 800, (char) (12105 - View.combineMeasuredStates(0, 0)),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 44)).getMethod("cancelAll", null)
                            .invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o3);
                Object o4;
                try {
                    o4 = ((Class) setInternalConnectionCallback.INotificationSideChannel(View.resolveSizeAndState(0, 0,
                            0) + 800, (char) (12105 - (ViewConfiguration.getScrollBarSize() >> 8)),
                            android.os.Process.getGidForName("") + 45)).getMethod("asBinder", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o4);
                Object o5;
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    o5 = ((Class) setInternalConnectionCallback.INotificationSideChannel((minVolume > 0.0F ? 1
                            : minVolume == 0.0F ? 0 : -1) + 800, (char) (Color.rgb(0, 0, 0) + 16789321),
                            43 - MotionEvent.axisFromString(""))).getMethod("onTransact", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o5);
                Object o6;
                try {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    o6 = ((Class) setInternalConnectionCallback.INotificationSideChannel((globalActionKeyTimeout < 0L
                            ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 799,
                            (char) (12104 - TextUtils.lastIndexOf("", '0', 0)),
                            44 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                            .getMethod("INotificationSideChannel$Stub$Proxy", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o6);
                Object o7;
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int i3 = 800 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    char c = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 12105);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    o7 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i3, c,
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 44))
                            .getMethod("asInterface", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o7);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same shared-cache comparison with a 2006 ms window, after which CordovaActivity's own
     * application context is returned; the comparison affects only whether an exception escapes,
     * never the returned value.
     */
    @Override
    public Context getApplicationContext() {
        try {
            // Color.argb(0, 0, 0, 0) is 0 and the positive uptime gives 1 - 1 = 0, so this reads
            // the shared (478, 0, 3) timestamp.
            int i = Color.argb(0, 0, 0, 0) + 478;
            long uptimeMillis = SystemClock.uptimeMillis();
            long l = ((Class) setInternalConnectionCallback.INotificationSideChannel(i,
                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 3)).getField("INotificationSideChannel")
                    .getLong(null);
            Object o1;
            // Rebuild condition: 58 means no timestamp, or stored time + 2006 ms is already before
            // now.
            if ((l != -1L ? 38 : 58) != 38 || (l + 2006L >= SystemClock.elapsedRealtime() ? 1 : 0) == 0) {
                int i1 = seedA + 125;
                seedB = i1 % 128;
                int i2 = i1 % 2;
                int intValue;
                try {
                    Object[] args = {this};
                    byte b = (byte) (bytesA[5] + 1);
                    byte b1 = (byte) b;
                    Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                    byte b2 = (byte) -bytesA[5];
                    byte b3 = (byte) b2;
                    intValue = ((Integer) c.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class).invoke(null, args))
                            .intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Holds a caught Exception only to rethrow it; a Throwable that is not an
                // Exception bypasses the inner catch and still leaves through the outer one.
                Exception e;
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = intValue;
                    o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel((android.os.Process.getThreadPriority(0)
                            + 20 >> 6) + 478, (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                            3 - (android.os.Process.myPid() >> 22))).getMethod("notify", int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e1) {
                    try {
                        Throwable cause = e1.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e1;
                    } catch (Exception e2) {
                        e = e2;
                        throw e;
                    }
                }
                // Stores the object in cancelAll and then the time in the shared field, each from
                // an argument triple that reduces to (478, 0, 3).
                try {
                    int i3 = (ViewConfiguration.getLongPressTimeout() >> 16) + 478;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) setInternalConnectionCallback.INotificationSideChannel(i3,
                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                            (KeyEvent.getMaxKeyCode() >> 16) + 3)).getField("cancelAll").set(null, o1);
                    Long l1 = SystemClock.elapsedRealtime();
                    ((Class) setInternalConnectionCallback.INotificationSideChannel(478
                            - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                            .getField("INotificationSideChannel").set(null, l1);
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
                int i3 = seedB + 67;
                seedA = i3 % 128;
                int i4 = i3 % 2;
            } else {
                // Cache hit: getAbsoluteGravity(0, 0) is 0, so the shared object is read from the
                // same class.
                int i1 = Gravity.getAbsoluteGravity(0, 0) + 478;
                float length = PointF.length(0.0F, 0.0F);
                o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i1,
                        (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 3 - View.resolveSize(0, 0)))
                        .getField("cancelAll").get(null);
            }
            // The two compared integers come from the (800, 12105, 44) class, as in the other
            // overrides.
            int intValue;
            try {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                intValue = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel((packedPositionForGroup
                        < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 800,
                        (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 12104),
                        TextUtils.lastIndexOf("", '0') + 45)).getMethod("INotificationSideChannel", null)
                        .invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int intValue1;
            try {
                intValue1 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                        - TextUtils.indexOf("", ""), (char) (12105 - View.MeasureSpec.getMode(0)),
                        44 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("cancel", null).invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On a mismatch the six getters are read into a local list and the method still
            // returns the superclass result below.
            if (intValue1 != intValue) {
                List list = new ArrayList<>();
                Object o2;
                try {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel((currentThreadTimeMillis < -1L
                            ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 799,
                            (char) (12105 - TextUtils.getCapsMode("", 0, 0)), TextUtils.indexOf("", "", 0, 0) + 44))
                            .getMethod("INotificationSideChannel$Stub", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o2);
                Object o3;
                try {
                    o3 = ((Class) setInternalConnectionCallback.INotificationSideChannel(TextUtils.indexOf("", "", 0)
                            + 800, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 12105),
                            AndroidCharacter.getMirror('0') - 4)).getMethod("cancelAll", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o3);
                Object o4;
                try {
                    int i1 = 799 - ExpandableListView.getPackedPositionChild(0L);
                    char c = (char) (12105 - View.resolveSizeAndState(0, 0, 0));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    o4 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i1, c,
                            43 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                            .getMethod("asBinder", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o4);
                Object o5;
                try {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int i1 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 800;
                    char c = (char) (12104 - TextUtils.indexOf("", '0'));
                    float maxVolume = AudioTrack.getMaxVolume();
                    o5 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i1, c,
                            45 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).getMethod("onTransact", null)
                            .invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o5);
                Object o6;
                try {
                    o6 = ((Class) setInternalConnectionCallback.INotificationSideChannel(799
                            - TextUtils.indexOf("", '0', 0), (char) ((android.os.Process.myPid() >> 22) + 12105),
                            43 - TextUtils.indexOf("", '0', 0))).getMethod("INotificationSideChannel$Stub$Proxy", null)
                            .invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o6);
                Object o7;
                try {
                    int i1 = Gravity.getAbsoluteGravity(0, 0) + 800;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    o7 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i1,
                            (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 12105),
                            44 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                            .getMethod("asInterface", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o7);
            }
            // Returned whatever the comparison found, as long as none of the calls above threw.
            return super.getApplicationContext();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called by onCreate's stages while they look for a context, so each such lookup runs this
     * check and may rebuild and restamp the shared cache.
     */
    @Override
    public Context getBaseContext() {
        try {
            // indexOf of "" in "" is 0 and the shifted timeouts are 0, so this reads the shared
            // (478, 0, 3) timestamp.
            long l = ((Class) setInternalConnectionCallback.INotificationSideChannel(478 - TextUtils.indexOf("", ""),
                    (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                    3 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getField("INotificationSideChannel")
                    .getLong(null);
            Object o1;
            check1: {
                // 82 marks an existing timestamp; a -1 time skips the freshness test and goes to
                // the rebuild below.
                if ((l != -1L ? 82 : 69) == 82) {
                    int i = seedA + 123;
                    seedB = i % 128;
                    int i1 = i % 2;
                    // 9 marks the object as still within 1930 ms, so it is read from cancelAll and
                    // check1 is left without rebuilding.
                    if ((l + 1930L >= SystemClock.elapsedRealtime() ? 9 : 81) != 81) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel((elapsedRealtimeNanos < 0L
                                ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 477,
                                (char) ExpandableListView.getPackedPositionGroup(0L),
                                TextUtils.lastIndexOf("", '0', 0) + 4)).getField("cancelAll").get(null);
                        break check1;
                    }
                }
                // Rebuild path shared by a missing and an expired timestamp.
                int i = seedA + 31;
                seedB = i % 128;
                int i1 = i % 2;
                int intValue;
                try {
                    Object[] args = {this};
                    byte b = (byte) (bytesA[5] + 1);
                    byte b1 = (byte) b;
                    Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                    byte b2 = (byte) -bytesA[5];
                    byte b3 = (byte) b2;
                    intValue = ((Integer) c.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class).invoke(null, args))
                            .intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Shared object rebuilt through notify(int, int) with 0 as second value, the same
                // call the other overrides make.
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = intValue;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel((complexToFraction > 0.0F ? 1
                            : complexToFraction == 0.0F ? 0 : -1) + 478,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            3 - Drawable.resolveOpacity(0, 0))).getMethod("notify", int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) setInternalConnectionCallback.INotificationSideChannel(View.MeasureSpec.makeMeasureSpec(0, 0)
                        + 478, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 3)).getField("cancelAll").set(null, o1);
                // Restamps the shared time after the object is stored; the positive nanosecond
                // clock gives 1 + 477 = 478.
                Long l1 = SystemClock.elapsedRealtime();
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) setInternalConnectionCallback.INotificationSideChannel((elapsedRealtimeNanos < 0L ? -1
                        : elapsedRealtimeNanos == 0L ? 0 : 1) + 477,
                        (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.alpha(0) + 3))
                        .getField("INotificationSideChannel").set(null, l1);
                int i2 = seedA + 25;
                seedB = i2 % 128;
                int i3 = i2 % 2;
            }
            // indexOf('0') in "" is -1, so the first argument is 800; the two integers are
            // compared just below.
            int intValue;
            try {
                intValue = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(TextUtils.indexOf("",
                        '0') + 801, (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 12105),
                        44 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                        .getMethod("INotificationSideChannel", null).invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int intValue1;
            try {
                int i = 800 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                char c = (char) (12105 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                intValue1 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(i, c,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 43))
                        .getMethod("cancel", null).invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On a mismatch the getters are collected; a clean run breaks out of check2 to the
            // normal return, while an Exception from any call is caught into e and rethrown after
            // the try.
            check2: {
                if (intValue1 != intValue) {
                    List list = new ArrayList<>();
                    Object o2;
                    Exception e;
                    try {
                        o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel(ImageFormat.getBitsPerPixel(0)
                                + 801, (char) (12105 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 44))
                                .getMethod("INotificationSideChannel$Stub", null).invoke(o1, null);
                    } catch (Throwable e1) {
                        try {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        } catch (Exception e2) {
                            e = e2;
                            throw e;
                        }
                    }
                    // The try spans all six getter calls, so the first one that throws an
                    // Exception stops the collection.
                    try {
                        list.add(o2);
                        Object o3;
                        try {
                            o3 = ((Class) setInternalConnectionCallback.INotificationSideChannel(848
                                    - AndroidCharacter.getMirror('0'),
                                    (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 12105),
                                    44 - (ViewConfiguration.getTouchSlop() >> 8))).getMethod("cancelAll", null)
                                    .invoke(o1, null);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        list.add(o3);
                        Object o4;
                        try {
                            o4 = ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getWindowTouchSlop()
                                    >> 8) + 800, (char) (TextUtils.indexOf("", "", 0, 0) + 12105),
                                    44 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("asBinder", null)
                                    .invoke(o1, null);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        list.add(o4);
                        Object o5;
                        try {
                            o5 = ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                                    - View.combineMeasuredStates(0, 0), (char) (12105 - Color.argb(0, 0, 0, 0)),
                                    43 - android.os.Process.getGidForName(""))).getMethod("onTransact", null)
                                    .invoke(o1, null);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        list.add(o5);
                        Object o6;
                        try {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            o6 = ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    (char) (View.combineMeasuredStates(0, 0) + 12105),
                                    TextUtils.lastIndexOf("", '0') + 45))
                                    .getMethod("INotificationSideChannel$Stub$Proxy", null).invoke(o1, null);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        list.add(o6);
                        Object o7;
                        try {
                            o7 = ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getFadingEdgeLength()
                                    >> 16) + 800, (char) (TextUtils.getCapsMode("", 0, 0) + 12105),
                                    44 - TextUtils.getCapsMode("", 0, 0))).getMethod("asInterface", null)
                                    .invoke(o1, null);
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        list.add(o7);
                        break check2;
                    } catch (Exception e1) {
                        // Reached only when one of the getters threw an Exception, which the next
                        // statement rethrows.
                        e = e1;
                    }
                    throw e;
                }
            }
            // Returned when the integers matched or all getters ran without throwing.
            return super.getBaseContext();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resource lookups run the same shared-cache comparison with a 2007 ms window before returning
     * CordovaActivity's resources.
     */
    @Override
    public Resources getResources() {
        try {
            int i;
            long l;
            try {
                int i1 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 478;
                int axisFromString = MotionEvent.axisFromString("");
                // i is fixed at 1, so at the cache-hit gate below (i2 % 2 == 0 ? 0 : i) depends
                // only on the parity of seedB + 109.
                i = 1;
                l = ((Class) setInternalConnectionCallback.INotificationSideChannel(i1, (char) (axisFromString + 1),
                        TextUtils.indexOf("", "", 0) + 3)).getField("INotificationSideChannel").getLong(null);
            } catch (Exception e) {
                throw e;
            }
            Object o1;
            check1: {
                check2: {
                    // A -1 timestamp skips the freshness test and falls through to the rebuild
                    // after check2.
                    if (l != -1L) {
                        int i1 = seedA + 71;
                        seedB = i1 % 128;
                        if (i1 % 2 != 0) {
                            if (l * 2007L < SystemClock.elapsedRealtime()) {
                                break check2;
                            }
                        } else {
                            // Even-parity path: a stored time + 2007 ms before now sends control
                            // to the rebuild.
                            long l1 = l + 2007L;
                            long elapsedRealtime;
                            try {
                                elapsedRealtime = SystemClock.elapsedRealtime();
                            } catch (Exception e) {
                                throw e;
                            }
                            // Example: stored 30000 and now 32008 gives 32007 < 32008, so the
                            // object is rebuilt; at 32007 it is reused.
                            if (l1 < elapsedRealtime) {
                                break check2;
                            }
                        }
                        int i2 = seedB + 109;
                        seedA = i2 % 128;
                        // Both parity branches read cancelAll of the shared class: -16777213 +
                        // 16777216 = 3 in the first, 2 - (-1) = 3 in the second.
                        if ((i2 % 2 == 0 ? 0 : i) != 0) {
                            o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getEdgeSlop()
                                    >> 16) + 478, (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                                    -16777213 - Color.rgb(0, 0, 0))).getField("cancelAll").get(null);
                            break check1;
                        }
                        o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(478
                                - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                (char) (-1 - android.os.Process.getGidForName("")), 2 - TextUtils.lastIndexOf("", '0')))
                                .getField("cancelAll").get(null);
                        try {
                            ((MainActivity) null).superHashCode();
                            break check1;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                // Rebuild path for a missing or expired timestamp.
                int i1 = seedA + 121;
                seedB = i1 % 128;
                int i2 = i1 % 2;
                int intValue;
                try {
                    Object[] args = {this};
                    byte b = (byte) (bytesA[5] + 1);
                    byte b1 = (byte) b;
                    Class<?> c = Class.forName(decodeString(b, b1, (byte) b1));
                    byte b2 = (byte) -bytesA[5];
                    byte b3 = (byte) b2;
                    intValue = ((Integer) c.getMethod(decodeString(b2, b3, (byte) (b3 - 1)), Object.class).invoke(null, args))
                            .intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Shared object rebuilt through notify(int, int) with 0 second, then stored with a
                // fresh time.
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = intValue;
                    int i3 = android.os.Process.getGidForName("") + 479;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    o1 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i3,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            KeyEvent.normalizeMetaState(0) + 3)).getMethod("notify", int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i3 = 477 - TextUtils.lastIndexOf("", '0');
                char c = (char) Color.alpha(0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                ((Class) setInternalConnectionCallback.INotificationSideChannel(i3, c,
                        4 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))).getField("cancelAll")
                        .set(null, o1);
                // -16776738 - Color.rgb(0, 0, 0) is 478 again, so the time goes to the shared
                // field every user of this cache tests.
                Long l1 = SystemClock.elapsedRealtime();
                ((Class) setInternalConnectionCallback.INotificationSideChannel(-16776738 - Color.rgb(0, 0, 0),
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16), 2 - TextUtils.indexOf("", '0', 0)))
                        .getField("INotificationSideChannel").set(null, l1);
            }
            // The two compared integers come from the (800, 12105, 44) class; 12104 - (-1) is
            // 12105.
            int intValue;
            try {
                intValue = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(View.MeasureSpec.getMode(0)
                        + 800, (char) (12104 - TextUtils.lastIndexOf("", '0', 0)),
                        44 - (ViewConfiguration.getTapTimeout() >> 16))).getMethod("INotificationSideChannel", null)
                        .invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int intValue1;
            try {
                int i1 = 800 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                intValue1 = (Integer) ((Class) setInternalConnectionCallback.INotificationSideChannel(i1,
                        (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 12104),
                        TextUtils.lastIndexOf("", '0', 0) + 45)).getMethod("cancel", null).invoke(o1, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // On a mismatch six getters are collected into a local list and the superclass
            // resources are still returned below.
            if (intValue1 != intValue) {
                List list = new ArrayList<>();
                Object o2;
                try {
                    o2 = ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                            - KeyEvent.normalizeMetaState(0), (char) (12105 - View.resolveSize(0, 0)),
                            TextUtils.lastIndexOf("", '0', 0) + 45)).getMethod("INotificationSideChannel$Stub", null)
                            .invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o2);
                Object o3;
                try {
                    o3 = ((Class) setInternalConnectionCallback.INotificationSideChannel(KeyEvent.keyCodeFromString("")
                            + 800, (char) (12105 - Drawable.resolveOpacity(0, 0)),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 44)).getMethod("cancelAll", null)
                            .invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o3);
                Object o4;
                try {
                    o4 = ((Class) setInternalConnectionCallback.INotificationSideChannel((ViewConfiguration.getMaximumDrawingCacheSize()
                            >> 24) + 800, (char) (12105 - TextUtils.indexOf("", "", 0, 0)),
                            44 - TextUtils.getOffsetBefore("", 0))).getMethod("asBinder", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o4);
                Object o5;
                try {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    o5 = ((Class) setInternalConnectionCallback.INotificationSideChannel((elapsedCpuTime < 0L ? -1
                            : elapsedCpuTime == 0L ? 0 : 1) + 799, (char) (Color.blue(0) + 12105),
                            AndroidCharacter.getMirror('0') - 4)).getMethod("onTransact", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o5);
                Object o6;
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int i1 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 799;
                    char c = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 12105);
                    float maxVolume = AudioTrack.getMaxVolume();
                    o6 = ((Class) setInternalConnectionCallback.INotificationSideChannel(i1, c,
                            45 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                            .getMethod("INotificationSideChannel$Stub$Proxy", null).invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o6);
                Object o7;
                try {
                    o7 = ((Class) setInternalConnectionCallback.INotificationSideChannel(800
                            - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (12153 - AndroidCharacter.getMirror('0')),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 44)).getMethod("asInterface", null)
                            .invoke(o1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(o7);
            }
            // Returned whenever none of the reflective calls threw.
            return super.getResources();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Steps both counters around super.onPause: seedB from seedA + 79 before it, seedA from seedB
     * + 17 after it.
     */
    @Override
    public void onPause() {
        try {
            int seed;
            try {
                seed = MainActivity.seedA;
            } catch (Exception e) {
                throw e;
            }
            // Example: seedA of 10 gives i = 89, so seedB becomes 89 and the parity is odd.
            int i = seed + 79;
            int i1 = i % 128;
            Exception e;
            try {
                MainActivity.seedB = i1;
                int i2 = i % 2;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            // CordovaActivity's pause handling runs between the two counter steps.
            super.onPause();
            int otherSeed;
            try {
                otherSeed = MainActivity.seedB;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            // Continuing the example, seedB of 89 gives i2 = 106, so seedA becomes 106 and the sum
            // is even.
            int i2 = otherSeed + 17;
            int i3 = i2 % 128;
            try {
                MainActivity.seedA = i3;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            if ((i2 % 2 == 0 ? 1 : 0) != 0) {
                try {
                    ((MainActivity) null).superHashCode();
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Steps seedA from seedB + 115, runs super.onResume, then steps seedB from seedA + 17; an odd
     * second sum returns at once.
     */
    @Override
    public void onResume() {
        try {
            // Example: seedB of 20 gives 135, so seedA becomes 135 % 128 = 7.
            int i = seedB + 115;
            seedA = i % 128;
            int i1 = i % 2;
        } catch (Exception e) {
            throw e;
        }
        // CordovaActivity's resume handling runs after the first counter step.
        super.onResume();
        // Continuing the example, seedA of 7 gives i = 24, so seedB becomes 24 and the sum is
        // even.
        int i = seedA + 17;
        seedB = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            int i1 = 9 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * T is inferred at each call site, as RuntimeException where the caller declares no checked
     * exceptions; with erased generics the cast does nothing at run time, so any Throwable,
     * checked or not, leaves unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast does no run-time check, so the original Throwable object is the one thrown.
        throw (T) thrown;
    }

    /**
     * Exposes the superclass hashCode through super, so any hashCode override in this class would
     * not be used here.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
