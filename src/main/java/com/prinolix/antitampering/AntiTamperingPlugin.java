package com.prinolix.antitampering;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import guard.AssetIntegrity;
import guard.HiddenClassLoader;
import guard.PairDecoderState;
import guard.ShiftDecoderState;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 Cordova plugin that runs an integrity check on initialization and verifies the bundled assets.
*/
public class AntiTamperingPlugin extends CordovaPlugin {

 private static char[] keyChars;
 private static char keyScale;
 // Opaque counters; their parity selects between equivalent or throwing branches.
 private static int opaqueCounter = 1;
 private static byte[] seeds;
 public static final int LIMIT = 233;
 private static int opaqueState;

  private Activity activity;

 static {
  initDecodeTable();
  seeds = new byte[]{};
  int step = opaqueCounter + 11;
  opaqueState = step % 128;
 }

  @Override
  public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    try {
      long lastCheck = ((Class) HiddenClassLoader.load(578 - TextUtils.indexOf("", '0'),
          (char) (13666 - (ViewConfiguration.getPressedStateDuration() >> 16)),
          43 - (ViewConfiguration.getLongPressTimeout() >> 16))).getField("cancelAll").getLong(null);
      Object checkResult = null;
      boolean cached = false;
      // A stored result is reused while the last check is recent enough.
      if (lastCheck != -1L) {
        int step = opaqueCounter + 41;
        opaqueState = step % 128;
        if (step % 2 != 0 ? (lastCheck ^ 0x7ecL) >= SystemClock.elapsedRealtime()
            : lastCheck + 2028L >= SystemClock.elapsedRealtime()) {
          checkResult = ((Class) HiddenClassLoader.load(TextUtils.getOffsetBefore("", 0) + 579,
              (char) (13666 - Color.alpha(0)), 43 - View.resolveSize(0, 0)))
              .getField("INotificationSideChannel$Stub$Proxy").get(null);
          int next = opaqueCounter + 29;
          opaqueState = next % 128;
          cached = true;
        }
      }
      if (!cached) {
        int hash;
        try {
          byte first = (byte) (seeds[8] + 1);
          byte second = seeds[5];
          Class<?> hashClass = Class.forName(buildString(first, second, (byte) (second - 1)));
          byte third = (byte) -seeds[5];
          byte fourth = (byte) (third + 1);
          hash = (Integer) hashClass.getMethod(buildString(third, fourth, fourth), Object.class).invoke(null, this);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        try {
          int loadIndex = (ViewConfiguration.getLongPressTimeout() >> 16) + 579;
          long packed = ExpandableListView.getPackedPositionForChild(0, 0);
          checkResult = ((Class) HiddenClassLoader.load(loadIndex,
              (char) (13665 - Long.compare(packed, 0L)),
              View.MeasureSpec.getMode(0) + 43)).getMethod("INotificationSideChannel$Stub", int.class)
              .invoke(null, hash);
        } catch (Throwable t) {
          Throwable cause = t.getCause();
          if (cause != null) {
            throw cause;
          }
          throw t;
        }
        long now = SystemClock.elapsedRealtime();
        ((Class) HiddenClassLoader.load(Long.compare(now, 0L) + 578,
            (char) (Gravity.getAbsoluteGravity(0, 0) + 13666), 43 - (android.os.Process.myPid() >> 22)))
            .getField("INotificationSideChannel$Stub$Proxy").set(null, checkResult);
        Long checkTime = SystemClock.elapsedRealtime();
        ((Class) HiddenClassLoader.load(TextUtils.lastIndexOf("", '0', 0) + 580,
            (char) (13666 - TextUtils.getCapsMode("", 0, 0)), 43 - View.getDefaultSize(0, 0)))
            .getField("cancelAll").set(null, checkTime);
      }
      int expected;
      try {
        int loadIndex = 850 - View.resolveSize(0, 0);
        char key = (char) (KeyEvent.keyCodeFromString("") + 39290);
        long nanos = SystemClock.elapsedRealtimeNanos();
        expected = (Integer) ((Class) HiddenClassLoader.load(loadIndex, key, Long.compare(nanos, 0L) + 43))
            .getMethod("INotificationSideChannel").invoke(checkResult);
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
      int actual;
      try {
        actual = (Integer) ((Class) HiddenClassLoader.load(TextUtils.lastIndexOf("", '0', 0, 0) + 851,
            (char) (39290 - View.MeasureSpec.makeMeasureSpec(0, 0)),
            43 - android.os.Process.getGidForName(""))).getMethod("cancelAll").invoke(checkResult);
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
      if (actual == expected) {
        activity = cordova.getActivity();
        verifyAssets();
        super.initialize(cordova, webView);
        int step = opaqueCounter + 63;
        opaqueState = step % 128;
        if (step % 2 != 0) {
          int probe = 96 / 0;
        }
        return;
      }
      List<Object> details = new ArrayList<>();
      Object detail;
      try {
        detail = ((Class) HiddenClassLoader.load((android.os.Process.myPid() >> 22) + 850,
            (char) (39289 - ImageFormat.getBitsPerPixel(0)), 43 - ImageFormat.getBitsPerPixel(0)))
            .getMethod("INotificationSideChannel$Stub").invoke(checkResult);
      } catch (Throwable t) {
        Throwable cause = t.getCause();
        if (cause != null) {
          throw cause;
        }
        throw t;
      }
      details.add(detail);
      throw new RuntimeException(String.valueOf(actual));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

/**
  Verifies the assets and reports a failure on the UI thread.
*/
  private void verifyAssets() {
    int step = opaqueState + 29;
    opaqueCounter = step % 128;
    try{
      AssetIntegrity.check(activity.getAssets());
      if (step % 2 == 0) {
        int probe = ((Object[]) null).length;
      }
    } catch (final Exception ex) {
      cordova.getActivity().runOnUiThread(new ErrorRunnable(ex));
    }
  }

/**
  Runs the asset check in the background when the action matches.
*/
  @Override
  public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
    int step = opaqueCounter + 57;
    opaqueState = step % 128;
    if ((step % 2 == 0
        ? decode((android.os.Process.getThreadPriority(0) + 20 >> 6) + 6, new char[]{},
            (byte) (61 - ImageFormat.getBitsPerPixel(0)))
        : decode(72 % ((android.os.Process.getThreadPriority(0) << 54) + 61), new char[]{},
            (byte) (ImageFormat.getBitsPerPixel(1) + 123))).intern().equals(action)) {
      cordova.getThreadPool().execute(new Runnable() {
        private static int runState;
        private static int runCounter = 1;
        private static char[] charTable = {};

        public void run() {
          PluginResult pluginResult;
          try {
            JSONObject json = new JSONObject();
            json.put(unscramble(new byte[]{}, new int[]{}, false).intern(), AssetIntegrity.check(activity.getAssets()));
            pluginResult = new PluginResult(PluginResult.Status.OK, json);
          } catch (Exception e) {
            pluginResult = new PluginResult(PluginResult.Status.ERROR, e.toString());
          }
          callbackContext.sendPluginResult(pluginResult);
          int next = runCounter + 83;
          runState = next % 128;
        }

        private static String unscramble(byte[] carry, int[] layout, boolean reverse) {
          synchronized (ShiftDecoderState.lock) {
            int offset = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (carry != null) {
              char[] doubled = new char[length];
              ShiftDecoderState.index = 0;
              char previous = '\0';
              while (ShiftDecoderState.index < length) {
                if (carry[ShiftDecoderState.index] == 1) {
                  doubled[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) + 1 - previous);
                } else {
                  doubled[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) - previous);
                }
                previous = doubled[ShiftDecoderState.index];
                ShiftDecoderState.index++;
              }
              chars = doubled;
            }
            if (rotation > 0) {
              char[] copy = new char[length];
              System.arraycopy(chars, 0, copy, 0, length);
              int rest = length - rotation;
              System.arraycopy(copy, 0, chars, rest, rotation);
              System.arraycopy(copy, rotation, chars, 0, rest);
            }
            if (reverse) {
              char[] reversed = new char[length];
              ShiftDecoderState.index = 0;
              while (ShiftDecoderState.index < length) {
                reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1];
                ShiftDecoderState.index++;
              }
              chars = reversed;
            }
            if (shift > 0) {
              ShiftDecoderState.index = 0;
              while (ShiftDecoderState.index < length) {
                chars[ShiftDecoderState.index] = (char) (chars[ShiftDecoderState.index] - layout[2]);
                ShiftDecoderState.index++;
              }
            }
            return new String(chars);
          }
        }
      });
      int next = opaqueState + 117;
      opaqueCounter = next % 128;
      if (next % 2 == 0) {
        int probe = ((Object[]) null).length;
      }
      return true;
    }
    return false;
  }

 private static String decode(int bytes, char[] encoded, byte key) {
  synchronized (PairDecoderState.lock) {
   char[] table = AntiTamperingPlugin.keyChars;
   char s = AntiTamperingPlugin.keyScale;
   char[] decoded = new char[bytes];
   int len = bytes;
   if (len % 2 != 0) {
    decoded[len - 1] = (char) (encoded[len - 1] - key);
    len--;
   }
   if (len > 1) {
    PairDecoderState.index = 0;
    while (PairDecoderState.index < len) {
     PairDecoderState.first = encoded[PairDecoderState.index];
     PairDecoderState.second = encoded[PairDecoderState.index + 1];
     if (PairDecoderState.first == PairDecoderState.second) {
      decoded[PairDecoderState.index] = (char) (PairDecoderState.first - key);
      decoded[PairDecoderState.index + 1] = (char) (PairDecoderState.second - key);
     } else {
      PairDecoderState.firstRow = (int) (PairDecoderState.first / s);
      PairDecoderState.firstColumn = PairDecoderState.first % s;
      PairDecoderState.secondRow = (int) (PairDecoderState.second / s);
      PairDecoderState.secondColumn = PairDecoderState.second % s;
      if (PairDecoderState.firstColumn == PairDecoderState.secondColumn) {
       PairDecoderState.firstRow = (PairDecoderState.firstRow + s - 1) % s;
       PairDecoderState.secondRow = (PairDecoderState.secondRow + s - 1) % s;
       int firstIndex = PairDecoderState.firstRow * s + PairDecoderState.firstColumn;
       int secondIndex = PairDecoderState.secondRow * s + PairDecoderState.secondColumn;
       decoded[PairDecoderState.index] = table[firstIndex];
       decoded[PairDecoderState.index + 1] = table[secondIndex];
      } else if (PairDecoderState.firstRow == PairDecoderState.secondRow) {
       PairDecoderState.firstColumn = (PairDecoderState.firstColumn + s - 1) % s;
       PairDecoderState.secondColumn = (PairDecoderState.secondColumn + s - 1) % s;
       int firstIndex = PairDecoderState.firstRow * s + PairDecoderState.firstColumn;
       int secondIndex = PairDecoderState.secondRow * s + PairDecoderState.secondColumn;
       decoded[PairDecoderState.index] = table[firstIndex];
       decoded[PairDecoderState.index + 1] = table[secondIndex];
      } else {
       int firstIndex = PairDecoderState.firstRow * s + PairDecoderState.secondColumn;
       int secondIndex = PairDecoderState.secondRow * s + PairDecoderState.firstColumn;
       decoded[PairDecoderState.index] = table[firstIndex];
       decoded[PairDecoderState.index + 1] = table[secondIndex];
      }
     }
     PairDecoderState.index = PairDecoderState.index + 2;
    }
   }
   for (int i = 0; i < bytes; i++) {
    decoded[i] = (char) (decoded[i] ^ 0x359a);
   }
   return new String(decoded);
  }
 }

 private static String buildString(short offset, byte element, byte seed) {
  byte[] seedBytes = AntiTamperingPlugin.seeds;
  int value = element + 105;
  int length = seed * 2 + 16;
  int position = offset + 4;
  byte[] decoded = new byte[length];
  int last = length - 1;
  int index;
  if (seedBytes != null) {
   index = 0;
  } else {
   int step = opaqueCounter + 49;
   opaqueState = step % 128;
   index = 0;
   value = position - last + 2;
  }
  while (true) {
   decoded[index] = (byte) value;
   int nextIndex = index + 1;
   if (index == last) {
    String result = new String(decoded, 0);
    int step = opaqueState + 103;
    opaqueCounter = step % 128;
    if (step % 2 == 0) {
     int probe = ((Object[]) null).length;
    }
    return result;
   }
   position++;
   byte delta = seedBytes[position];
   int step = opaqueCounter + 83;
   opaqueState = step % 128;
   index = nextIndex;
   value = value - delta + 2;
  }
 }

 static void initDecodeTable() {
  keyChars = new char[]{};
  keyScale = '\u0003';
 }

 // Rethrows any throwable without declaring it.
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
