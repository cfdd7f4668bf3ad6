package androidx.core.util;

import android.text.TextUtils;
import android.view.View;

import cipher.CipherState;

public class DebugUtils {
    private static int counter;
    private static byte[] encodedBytes;
    private static char[] keyTable;
    private static int index = 1;
    private static char sepChar;
    public static final int LIMIT;

    static {
        initTables();
        encodedBytes = new byte[]{49, 95, 41, 79, -7, -1, 7, 4, -13, 9, 3, -51, 23, 16, -13, -39, 42,
                -13, -1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 36, -8, -1, -17, 6};
        LIMIT = 52;
        int n = counter + 93;
        index = n % 128;
    }

    public static void buildShortClassTag(Object cls, StringBuilder out) {
        try {
            int i = index + 55;
            counter = i % 128;
            appendTag: {
                if (i % 2 != 0) {
                    ((Object) null).hashCode();
                    if (cls == null) {
                        break appendTag;
                    }
                } else if (cls == null) {
                    break appendTag;
                }
                String name = cls.getClass().getSimpleName();
                resolved: {
                    if (name != null) {
                        int j = counter + 105;
                        index = j % 128;
                        if (j % 2 != 0) {
                            if (name.length() > 0) {
                                break resolved;
                            }
                        } else {
                            int length = name.length();
                            ((Object) null).hashCode();
                            if (length > 0) {
                                break resolved;
                            }
                        }
                    }
                    // Fall back to the full class name without its package
                    name = cls.getClass().getName();
                    int lastDot = name.lastIndexOf('.');
                    if (lastDot > 0) {
                        int k = counter + 81;
                        index = k % 128;
                        name = name.substring(k % 2 == 0 ? lastDot << 0 : lastDot + 1);
                    }
                }
                out.append(name);
                out.append('{');
                int hash;
                try {
                    Object[] args = {cls};
                    byte first = (byte) -encodedBytes[5];
                    Class<?> type = Class.forName(decodeBytes(first, (byte) (first - 1), (byte) -encodedBytes[5]));
                    byte second = (byte) (encodedBytes[5] + 1);
                    byte third = second;
                    hash = ((Integer) type.getMethod(decodeBytes(second, third, third), Object.class).invoke(null, args))
                            .intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                out.append(Integer.toHexString(hash));
                return;
            }
            out.append(decode(TextUtils.indexOf("", '0', 0) + 5,
                    new char[]{'\u0001', '\u0002', '\u364b', '\u364b'}, (byte) (View.combineMeasuredStates(0, 0) + 85))
                    .intern());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private DebugUtils() {
    }

    // Pairwise grid substitution over keyTable, followed by an XOR mask
    private static String decode(int length, char[] input, byte offset) {
        String result;
        synchronized (CipherState.lock) {
            char[] table = keyTable;
            char size = sepChar;
            char[] output = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                output[pairedLength] = (char) (input[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                CipherState.position = 0;
                while (CipherState.position < pairedLength) {
                    CipherState.first = input[CipherState.position];
                    CipherState.second = input[CipherState.position + 1];
                    if (CipherState.first == CipherState.second) {
                        output[CipherState.position] = (char) (CipherState.first - offset);
                        output[CipherState.position + 1] = (char) (CipherState.second - offset);
                    } else {
                        CipherState.firstRow = CipherState.first / size;
                        CipherState.firstCol = CipherState.first % size;
                        CipherState.secondRow = CipherState.second / size;
                        CipherState.secondCol = CipherState.second % size;
                        if (CipherState.firstCol == CipherState.secondCol) {
                            CipherState.firstRow = (CipherState.firstRow + size - 1) % size;
                            CipherState.secondRow = (CipherState.secondRow + size - 1) % size;
                            int firstIndex = CipherState.firstRow * size + CipherState.firstCol;
                            int secondIndex = CipherState.secondRow * size + CipherState.secondCol;
                            output[CipherState.position] = table[firstIndex];
                            output[CipherState.position + 1] = table[secondIndex];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstCol = (CipherState.firstCol + size - 1) % size;
                            CipherState.secondCol = (CipherState.secondCol + size - 1) % size;
                            int firstIndex = CipherState.firstRow * size + CipherState.firstCol;
                            int secondIndex = CipherState.secondRow * size + CipherState.secondCol;
                            output[CipherState.position] = table[firstIndex];
                            output[CipherState.position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = CipherState.firstRow * size + CipherState.secondCol;
                            int secondIndex = CipherState.secondRow * size + CipherState.firstCol;
                            output[CipherState.position] = table[firstIndex];
                            output[CipherState.position + 1] = table[secondIndex];
                        }
                    }
                    CipherState.position += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                output[i] ^= 0x359a;
            }
            result = new String(output);
        }
        return result;
    }

    static void initTables() {
        keyTable = new char[]{'\u35f4', '\u35f5', '\u35f6', '\u35ef'};
        sepChar = '\u0002';
    }

    // Rebuilds a byte string from running deltas stored in encodedBytes
    private static String decodeBytes(byte b, short s, byte b2) {
        int i = index + 103;
        counter = i % 128;
        byte[] out;
        done: {
            byte[] data;
            int cursor;
            int last;
            int delta;
            int pos;
            int src;
            prime: {
                int first;
                if (i % 2 == 0) {
                    first = b2 + 105;
                    int size = s * 2 + 16;
                    data = encodedBytes;
                    cursor = b * 15 + 4;
                    out = new byte[size];
                    last = size - 1;
                    if (data == null) {
                        delta = last;
                        pos = 0;
                        src = cursor;
                        break prime;
                    }
                } else {
                    first = b2 + 33;
                    int size = 3 >> s;
                    data = encodedBytes;
                    cursor = (b << 48) + 103;
                    out = new byte[size];
                    last = size + 124;
                    if (data == null) {
                        delta = last;
                        pos = 0;
                        src = cursor;
                        break prime;
                    }
                }
                int start = 0;
                out[start] = (byte) first;
                pos = start + 1;
                if (start == last) {
                    break done;
                }
                delta = data[cursor];
                src = cursor;
                cursor = first;
            }
            while (true) {
                int at = pos;
                cursor = cursor + delta + 2;
                src++;
                out[at] = (byte) cursor;
                pos = at + 1;
                if (at == last) {
                    break;
                }
                delta = data[src];
            }
        }
        String result = new String(out, 0);
        int k = index + 3;
        counter = k % 128;
        if (k % 2 == 0) {
            return result;
        }
        int length = ((Object[]) null).length;
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
