/*
 * Orders String keys by ignoring their first four characters. compare casts both arguments to
 * String, so other types throw ClassCastException, and delegates to compareKeys. That method scans
 * from index 4 up to the shorter length; the first differing character decides the order. If none
 * differ, the shorter string sorts first, and equal lengths give 0, so keys that differ only in
 * their first four characters compare as equal.
 */
package app;

import java.util.Comparator;

final class KeyComparator implements Comparator {
    private static int sIndex;
    private static int sNext;

    static {
        sIndex = 1;
        sNext = 0;
    }

    KeyComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = sNext + 23;
        sIndex = i % 128;
        int i1 = i % 2;
        int result;
        int i2;
        try {
            // The casts need both arguments to be Strings; the raw Comparator gives no
            // compile-time check of that.
            result = compareKeys((String) obj, (String) obj2);
            i2 = sIndex;
        } catch (Exception e) {
            throw e;
        }
        int i3 = i2 + 117;
        int i4 = i3 % 128;
        int i5;
        try {
            sNext = i4;
            i5 = i3 % 2 != 0 ? 1 : 0;
        } catch (Exception e) {
            throw e;
        }
        if (i5 != 0) {
            try {
                int i6 = 40 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    // Compares characters from index 4 on; if those match, the shorter string sorts first.
    private static int compareKeys(String str, String str2) {
        // Comparing only up to the shorter length keeps charAt in range on both strings.
        int min = Math.min(str.length(), str2.length());
        // Indexes 0 to 3 are never compared; "abcdX1" and "zzzzX2" are decided at index 5, where
        // '1' is less than '2', giving -1.
        int i = 4;
        while (true) {
            int i1 = -1;
            int i2 = 0;
            // 35 is chosen while i is below min, so the character scan continues; otherwise
            // control falls to the length check.
            if ((i < min ? 35 : 33) != 33) {
                int i3 = sNext + 29;
                sIndex = i3 % 128;
                char charAt;
                char charAt2;
                if (i3 % 2 == 0) {
                    charAt = str.charAt(i);
                    charAt2 = str2.charAt(i);
                    int i4;
                    try {
                        ((KeyComparator) null).baseHashCode();
                        i4 = charAt != charAt2 ? 32 : 20;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (i4 != 32) {
                        i++;
                        continue;
                    }
                } else {
                    charAt = str.charAt(i);
                    charAt2 = str2.charAt(i);
                    // Matching characters move the scan to the next index.
                    if (charAt == charAt2) {
                        i++;
                        continue;
                    }
                }
                int i4 = sIndex + 113;
                sNext = i4 % 128;
                if (i4 % 2 != 0) {
                    try {
                        ((KeyComparator) null).baseHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    // A smaller char at the first difference puts str first, giving -1.
                    if (charAt < charAt2) {
                        return i1;
                    }
                } else if ((charAt < charAt2 ? 1 : i2) == 1) {
                    return i1;
                }
                int i5 = sNext + 53;
                sIndex = i5 % 128;
                int i6 = i5 % 2;
                // Reached when the first differing char of str is the larger, so str sorts after
                // str2.
                return 1;
            }
            // Reached when every compared char matches, including strings of four or fewer chars,
            // where the scan never runs; "abcd" against "wxyzA" comes here and gives -1, since 4
            // is less than 5.
            int length = str.length();
            int length2 = str2.length();
            if (length != length2) {
                int i3 = sNext + 91;
                sIndex = i3 % 128;
                if (i3 % 2 == 0) {
                    try {
                        int nullLength = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (length < length2) {
                        return i1;
                    }
                } else if ((length >= length2 ? 64 : 46) != 64) {
                    // 46 is chosen only when length is below length2, so the shorter str sorts
                    // first.
                    return i1;
                }
                int i4 = sNext + 63;
                sIndex = i4 % 128;
                int i5 = i4 % 2;
                return 1;
            }
            // Equal lengths with no differing char from index 4 on count as equal.
            return 0;
        }
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
