package core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec {
    private static int counter = 0;
    private static int state;
    private static int offset;
    private static int base;
    private static byte[] byteData;
    private static short[] shortData;
    private static char[] alphabet;
    private static int lengthDelta;

    static {
        state = 1;
        initTables();
        byte key = (byte) (ImageFormat.getBitsPerPixel(0) + 55);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int zoomDuration = (zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1)) + 55;
        int minimumFlingVelocity = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 197139000;
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0) + 143264888;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        alphabet = decodeString(key, zoomDuration, minimumFlingVelocity, lastIndexOf, (short)(complexToFraction > 0.0F ? 1 : (complexToFraction == 0.0F ? 0 : -1))).intern().toCharArray();
        int next = counter + 33;
        state = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            Object[] objArray = null;
            int length = objArray.length;
        }
    }

    public static String encode(byte[] bytes) {
        int next = state + 113;
        counter = next % 128;
        boolean odd = next % 2 != 0;
        String string = odd ? encode((byte[])bytes, (int)bytes.length, (StringBuffer)null).toString() : encode((byte[])bytes, (int)bytes.length, (StringBuffer)null).toString();
        if (odd) {
            Object object = null;
            object.hashCode();
        }
        int after = counter + 25;
        state = after % 128;
        int parity = after % 2;
        return string;
    }

    private static StringBuffer encode(byte[] bytes, int length, StringBuffer stringBuffer) {
        if (stringBuffer == null) {
            stringBuffer = new StringBuffer(bytes.length * 3 / 2);
        }
        int next = state + 99;
        counter = next % 128;
        int position = 0;
        int parity = next % 2;
        // number of 4-character groups written since the last line break
        int groups = 0;
        while (position <= length - 3) {
            int step = counter + 3;
            state = step % 128;
            int stepParity = step % 2;
            int triple = (bytes[position] & 0xFF) << 16 | (bytes[position + 1] & 0xFF) << 8 | bytes[position + 2] & 0xFF;
            stringBuffer.append(alphabet[triple >> 18 & 0x3F]);
            stringBuffer.append(alphabet[triple >> 12 & 0x3F]);
            stringBuffer.append(alphabet[triple >> 6 & 0x3F]);
            stringBuffer.append(alphabet[triple & 0x3F]);
            position += 3;
            if (groups >= 14) {
                long packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                int start = 89;
                int group = (int)packedPositionGroup;
                int maxKeyCode = (KeyEvent.getMaxKeyCode() >> 16) - 6;
                int emptyIndex = TextUtils.indexOf("", "") - 197139052;
                int mode = View.MeasureSpec.getMode(0) + 143264966;
                int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
                stringBuffer.append(decodeString((byte)(start - group), (int)maxKeyCode, (int)emptyIndex, (int)mode, (short)(scrollBarFadeDuration >> 16)).intern());
                int lineStep = counter + 117;
                state = lineStep % 128;
                int lineParity = lineStep % 2;
                groups = 0;
                continue;
            }
            ++groups;
        }
        boolean twoLeft = position == length - 2;
        if (twoLeft) {
            int firstByte = bytes[position++];
            int firstBits = 0xFF & firstByte;
            int pair = (bytes[position] & 0xFF) << 8 | firstBits << 16;
            stringBuffer.append(alphabet[pair >> 18 & 0x3F]);
            stringBuffer.append(alphabet[pair >> 12 & 0x3F]);
            stringBuffer.append(alphabet[pair >> 6 & 0x3F]);
            int start = 27;
            int blue = Color.blue(0);
            int keyValue = start - blue;
            int jumpTapTimeout = (ViewConfiguration.getJumpTapTimeout() >> 16) - 7;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int first = (zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1)) - 197139005;
            int index = TextUtils.getTrimmedLength("") + 143264967;
            int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
            stringBuffer.append(decodeString((byte)keyValue, (int)jumpTapTimeout, (int)first, (int)index, (short)(scrollBarFadeDuration >> 16)).intern());
            int step = state + 53;
            counter = step % 128;
            int stepParity = step % 2;
        } else {
            boolean oneLeft = position == length - 1;
            int none = 90;
            if ((oneLeft ? 47 : 90) != none) {
                int step = state + 85;
                counter = step % 128;
                int stepParity = step % 2;
                int single = (bytes[position] & 0xFF) << 16;
                stringBuffer.append(alphabet[single >> 18 & 0x3F]);
                stringBuffer.append(alphabet[single >> 12 & 0x3F]);
                byte event = (byte)(TextUtils.indexOf("", '0') - 49);
                int windowTouchSlop = (ViewConfiguration.getWindowTouchSlop() >> 8) - 6;
                int emptyIndex = TextUtils.indexOf("", "") - 197139004;
                int scrollBarSize = ViewConfiguration.getScrollBarSize();
                int index = 143264967 - (scrollBarSize >> 8);
                float pointLength = PointF.length(0.0F, 0.0F);
                stringBuffer.append(decodeString((byte)event, (int)windowTouchSlop, (int)emptyIndex, (int)index, (short)(pointLength > 0.0F ? 1 : (pointLength == 0.0F ? 0 : -1))).intern());
            }
        }
        return stringBuffer;
    }

    private static int decodeChar(char c) {
        int zero = 0;
        if (c >= 'A') {
            int step = counter + 93;
            state = step % 128;
            if (step % 2 == 0 ? c <= 'X' : c <= 'Z') {
                int next = counter + 13;
                state = next % 128;
                if ((next % 2 == 0 ? 50 : zero) != 0) {
                    return c << 58;
                }
                return c - 65;
            }
        }
        int value;
        if ((c >= 'a' ? 0 : 1) == 0) {
            int step = counter + 99;
            state = step % 128;
            if ((step % 2 == 0 ? 26 : 61) != 61 ? (c <= 'P' ? 0 : 1) == 0 : c <= 'z') {
                int next = state + 81;
                counter = next % 128;
                int parity = next % 2;
                value = c - 97;
                return value + 26;
            }
        }
        if (c < '0' || c > '9') {
            if ((c != '+' ? 1 : 0) != 0) {
                int step = counter + 3;
                state = step % 128;
                int parity = step % 2;
                if ((c != '/' ? 1 : 0) != 1) {
                    return 63;
                }
                int next = state + 59;
                counter = next % 128;
                if (next % 2 != 0 ? c != '\u0006' : (c == '=' ? 49 : 19) != 49) {
                    StringBuilder builder = new StringBuilder()
                            .append(decodeString((byte) (-42 - android.os.Process.getGidForName("")),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 9,
                            View.resolveSizeAndState(0, 0, 0) - 197138948, 143264949 - MotionEvent.axisFromString(""),
                            (short) (ViewConfiguration.getScrollBarSize() >> 8)).intern()).append(c);
                    throw new RuntimeException(builder.toString());
                }
                return 0;
            }
            return 62;
        }
        value = c - 48 + 26;
        return value + 26;
    }

    public static byte[] decode(String string) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            Base64Codec.decode(string, byteArrayOutputStream);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int next = counter + 37;
        state = next % 128;
        int parity = next % 2;
        return bytes;
    }

    private static void decode(String string, OutputStream outputStream) throws IOException {
        int length = string.length();
        int position = 0;
        while (true) {
            if (position < length && string.charAt(position) <= ' ') {
                int step = state + 71;
                counter = step % 128;
                if (step % 2 != 0) {
                    position += 56;
                    continue;
                }
                ++position;
                continue;
            }
            if (position != length) {
                int first = decodeChar(string.charAt(position));
                int second = decodeChar(string.charAt(position + 1));
                int third = decodeChar(string.charAt(position + 2));
                int fourth = decodeChar(string.charAt(position + 3));
                int quad = (first << 18) + (second << 12) + (third << 6) + fourth;
                int high = quad >> 16 & 0xFF;
                outputStream.write(high);
                if ((string.charAt(position + 2) == '=' ? (char)'9' : '/') == '9') break;
                int step = counter + 47;
                state = step % 128;
                boolean even = step % 2 == 0;
                int branch = even ? 40 : 23;
                int active = 40;
                if (branch == active) {
                    outputStream.write(0x58C4 | quad >>> 94);
                    if (string.charAt(position + 3) == '5') break;
                } else {
                    outputStream.write(quad >> 8 & 0xFF);
                    if (string.charAt(position + 3) == '=') break;
                }
                outputStream.write(quad & 0xFF);
                position += 4;
                continue;
            }
            break;
        }
    }

    // Rebuilds a hidden string from the packed byte or short table.
    private static String decodeString(byte key, int length, int firstChar, int start, short shift) {
        Object object = CharDecodeState.lock;
        synchronized (object) {
            String string;
            StringBuilder stringBuilder = new StringBuilder();
            int total = lengthDelta + length;
            boolean fromTable = total == -1;
            int count = total;
            if (fromTable) {
                count = byteData != null ? (byte)(byteData[offset + start] + lengthDelta) : (short)(shortData[offset + start] + lengthDelta);
            }
            if (count <= 0) {
                string = stringBuilder.toString();
                return string;
            }
            CharDecodeState.index = start + count + -2 + offset + (fromTable ? 1 : 0);
            CharDecodeState.current = (char)(firstChar + base);
            stringBuilder.append(CharDecodeState.current);
            CharDecodeState.previous = CharDecodeState.current;
            CharDecodeState.count = 1;
            while (true) {
                int done = CharDecodeState.count;
                boolean more = done < count;
                if (!more) break;
                if (byteData != null) {
                    byte stored = byteData[CharDecodeState.index--];
                    int shifted = shift + stored;
                    byte shiftedByte = (byte)shifted;
                    int mixed = shiftedByte ^ key;
                    byte delta = (byte)mixed;
                    CharDecodeState.current = (char)(CharDecodeState.previous + delta);
                } else {
                    short stored = shortData[CharDecodeState.index--];
                    int shifted = shift + stored;
                    short shiftedShort = (short)shifted;
                    int mixed = shiftedShort ^ key;
                    short delta = (short)mixed;
                    CharDecodeState.current = (char)(CharDecodeState.previous + delta);
                }
                stringBuilder.append(CharDecodeState.current);
                CharDecodeState.previous = CharDecodeState.current;
                ++CharDecodeState.count;
            }
            string = stringBuilder.toString();
            return string;
        }
    }

    static void initTables() {
        lengthDelta = 8;
        offset = -143264887;
        byteData = new byte[]{};
        base = 197139065;
    }
}
