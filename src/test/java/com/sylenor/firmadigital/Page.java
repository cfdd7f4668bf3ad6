package com.sylenor.firmadigital;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/** The start page's side of Cordova's bridge: what the page's cordova.exec does, made by hand. */
public final class Page {
    static final String ORIGIN = "https://localhost/";
    private final CordovaBridge bridge;
    /**
     * Every jsExec and jsRetrieveJsMessages call must carry this value.
     */
    private final int secret;
    private int calls;
    private String answered = "";

    public Page(CordovaActivity activity) throws Exception {
        // Reads private Cordova fields by name; if they are renamed, this throws
        // NoSuchFieldException.
        bridge = (CordovaBridge) field(SystemWebViewEngine.class, "bridge").get(appView(activity).getEngine());
        // The page's prompt("", "gap_init:0") sets the polling bridge mode and receives the secret.
        secret = Integer.parseInt(bridge.promptOnJsPrompt(ORIGIN, "", "gap_init:0"));
    }

    static CordovaWebView appView(CordovaActivity activity) throws Exception {
        return (CordovaWebView) field(CordovaActivity.class, "appView").get(activity);
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** cordova.exec(service, action, args); returns the callback id. */
    public String exec(String service, String action, String args) throws Exception {
        // Service name plus a count, so every call on this page gets its own id, e.g.
        // "NotificationPlugin1".
        String callbackId = service + (++calls);
        String messages = bridge.jsExec(secret, service, action, callbackId, args);
        // Messages answered during the call come back here; null means none. They are kept so poll
        // returns them first.
        answered += messages == null ? "" : messages;
        return callbackId;
    }

    /** The messages the page got: those answered with its calls, then those it polls once the main thread is idle. */
    public String poll() throws Exception {
        // Answers that plugins post to the main thread are queued only after it idles.
        shadowOf(Looper.getMainLooper()).idle();
        // False: this poll is not made from an online event.
        String messages = bridge.jsRetrieveJsMessages(secret, false);
        messages = answered + (messages == null ? "" : messages);
        // Cleared so each message is returned by one poll only.
        answered = "";
        return messages;
    }
}
