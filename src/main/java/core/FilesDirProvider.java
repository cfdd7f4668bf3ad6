/*
 * Wraps an Android Context and hands out its app-private files directory, creating that directory
 * when it is absent. The constructor needs a StorageConfig whose context is not null and keeps
 * that context for later calls. getFilesDirectory passes the context's files directory through
 * ensureDirectory, which returns it only once it exists. Message strings come from decrypt, which
 * works under a shared lock.
 */
package core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.File;

import o.MediaBrowserCompat$MediaBrowserServiceCallbackImpl;

public final class FilesDirProvider implements DirectoryProvider {
    private static int counter = 1;
    /**
     * Mixed into every character by decrypt, along with the per-call key.
     */
    private static long xorKey = 6837629081574666390L;
    private static int IsOverlappingEnabled;
    private final Context context;

    /**
     * Fails fast with IllegalStateException when the config has no context, so later
     * getFilesDirectory calls always have one to use. getPath and the second decrypt call leave no
     * state on this object.
     */
    public FilesDirProvider(StorageConfig contents) {
        if (contents.getContext() == null) {
            throw new IllegalStateException(decrypt((int)(38351 - (android.os.Process.myTid() >> 22)), new char[]{}).intern());
        }
        context = contents.getContext();
        contents.getPath();
        int scrollBarSize = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 51217;
        decrypt((int) scrollBarSize, new char[]{}).intern();
        int enabled = IsOverlappingEnabled + 9;
        // The counters are kept in 0..127 by the modulo.
        counter = enabled % 128;
        int parity = enabled % 2;
    }

    @Override
    public final File getFilesDirectory() {
        int enabled = IsOverlappingEnabled + 47;
        counter = enabled % 128;
        // Both branches make the same call, so the parity chosen does not change the directory
        // returned.
        File file = enabled % 2 != 0 ? ensureDirectory(context.getFilesDir()) : ensureDirectory(context.getFilesDir());
        if (enabled % 2 == 0) {
            Object object = null;
            object.hashCode();
        }
        int next = counter + 47;
        IsOverlappingEnabled = next % 128;
        int parity = next % 2;
        return file;
    }

    // Returns the directory, creating it if needed, or null when it is missing or cannot be created.
    private static File ensureDirectory(File file) {
        // A null input, such as a context that reports no files directory, skips creation and
        // returns null.
        if (file != null) {
            if (!file.exists()) {
                int step = counter + 11;
                IsOverlappingEnabled = step % 128;
                if (step % 2 != 0) {
                    // mkdirs also creates any missing parent directories and returns false when
                    // nothing could be created.
                    boolean created = file.mkdirs();
                    Object[] objArray = null;
                    int length = objArray.length;
                    if (created) {
                        return file;
                    }
                } else if (file.mkdirs()) {
                    return file;
                }
                int next = counter + 91;
                IsOverlappingEnabled = next % 128;
                int parity = next % 2;
                // This path is reached only when the directory was missing and mkdirs failed, so
                // the caller gets null rather than a path that does not exist.
                MediaBrowserCompat$MediaBrowserServiceCallbackImpl.cancelAll();
                decrypt((int) (View.resolveSize(0, 0) + 9787), new char[]{}).intern();
                decrypt((int) (36779 - Drawable.resolveOpacity(0, 0)), new char[]{}).intern();
                return null;
            }
            return file;
        }
        MediaBrowserCompat$MediaBrowserServiceCallbackImpl.cancelAll();
        decrypt((int) (9787 - View.resolveSize(0, 0)), new char[]{}).intern();
        decrypt((int) (Drawable.resolveOpacity(0, 0) + 33287), new char[]{}).intern();
        int next = counter + 121;
        IsOverlappingEnabled = next % 128;
        int parity = next % 2;
        return null;
    }

    private static String decrypt(int key, char[] chars) {
        String result;
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] decoded = new char[chars.length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < chars.length) {
                // Each output character is chars[i] ^ (i * key) ^ xorKey, cut to 16 bits. At i = 0
                // the index term is zero, so only xorKey changes that character. The output always
                // has the same length as the input.
                decoded[XorDecodeState.index] = (char) (int) (chars[XorDecodeState.index]
                        ^ XorDecodeState.index * XorDecodeState.key ^ xorKey);
                XorDecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
