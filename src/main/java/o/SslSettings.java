/*
 * Holds key managers, trust managers and a hostname verifier, and builds an SSLSocketFactory from
 * the managers on demand. getSocketFactory initialises an SSLContext on first use and caches the
 * factory. setKeyManagers and setTrustManagers clear that cache, so the next call rebuilds it. The
 * verifier is only stored and returned. The protocol name and error message come from decode.
 */
package o;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class SslSettings {
    private static char keyA = 47355;
    private static char keyB = 61318;
    private static char keyC = 42761;
    private static char keyD = 43883;
    private static int state = 1;
    private static int counter;
    /**
     * Null until set; SSLContext.init treats null key or trust managers as a request for the
     * defaults.
     */
    private KeyManager[] keyManagers;
    private HostnameVerifier hostnameVerifier;
    /**
     * Cached result of getSocketFactory; null means the next call rebuilds it.
     */
    private SSLSocketFactory socketFactory;
    private TrustManager[] trustManagers;

    public final void setHostnameVerifier(HostnameVerifier verifier) {
        int step = state + 77;
        counter = step % 128;
        int parity = step % 2;
        // Leaves socketFactory alone, since the factory is built without the verifier.
        this.hostnameVerifier = verifier;
        int next = counter + 37;
        state = next % 128;
        if (next % 2 != 0) {
            return;
        }

        int failure = 64 / 0;
    }

    public final void setKeyManagers(KeyManager[] managers) {
        int step = counter + 41;
        state = step % 128;
        this.keyManagers = managers;
        // Drops the cached factory so it is not left built from the old key managers.
        this.socketFactory = null;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        int next = state + 13;
        counter = next % 128;
        int parity = next % 2;
    }

    public final void setTrustManagers(TrustManager[] managers) {
        int step = state + 37;
        counter = step % 128;
        int parity = step % 2;
        this.trustManagers = managers;
        // Same cache invalidation as setKeyManagers, for the trust side.
        this.socketFactory = null;
        int next = counter + 99;
        state = next % 128;
        int nextParity = next % 2;
    }

    public final HostnameVerifier getHostnameVerifier() {
        int step = state + 53;
        counter = step % 128;
        HostnameVerifier verifier = this.hostnameVerifier;
        if (step % 2 != 0) {
            int failure = 48 / 0;
        }

        return verifier;
    }

    // Builds the socket factory lazily and caches it until the managers change.
    public final SSLSocketFactory getSocketFactory() {
        try {
            SSLSocketFactory factory = this.socketFactory;
            // Once cached, later calls return this same factory until a setter clears it.
            if (factory != null) {
                return factory;
            }

            try {
                SSLContext context = SSLContext.getInstance(decode(3 - TextUtils.getTrimmedLength(""), new char[]{}).intern());
                context.init(this.keyManagers, this.trustManagers, new SecureRandom());
                // Below API level 20 the context is wrapped in
                // MediaBrowserCompat$MediaBrowserImplBase$MediaServiceConnection. From 20 on, the
                // platform factory is returned as is.
                if (Build.VERSION.SDK_INT < 20) {
                    this.socketFactory = new MediaBrowserCompat$MediaBrowserImplBase$MediaServiceConnection(context);
                    int step = counter + 3;
                    state = step % 128;
                    int parity = step % 2;
                } else {
                    this.socketFactory = context.getSocketFactory();
                    int step = counter + 21;
                    state = step % 128;
                    int parity = step % 2;
                }

                return this.socketFactory;
            } catch (GeneralSecurityException e) {
                // A failure to set up the algorithm or keys becomes an IOException that carries
                // the original as its cause.
                IOException failure = new IOException(decode(55 - TextUtils.lastIndexOf("", '0', 0), new char[]{}).intern());
                failure.initCause(e);
                throw failure;
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including that IOException, although the method
            // declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes an encoded string constant, two chars per block.
    private static String decode(int length, char[] chars) {
        // Uses the same two-char TEA-style scheme as IoUtil, but takes keyA and keyD in the first
        // half-step and keyB and keyC in the second. The keys come from field initializers, so
        // decoding works from class load. chars.length must be even.
        synchronized (MediaBrowserCompat$CallbackHandler.lock) {
            char[] result = new char[chars.length];
            MediaBrowserCompat$CallbackHandler.index = 0;
            char[] block = new char[2];
            while (MediaBrowserCompat$CallbackHandler.index < chars.length) {
                block[0] = chars[MediaBrowserCompat$CallbackHandler.index];
                block[1] = chars[MediaBrowserCompat$CallbackHandler.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; ++round) {
                    block[1] -= ((block[0] << 4) + keyA ^ block[0] + sum) ^ (block[0] >>> 5) + keyD;
                    block[0] -= ((block[1] << 4) + keyB ^ block[1] + sum) ^ (block[1] >>> 5) + keyC;
                    sum -= 40503;
                }

                result[MediaBrowserCompat$CallbackHandler.index] = block[0];
                result[MediaBrowserCompat$CallbackHandler.index + 1] = block[1];
                MediaBrowserCompat$CallbackHandler.index += 2;
            }

            return new String(result, 0, length);
        }
    }

    /**
     * Always throws; the return type only allows throw rethrowUnchecked(x) at call sites.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
