package com.sylenor.firmadigital;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import o.subscribe;

public final class BuildConfig { public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 219001;
  private static char modulus;
  private static int seed = 1;
  private static char[] sideChannelChars;
  static
  {
    initSideChannel();
    long nanos = SystemClock.elapsedRealtimeNanos();
    int viewValue = ViewConfiguration.getScrollBarFadeDuration();
    VERSION_NAME = decrypt((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 4, new char[0], (byte)((viewValue >> 16) + 77)).intern();
    viewValue = ViewConfiguration.getEdgeSlop();
    BUILD_TYPE = decrypt((viewValue >> 16) + 7, new char[0], (byte)(ImageFormat.getBitsPerPixel(0) + 64)).intern();
    APPLICATION_ID = decrypt(20 - (ViewConfiguration.getScrollBarSize() >> 8), new char[0], (byte)(Color.alpha(0) + 31)).intern();
    int next = seed + 107;
    counter = next % 128;
    int parity = next % 2;
  }
  
  public static final String VERSION_NAME;
  public static final String BUILD_TYPE;
  private static int counter;
  public static final String APPLICATION_ID;

  // Decodes a string: characters are substituted pairwise through the lookup table, then XOR-ed with a fixed mask.
  private static String decrypt(int length, char[] encoded, byte key)
  {
    synchronized (subscribe.asBinder)
    {
      char[] table = sideChannelChars;
      char mod = modulus;
      char[] out = new char[length];
      int pairEnd = length;
      int firstIndex;
      if (length % 2 != 0)
      {
        pairEnd = length - 1;
        out[pairEnd] = ((char)(encoded[pairEnd] - key));
      }
      if (pairEnd > 1)
      {
        subscribe.INotificationSideChannel$Stub = 0;
        while (subscribe.INotificationSideChannel$Stub < pairEnd)
        {
          subscribe.cancelAll = encoded[subscribe.INotificationSideChannel$Stub];
          subscribe.notify = encoded[(subscribe.INotificationSideChannel$Stub + 1)];
          if (subscribe.cancelAll == subscribe.notify)
          {
            out[subscribe.INotificationSideChannel$Stub] = ((char)(subscribe.cancelAll - key));
            out[(subscribe.INotificationSideChannel$Stub + 1)] = ((char)(subscribe.notify - key));
          }
          else
          {
            subscribe.cancel = (subscribe.cancelAll / mod);
            subscribe.getInterfaceDescriptor = (subscribe.cancelAll % mod);
            subscribe.INotificationSideChannel = (subscribe.notify / mod);
            subscribe.asInterface = (subscribe.notify % mod);
            int secondIndex;
            if (subscribe.getInterfaceDescriptor == subscribe.asInterface)
            {
              subscribe.cancel = ((subscribe.cancel + mod - 1) % mod);
              subscribe.INotificationSideChannel = ((subscribe.INotificationSideChannel + mod - 1) % mod);
              firstIndex = subscribe.cancel * mod + subscribe.getInterfaceDescriptor;
              secondIndex = subscribe.INotificationSideChannel * mod + subscribe.asInterface;
              out[subscribe.INotificationSideChannel$Stub] = table[firstIndex];
              out[(subscribe.INotificationSideChannel$Stub + 1)] = table[secondIndex];
            }
            else
            {
              firstIndex = subscribe.cancel;
              secondIndex = subscribe.INotificationSideChannel;
              int pairFirst;
              int pairSecond;
              if (firstIndex == secondIndex)
              {
                subscribe.getInterfaceDescriptor = ((subscribe.getInterfaceDescriptor + mod - 1) % mod);
                subscribe.asInterface = ((subscribe.asInterface + mod - 1) % mod);
                pairFirst = subscribe.cancel * mod + subscribe.getInterfaceDescriptor;
                pairSecond = subscribe.INotificationSideChannel * mod + subscribe.asInterface;
                out[subscribe.INotificationSideChannel$Stub] = table[pairFirst];
                out[(subscribe.INotificationSideChannel$Stub + 1)] = table[pairSecond];
              }
              else
              {
                pairFirst = subscribe.cancel * mod + subscribe.asInterface;
                pairSecond = subscribe.INotificationSideChannel * mod + subscribe.getInterfaceDescriptor;
                out[subscribe.INotificationSideChannel$Stub] = table[pairFirst];
                out[(subscribe.INotificationSideChannel$Stub + 1)] = table[pairSecond];
              }
            }
          }
          subscribe.INotificationSideChannel$Stub += 2;
        }
      }
      for (int i = 0; i < length; i++) {
        out[i] = ((char)(out[i] ^ 0x359A));
      }
      String result = new String(out);
      return result;
    }
  }
  
  static void initSideChannel()
  {
    sideChannelChars = new char[] {};
    modulus = '\005';
  }
}
