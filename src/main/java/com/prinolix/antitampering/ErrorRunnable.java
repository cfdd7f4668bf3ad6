/*
 * Carries an asset-check failure to the UI thread: AntiTamperingPlugin.verifyAssets posts an
 * instance through runOnUiThread, and run logs the stored exception and then throws a
 * TamperingException whose message comes from decode. The decoder keeps its working values in the
 * shared PairDecoderState fields while holding PairDecoderState.lock, the same lock
 * AntiTamperingPlugin.decode takes, so the two never interleave on those fields.
 */
package com.prinolix.antitampering;

import android.graphics.Color;
import android.widget.ExpandableListView;

import guard.PairDecoderState;
import guard.TamperingException;

final class ErrorRunnable implements Runnable {
 private static char[] keyChars = {};
 private static char keyScale = 5;
  private Exception error;

  ErrorRunnable(Exception ex) {
    error = ex;
  }

  @Override
  public final void run() {
    // Printing first keeps the original exception's trace, since the TamperingException thrown
    // next carries only the decoded message.
    error.printStackTrace();
    throw new TamperingException(decode(27 - Color.blue(0), new char[]{}, (byte) (5 - ExpandableListView.getPackedPositionType(0L))).intern());
  }

 private static String decode(int bytes, char[] encoded, byte key) {
  synchronized (PairDecoderState.lock) {
   char[] table = ErrorRunnable.keyChars;
   char s = ErrorRunnable.keyScale;
   char[] decoded = new char[bytes];
   int len = bytes;
   // An odd length leaves the last char unpaired: it is only shifted down by key, and len drops by
   // one so the pair loop runs over an even count.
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
      // Each char is split into row = c / s and column = c % s of a grid of width s; with s = 5, a
      // char of 12 gives row 2, column 2.
      PairDecoderState.firstRow = (int) (PairDecoderState.first / s);
      PairDecoderState.firstColumn = PairDecoderState.first % s;
      PairDecoderState.secondRow = (int) (PairDecoderState.second / s);
      PairDecoderState.secondColumn = PairDecoderState.second % s;
      if (PairDecoderState.firstColumn == PairDecoderState.secondColumn) {
       // Same column: both rows step back one, wrapping through + s - 1; row 2 becomes 1, so the
       // lookup index is 1 * 5 + 2 = 7.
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
       // Different row and column: each char takes the other's column, the opposite corners of
       // their rectangle.
       int firstIndex = PairDecoderState.firstRow * s + PairDecoderState.secondColumn;
       int secondIndex = PairDecoderState.secondRow * s + PairDecoderState.firstColumn;
       decoded[PairDecoderState.index] = table[firstIndex];
       decoded[PairDecoderState.index + 1] = table[secondIndex];
      }
     }
     PairDecoderState.index = PairDecoderState.index + 2;
    }
   }
   // The XOR applies to every position, equal pairs and the odd tail included, after the table
   // step.
   for (int i = 0; i < bytes; i++) {
    decoded[i] = (char) (decoded[i] ^ 0x359a);
   }
   return new String(decoded);
  }
 }
}
