/*
 * Supplies a credential by preferring a cached JSON record and falling back to a network fetch.
 * get(CachePolicy) first asks Diagnostics whether a refresh is forced and compares the stored
 * device fingerprint with the current one. A forced refresh or a fingerprint mismatch sends it to
 * the fetcher; otherwise loadCached parses the cached record and rejects it once expired. A
 * fetched record is parsed, written to the cache under the credential id, and the current
 * fingerprint is saved to preferences. Preference keys come from two static decoders whose table
 * and keys initDecoder sets in the static initializer, and static counters stepped on each call
 * pick the branch taken.
 */
package credentials;

import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class SecureStore implements CredentialProvider {
  /**
   * Key for the pair decoder, with key0, key2 and key3; all four are set in initDecoder.
   */
  private static char key1;
  private static char key2;
  /**
   * Subtracted from every table entry that the table decoder reads.
   */
  private static int tableOffset;
  /**
   * After initDecoder sets both input flags to true, the byte path in the table decoder always
   * wins, so the char and int paths are not reached.
   */
  private static boolean useCharInput;
  private static char key0;
  // Counters updated on each call; their parity picks the branch taken.
  private static int branchState = 1;
  /**
   * Lookup table for the table decoder; it is indexed by input value plus or minus the offset.
   */
  private static char[] table;
  private static char key3;
  private static boolean useByteInput;
  private static int branchCounter;
  private final StorageContext storageContext;
  private final RequestConfig requestConfig;
  private final Clock clock;
  private final CredentialParser parser;
  private final CredentialCache cache;
  private final CredentialFetcher fetcher;
  /**
   * Built in the constructor from the storage context, not passed in, so it shares that context
   * with the rest of the store.
   */
  private final PreferenceStore preferences;

  static {
    // Must run before any decrypt call, because both decoders read the table, keys and flags that
    // it assigns.
    initDecoder();
    decrypt(127 - TextUtils.getOffsetAfter("", 0), null, new byte[]{}, null).intern();
    decrypt(View.resolveSizeAndState(0, 0, 0) + 127, null, new byte[]{}, null).intern();
    // With branchState starting at 1, step is 116, so branchCounter becomes 116 and the parity is
    // 0; the % 128 keeps the counters within 0 to 127.
    int step = branchState + 115;
    branchCounter = step % 128;
    int parity = step % 2;
  }

  public SecureStore(StorageContext storageContext, RequestConfig requestConfig, Clock clock, CredentialParser parser, CredentialCache cache, CredentialFetcher fetcher) {
    this.storageContext = storageContext;
    this.requestConfig = requestConfig;
    this.clock = clock;
    this.parser = parser;
    this.cache = cache;
    this.fetcher = fetcher;
    this.preferences = new DefaultPreferenceStore(this.storageContext);
  }

  @Override
  public final Credential get() {
    // Both branches delegate to the policy overload with CachePolicy.DEFAULT.
    int step = branchCounter + 119;
    branchState = step % 128;
    Credential credential;
    if (step % 2 != 0) {
      credential = get(CachePolicy.DEFAULT);
    } else {
      credential = get(CachePolicy.DEFAULT);
      ((SecureStore) null).baseHashCode();
    }
    int next = branchState + 67;
    branchCounter = next % 128;
    int nextParity = next % 2;
    return credential;
  }

  @Override
  public final Credential get(CachePolicy src) {
    // The parity computed here decides how the forced-refresh check below is read.
    int step = branchState + 91;
    branchCounter = step % 128;
    int parity = step % 2;
    Credential credential;
    failure: {
      cacheDone: {
        refreshRequested: {
          readFailed: {
            forceCheck: {
              boolean refreshNeeded;
              try {
                // A true forceRefresh jumps straight to the fetch and skips the cache; an
                // exception raised while checking leads to returning null without a fetch.
                if (parity == 0) {
                  if (!Diagnostics.forceRefresh()) {
                    break forceCheck;
                  }
                  break refreshRequested;
                }
                refreshNeeded = Diagnostics.forceRefresh();
              } catch (Exception ignored) {
                break readFailed;
              }
              int flag;
              try {
                int trap = 27 / 0;
                flag = !refreshNeeded ? 0 : 1;
              } catch (Exception ignored) {
                break readFailed;
              }
              if (flag != 0) {
                break refreshRequested;
              }
            }
            int nextStep = branchCounter + 49;
            branchState = nextStep % 128;
            int nextParity = nextStep % 2;
            // A changed fingerprint is handled like a forced refresh, so a stale fingerprint
            // always bypasses the cache.
            fingerprintCheck: {
              boolean changed;
              try {
                if (nextParity != 0) {
                  if (!fingerprintChanged()) {
                    break fingerprintCheck;
                  }
                  break refreshRequested;
                }
                changed = fingerprintChanged();
              } catch (Exception ignored) {
                break readFailed;
              }
              try {
                ((SecureStore) null).baseHashCode();
              } catch (Exception ignored) {
                break readFailed;
              }
              if (changed) {
                break refreshRequested;
              }
            }
            try {
              // A null result (skipped, missing or expired cache) falls through to the fetch,
              // while an exception here ends the call with null.
              credential = loadCached(src);
              break cacheDone;
            } catch (Exception ignored) {
            }
          }
          credential = null;
          break failure;
        }
        credential = null;
      }
      fetchFailed: {
        // Only reached with no credential yet, after a forced refresh, a fingerprint change or a
        // cache miss.
        if (credential == null) {
          try {
            JSONObject object = this.fetcher.fetch(this.requestConfig);
            if (object != null) {
              credential = this.parser.parse(this.clock, object);
              // Stores the raw JSON rather than the parsed object, so loadCached parses it again
              // on each read.
              this.cache.store(credential.id, object);
              decrypt((ViewConfiguration.getDoubleTapTimeout() >> 16) + 17, new char[]{}).intern();
              logEvent();
              // Records the fingerprint seen at fetch time, which fingerprintChanged compares
              // against on later calls.
              saveFingerprint(currentFingerprint());
            }
          } catch (Exception ignored) {
            // An exception here skips the expired-cache retry and returns whatever credential was
            // parsed before the failure, possibly null.
            break fetchFailed;
          }
        }

        if (credential != null) {
          return credential;
        }

        int retryStep = branchCounter + 35;
        branchState = retryStep % 128;
        int retryParity = retryStep % 2;
        try {
          // The last resort after a fetch that returned null: the cached record is accepted even
          // if it is expired.
          return loadCached(CachePolicy.ALLOW_EXPIRED);
        } catch (Exception ignored) {
        }
      }
    }
    Diagnostics.logger();
    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    decrypt((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 6, new char[]{}).intern();
    decrypt((ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, null, new byte[]{}, null).intern();
    return credential;
  }

  /**
   * Returns the cached credential for the given policy, or null when the policy is SKIP_CACHE, the
   * cache is empty, the record is expired under a non-ALLOW_EXPIRED policy, or any step throws.
   */
  private Credential loadCached(CachePolicy src) {
    int step = branchCounter + 111;
    branchState = step % 128;
    Credential credential;
    failure: {
      readFailed: {
        if (step % 2 != 0) {
          decrypt(5 - ImageFormat.getBitsPerPixel(0), new char[]{}).intern();
          try {
            if (CachePolicy.SKIP_CACHE.equals(src)) {
              return null;
            }
          } catch (Exception ignored) {
            break readFailed;
          }
        } else {
          decrypt(ImageFormat.getBitsPerPixel(0) * 5, new char[]{}).intern();
          try {
            if (CachePolicy.SKIP_CACHE.equals(src)) {
              return null;
            }
          } catch (Exception ignored) {
            break readFailed;
          }
        }
        JSONObject object;
        found: {
          try {
            // A null load is a normal miss and returns null; it does not count as an error.
            object = this.cache.load();
            if (object != null) {
              break found;
            }
            Diagnostics.logger();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            decrypt((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 30, new char[]{}).intern();
          } catch (Exception ignored) {
            break readFailed;
          }
          int missStep = branchCounter + 33;
          branchState = missStep % 128;
          int missParity = missStep % 2;
          return null;
        }
        int hitStep = branchState + 61;
        branchCounter = hitStep % 128;
        int hitParity = hitStep % 2;
        try {
          credential = this.parser.parse(this.clock, object);
          decrypt(127 - (ViewConfiguration.getTouchSlop() >> 8), null, new byte[]{}, null).intern();
          logEvent();
          long now = this.clock.now();
          // Expiry is judged against clock.now(), so an injected clock controls it; ALLOW_EXPIRED
          // skips this test entirely.
          if (!CachePolicy.ALLOW_EXPIRED.equals(src) && credential.isExpired(now)) {
            Diagnostics.logger();
            long uptimeMillis = SystemClock.uptimeMillis();
            decrypt(30 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), new char[]{}).intern();
            return null;
          }
        } catch (Exception ignored) {
          break readFailed;
        }
        try {
          Diagnostics.logger();
          decrypt(127 - View.MeasureSpec.makeMeasureSpec(0, 0), null, new byte[]{}, null).intern();
        } catch (Exception ignored) {
          break failure;
        }
        int doneStep = branchState + 29;
        branchCounter = doneStep % 128;
        int doneParity = doneStep % 2;
        return credential;
      }
      credential = null;
    }
    Diagnostics.logger();
    decrypt(127 - TextUtils.getOffsetBefore("", 0), null, new byte[]{}, null).intern();
    return credential;
  }

  /**
   * Logs through Diagnostics and steps the shared counters; callers use it after a parse succeeds.
   */
  private static void logEvent() {
    int step = branchState + 41;
    branchCounter = step % 128;
    int parity = step % 2;
    Diagnostics.logger();
    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
    decrypt(6 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), new char[]{}).intern();
    int next = branchState + 93;
    branchCounter = next % 128;
    if (next % 2 == 0) {
      return;
    }
    int length = ((Object[]) null).length;
  }

  private String currentFingerprint() {
    try {
      int step = SecureStore.branchCounter + 51;
      branchState = step % 128;
      int parity = step % 2;
      // Computed fresh on each call from an empty argument list; nothing is cached in between.
      String fingerprint = Fingerprint.compute(new String[]{});
      int next = branchState + 71;
      SecureStore.branchCounter = next % 128;
      int nextParity = next % 2;
      return fingerprint;
    } catch (Throwable thrown) {
      // Rethrows any Throwable, checked ones included, without wrapping it, so callers in get see
      // the original exception.
      throw sneakyThrow(thrown);
    }
  }

  private String storedFingerprint() {
    int step = branchState + 49;
    branchCounter = step % 128;
    SharedPreferences sharedPreferences;
    String key;
    if (step % 2 != 0) {
      sharedPreferences = this.preferences.getPreferences();
      key = decrypt(1 % View.combineMeasuredStates(1, 1), null, new byte[]{}, null);
    } else {
      sharedPreferences = this.preferences.getPreferences();
      key = decrypt(View.combineMeasuredStates(0, 0) + 127, null, new byte[]{}, null);
    }
    // Returns an empty string when no fingerprint has been saved yet under the decoded key.
    return sharedPreferences.getString(key.intern(), "");
  }

  private boolean saveFingerprint(String str) {
    int step = branchCounter + 61;
    branchState = step % 128;
    SharedPreferences.Editor edit;
    String key;
    if (step % 2 == 0) {
      edit = this.preferences.edit();
      key = decrypt(ImageFormat.getBitsPerPixel(0) * 15494, null, new byte[]{}, null);
    } else {
      edit = this.preferences.edit();
      key = decrypt(ImageFormat.getBitsPerPixel(0) + 128, null, new byte[]{}, null);
    }
    edit.putString(key.intern(), str);
    // The result reports whether the commit succeeded; get ignores it.
    return this.preferences.commit(edit);
  }

  private boolean fingerprintChanged() {
    int step = branchState + 95;
    branchCounter = step % 128;
    // The counter parity decides whether equality or inequality of the stored and current
    // fingerprints is reported.
    return step % 2 != 0
        ? storedFingerprint().equals(currentFingerprint())
        : !storedFingerprint().equals(currentFingerprint());
  }

  // Decodes a string by looking its reversed input up in the table.
  private static String decrypt(int offset, char[] chars, byte[] bytes, int[] ints) {
    String result;
    synchronized (TableDecoderState.lock) {
      char[] table = SecureStore.table;
      int tableOffset = SecureStore.tableOffset;
      if (useByteInput) {
        char[] out = new char[TableDecoderState.length = bytes.length];
        TableDecoderState.index = 0;
        while (TableDecoderState.index < TableDecoderState.length) {
          // Bytes are added to the offset, while the char and int paths subtract it.
          out[TableDecoderState.index] = (char) (table[bytes[TableDecoderState.length - 1 - TableDecoderState.index] + offset] - tableOffset);
          TableDecoderState.index++;
        }
        return new String(out);
      }
      if (useCharInput) {
        char[] out = new char[TableDecoderState.length = chars.length];
        TableDecoderState.index = 0;
        while (TableDecoderState.index < TableDecoderState.length) {
          out[TableDecoderState.index] = (char) (table[chars[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - tableOffset);
          TableDecoderState.index++;
        }
        return new String(out);
      }
      char[] out = new char[TableDecoderState.length = ints.length];
      TableDecoderState.index = 0;
      while (TableDecoderState.index < TableDecoderState.length) {
        out[TableDecoderState.index] = (char) (table[ints[TableDecoderState.length - 1 - TableDecoderState.index] - offset] - tableOffset);
        TableDecoderState.index++;
      }
      result = new String(out);
    }
    return result;
  }

  // Decodes pairs of chars with a 16-round block cipher.
  private static String decrypt(int length, char[] chars) {
    String result;
    // The loop index is a shared static, so concurrent callers are serialized on this lock.
    synchronized (BlockDecoderState.lock) {
      char[] out = new char[chars.length];
      BlockDecoderState.index = 0;
      char[] block = new char[2];
      // Consumes two chars per step and reads index+1, so the input length must be even.
      while (BlockDecoderState.index < chars.length) {
        block[0] = chars[BlockDecoderState.index];
        block[1] = chars[BlockDecoderState.index + 1];
        int sum = 58224;
        for (int round = 0; round < 16; round++) {
          block[1] -= block[0] + sum ^ (block[0] << 4) + key0 ^ (block[0] >>> 5) + key1;
          block[0] -= block[1] + sum ^ (block[1] << 4) + key2 ^ (block[1] >>> 5) + key3;
          sum -= 40503;
        }
        out[BlockDecoderState.index] = block[0];
        out[BlockDecoderState.index + 1] = block[1];
        BlockDecoderState.index += 2;
      }
      // Trims the decoded buffer to the requested length, which cannot exceed the input length.
      result = new String(out, 0, length);
    }
    return result;
  }

  /**
   * Assigns every decoder input once; both decode methods depend on these values being set.
   */
  static void initDecoder() {
    tableOffset = 199;
    useCharInput = true;
    table = new char[]{};
    useByteInput = true;
    key0 = '\u2d1c';
    key3 = '\u7fb0';
    key1 = '\u1a88';
    key2 = '\u7423';
  }

  /**
   * The unchecked cast to T lets the compiler treat the throwable as unchecked, and the
   * RuntimeException return type lets callers write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Calls Object's hashCode through super, bypassing any override.
   */
  private int baseHashCode() {
    return super.hashCode();
  }
}
