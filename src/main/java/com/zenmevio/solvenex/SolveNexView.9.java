package com.zenmevio.solvenex;
import android.widget.FrameLayout;

public class SolveNexView extends FrameLayout {
    private static long INotificationSideChannel$Stub;
    static int getInterfaceDescriptor;
    private static byte[] cancel;
    public static final int INotificationSideChannel;
    private static byte[] notify;
    static int INotificationSideChannel$Stub$Proxy;

    // Decodes a string from the "notify" byte table as a running difference of its entries.
    private static String INotificationSideChannel(byte b, short s, short s2) {
        int counter = getInterfaceDescriptor + 121;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        byte[] table;
        int offset;
        int value;
        byte[] out;
        int lastIndex;
        int pos;
        l1: {
            if ((counter % 2 == 0 ? 79 : 35) != 79) {
                // For example, b = 0 gives 18 bytes and a last index of 17.
                int length = (b << 3) + 18;
                table = SolveNexView.notify;
                offset = s * 25 + 4;
                value = s2 * 2 + 97;
                out = new byte[length];
                lastIndex = length - 1;
                if ((table == null ? 0 : 1) != 0) {
                    pos = 0;
                    break l1;
                }
            } else {
                int length = b - 3 + 78;
                try {
                    table = SolveNexView.notify;
                } catch (Exception e) {
                    throw e;
                }
                // Java masks an int shift count to its low five bits, so s << 105 shifts by 9.
                offset = (s << 105) + 41;
                value = (4 >> s2) + 44;
                out = new byte[length];
                lastIndex = length + 43;
                if (table != null) {
                    pos = 0;
                    break l1;
                }
            }
            int next = getInterfaceDescriptor + 39;
            INotificationSideChannel$Stub$Proxy = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            pos = 0;
            value = value - lastIndex - 7;
            offset++;
        }
        while (true) {
            // Each value is stored before the end check, so the array is filled through lastIndex
            // inclusive.
            out[pos] = (byte) value;
            if (pos == lastIndex) {
                // The hibyte of 0 maps each byte to a char in 0..255 by its unsigned value, with
                // no charset decoding.
                return new String(out, 0);
            }
            pos++;
            byte entry = table[offset];
            int next = getInterfaceDescriptor + 25;
            INotificationSideChannel$Stub$Proxy = next % 128;
            int parity = next % 2;
            value = value - entry - 7;
            offset++;
        }
    }

    static void INotificationSideChannel() {
        INotificationSideChannel$Stub = 4148232482701721453L;
    }

    // Decodes a string from the "cancel" byte table as a running difference of its entries.
    private static String notify(short s, int i, byte b) {
        int counter = getInterfaceDescriptor + 61;
        INotificationSideChannel$Stub$Proxy = counter % 128;
        byte[] table;
        int value;
        int offset;
        byte[] out;
        int lastIndex;
        int pos;
        l1: {
            l2: {
                if ((counter % 2 == 0 ? 0 : 1) != 0) {
                    // For example, b = 0 gives 16 bytes, while b = 4 gives an empty array that
                    // fails on the first write.
                    int length = 16 - b * 4;
                    table = SolveNexView.cancel;
                    value = i + 105;
                    offset = s * 15 + 4;
                    out = new byte[length];
                    lastIndex = length - 1;
                    if (table != null) {
                        break l2;
                    }
                } else {
                    // 5 / b throws ArithmeticException when b is 0, and 63 % (5 / b) throws it
                    // again when b is outside -5..5, because the divisor becomes 0.
                    int length = 63 % (5 / b);
                    try {
                        table = SolveNexView.cancel;
                    } catch (Exception e) {
                        throw e;
                    }
                    value = i + 83;
                    // s is promoted to int and 90 is masked to 26, so this is s >> 26.
                    offset = (s >> 90) + 39;
                    out = new byte[length];
                    lastIndex = length + 55;
                    if ((table == null ? 23 : 74) == 74) {
                        break l2;
                    }
                }
                int next = INotificationSideChannel$Stub$Proxy + 103;
                getInterfaceDescriptor = next % 128;
                int parity = next % 2;
                pos = 0;
                value = offset - value + 2;
                offset++;
                break l1;
            }
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == lastIndex) {
                return new String(out, 0);
            }
            pos++;
            value = value - table[offset] + 2;
            offset++;
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape undeclared, and the RuntimeException
     * return type lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This calls FrameLayout's hashCode directly, skipping any override in a subclass.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
