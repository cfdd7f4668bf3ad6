package com.accenture.notification;

import androidx.core.app.NotificationManagerCompat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 * Cordova plugin that tells whether the app's notifications are enabled: it answers 1 when they
 * are, else 0. No action name is checked, so every action runs the check.
 */
public class NotificationPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // The answer is sent later through callbackContext from the UI thread, so returning true
        // only means the call was accepted.
        cordova.getActivity().runOnUiThread(new NotificationResultRunnable(this, callbackContext));
        return true;
    }

    /**
     * Needs the activity Cordova attached to the plugin; the check goes through
     * NotificationManagerCompat.
     */
    boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(cordova.getActivity()).areNotificationsEnabled();
    }
}
