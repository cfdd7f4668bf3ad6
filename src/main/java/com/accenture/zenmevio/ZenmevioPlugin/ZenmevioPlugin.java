/*
 * Opens ZenmevioActivity from a Cordova call and reports its outcome back to JavaScript. execute
 * copies four dialog texts from the arguments and, on the UI thread, starts the activity for a
 * result with a URL and those texts as intent extras. onActivityResult later answers the stored
 * callbackContext. The extra key comes from decodeString, which builds strings from the static
 * encoded arrays and offsets under a shared lock.
 */
package com.accenture.zenmevio.ZenmevioPlugin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewConfiguration;

import decoder.StringDecoderState;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class ZenmevioPlugin extends CordovaPlugin {
    public static final String TAG = "Zenmevio Plugin";
    private CallbackContext callbackContext;

    private static int dataOffset = -1771800921;
    private static short[] encodedShorts;
    private static int lengthOffset = 68;
    private static byte[] encodedBytes = {-65, 117, 114};
    private static int charOffset = -440076517;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView){
		super.initialize(cordova, webView);
	}

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException{
        // Throws JSONException if the first argument is missing, before any activity is started.
        args.getString(0);
        JSONArray texts = args.getJSONArray(1);
        // The second argument must hold at least four strings (title, message, positive and
        // negative button labels, in the order ZenmevioBackDialog reads them); otherwise getString
        // throws and execute fails.
        final String[] textsDialog = new String[4];
        textsDialog[0] = texts.getString(0);
        textsDialog[1] = texts.getString(1);
        textsDialog[2] = texts.getString(2);
        textsDialog[3] = texts.getString(3);
        // Kept so onActivityResult, which runs later, can answer this call.
        this.callbackContext = callbackContext;
        // Activities must be started from the UI thread, so execute returns before the activity
        // opens.
        cordova.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Intent intent = new Intent(cordova.getActivity(), ZenmevioActivity.class);

                try {
                    intent.putExtra(urlExtraKey(), args.getString(0));
                    intent.putExtra("textdialog", textsDialog);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Registers this plugin so Cordova delivers the activity's result to
                // onActivityResult.
                cordova.setActivityResultCallback(ZenmevioPlugin.this);
                cordova.getActivity().startActivityForResult(intent,1);
            }
        });
        // Returns true for every action name, so any action opens the activity.
        return true;
    }

    // The key of the intent extra that carries the signing portal's URL to ZenmevioActivity.
    static String urlExtraKey() {
        return decodeString(1771800921 - (ViewConfiguration.getPressedStateDuration() >> 16), (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 113), Color.alpha(0) + 440076634, (ViewConfiguration.getLongPressTimeout() >> 16) - 69, (short) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
    }

    // Decodes an obfuscated string constant from the encoded data.
    private static String decodeString(int start, byte key, int firstChar, int length, short shift) {
        String result;
        // The decoder's working state lives in static fields of StringDecoderState, so concurrent
        // calls must not interleave.
        synchronized (StringDecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            int count = length + lengthOffset;
            int noAdjustment = 0;
            int lengthStored;
            // A combined length of -1 means the real length is read from the data at the start
            // position.
            if (count == -1) {
                lengthStored = 1;
            } else {
                lengthStored = 0;
            }
            if (lengthStored != 0) {
                if (encodedBytes != null) {
                    count = (byte) (encodedBytes[dataOffset + start] + lengthOffset);
                } else {
                    count = (short) (encodedShorts[dataOffset + start] + lengthOffset);
                }
            }
            // A count of zero or less yields an empty string.
            if (count > 0) {
                // Points at the last encoded element; the loop reads backwards, one element per
                // character after the first.
                StringDecoderState.index = start + count - 2 + dataOffset + (lengthStored != 0 ? 1 : noAdjustment);
                // The first character comes from firstChar, not from the data, so a count of 3
                // reads only two elements.
                StringDecoderState.currentChar = (char) (firstChar + charOffset);
                builder.append(StringDecoderState.currentChar);
                StringDecoderState.previousChar = StringDecoderState.currentChar;
                StringDecoderState.counter = 1;
                while (StringDecoderState.counter < count) {
                    if (encodedBytes != null) {
                        byte value = encodedBytes[StringDecoderState.index--];
                        // Each character is the previous one plus the shifted value XORed with
                        // key, so each output character depends on the one before it.
                        StringDecoderState.currentChar = (char) (StringDecoderState.previousChar
                                + ((byte) (value + shift) ^ key));
                    } else {
                        short value = encodedShorts[StringDecoderState.index--];
                        StringDecoderState.currentChar = (char) (StringDecoderState.previousChar
                                + ((short) (value + shift) ^ key));
                    }
                    builder.append(StringDecoderState.currentChar);
                    StringDecoderState.previousChar = StringDecoderState.currentChar;
                    StringDecoderState.counter++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 1 counts as success; cancellation or any other code reports "error".
        if(resultCode == 1) {
            callbackContext.success();

        }
        else {
            callbackContext.error("error");
        }

    }

    @Override
    public void onRestoreStateForActivityResult(Bundle state, CallbackContext callbackContext) {
        // Restores the callback when Cordova recreates the plugin while the activity is open, so
        // the result is still delivered.
        this.callbackContext = callbackContext;
    }
}
