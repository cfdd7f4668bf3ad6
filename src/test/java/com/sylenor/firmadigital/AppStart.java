package com.sylenor.firmadigital;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches the app under Robolectric and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The Cordova web view of a started activity (a protected field of CordovaActivity). */
    static CordovaWebView appView(CordovaActivity activity) throws ReflectiveOperationException {
        java.lang.reflect.Field field = CordovaActivity.class.getDeclaredField("appView");
        field.setAccessible(true);
        return (CordovaWebView) field.get(activity);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = MainActivityTest.findWebView(activity.getWindow().getDecorView());
        System.out.println("MainActivity started; web view loaded " + shadowOf(webView).getLastLoadedUrl());
        ConfigXmlParser config = new ConfigXmlParser();
        config.parse(activity);
        for (PluginEntry entry : config.getPluginEntries()) {
            System.out.println("plugin registered: " + entry.service + " -> " + entry.pluginClass
                    + (entry.onload ? " (loaded at start)" : ""));
        }
    }
}
