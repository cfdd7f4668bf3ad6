/*
 * Builds an SSLSocketFactory whose trust decisions come from a KeyStoreTrustManager over a
 * keystore loaded from the config's stream and password. The SSLContext protocol name is produced
 * by decode, a 16-round block routine that runs pairs of ints through CipherState's shared
 * left/right registers and key mixing. Any Throwable raised while building the factory propagates
 * unchanged and undeclared through sneakyThrow.
 */
package o;

import android.view.KeyEvent;

import java.io.InputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SSL utilities.
 */
public final class SslSupport {
    private static int stateA = 1;
    private static int stateB = 0;

    /**
     * Key schedule that decode clones before each call, so its per-call key mixing works on a
     * copy.
     */
    private static int SUB_KEY[] = {};

    public final static SSLSocketFactory createSocketFactory(KeyStoreConfig config) {
        SSLContext ssl = null;

        try {
            // The protocol name is the first sGap chars decoded from the two-int block.
            ssl = SSLContext.getInstance(decode(
                    KeyEvent.getDeadChar(0, 0) + 3, new int[]{1561445201, -518810724}
            ).intern());

            InputStream stream = config.getKeyStoreStream();
            LoadedKeyStore keyStore = new LoadedKeyStore(stream, config.getKeyStorePassword());

            TrustManager[] trustManagers = new TrustManager[] {
                    new KeyStoreTrustManager(keyStore, config)
            };

            // Only trust is customized; null key managers and a null SecureRandom leave those to
            // the provider's defaults.
            ssl.init(null, trustManagers, null);

            final SSLSocketFactory socketFactory = ssl.getSocketFactory();
            stateA = (stateB + 109) % 128;

            if (stateA % 2 == 0) {
                int length = ((Object[]) null).length;
            }

            return socketFactory;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Processes sData two ints at a time: each pair becomes left and right, runs 16 rounds of left
     * ^= key[k], right ^= roundFunction(left) and a swap, then the last swap is undone and
     * sKey[17] and sKey[16] are xored in. sData needs an even length, since index + 1 is read for
     * every pair.
     */
    private static String decode(int sGap, int[] sData) {
        synchronized (CipherState.LOCK) {
            int sLen = sData.length;
            char[] sChar = new char[4];
            // Each int yields two chars, so two ints give a four-char buffer.
            char[] sCharT = new char[sLen << 1];

            // CipherState.mixKey works on this local copy, so whatever it changes stays out of
            // SUB_KEY.
            int[] sKey = SUB_KEY.clone();

            for (CipherState.index = 0; CipherState.index < sData.length; CipherState.index += 2) {
                sChar[0] = (char) (sData[CipherState.index] >> 16);
                sChar[1] = (char)  sData[CipherState.index];
                sChar[2] = (char) (sData[CipherState.index + 1] >> 16);
                sChar[3] = (char)  sData[CipherState.index + 1];
                // Joining the high and low 16-bit chars restores each int's exact bit pattern,
                // since char is unsigned.
                CipherState.left = (sChar[0] << 16) + sChar[1];
                CipherState.right = (sChar[2] << 16) + sChar[3];

                CipherState.mixKey(sKey);

                for (int k = 0; k < 16; ++k) {
                    CipherState.left ^= sKey[k];
                    CipherState.right ^= CipherState.roundFunction(CipherState.left);

                    int t = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = t;
                }

                // Reverses the swap made at the end of round 16 before the final key xor.
                int t = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = t;

                CipherState.left ^= sKey[17];
                CipherState.right   ^= sKey[16];

                int rest0 = CipherState.left;
                int rest1 = CipherState.right;

                sChar[0] = (char) (CipherState.left >>>  16);
                sChar[1] = (char)  CipherState.left;
                sChar[2] = (char) (CipherState.right >>> 16);
                sChar[3] = (char)  CipherState.right;

                CipherState.mixKey(sKey);

                // index is always even, so index << 1 is a multiple of 4 and OR-ing 1, 2 or 3 acts
                // as addition: index 0 fills slots 0..3, index 2 fills 4..7.
                sCharT[CipherState.index << 1] = sChar[0];
                sCharT[(CipherState.index << 1) | 1] = sChar[1];
                sCharT[(CipherState.index << 1) | 2] = sChar[2];
                sCharT[(CipherState.index << 1) | 3] = sChar[3];
            }

            // Only the first sGap chars are returned, so sGap may not exceed twice the input
            // length.
            return new String(sCharT, 0, sGap);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same undeclared rethrow as in the parser: the return type lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
