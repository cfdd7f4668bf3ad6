/*
 * Sends an HTTP GET and turns the response body into a JSONObject for the JsonFetcher contract.
 * fetch builds query parameters with buildQueryParams, gets an HttpRequest from the inherited
 * getHttpRequest, adds headers through applyHeaders and setHeaderIfPresent, then passes the
 * request to handleResponse, which checks the status with isSuccessCode and parses the body with
 * parseJson. Parameter keys and header names come from decodeSequence and decodeIndexed, which
 * rebuild strings from the static tables that initTables fills, so the static initializer must
 * call initTables before any decoding. The static counters flowCounter and flowMarker are shared
 * by every instance and thread, and they are written outside any lock.
 */
package app;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.fabric.sdk.android.services.network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class GetRequestCall extends RequestCall implements JsonFetcher {
    /**
     * decodeSequence reads these tables. It uses byteTable when that is non-null and shortTable
     * otherwise, at indices formed by adding tableOffset to the caller's start argument.
     */
    private static short[] shortTable;
    private static byte[] byteTable;
    /**
     * decodeIndexed checks useByteInput first and this flag second. It falls back to the int array
     * only when both are false.
     */
    private static boolean useCharInput;
    /**
     * Subtracted from every character that decodeIndexed looks up in charTable.
     */
    private static int charOffset;
    private static char[] charTable;
    /**
     * Added to the seed argument of decodeSequence to form the first output character, which never
     * comes from a table.
     */
    private static int charBase;
    /**
     * Added to the length argument of decodeSequence. A sum of -1 means the real length is stored
     * in the table itself.
     */
    private static int lengthOffset;
    private static boolean useByteInput;
    private static int tableOffset;
    /**
     * Every assignment after initialization reduces the value modulo 128, so it stays within
     * 0..127. The parity of the sums chooses between alternatives in buildQueryParams and
     * isSuccessCode.
     */
    private static int flowCounter;
    private static int flowMarker;

    static {
        flowMarker = 1;
        // Must run before the decode calls below, because they read the tables and offsets that
        // initTables sets.
        initTables();
        decodeIndexed(126 - TextUtils.indexOf("", '0', 0), null, new byte[]{}, null).intern();
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodeSequence((byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 57),
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2,
                (ViewConfiguration.getTapTimeout() >> 16) + 304418237,
                1011172266 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                (short) TextUtils.indexOf("", "", 0)).intern();
        decodeIndexed(127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, new byte[]{}, null).intern();
        long threadTime = SystemClock.currentThreadTimeMillis();
        decodeSequence((byte) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 19),
                25 - ImageFormat.getBitsPerPixel(0),
                TextUtils.getOffsetAfter("", 0) + 304418220, TextUtils.getTrimmedLength("") + 1011172138,
                (short) Color.blue(0)).intern();
        float pointLength = PointF.length(0.0F, 0.0F);
        long uptime = SystemClock.uptimeMillis();
        decodeSequence((byte) (-73 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                TextUtils.getTrimmedLength("") + 24,
                304418268 - AndroidCharacter.getMirror('0'),
                1011172109 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                (short) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1)).intern();
        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        float secondFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodeSequence((byte) (-31 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                24 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                304418219 - android.os.Process.getGidForName(""),
                (secondFraction > 0.0F ? 1 : secondFraction == 0.0F ? 0 : -1) + 1011172169,
                (short) KeyEvent.normalizeMetaState(0)).intern();
        decodeIndexed(127 - (ViewConfiguration.getTapTimeout() >> 16), null, new byte[]{}, null).intern();
        long laterTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        decodeSequence((byte) ((laterTimeout < 0L ? -1 : laterTimeout == 0L ? 0 : 1) + 79),
                18 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 304418220,
                View.getDefaultSize(0, 0) + 1011172197,
                (short) KeyEvent.normalizeMetaState(0)).intern();
        decodeIndexed(TextUtils.lastIndexOf("", '0', 0) + 128, null, new byte[]{}, null).intern();
        decodeIndexed((ViewConfiguration.getTouchSlop() >> 8) + 127, null, new byte[]{}, null).intern();
        decodeSequence((byte) (-15 - (ViewConfiguration.getEdgeSlop() >> 16)),
                7 - View.MeasureSpec.getMode(0), View.getDefaultSize(0, 0) + 304418230,
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1011172254,
                (short) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
        int i = flowCounter + 41;
        flowMarker = i % 128;
        int parity = i % 2;
    }

    /**
     * Public entry point. It always fixes the request method to GET and forwards everything else
     * unchanged to RequestCall.
     */
    public GetRequestCall(SdkModule module, String host, String url, RequestFactory requestFactory) {
        this(module, host, url, requestFactory, RequestMethod.GET);
    }

    private GetRequestCall(SdkModule module, String host, String url, RequestFactory requestFactory, RequestMethod method) {
        super(module, host, url, requestFactory, method);
    }

    @Override
    public final JSONObject fetch(FetchParams params) {
        int i = flowCounter + 53;
        flowMarker = i % 128;
        int parity = i % 2;
        float complexFloat = TypedValue.complexToFloat(0);
        decodeIndexed(127 - (complexFloat > 0.0F ? 1 : complexFloat == 0.0F ? 0 : -1), null,
                new byte[]{}, null).intern();
        // Starts as null so that the finally block skips cancel when getHttpRequest throws before
        // any request exists.
        HttpRequest request = null;
        try {
            // params must be non-null: buildQueryParams reads its fields directly, and the
            // resulting NullPointerException is not caught here.
            request = getHttpRequest(buildQueryParams(params));
            // The reassignment matters, because the finally block acts on whatever request
            // applyHeaders returned.
            request = applyHeaders(request, params);
            LoggerHolder.getLogger();
            decodeIndexed(127 - ExpandableListView.getPackedPositionType(0L), null, new byte[]{}, null).intern();
            getUrl();
            LoggerHolder.getLogger();
            decodeSequence((byte) (TextUtils.lastIndexOf("", '0') + 6),
                    (android.os.Process.myPid() >> 22) + 22,
                    304418214 - ExpandableListView.getPackedPositionChild(0L),
                    1011172325 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (short) Drawable.resolveOpacity(0, 0)).intern();
            // A successful return still passes through the finally block, so cancel runs after the
            // response has been read.
            return handleResponse(request);
        } catch (HttpRequest.HttpRequestException e) {
            LoggerHolder.getLogger();
            decodeIndexed(TextUtils.lastIndexOf("", '0', 0) + 128, null, new byte[]{}, null).intern();
            return null;
        } finally {
            // Runs on success and on failure alike, whenever a request was created.
            if (request != null) {
                LoggerHolder.getLogger();
                long uptime = SystemClock.uptimeMillis();
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                decodeSequence((byte) -(uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                        15 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        android.os.Process.getGidForName("") + 304418216, TextUtils.indexOf("", '0') + 1011172353,
                        (short) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
                request.cancel(decodeSequence((byte) (-36 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        View.MeasureSpec.getMode(0) + 6,
                        TextUtils.getTrimmedLength("") + 304418220,
                        1011172372 - (ViewConfiguration.getTouchSlop() >> 8),
                        (short) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
            }
        }
    }

    private JSONObject handleResponse(HttpRequest request) {
        int i = flowMarker + 111;
        flowCounter = i % 128;
        int parity = i % 2;
        // The int from INotificationSideChannel is read once and treated as the status code for
        // the isSuccessCode check below.
        int code = request.INotificationSideChannel();
        LoggerHolder.getLogger();
        decodeSequence((byte) (-38 - (android.os.Process.myPid() >> 22)),
                View.MeasureSpec.getMode(0) + 15, View.MeasureSpec.getSize(0) + 304418215,
                View.resolveSize(0, 0) + 1011172273, (short) Color.argb(0, 0, 0, 0)).intern();
        long cpuTime = android.os.Process.getElapsedCpuTime();
        JSONObject object = null;
        decodeIndexed((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 126, null, new byte[]{}, null).intern();
        // The body is read through INotificationSideChannel$Stub and parsed only for accepted
        // codes. Any other code returns null without touching the body.
        if (isSuccessCode(code)) {
            object = parseJson(request.INotificationSideChannel$Stub());
        } else {
            LoggerHolder.getLogger();
            decodeSequence((byte) (-127 - TextUtils.getOffsetAfter("", 0)),
                    27 - View.getDefaultSize(0, 0), 287640986 - Color.rgb(0, 0, 0),
                    1011172293 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    (short) ExpandableListView.getPackedPositionType(0L)).intern();
            getUrl();
            decodeIndexed((byte) KeyEvent.getModifierMetaStateMask() + 128, null, new byte[]{}, null).intern();
            int next = flowMarker + 95;
            flowCounter = next % 128;
            int nextParity = next % 2;
        }
        return object;
    }

    private JSONObject parseJson(String body) {
        JSONObject object;
        try {
            // Text that is valid JSON but not an object, such as an array, also throws here and
            // therefore yields null.
            object = new JSONObject(body);
        } catch (Exception e) {
            LoggerHolder.getLogger();
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            long threadTime = SystemClock.currentThreadTimeMillis();
            decodeSequence((byte) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 124),
                    Color.argb(0, 0, 0, 0) + 29,
                    (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 304418201,
                    TextUtils.indexOf("", '0') + 1011172221, (short) (android.os.Process.myTid() >> 22)).intern();
            getUrl();
            decodeIndexed(127 - (ViewConfiguration.getWindowTouchSlop() >> 8), null, new byte[]{}, null).intern();
            LoggerHolder.getLogger();
            decodeIndexed(126 - ExpandableListView.getPackedPositionChild(0L), null, new byte[]{}, null).intern();
            float minVolume = AudioTrack.getMinVolume();
            decodeIndexed((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, null,
                    new byte[]{}, null).intern();
            return null;
        }
        int i = flowMarker + 15;
        flowCounter = i % 128;
        int parity = i % 2;
        return object;
    }

    private static Map<String, String> buildQueryParams(FetchParams params) {
        // Iteration order of a HashMap is unspecified, so query parameter order is not fixed. If
        // two decoded keys ever matched, the later put would replace the earlier value.
        Map<String, String> map = new HashMap<>();
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The id, label and number entries are added unconditionally, even when their values are
        // null.
        map.put(decodeSequence((byte) (Color.rgb(0, 0, 0) + 16777201), 7 - View.combineMeasuredStates(0, 0),
                TextUtils.lastIndexOf("", '0', 0, 0) + 304418231, MotionEvent.axisFromString("") + 1011172255,
                (short) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1))).intern(),
                params.idValue);
        map.put(decodeIndexed(127 - TextUtils.getCapsMode("", 0, 0), null, new byte[]{}, null).intern(),
                params.labelValue);
        // The number is sent as its decimal text. For example, 42 becomes "42" and -5 becomes
        // "-5".
        map.put(decodeIndexed(126 - TextUtils.lastIndexOf("", '0', 0), null, new byte[]{}, null).intern(),
                Integer.toString(params.numberValue));
        // The optional entry is added only for a non-null value. An empty string is still sent.
        if (params.optionalValue != null) {
            int i = flowMarker + 57;
            flowCounter = i % 128;
            // The parity of flowMarker + 57 picks the key. With flowMarker 1 the sum is 58, which
            // is even, so the second decodeIndexed call is used. In the first call, division binds
            // tighter than <<, so 21 is shifted by getWindowTouchSlop() / 6.
            map.put((i % 2 != 0
                    ? decodeIndexed(21 << ViewConfiguration.getWindowTouchSlop() / 6, null, new byte[]{}, null)
                    : decodeIndexed(127 - (ViewConfiguration.getWindowTouchSlop() >> 8), null, new byte[]{}, null))
                    .intern(), params.optionalValue);
        }
        String extra = params.extraValue;
        // The extra entry is skipped when TextChecks.isNullOrEmpty returns true, so it has a
        // stricter test than the optional entry above.
        if (!TextChecks.isNullOrEmpty(extra)) {
            int i = flowCounter + 53;
            flowMarker = i % 128;
            int parity = i % 2;
            map.put(decodeSequence((byte) (-57 - TextUtils.indexOf("", "", 0)),
                    2 - (ViewConfiguration.getScrollBarSize() >> 8),
                    304418237 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    1011172266 - KeyEvent.normalizeMetaState(0), (short) View.resolveSize(0, 0)).intern(), extra);
        }
        return map;
    }

    /**
     * Makes nine setHeaderIfPresent calls in a fixed order, one of them chosen by the preferredId
     * branch. Any header whose value is null is left out, and the same request object is returned.
     */
    private HttpRequest applyHeaders(HttpRequest request, FetchParams params) {
        long threadTime = SystemClock.currentThreadTimeMillis();
        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        setHeaderIfPresent(request,
                decodeSequence((byte) (View.MeasureSpec.makeMeasureSpec(0, 0) - 59),
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 14,
                304418221 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1011172032,
                (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), params.accessHeader);
        // This header and the one at 248 take their values from decoding rather than from params,
        // so both are set on every call.
        setHeaderIfPresent(request,
                decodeIndexed(127 - KeyEvent.keyCodeFromString(""), null, new byte[]{}, null).intern(),
                decodeSequence((byte) (-86 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                TextUtils.getOffsetAfter("", 0) + 1, 304418229 - (ViewConfiguration.getEdgeSlop() >> 16),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1011172052,
                (short) (KeyEvent.getMaxKeyCode() >> 16)).intern());
        // The value comes from kit.getVersion(), not from params.
        setHeaderIfPresent(request,
                decodeSequence((byte) ((android.os.Process.myPid() >> 22) - 10),
                26 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                304418220 - (ViewConfiguration.getFadingEdgeLength() >> 16), 1011172058 - Color.green(0),
                (short) (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), kit.getVersion());
        float maxVolume = AudioTrack.getMaxVolume();
        setHeaderIfPresent(request,
                decodeSequence((byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 35),
                android.os.Process.myTid() >> 22,
                304418198 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                ExpandableListView.getPackedPositionGroup(0L) + 1011172089,
                (short) TextUtils.getCapsMode("", 0, 0)).intern(),
                decodeSequence((byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 118),
                (ViewConfiguration.getEdgeSlop() >> 16) + 10, android.os.Process.getGidForName("") + 304418230,
                TextUtils.getCapsMode("", 0, 0) + 1011172094,
                (short) (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
        setHeaderIfPresent(request,
                decodeIndexed((ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, null,
                new byte[]{}, null).intern(), params.deviceHeader);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        setHeaderIfPresent(request,
                decodeSequence((byte) (KeyEvent.keyCodeFromString("") - 73), 24 - (android.os.Process.myTid() >> 22),
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 304418219,
                View.MeasureSpec.makeMeasureSpec(0, 0) + 1011172109, (short) Color.red(0)).intern(),
                params.systemHeader);
        setHeaderIfPresent(request,
                decodeSequence((byte) (19 - MotionEvent.axisFromString("")),
                26 - View.MeasureSpec.getSize(0), (ViewConfiguration.getLongPressTimeout() >> 16) + 304418220,
                1011172137 - ImageFormat.getBitsPerPixel(0),
                (short) (ExpandableListView.getPackedPositionChild(0L) + 1)).intern(), params.versionHeader);
        setHeaderIfPresent(request,
                decodeSequence((byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 31),
                23 - Color.alpha(0), (ViewConfiguration.getLongPressTimeout() >> 16) + 304418220,
                View.MeasureSpec.getMode(0) + 1011172169,
                (short) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))).intern(), params.buildHeader);
        // TextUtils.isEmpty is true for both null and "". In that case fallbackId is sent under
        // one header name; otherwise preferredId is sent under another, so exactly one of the two
        // is attempted.
        if (TextUtils.isEmpty(params.preferredId)) {
            int i = flowCounter + 69;
            flowMarker = i % 128;
            int parity = i % 2;
            setHeaderIfPresent(request,
                    decodeSequence((byte) (80 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                    TextUtils.getCapsMode("", 0, 0) + 18, 304418220 - (android.os.Process.myTid() >> 22),
                    (ViewConfiguration.getTouchSlop() >> 8) + 1011172197, (short) Color.red(0)).intern(),
                    params.fallbackId);
        } else {
            setHeaderIfPresent(request,
                    decodeIndexed(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null,
                    new byte[]{}, null).intern(), params.preferredId);
            int i = flowMarker + 25;
            flowCounter = i % 128;
            int parity = i % 2;
        }
        return request;
    }

    private static void setHeaderIfPresent(HttpRequest request, String name, String value) {
        // The counter updates here run on every call, whether or not a header is set.
        int i = flowCounter + 11;
        flowMarker = i % 128;
        int parity = i % 2;
        // Only null is skipped. An empty string is still passed to the request.
        if (value != null) {
            int next = flowCounter + 57;
            flowMarker = next % 128;
            int nextParity = next % 2;
            // The header name and value go to the request's cancelAll method in that order.
            request.cancelAll(name, value);
        }
    }

    // Rebuilds a string from the encoded byte or short table.
    private static String decodeSequence(byte xorKey, int length, int seed, int start, short shift) {
        String result;
        // Locks on DecodeState.lock because the loop keeps its working values in static fields of
        // DecodeState, which concurrent callers would otherwise overwrite.
        synchronized (DecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int count = length + lengthOffset;
            // With the -1 sentinel, the length is read from the table entry at tableOffset +
            // start. The character data then begins one entry further on, which is why 1 is added
            // to the starting position below.
            boolean fromTable = count == -1;
            if (fromTable) {
                if (byteTable != null) {
                    count = (byte) (byteTable[tableOffset + start] + lengthOffset);
                } else {
                    count = (short) (shortTable[tableOffset + start] + lengthOffset);
                }
            }
            // A count of zero or less produces an empty string without reading any table.
            if (count > 0) {
                // Reading begins at the last entry of the run and moves backward. For example,
                // with count 4 and no sentinel, position starts at start + tableOffset + 2 and
                // reads entries +2, +1 and +0 for the three characters after the first.
                DecodeState.position = start + count - 2 + tableOffset + (fromTable ? 1 : 0);
                DecodeState.current = (char) (seed + charBase);
                builder.append(DecodeState.current);
                DecodeState.previous = DecodeState.current;
                DecodeState.index = 1;
                while (DecodeState.index < count) {
                    // The byteTable null check is repeated on every pass, so whenever byteTable is
                    // non-null, shortTable is never read.
                    if (byteTable != null) {
                        byte value = byteTable[DecodeState.position--];
                        // Each character is the previous one plus the table value, shifted, cast
                        // to byte and xored with the key, then cut to 16 bits. For example, a
                        // previous char 100, a shifted value of 5 and a key of 3 give 5 ^ 3 = 6,
                        // so the new char is 106. The byte cast wraps, so 127 + 1 becomes -128.
                        DecodeState.current = (char) (DecodeState.previous + ((byte) (value + shift) ^ xorKey));
                    } else {
                        short value = shortTable[DecodeState.position--];
                        DecodeState.current = (char) (DecodeState.previous + ((short) (value + shift) ^ xorKey));
                    }
                    builder.append(DecodeState.current);
                    DecodeState.previous = DecodeState.current;
                    DecodeState.index++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    // Rebuilds a string by looking up reversed indices in the character table.
    private static String decodeIndexed(int shift, char[] chars, byte[] bytes, int[] ints) {
        String result;
        // Locks on CharDecodeState.lock because the length and index live in static fields shared
        // by every caller.
        synchronized (CharDecodeState.lock) {
            char[] table = charTable;
            int offset = charOffset;
            // Whichever input array is chosen must be non-null. Every call in this file passes
            // only a byte array with null chars and ints, so they depend on useByteInput being
            // true, as initTables sets it.
            if (useByteInput) {
                char[] out = new char[CharDecodeState.length = bytes.length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < CharDecodeState.length) {
                    // Input is read in reverse. For bytes {b0, b1, b2}, out[0] is charTable[b2 +
                    // shift] - charOffset. Here shift is added, while the char and int paths below
                    // subtract it.
                    out[CharDecodeState.index] = (char) (table[bytes[CharDecodeState.length
                            - 1 - CharDecodeState.index] + shift] - offset);
                    CharDecodeState.index++;
                }
                // Returning inside the synchronized block still releases the lock.
                return new String(out);
            }
            if (useCharInput) {
                char[] out = new char[CharDecodeState.length = chars.length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < CharDecodeState.length) {
                    out[CharDecodeState.index] = (char) (table[chars[CharDecodeState.length
                            - 1 - CharDecodeState.index] - shift] - offset);
                    CharDecodeState.index++;
                }
                return new String(out);
            }
            char[] out = new char[CharDecodeState.length = ints.length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < CharDecodeState.length) {
                out[CharDecodeState.index] = (char) (table[ints[CharDecodeState.length
                        - 1 - CharDecodeState.index] - shift] - offset);
                CharDecodeState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    /**
     * Sets the state both decoders read. Because useByteInput is true, decodeIndexed takes the
     * byte path and never consults useCharInput. tableOffset is added to every start argument that
     * decodeSequence receives, to form its table index.
     */
    static void initTables() {
        lengthOffset = 6;
        tableOffset = -1011172032;
        byteTable = new byte[]{};
        charBase = -304418132;
        charOffset = 88;
        useCharInput = true;
        charTable = new char[]{};
        useByteInput = true;
    }

    private static boolean isSuccessCode(int code) {
        // 200 and 201 are accepted at once, and 203 is accepted further down regardless of parity.
        if (code != 200 && code != 201) {
            int i = flowCounter + 13;
            flowMarker = i % 128;
            // The parity of flowCounter + 13 picks the third accepted code. With flowCounter 0 the
            // sum is 13, which is odd, so 202 passes. With flowCounter 1 the sum is 14, which is
            // even, so 25122 passes and 202 is rejected.
            boolean rejected = i % 2 == 0 ? code != 25122 : code != 202;
            if (rejected && code != 203) {
                int next = flowCounter + 21;
                flowMarker = next % 128;
                int parity = next % 2;
                return false;
            }
        }
        return true;
    }
}
