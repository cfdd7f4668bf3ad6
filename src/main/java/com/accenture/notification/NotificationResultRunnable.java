package com.accenture.notification;

import org.apache.cordova.CallbackContext;

/**
 * Runnable for sending result of Notification check
 */
final class NotificationResultRunnable implements Runnable {
    private NotificationPlugin notificationPlugin;
    private CallbackContext callbackContext;

    /** Constructor 
     *  @param notificationPlugin Object that instantiates this runnable
     *  @param callbackContext Callback context for return data
     */
    NotificationResultRunnable(NotificationPlugin notificationPlugin, CallbackContext callbackContext) {
        this.notificationPlugin = notificationPlugin;
        this.callbackContext = callbackContext;
    }

    @Override
    public void run() {
        // Sends 1 as the success result when the plugin's check returns true, otherwise 0. This
        // runnable never reports an error through the callback.
        callbackContext.success(this.notificationPlugin.areNotificationsEnabled() ? 1 : 0);
    }
}
