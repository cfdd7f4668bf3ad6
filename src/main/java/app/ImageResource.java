/*
 * Describes one drawable by a name, a resource id and its pixel width and height. create is the
 * only way to build one: it resolves the id through ResourceIds.resolve, reads just the image
 * bounds with BitmapFactory, and returns null if name is null or if that work throws an Exception.
 * Around the lookup it calls buildText several times and interns and discards each string, on the
 * success path and on the failure path. buildText keeps its loop state in static fields of
 * ShiftCipherState, so its body runs under that class's lock.
 */
package app;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ImageResource {
    private static int sIndex = 1;
    private static int sNext;
    /**
     * Subtracted from every char in buildText after the offset is added.
     */
    private static int charShift = 13;
    public final String name;
    public final int resId;
    public final int width;
    public final int height;

    static {
        sIndex = 1;
        sNext = 0;
    }

    /**
     * Private, so instances come only from create, with values taken from a bounds-only decode.
     */
    private ImageResource(String name, int resId, int width, int height) {
        this.name = name;
        this.resId = resId;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null rather than throwing when name is null or when resolving or decoding throws an
     * Exception.
     */
    public static ImageResource create(Context context, String name) {
        int i = sIndex + 117;
        sNext = i % 128;
        int i1 = i % 2;
        ImageResource resource;
        if (name != null) {
            try {
                // name does not take part here; the id depends only on context, and name is only
                // stored.
                int rid = ResourceIds.resolve(context);
                Diagnostics.prepare();
                // Decoded strings are produced and discarded.
                buildText(21 - (ViewConfiguration.getEdgeSlop() >> 16), 99 - android.os.Process.getGidForName(""),
                        false,
                        new char[]{},
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 24).intern();
                int i3 = 2 - (KeyEvent.getMaxKeyCode() >> 16);
                int i4 = View.resolveSize(0, 0) + 110;
                char[] cs = {};
                float length = PointF.length(0.0F, 0.0F);
                buildText(i3, i4, true, cs, 6 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern();
                // Only the bounds are decoded to read the image size.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set no bitmap is allocated; the call only fills outWidth
                // and outHeight in options, which BitmapFactory sets to -1 when decoding fails.
                BitmapFactory.decodeResource(context.getResources(), rid, options);
                resource = new ImageResource(name, rid, options.outWidth, options.outHeight);
            } catch (Exception e) {
                Diagnostics.prepare();
                buildText(ImageFormat.getBitsPerPixel(0) + 3, TextUtils.indexOf("", "", 0, 0) + 110, true,
                        new char[]{},
                        54 - AndroidCharacter.getMirror('0')).intern();
                float minVolume = AudioTrack.getMinVolume();
                buildText((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3,
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 104, true,
                        new char[]{},
                        19 - View.resolveSizeAndState(0, 0, 0)).intern();
                // Any Exception from the id lookup or the decode ends in null, so callers must
                // check the result.
                resource = null;
            }
        } else {
            resource = null;
        }
        int i2 = sNext + 81;
        sIndex = i2 % 128;
        if ((i2 % 2 == 0 ? 6 : 37) != 6) {
            return resource;
        }
        try {
            // Called on a null receiver, so this raises a NullPointerException.
            ((ImageResource) null).baseHashCode();
            return resource;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a string by shifting each character, rotating the result and optionally reversing it.
    private static String buildText(int rotation, int offset, boolean reverse, char[] chars, int length) {
        String str;
        synchronized (ShiftCipherState.lock) {
            char[] decoded = new char[length];
            ShiftCipherState.index = 0;
            while (ShiftCipherState.index < length) {
                ShiftCipherState.current = chars[ShiftCipherState.index];
                // Adding offset and then subtracting charShift wraps modulo 65536 through the char
                // cast; for 'a' with offset 20 and charShift 13, the result is 'a' + 7, which is
                // 'h'.
                decoded[ShiftCipherState.index] = (char) (ShiftCipherState.current + offset);
                decoded[ShiftCipherState.index] -= charShift;
                ShiftCipherState.index++;
            }
            // Rotation only runs for a positive value, and it rotates left: with "abcde" and
            // rotation 2, chars 0 and 1 move to the end and the rest move forward, giving "cdeab".
            if (rotation > 0) {
                ShiftCipherState.rotation = rotation;
                // The copy is needed because both arraycopy calls read from the unrotated order
                // while writing into decoded.
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - ShiftCipherState.rotation, ShiftCipherState.rotation);
                System.arraycopy(copy, ShiftCipherState.rotation, decoded, 0, length - ShiftCipherState.rotation);
            }
            // Reversal comes after rotation, so "cdeab" reversed becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipherState.index = 0;
                while (ShiftCipherState.index < length) {
                    reversed[ShiftCipherState.index] = decoded[length - ShiftCipherState.index - 1];
                    ShiftCipherState.index++;
                }
                decoded = reversed;
            }
            str = new String(decoded);
        }
        return str;
    }

    /**
     * Returns Object's identity hash for this instance, bypassing any override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
